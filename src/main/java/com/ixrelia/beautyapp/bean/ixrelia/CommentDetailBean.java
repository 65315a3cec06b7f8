/*
 * Holds a response whose data is one DataEntity record with an embedded RuserEntity, wrapped in
 * the errcode, errmsg and rd envelope. None of the three classes implements Serializable, unlike
 * the DataEntity classes in most of the other beans, so none can go through Java serialization.
 * Values are only stored and returned.
 */
package com.ixrelia.beautyapp.bean.ixrelia;

public class CommentDetailBean {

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

        private String rdes;
        /**
         * rid and rpt are ints that read 0 when unset, while rscore is kept as a String, unlike
         * the int pscore in GoodsBean.
         */
        private int rid;
        private int rpt;
        private String rscore;
        private String rsub;
        /**
         * Nested object that stays null unless set, so callers of getRuser() must check it before
         * reading its fields.
         */
        private RuserEntity ruser;

        public String getRdes() {
            return rdes;
        }

        public int getRid() {
            return rid;
        }

        public int getRpt() {
            return rpt;
        }

        public String getRscore() {
            return rscore;
        }

        public String getRsub() {
            return rsub;
        }

        public RuserEntity getRuser() {
            return ruser;
        }

        public void setRdes(String rdes) {
            this.rdes = rdes;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public void setRpt(int rpt) {
            this.rpt = rpt;
        }

        public void setRscore(String rscore) {
            this.rscore = rscore;
        }

        public void setRsub(String rsub) {
            this.rsub = rsub;
        }

        public void setRuser(RuserEntity ruser) {
            this.ruser = ruser;
        }

        /**
         * Carries three values of its own: ud is an int that defaults to 0, and ue and ul are
         * Strings that default to null.
         */
        public static class RuserEntity {

            private int ud;
            private String ue;
            private String ul;

            public int getUd() {
                return ud;
            }

            public String getUe() {
                return ue;
            }

            public String getUl() {
                return ul;
            }

            public void setUd(int ud) {
                this.ud = ud;
            }

            public void setUe(String ue) {
                this.ue = ue;
            }

            public void setUl(String ul) {
                this.ul = ul;
            }
        }
    }
}
