/*
 * Holds the ad-slot configuration returned by the ad server. ADLoader.getConfig parses it with
 * Gson and passes it to ADUtil.isShowAD. The qudao list carries one switch per channel, and other
 * carries the interval, count and probability conditions. Both nested classes are plain holders
 * that Gson fills.
 */
package com.elmelix.mp3jianji;

import java.util.List;

/**
 * 广告位配置，由ADUtil.isShowAD判断是否显示
 */
public class ADEntity {

    /**
     * 各渠道的开关：classid为渠道编号，checked为0表示显示
     */
    private List<QudaoBean> qudao;
    /**
     * Stays null when the reply has no "other" object, because Gson leaves absent fields unset.
     */
    private OtherBean other;

    public List<QudaoBean> getQudao() {
        return qudao;
    }

    public void setQudao(List<QudaoBean> qudao) {
        this.qudao = qudao;
    }

    public OtherBean getOther() {
        return other;
    }

    public void setOther(OtherBean other) {
        this.other = other;
    }

    public static class QudaoBean {

        private String classid;
        /**
         * When the field is missing from the JSON, Gson leaves it 0, which counts as shown.
         */
        private int checked;

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public int getChecked() {
            return checked;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }
    }

    /**
     * 显示条件，都是数字字符串：shijian间隔分钟，tiaojian第几次才显示，gailv显示概率（百分比）
     */
    public static class OtherBean {

        private String shijian;
        private String tiaojian;
        private String gailv;

        public String getShijian() {
            return shijian;
        }

        public void setShijian(String shijian) {
            this.shijian = shijian;
        }

        public String getTiaojian() {
            return tiaojian;
        }

        public void setTiaojian(String tiaojian) {
            this.tiaojian = tiaojian;
        }

        public String getGailv() {
            return gailv;
        }

        public void setGailv(String gailv) {
            this.gailv = gailv;
        }
    }
}
