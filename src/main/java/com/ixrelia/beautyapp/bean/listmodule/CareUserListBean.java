/*
 * Holds a parsed result whose response section carries two lists, followers and fans, alongside
 * header, request and status sections. Gson's @SerializedName ties each underscored JSON key, such
 * as _Header or _Code, to a field without the underscore, so the getters and setters drop it while
 * the wire format keeps it. Fields with no annotation, such as Authorization, OLENV, olts and the
 * item fields, are matched by their exact field name.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CareUserListBean extends BaseListData {

    /**
     * Changing an annotation value here changes which JSON key fills the field, so a section stays
     * null without error if the key no longer matches.
     */
    @SerializedName("_Header")
    private HeaderData Header;
    @SerializedName("_Request")
    private RequestData Request;
    @SerializedName("_Response")
    private ResponseData Response;
    @SerializedName("_Status")
    private StatusData Status;

    public HeaderData getHeader() {
        return Header;
    }

    public RequestData getRequest() {
        return Request;
    }

    public ResponseData getResponse() {
        return Response;
    }

    public StatusData getStatus() {
        return Status;
    }

    /**
     * Setters store the given section by reference, so later changes to that object show through
     * the getter.
     */
    public void setHeader(HeaderData Header) {
        this.Header = Header;
    }

    public void setRequest(RequestData Request) {
        this.Request = Request;
    }

    public void setResponse(ResponseData Response) {
        this.Response = Response;
    }

    public void setStatus(StatusData Status) {
        this.Status = Status;
    }

    public static class HeaderData  extends BaseListData{

        private String Authorization;
        private String OLENV;
        /**
         * olts is a long and stays 0 when absent, while the other header fields are Strings that
         * stay null.
         */
        private long olts;
        private String USERENV;
        @SerializedName("_ExtMsg")
        private String ExtMsg;
        @SerializedName("_Sign")
        private String Sign;

        public String getAuthorization() {
            return Authorization;
        }

        public String getOLENV() {
            return OLENV;
        }

        public long getOlts() {
            return olts;
        }

        public String getUSERENV() {
            return USERENV;
        }

        public String getExtMsg() {
            return ExtMsg;
        }

        public String getSign() {
            return Sign;
        }

        public void setAuthorization(String Authorization) {
            this.Authorization = Authorization;
        }

        public void setOLENV(String OLENV) {
            this.OLENV = OLENV;
        }

        public void setOlts(long olts) {
            this.olts = olts;
        }

        public void setUSERENV(String USERENV) {
            this.USERENV = USERENV;
        }

        public void setExtMsg(String ExtMsg) {
            this.ExtMsg = ExtMsg;
        }

        public void setSign(String Sign) {
            this.Sign = Sign;
        }
    }

    public static class RequestData  extends BaseListData{

        @SerializedName("_Func")
        private String Func;
        @SerializedName("_ProductId")
        private String ProductId;
        /**
         * ie and ud are int but eid and fud are String in this request, so eid is a String here
         * and an int in FollowersData and FansData.
         */
        private int ie;
        private int ud;
        private String eid;
        private String fud;


        public String getEid() {
            return eid;
        }

        public String getFud() {
            return fud;
        }

        public String getFunc() {
            return Func;
        }

        public int getIe() {
            return ie;
        }

        public String getProductId() {
            return ProductId;
        }

        public int getUd() {
            return ud;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public void setFud(String fud) {
            this.fud = fud;
        }

        public void setFunc(String Func) {
            this.Func = Func;
        }

        public void setIe(int ie) {
            this.ie = ie;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }

        public void setUd(int ud) {
            this.ud = ud;
        }
    }

    public static class ResponseData  extends BaseListData {
        /**
         * Either list may be null on its own, for example when the input carries only fans, so
         * callers should not assume both are filled.
         */
        private List<FollowersData> followers;
        private List<FansData> fans;

        /**
         * Returns the held list, not a copy, so adding or removing entries through it changes this
         * bean.
         */
        public List<FollowersData> getFollowers() {
            return followers;
        }

        public List<FansData> getFans() {
            return fans;
        }

        public void setFollowers(List<FollowersData> followers) {
            this.followers = followers;
        }

        public void setFans(List<FansData> fans) {
            this.fans = fans;
        }

        /**
         * FollowersData and FansData declare the same eight fields with the same types, yet they
         * are separate classes, so a List<FollowersData> cannot stand in for a List<FansData>, and
         * code handling both must treat the two types separately.
         */
        public static class FollowersData  extends BaseListData{

            private int eid;
            private String up;
            private String rne;
            private String usr;
            private int isfw;
            /**
             * attention is a primitive boolean, so it reads false when the input omits it, and
             * setAttention changes only this item.
             */
            private boolean attention;
            private int role;
            private int ud;

            public int getEid() {
                return eid;
            }

            public int getIsfw() {
                return isfw;
            }

            public String getRne() {
                return rne;
            }

            public int getRole() {
                return role;
            }

            public int getUd() {
                return ud;
            }

            public String getUp() {
                return up;
            }

            public String getUsr() {
                return usr;
            }

            /**
             * The getter follows the JavaBean is-prefix for booleans, while the field and its JSON
             * key stay attention.
             */
            public boolean isAttention() {
                return attention;
            }

            public void setAttention(boolean attention) {
                this.attention = attention;
            }

            public void setEid(int eid) {
                this.eid = eid;
            }

            public void setIsfw(int isfw) {
                this.isfw = isfw;
            }

            public void setRne(String rne) {
                this.rne = rne;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public void setUd(int ud) {
                this.ud = ud;
            }

            public void setUp(String up) {
                this.up = up;
            }

            public void setUsr(String usr) {
                this.usr = usr;
            }
        }

        /**
         * FansData declares its fields in a different order from FollowersData, which has no
         * effect on Gson's key-based matching when reading.
         */
        public static class FansData  extends BaseListData{

            private int isfw;
            private String usr;
            private String rne;
            private boolean attention;
            private int eid;
            private int ud;
            private int role;
            private String up;

            public int getEid() {
                return eid;
            }

            public int getIsfw() {
                return isfw;
            }

            public String getRne() {
                return rne;
            }

            public int getRole() {
                return role;
            }

            public int getUd() {
                return ud;
            }

            public String getUp() {
                return up;
            }

            public String getUsr() {
                return usr;
            }

            public boolean isAttention() {
                return attention;
            }

            public void setAttention(boolean attention) {
                this.attention = attention;
            }

            public void setEid(int eid) {
                this.eid = eid;
            }

            public void setIsfw(int isfw) {
                this.isfw = isfw;
            }

            public void setRne(String rne) {
                this.rne = rne;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public void setUd(int ud) {
                this.ud = ud;
            }

            public void setUp(String up) {
                this.up = up;
            }

            public void setUsr(String usr) {
                this.usr = usr;
            }
        }
    }

    public static class StatusData  extends BaseListData{

        /**
         * Under this mapping the status reads the keys _Code and _Msg, the same as
         * AttentionDataBean's status, not code and msg as in the two article beans.
         */
        @SerializedName("_Code")
        private String Code;
        @SerializedName("_Msg")
        private String Msg;

        public String getCode() {
            return Code;
        }

        public String getMsg() {
            return Msg;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }
    }
}
