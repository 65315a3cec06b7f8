/*
 * Maps the focus banner response: Focuses wraps a DataEntity, which wraps the list of
 * FocusesEntity items. Every field except the two flags has only a getter, is filled by the JSON
 * parser and returned unchanged, so an absent key reads as null, or 0 for the int fields. The two
 * flags are the only state callers change, through their setters.
 */
package com.ixrelia.beautyapp.bean.ixrelia;

import java.util.List;

/**
 * Focus banner items: data.focuses[]. clickUrl is a list of click reports, trackUrl one show
 * report; clickAD and track are local flags so each report goes out once per item.
 */
public class Focuses {

    /**
     * Null when the response has no data object; check before calling getFocuses.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * Null, not an empty list, when the key is absent.
         */
        private List<FocusesEntity> focuses;

        public List<FocusesEntity> getFocuses() {
            return focuses;
        }

        public static class FocusesEntity {

            private String aid;
            private String iid;
            private String type;
            private String val;
            /**
             * Primitive, as is full, so a missing key reads as 0 and can't be told from a real 0.
             */
            private int stu;
            private String url;
            private String shareUrl;
            private String tt;
            private String hpl;
            private String rtmp;
            private int full;
            private List<String> clickUrl;
            private String trackUrl;
            /**
             * Both flags default to false on each newly built item, so a freshly fetched list
             * starts with no report marked as sent.
             */
            private boolean isClickAD;
            private boolean isTrack;

            public String getAid() {
                return aid;
            }

            public String getIid() {
                return iid;
            }

            public String getType() {
                return type;
            }

            public String getVal() {
                return val;
            }

            public int getStu() {
                return stu;
            }

            public String getUrl() {
                return url;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getTt() {
                return tt;
            }

            public String getHpl() {
                return hpl;
            }

            public String getRtmp() {
                return rtmp;
            }

            public int getFull() {
                return full;
            }

            public List<String> getClickUrl() {
                return clickUrl;
            }

            public String getTrackUrl() {
                return trackUrl;
            }

            public boolean isClickAD() {
                return isClickAD;
            }

            /**
             * Set by the caller after reporting; nothing in this class resets it.
             */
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
