/*
 * Holds a staff live-list reply. The outer bean carries rd, errcode, errmsg and a data object;
 * data holds the live list, and each entry is a flat set of string and int values. DataEntity and
 * LiveEntity implement Serializable. The list is read through getCollection but written through
 * setLive. Nothing validates or derives values, so callers see nulls and zeros for anything never
 * set.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import java.io.Serializable;
import java.util.List;

public class StaffLiveBean extends BaseListData {

    private int rd;
    private int errcode;
    private String errmsg;
    /**
     * Null until set. Reaching an entry takes getData().getCollection().get(i), and each step can
     * meet a null or an index out of range when the list is empty.
     */
    private DataEntity data;

    public int getRd() {
        return rd;
    }

    public void setRd(int rd) {
        this.rd = rd;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }
    /**
     * Java serialization of DataEntity also needs each element in live to be serializable, which
     * LiveEntity declares. Whether the outer StaffLiveBean is serializable depends on
     * BaseListData, since that class does not declare the interface itself.
     */
    public static class DataEntity implements Serializable{
        /**
         * The JSON key comes from the field name live. getCollection and setLive do not affect
         * the mapping; renaming the field, not the accessors, changes the key.
         */
        private List<LiveEntity> live;

        /**
         * Returns the stored list itself, so a caller that clears it or adds to it changes the
         * bean. The method name differs from the field, but the value is the same reference
         * setLive stored.
         */
        public List<LiveEntity> getCollection() {
            return live;
        }

        public void setLive(List<LiveEntity> live) {
            this.live = live;
        }

        public static class LiveEntity extends BaseListData implements Serializable{

            /**
             * cl and lid are Strings here, while irse, pm, isqn, full and stu are ints. A missing
             * int key reads as 0, and a missing String key reads as null.
             */
            private String cl;
            private int irse;
            private String iu;
            private String bu;
            private String tt;
            private String laid;
            private int pm;
            private String rtmp;
            private String stat;
            private String vl;
            private int isqn;
            private String val;
            private String lid;
            private String usr;
            private String up;
            private int full;
            private int stu;

            /**
             * Each setter replaces the stored value outright. Calling one twice keeps only the
             * second value, and passing null clears a String field.
             */
            public void setCl(String cl) {
                this.cl = cl;
            }

            public void setIrse(int irse) {
                this.irse = irse;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public void setBu(String bu) {
                this.bu = bu;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }

            public void setLaid(String laid) {
                this.laid = laid;
            }

            public void setPm(int pm) {
                this.pm = pm;
            }

            public void setRtmp(String rtmp) {
                this.rtmp = rtmp;
            }

            public void setStat(String stat) {
                this.stat = stat;
            }

            public void setVl(String vl) {
                this.vl = vl;
            }

            public void setIsqn(int isqn) {
                this.isqn = isqn;
            }

            public void setVal(String val) {
                this.val = val;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public void setUsr(String usr) {
                this.usr = usr;
            }

            public void setUp(String up) {
                this.up = up;
            }

            public void setFull(int full) {
                this.full = full;
            }

            public void setStu(int stu) {
                this.stu = stu;
            }

            public String getCl() {
                return cl;
            }

            public int getIrse() {
                return irse;
            }

            public String getIu() {
                return iu;
            }

            public String getBu() {
                return bu;
            }

            public String getTt() {
                return tt;
            }

            public String getLaid() {
                return laid;
            }

            public int getPm() {
                return pm;
            }

            public String getRtmp() {
                return rtmp;
            }

            public String getStat() {
                return stat;
            }

            public String getVl() {
                return vl;
            }

            public int getIsqn() {
                return isqn;
            }

            public String getVal() {
                return val;
            }

            public String getLid() {
                return lid;
            }

            public String getUsr() {
                return usr;
            }

            public String getUp() {
                return up;
            }

            public int getFull() {
                return full;
            }

            public int getStu() {
                return stu;
            }
        }
    }
}
