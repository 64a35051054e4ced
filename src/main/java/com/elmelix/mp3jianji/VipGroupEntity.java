/*
 * Holds the plan list parsed from the payload of the VIP info reply. ADCloseModeActivity turns
 * each VipBean into a row and sends the tapped plan on as the "data" extra.
 */
package com.elmelix.mp3jianji;

import java.io.Serializable;
import java.util.List;

/**
 * 会员组（"results"下），vip为可购买的会员方案
 */
public class VipGroupEntity {

    /**
     * Null if the payload has no vip array.
     */
    private List<VipBean> vip;

    public List<VipBean> getVip() {
        return vip;
    }

    public void setVip(List<VipBean> vip) {
        this.vip = vip;
    }

    /**
     * 会员方案，作为Intent的"data"传给PayModeActivity和PayActivity，所以要Serializable
     */
    public static class VipBean implements Serializable {

        private String gid;
        private String name;
        /**
         * 价格（元），PayModeActivity用DecimalFormat显示
         */
        private double jiage;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getJiage() {
            return jiage;
        }

        public void setJiage(double jiage) {
            this.jiage = jiage;
        }
    }
}
