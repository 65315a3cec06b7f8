/*
 * Serializable response object in which errcode, errmsg and rd sit beside a data field holding a
 * DataBean, which in turn holds a nested ShareBean. Each class is a plain set of private fields
 * with public getters and setters and no logic, so values are only as complete as whatever filled
 * them. Unset strings and objects stay null and ints stay 0.
 */
package com.ixrelia.beautyapp.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it and makes older serialized copies fail to read.
 */
public class ImageTextBean implements Serializable {

    /**
     * Null when unset, so callers must check it before reading any DataBean field.
     */
    private DataBean data;
    private int errcode;
    private String errmsg;
    private int rd;

    public DataBean getData() {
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

    public void setData(DataBean data) {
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

    /**
     * Static nested and Serializable so that serializing an ImageTextBean can write this object
     * through the non-transient data field; a non-serializable type here would make that throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private String aid;
        private String bu;
        private int cl;
        private String des;
        private int isfe;
        private int islk;
        private int isqn;
        private String iu;
        private int lkn;
        /**
         * Also null until set; ShareBean implements Serializable for the same reason, since it is
         * reached through this field.
         */
        private ShareBean share;
        private String tt;
        private String up;
        private String usr;
        private String vl;
        private String vu;

        public String getAid() {
            return aid;
        }

        public String getBu() {
            return bu;
        }

        public int getCl() {
            return cl;
        }

        public String getDes() {
            return des;
        }

        public int getIsfe() {
            return isfe;
        }

        public int getIslk() {
            return islk;
        }

        public int getIsqn() {
            return isqn;
        }

        public String getIu() {
            return iu;
        }

        public int getLkn() {
            return lkn;
        }

        public ShareBean getShare() {
            return share;
        }

        public String getTt() {
            return tt;
        }

        public String getUp() {
            return up;
        }

        public String getUsr() {
            return usr;
        }

        public String getVl() {
            return vl;
        }

        public String getVu() {
            return vu;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setBu(String bu) {
            this.bu = bu;
        }

        public void setCl(int cl) {
            this.cl = cl;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setIsfe(int isfe) {
            this.isfe = isfe;
        }

        public void setIslk(int islk) {
            this.islk = islk;
        }

        public void setIsqn(int isqn) {
            this.isqn = isqn;
        }

        public void setIu(String iu) {
            this.iu = iu;
        }

        public void setLkn(int lkn) {
            this.lkn = lkn;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public void setTt(String tt) {
            this.tt = tt;
        }

        public void setUp(String up) {
            this.up = up;
        }

        public void setUsr(String usr) {
            this.usr = usr;
        }

        public void setVl(String vl) {
            this.vl = vl;
        }

        public void setVu(String vu) {
            this.vu = vu;
        }

        /**
         * Static, so it carries no reference to an enclosing DataBean and serializes from its own
         * fields alone.
         */
        public static class ShareBean implements Serializable{

            /**
             * Separate from DataBean's des, iu and tt of the same names; setting one never changes
             * the other.
             */
            private String des;
            private String iu;
            private String shu;
            private String tt;

            public String getDes() {
                return des;
            }

            public String getIu() {
                return iu;
            }

            public String getShu() {
                return shu;
            }

            public String getTt() {
                return tt;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public void setShu(String shu) {
                this.shu = shu;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }
        }
    }
}
