/*
 * Holds a parsed result with the same four sections as CareUserListBean, except that the response
 * section carries a list of live items instead of follower and fan lists. Gson's @SerializedName
 * maps the underscored keys _Header, _Request, _Response, _Status, _ExtMsg, _Sign, _Func,
 * _ProductId, _Code and _Msg onto fields without the underscore, and every other field is matched
 * by its exact name. Accessors only store and return values, so absent keys leave Java defaults of
 * null, 0 or false.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChaseLiveBean extends BaseListData {

    /**
     * Each nested section class here is its own type even where its fields match
     * CareUserListBean's, so sections cannot be moved between the two beans without copying
     * fields.
     */
    @SerializedName("_Header")
    private HeaderBaseListData Header;
    @SerializedName("_Request")
    private RequestBaseListData Request;
    @SerializedName("_Response")
    private ResponseBaseListData Response;
    @SerializedName("_Status")
    private StatusBaseListData Status;

    public HeaderBaseListData getHeader() {
        return Header;
    }

    public RequestBaseListData getRequest() {
        return Request;
    }

    public ResponseBaseListData getResponse() {
        return Response;
    }

    public StatusBaseListData getStatus() {
        return Status;
    }

    public void setHeader(HeaderBaseListData Header) {
        this.Header = Header;
    }

    public void setRequest(RequestBaseListData Request) {
        this.Request = Request;
    }

    public void setResponse(ResponseBaseListData Response) {
        this.Response = Response;
    }

    public void setStatus(StatusBaseListData Status) {
        this.Status = Status;
    }

    public static class HeaderBaseListData  extends BaseListData{

        private String Authorization;
        private String OLENV;
        /**
         * olts is the one long in the header; it reads 0 when the key is missing, while the String
         * fields read null.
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

    public static class RequestBaseListData  extends BaseListData{

        @SerializedName("_Func")
        private String Func;
        @SerializedName("_ProductId")
        private String ProductId;
        /**
         * type is an extra request field beyond Func and ProductId and, like them, stays null if
         * the input omits it.
         */
        private String type;

        public String getFunc() {
            return Func;
        }

        public String getProductId() {
            return ProductId;
        }

        public String getType() {
            return type;
        }

        public void setFunc(String Func) {
            this.Func = Func;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class ResponseBaseListData  extends BaseListData{
        /**
         * Holds the stored list itself; it is null when the live key is absent or null, and an
         * empty list when the input sends an empty array.
         */
        private List<LiveBaseListData> live;


        public List<LiveBaseListData> getLive() {
            return live;
        }

        public void setLive(List<LiveBaseListData> live) {
            this.live = live;
        }

        public static class LiveBaseListData  extends BaseListData{

            /**
             * Most item fields are Strings, including role, full and eid, which are int in
             * AttentionDataBean's article items; only stu and irse are int, and isSubscribe is a
             * boolean.
             */
            private String role;
            private String rtmp;
            private int stu;
            private String full;
            private String val;
            private String vl;
            private String bu;
            private String iu;
            private String up;
            /**
             * The getter isSubscribe and setter setSubscribe describe a property named subscribe,
             * but Gson matches the field name, so the JSON key this reads is isSubscribe.
             */
            private boolean isSubscribe;  // 是否订阅
            private String eid;


            private String usr;
            /**
             * lid and stat are Strings with no parsing or checks, so any value the input gives is
             * kept as is.
             */
            private String lid;
            private String stat;
            /**
             * irse and stu are primitive ints, so an omitted value reads as 0 and cannot be told
             * apart from a sent 0.
             */
            private int irse;
            private String tt;

            public String getBu() {
                return bu;
            }

            public String getEid() {
                return eid;
            }

            public String getFull() {
                return full;
            }

            public int getIrse() {
                return irse;
            }

            public String getIu() {
                return iu;
            }

            public String getLid() {
                return lid;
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
             * Returns false for any item whose input lacked isSubscribe, the same as an explicit
             * false.
             */
            public boolean isSubscribe() {
                return isSubscribe;
            }

            public void setBu(String bu) {
                this.bu = bu;
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

            public void setFull(String full) {
                this.full = full;
            }

            public void setIrse(int irse) {
                this.irse = irse;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public void setLid(String lid) {
                this.lid = lid;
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

            /**
             * Writes the field directly; because the parameter is named subscribe, no this is
             * needed to reach isSubscribe.
             */
            public void setSubscribe(boolean subscribe) {
                isSubscribe = subscribe;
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

            public void setVal(String val) {
                this.val = val;
            }

            public void setVl(String vl) {
                this.vl = vl;
            }
        }

    }

    public static class StatusBaseListData  extends BaseListData{

        /**
         * Status keys are _Code and _Msg under these annotations, consistent with CareUserListBean
         * and AttentionDataBean.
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
