/*
 * Gson-shaped holder for the discover page response: getResponse returns the block that holds five
 * lists, one per area, each with its own entry type. Parsing fills the fields by JSON key. Only
 * the outer field is renamed, by SerializedName, so the Java field can drop the underscore.
 * Nothing is computed here; callers read the lists through the getters.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Discover page: _Response holds the event, hot topic, trial, expert and fashion (达人) areas.
 * Expert and fashion entries are BaseListData, as StaffAdapter takes them.
 */
public class NewFindBean {

    /**
     * Gson reads the _Response key into this field; without the annotation it would look for a key
     * named Response and leave the field null.
     */
    @SerializedName("_Response")
    private ResponseBaseListData Response;

    public ResponseBaseListData getResponse() {
        return Response;
    }

    public static class ResponseBaseListData {

        /**
         * Each list is null, not empty, when its key is absent from the response.
         */
        private List<EventListData> eventList;
        private List<HotListData> hotList;
        /**
         * The key is trylist, with a lowercase l, unlike the other list keys; renaming the field
         * would stop Gson from filling it.
         */
        private List<TryListData> trylist;
        private List<ExpertBaseListData> expert;
        private List<FashionListData> fashion;

        public List<EventListData> getEventList() {
            return eventList;
        }

        public List<HotListData> getHotList() {
            return hotList;
        }

        public List<TryListData> getTrylist() {
            return trylist;
        }

        public List<ExpertBaseListData> getExpert() {
            return expert;
        }

        public List<FashionListData> getFashion() {
            return fashion;
        }

        public static class EventListData {

            private String aid;
            private String id;
            private String iu;
            private String tt;
            private String val;

            public String getAid() {
                return aid;
            }

            public String getId() {
                return id;
            }

            public String getIu() {
                return iu;
            }

            public String getTt() {
                return tt;
            }

            public String getVal() {
                return val;
            }
        }

        public static class HotListData {

            /**
             * id and postNum are ints: an absent key leaves 0, and a non-numeric value makes the
             * whole parse fail.
             */
            private int id;
            private String img;
            private String tag;
            private int postNum;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getTag() {
                return tag;
            }

            public int getPostNum() {
                return postNum;
            }
        }

        public static class TryListData {

            private String tryid;
            private String tt;
            private String iu;

            public String getTryid() {
                return tryid;
            }

            public String getTt() {
                return tt;
            }

            public String getIu() {
                return iu;
            }
        }

        public static class ExpertBaseListData extends BaseListData {

            private String eid;
            private String usr;
            private String up;

            public String getEid() {
                return eid;
            }

            public String getUsr() {
                return usr;
            }

            public String getUp() {
                return up;
            }
        }

        /**
         * Same three fields as ExpertBaseListData but a separate type, so the two lists stay
         * distinct types even though they parse alike.
         */
        public static class FashionListData extends BaseListData {

            private String eid;
            private String usr;
            private String up;

            public String getEid() {
                return eid;
            }

            public String getUsr() {
                return usr;
            }

            public String getUp() {
                return up;
            }
        }
    }
}
