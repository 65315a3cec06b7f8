/*
 * Maps a hot topic list response onto Gson-annotated beans. The outer object holds header,
 * request, response and status parts, and the response part holds the list of HotTopic entries.
 * @SerializedName ties fields to JSON keys that differ from them, such as _Header to Header and
 * postnum to postNum, so the accessors here drop the underscores that EnjoyVideoBean keeps. No
 * type in this class extends BaseListData. Callers reach a topic through getResponse(),
 * getHotTopic() and an index, and each step is null when the JSON lacked that part.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListHotTopic {

    @SerializedName("_Header")
    private HeaderBean Header;
    @SerializedName("_Request")
    private RequestBean Request;
    @SerializedName("_Response")
    private ResponseBean Response;
    @SerializedName("_Status")
    private StatusBean Status;

    public HeaderBean getHeader() {
        return Header;
    }

    public void setHeader(HeaderBean Header) {
        this.Header = Header;
    }

    public RequestBean getRequest() {
        return Request;
    }

    public void setRequest(RequestBean Request) {
        this.Request = Request;
    }

    public ResponseBean getResponse() {
        return Response;
    }

    public void setResponse(ResponseBean Response) {
        this.Response = Response;
    }

    public StatusBean getStatus() {
        return Status;
    }

    public void setStatus(StatusBean Status) {
        this.Status = Status;
    }

    public static class HeaderBean {

        /**
         * OLENV, USERENV, olts and Authorization have no annotation, so Gson matches them only to
         * keys spelled exactly like the field names, and a missing olts stays 0.
         */
        private String OLENV;
        @SerializedName("_Sign")
        private String Sign;
        @SerializedName("_ExtMsg")
        private String ExtMsg;
        private String USERENV;
        private long olts;
        private String Authorization;

        public String getOLENV() {
            return OLENV;
        }

        public void setOLENV(String OLENV) {
            this.OLENV = OLENV;
        }

        public String getSign() {
            return Sign;
        }

        public void setSign(String Sign) {
            this.Sign = Sign;
        }

        public String getExtMsg() {
            return ExtMsg;
        }

        public void setExtMsg(String ExtMsg) {
            this.ExtMsg = ExtMsg;
        }

        public String getUSERENV() {
            return USERENV;
        }

        public void setUSERENV(String USERENV) {
            this.USERENV = USERENV;
        }

        public long getOlts() {
            return olts;
        }

        public void setOlts(long olts) {
            this.olts = olts;
        }

        public String getAuthorization() {
            return Authorization;
        }

        public void setAuthorization(String Authorization) {
            this.Authorization = Authorization;
        }
    }

    public static class RequestBean {

        /**
         * ie and len are Strings here, so Gson reads numeric JSON values into them as text, while
         * the request in EnjoyVideoBean stores ie as an int.
         */
        private String ie;
        private String len;
        @SerializedName("_Func")
        private String Func;
        @SerializedName("_ProductId")
        private String ProductId;

        public String getIe() {
            return ie;
        }

        public void setIe(String ie) {
            this.ie = ie;
        }

        public String getLen() {
            return len;
        }

        public void setLen(String len) {
            this.len = len;
        }

        public String getFunc() {
            return Func;
        }

        public void setFunc(String Func) {
            this.Func = Func;
        }

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }
    }

    public static class ResponseBean {
        private List<HotTopic> hotTopic;

        public List<HotTopic> getHotTopic() {
            return hotTopic;
        }

        public void setHotTopic(List<HotTopic> hotTopic) {
            this.hotTopic = hotTopic;
        }

        public static class HotTopic {

            private int id;
            private String tag;
            private String img;
            /**
             * The JSON key is the all-lowercase postnum, and an absent key leaves postNum at 0,
             * the same as an explicit 0.
             */
            @SerializedName("postnum")
            private int postNum;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getPostNum() {
                return postNum;
            }

            public void setPostNum(int postNum) {
                this.postNum = postNum;
            }
        }
    }

    public static class StatusBean {

        /**
         * Code and Msg are read from the keys _Code and _Msg, and a missing key leaves the field
         * null.
         */
        @SerializedName("_Code")
        private String Code;
        @SerializedName("_Msg")
        private String Msg;

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }
    }
}
