/*
 * Serializable data holder with three strings (sid, name, jiage) and one nested FanganBean that
 * carries twelve more string fields. Every field starts as null and changes only through its
 * setter, with no validation or conversion.
 */
package com.elmelix.mp3jianji;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be passed through Java serialization, for example as
 * Intent or Bundle extras, but every non-transient field must then be serializable too.
 */
public class PriceEntity implements Serializable {

    private String sid;
    private String name;
    /**
     * Held as a String rather than a number, so any arithmetic must parse it and handle null or
     * non-numeric text.
     */
    private String jiage;
    /**
     * May be null, so callers should check getFangan() before reading its fields.
     */
    private FanganBean fangan;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJiage() {
        return jiage;
    }

    public void setJiage(String jiage) {
        this.jiage = jiage;
    }

    public FanganBean getFangan() {
        return fangan;
    }

    public void setFangan(FanganBean fangan) {
        this.fangan = fangan;
    }

    /**
     * Must stay Serializable because it is a field of the outer class; a non-serializable fangan
     * would make serializing the whole entity fail with NotSerializableException.
     */
    public static class FanganBean implements Serializable {

        /**
         * Each field is an independent String with a plain getter and setter, and none is derived
         * from another.
         */
        private String fid;
        /**
         * Separate from the outer class's name field, so setting one leaves the other unchanged.
         */
        private String name;
        private String spbiaoti;
        private String spmiaoshu;
        private String tu;
        private String tu2;
        private String anniu;
        private String zhushi;
        private String jietumiaoshu;
        private String zhushi1;
        private String zhushi2;
        private String biaoti;

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSpbiaoti() {
            return spbiaoti;
        }

        public void setSpbiaoti(String spbiaoti) {
            this.spbiaoti = spbiaoti;
        }

        public String getSpmiaoshu() {
            return spmiaoshu;
        }

        public void setSpmiaoshu(String spmiaoshu) {
            this.spmiaoshu = spmiaoshu;
        }

        public String getTu() {
            return tu;
        }

        public void setTu(String tu) {
            this.tu = tu;
        }

        public String getTu2() {
            return tu2;
        }

        public void setTu2(String tu2) {
            this.tu2 = tu2;
        }

        public String getAnniu() {
            return anniu;
        }

        public void setAnniu(String anniu) {
            this.anniu = anniu;
        }

        public String getZhushi() {
            return zhushi;
        }

        public void setZhushi(String zhushi) {
            this.zhushi = zhushi;
        }

        public String getJietumiaoshu() {
            return jietumiaoshu;
        }

        public void setJietumiaoshu(String jietumiaoshu) {
            this.jietumiaoshu = jietumiaoshu;
        }

        public String getZhushi1() {
            return zhushi1;
        }

        public void setZhushi1(String zhushi1) {
            this.zhushi1 = zhushi1;
        }

        public String getZhushi2() {
            return zhushi2;
        }

        public void setZhushi2(String zhushi2) {
            this.zhushi2 = zhushi2;
        }

        public String getBiaoti() {
            return biaoti;
        }

        public void setBiaoti(String biaoti) {
            this.biaoti = biaoti;
        }
    }
}
