/*
 * Maps the splash ad response: PosterBean wraps DataBean, which wraps the AdsBean list. hpl has a
 * setter, so its value can be changed after parsing and then read back. The click and show flags
 * are the other mutable fields and default to false. Unlike Focuses, clickUrl here is a single
 * string.
 */
package com.ixrelia.beautyapp.bean.ixrelia;

import java.util.List;

/**
 * Splash / poster ads: data.ads[]. hpl is the picture or mp4 (replaced by the local file once
 * downloaded); clickAD and track are local flags so each report goes out once.
 */
public class PosterBean {

    /**
     * Null when the response lacks a data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null rather than empty when absent; check before indexing.
         */
        private List<AdsBean> ads;

        public List<AdsBean> getAds() {
            return ads;
        }

        public static class AdsBean {

            private String aid;
            private String type;
            private String hpl;
            private String val;
            private String clickUrl;
            private String trackUrl;
            private String adSource;
            /**
             * Field and getter keep the underscore; with name-based JSON mapping the key must be
             * spelled the same way.
             */
            private String deep_link;
            private boolean isClickAD;
            private boolean isTrack;

            public String getAid() {
                return aid;
            }

            public String getType() {
                return type;
            }

            public String getHpl() {
                return hpl;
            }

            /**
             * The only setter among the parsed fields, so getHpl returns the value set last, not
             * necessarily what the server sent.
             */
            public void setHpl(String hpl) {
                this.hpl = hpl;
            }

            public String getVal() {
                return val;
            }

            public String getClickUrl() {
                return clickUrl;
            }

            public String getTrackUrl() {
                return trackUrl;
            }

            public String getAdSource() {
                return adSource;
            }

            public String getDeep_link() {
                return deep_link;
            }

            public boolean isClickAD() {
                return isClickAD;
            }

            public void setClickAD(boolean isClickAD) {
                this.isClickAD = isClickAD;
            }

            public boolean isTrack() {
                return isTrack;
            }

            public void setTrack(boolean isTrack) {
                this.isTrack = isTrack;
            }
        }
    }
}
