/*
 * Holds a response made of an int rd, an error message and code, and a data object that wraps a
 * list of live entries. Every top-level field has both a getter and a setter. The nested
 * DataEntity holds the list, and LiveEntity holds the string and int fields of each entry. No
 * logic runs here, and values pass only through the accessors.
 */
package com.ixrelia.beautyapp.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 更多直播
 */
public class MoreLiveBean {

    private int rd;
    private String errmsg;

    /**
     * Stays null until setData is called, and getData returns it unchanged.
     */
    private DataEntity data;
    private int errcode;

    public void setRd(int rd) {
        this.rd = rd;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public int getRd() {
        return rd;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DataEntity getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    /**
     * DataEntity and LiveEntity are Serializable, while the outer MoreLiveBean is not.
     */
    public static class DataEntity implements Serializable{

        /**
         * Serializing a DataEntity also requires the list object itself to be serializable, as
         * ArrayList is. The field stays null until setLive is called.
         */
        private List<LiveEntity> live;

        public void setLive(List<LiveEntity> live) {
            this.live = live;
        }

        public List<LiveEntity> getLive() {
            return live;
        }

        /**
         * A record for one entry: each accessor reads or writes a single field, with no checks on
         * the values.
         */
        public static class LiveEntity implements Serializable{
            private String iu;
            private String vl;
            private String usr;
            private String stat;
            private String tt;
            private String up;
            /**
             * stu and full are ints, so they read as 0 when never set, while the String fields
             * read as null.
             */
            private int stu;
            private String laid;
            private String lid;
            private String val;
            private String bu;
            private String rtmp;
            private int full;

            public void setIu(String iu) {
                this.iu = iu;
            }

            public void setVl(String vl) {
                this.vl = vl;
            }

            public void setUsr(String usr) {
                this.usr = usr;
            }

            public void setStat(String stat) {
                this.stat = stat;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }

            public void setUp(String up) {
                this.up = up;
            }

            public void setStu(int stu) {
                this.stu = stu;
            }

            public void setLaid(String laid) {
                this.laid = laid;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public String getIu() {
                return iu;
            }

            public String getVl() {
                return vl;
            }

            public String getUsr() {
                return usr;
            }

            public String getStat() {
                return stat;
            }

            public String getTt() {
                return tt;
            }

            public String getUp() {
                return up;
            }

            public int getStu() {
                return stu;
            }

            public String getLaid() {
                return laid;
            }

            public String getLid() {
                return lid;
            }

            public String getVal() {
                return val;
            }

            public String getBu() {
                return bu;
            }

            public String getRtmp() {
                return rtmp;
            }

            public int getFull() {
                return full;
            }
        }
    }
}
