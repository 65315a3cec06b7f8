/*
 * Holds a review list reply as plain mutable fields. The outer object carries rd, errcode and
 * errmsg beside a data object, data holds a list of reviews, and each review holds a nested ruser
 * object plus its own fields. Nothing here validates or derives a value: each getter returns
 * exactly what its setter, or a reflective mapper, last stored. A part that was never set
 * therefore reads as null, and an int reads as 0.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import java.util.List;

/**
 * <p> 名称 : ReportReviewBean
 */

public class ReportReviewBean extends BaseListData{

    private int rd;
    private int errcode;
    private String errmsg;
    /**
     * Null until set, and callers reach the reviews through getData().getReviews(). Both steps
     * need a null check when the reply has no data object.
     */
    private DataBaseListData data;

    public DataBaseListData getData() {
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

    public void setData(DataBaseListData data) {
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

    public static class DataBaseListData {

        /**
         * getReviews hands out this very list, not a copy, so a caller that adds to it or clears
         * it changes the bean. Absent input leaves the list null rather than empty.
         */
        private List<ReviewsBaseListData> reviews;

        public List<ReviewsBaseListData> getReviews() {
            return reviews;
        }

        public void setReviews(List<ReviewsBaseListData> reviews) {
            this.reviews = reviews;
        }

        public static class ReviewsBaseListData extends BaseListData {

            private RuserBaseListData ruser;
            private String rdes;
            private int rid;
            /**
             * rpt and rid are ints, so a missing key and an explicit 0 both read as 0 and cannot
             * be told apart.
             */
            private int rpt;
            private String rscore;
            private String rsub;
            /**
             * rimg keeps its strings exactly as given, including their order and any duplicates,
             * because nothing here sorts or filters them.
             */
            private List<String> rimg;

            public String getRdes() {
                return rdes;
            }

            public int getRid() {
                return rid;
            }

            public List<String> getRimg() {
                return rimg;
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

            public RuserBaseListData getRuser() {
                return ruser;
            }

            public void setRdes(String rdes) {
                this.rdes = rdes;
            }

            public void setRid(int rid) {
                this.rid = rid;
            }

            public void setRimg(List<String> rimg) {
                this.rimg = rimg;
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

            public void setRuser(RuserBaseListData ruser) {
                this.ruser = ruser;
            }

            public static class RuserBaseListData {

                private String ue;
                private String ul;

                public String getUe() {
                    return ue;
                }

                public String getUl() {
                    return ul;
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
}
