/*
 * Maps one page of review JSON into nested levels: Reviews holds a DataEntity, which holds a list
 * of ReviewsEntity, each with a nested RuserEntity. Every member is a read-only getter that
 * returns the parsed value unchanged, so absent objects and lists come back as null and a missing
 * rscore as 0.
 */
package com.ixrelia.beautyapp.bean.ixrelia;

import java.util.List;

/**
 * One page of product / trial reviews: data.reviews[]. rpt is the post time handed to
 * TimeUtils.formatTime, rscore the 0-5 star score, ruser the author (ue name, ul icon).
 */
public class Reviews {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<ReviewsEntity> reviews;

        public List<ReviewsEntity> getReviews() {
            return reviews;
        }

        public static class ReviewsEntity {

            private String rid;
            /**
             * Integer list, so entries are boxed and the list itself may be null.
             */
            private List<Integer> ctype;
            private List<String> rimg;
            private String rpt;
            /**
             * Null when the review has no author object; check before calling getUe or getUl.
             */
            private RuserEntity ruser;
            private String rdes;
            /**
             * Stored as given, with no clamping; a missing key reads as 0.
             */
            private int rscore;
            private String post;
            private String val;
            private String rsub;

            public String getRid() {
                return rid;
            }

            public List<Integer> getCtype() {
                return ctype;
            }

            public List<String> getRimg() {
                return rimg;
            }

            public String getRpt() {
                return rpt;
            }

            public RuserEntity getRuser() {
                return ruser;
            }

            public String getRdes() {
                return rdes;
            }

            public int getRscore() {
                return rscore;
            }

            public String getPost() {
                return post;
            }

            public String getVal() {
                return val;
            }

            public String getRsub() {
                return rsub;
            }

            public static class RuserEntity {

                private String ue;
                private String ul;

                public String getUe() {
                    return ue;
                }

                public String getUl() {
                    return ul;
                }
            }
        }
    }
}
