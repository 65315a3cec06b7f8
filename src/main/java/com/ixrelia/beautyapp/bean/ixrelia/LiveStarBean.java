/*
 * Holds a response whose data is a list of LiveEntity records in the errcode, errmsg and rd
 * envelope shared with the other beans. Each LiveEntity stores nineteen plain values plus a
 * boolean flag, first, that is changed only through setFirst. None of these classes implements
 * Serializable, and every accessor just stores or returns its field.
 */
package com.ixrelia.beautyapp.bean.ixrelia;

import java.util.List;

public class LiveStarBean {

    private DataEntity data;
    private int errcode;
    private String errmsg;
    private int rd;

    public DataEntity getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getRd() {
        return rd;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setRd(int rd) {
        this.rd = rd;
    }

    public static class DataEntity {
        /**
         * Null until setLive is called; getLive returns this same list, so callers that add,
         * remove or reorder entries change the data held here.
         */
        private List<LiveEntity> live;

        public List<LiveEntity> getLive() {
            return live;
        }

        public void setLive(List<LiveEntity> live) {
            this.live = live;
        }

        /**
         * Shares field names such as rtmp, full, stu, tt, type, val, vl and iu with Article's
         * ArticleEntity, but does not extend BaseListData, and its cl is an int where
         * ArticleEntity's is a String.
         */
        public static class LiveEntity {

            private String bu;
            /**
             * Six fields are ints (cl, full, irse, isqn, pm, stu) and read 0 when unset; apart
             * from first, the rest are Strings that read null.
             */
            private int cl;
            private int full;
            private int irse;
            private int isqn;
            private String iu;
            private String laid;
            private String lid;
            private int pm;
            private String role;
            private String rtmp;
            private String stat;
            private int stu;
            private String tt;
            private String type;
            private String up;
            private String usr;
            private String val;
            private String vl;
            /**
             * As a primitive boolean it starts false in every new LiveEntity and stays so until
             * setFirst(true) is called.
             */
            private boolean first;

            /**
             * Named isFirst rather than getFirst, following the JavaBeans rule for boolean
             * getters, so property-based tools expose it as first.
             */
            public boolean isFirst() {
                return first;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }

            public String getBu() {
                return bu;
            }

            public int getCl() {
                return cl;
            }

            public int getFull() {
                return full;
            }

            public int getIrse() {
                return irse;
            }

            public int getIsqn() {
                return isqn;
            }

            public String getIu() {
                return iu;
            }

            public String getLaid() {
                return laid;
            }

            public String getLid() {
                return lid;
            }

            public int getPm() {
                return pm;
            }

            public String getRole() {
                return role;
            }

            public String getRtmp() {
                return rtmp;
            }

            public String getStat() {
                return stat;
            }

            public int getStu() {
                return stu;
            }

            public String getTt() {
                return tt;
            }

            public String getType() {
                return type;
            }

            public String getUp() {
                return up;
            }

            public String getUsr() {
                return usr;
            }

            public String getVal() {
                return val;
            }

            public String getVl() {
                return vl;
            }

            /**
             * Like every setter here, stores its argument unchanged, including null or an empty
             * String, with no trimming or checks.
             */
            public void setBu(String bu) {
                this.bu = bu;
            }

            public void setCl(int cl) {
                this.cl = cl;
            }

            public void setFull(int full) {
                this.full = full;
            }

            public void setIrse(int irse) {
                this.irse = irse;
            }

            public void setIsqn(int isqn) {
                this.isqn = isqn;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public void setLaid(String laid) {
                this.laid = laid;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public void setPm(int pm) {
                this.pm = pm;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public void setRtmp(String rtmp) {
                this.rtmp = rtmp;
            }

            public void setStat(String stat) {
                this.stat = stat;
            }

            public void setStu(int stu) {
                this.stu = stu;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUp(String up) {
                this.up = up;
            }

            public void setUsr(String usr) {
                this.usr = usr;
            }

            public void setVal(String val) {
                this.val = val;
            }

            public void setVl(String vl) {
                this.vl = vl;
            }
        }
    }
}
