/*
 * Describes a video search reply with the same four-part layout as SearchTopicBean: header,
 * request, response and status, each mapped from an underscore-prefixed key through Gson's
 * SerializedName. Unlike the topic reply, the response holds a list of live entries, and each
 * entry is a flat set of string and int fields with no nested objects. Every bean here extends
 * BaseListData. Like the other beans, they only store and return references and leave all checks
 * to callers.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p> 名称 : SearchVideoBean
 */

public class SearchVideoBean extends BaseListData{

    /**
     * Without this annotation Gson would use the field name Header as the key; the annotation ties
     * it to _Header. The same holds for the three annotated fields below.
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

    /**
     * Field for field the same as SearchTopicBean.HeaderBean, but a separate type. A header from
     * one reply therefore cannot be assigned to the other without copying each value.
     */
    public static class HeaderData extends BaseListData{

        @SerializedName("_ExtMsg")
        private String ExtMsg;
        private String Authorization;
        private String OLENV;
        /**
         * A long rather than an int, so values above 2,147,483,647 are kept intact. Reading such a
         * value into an int would wrap around.
         */
        private long olts;
        private String USERENV;
        @SerializedName("_Sign")
        private String Sign;

        public String getExtMsg() {
            return ExtMsg;
        }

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

        public String getSign() {
            return Sign;
        }

        public void setExtMsg(String ExtMsg) {
            this.ExtMsg = ExtMsg;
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

        public void setSign(String Sign) {
            this.Sign = Sign;
        }
    }

    public static class RequestData extends BaseListData{

        /**
         * ie is an int, so a missing key and an explicit 0 both read as 0.
         */
        private int ie;
        @SerializedName("_ProductId")
        private String ProductId;
        private String wd;
        @SerializedName("_Func")
        private String Func;

        public int getIe() {
            return ie;
        }

        public String getProductId() {
            return ProductId;
        }

        public String getWd() {
            return wd;
        }

        public String getFunc() {
            return Func;
        }

        public void setIe(int ie) {
            this.ie = ie;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }

        public void setWd(String wd) {
            this.wd = wd;
        }

        public void setFunc(String Func) {
            this.Func = Func;
        }
    }

    public static class ResponseData extends BaseListData{

        /**
         * Null when the reply has no live key. getLive hands back this list itself, so changes a
         * caller makes to it show up in the bean.
         */
        private List<LiveData> live;

        public List<LiveData> getLive() {
            return live;
        }

        public void setLive(List<LiveData> live) {
            this.live = live;
        }

        /**
         * Each entry is flat. Every value comes from its own getter, and nothing is computed from
         * other fields.
         */
        public static class LiveData extends BaseListData{
            private String usr;
            /**
             * eid, lid, cl, stu, role and full are ints and default to 0 when absent. The
             * remaining fields are Strings and default to null.
             */
            private int eid;
            private int lid;
            private String iu;
            private String up;
            private String tt;
            private String type;
            private String bu;
            /**
             * cl and lid are ints here but Strings in StaffLiveBean.LiveEntity. Moving values
             * between the two types needs parsing or formatting, for example lid 42 here against
             * "42" there.
             */
            private int cl;
            private int stu;
            private String rtmp;
            private String stat;
            private String vl;
            private String val;
            private int role;
            private String pt;
            private int full;

            public String getUsr() {
                return usr;
            }

            public int getEid() {
                return eid;
            }

            public int getLid() {
                return lid;
            }

            public String getIu() {
                return iu;
            }

            public String getUp() {
                return up;
            }

            public String getTt() {
                return tt;
            }

            public String getType() {
                return type;
            }

            public String getBu() {
                return bu;
            }

            public int getCl() {
                return cl;
            }

            public int getStu() {
                return stu;
            }

            public String getRtmp() {
                return rtmp;
            }

            public String getStat() {
                return stat;
            }

            public String getVl() {
                return vl;
            }

            public String getVal() {
                return val;
            }

            public int getRole() {
                return role;
            }

            public String getPt() {
                return pt;
            }

            public int getFull() {
                return full;
            }

            public void setUsr(String usr) {
                this.usr = usr;
            }

            public void setEid(int eid) {
                this.eid = eid;
            }

            public void setLid(int lid) {
                this.lid = lid;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public void setUp(String up) {
                this.up = up;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setBu(String bu) {
                this.bu = bu;
            }

            public void setCl(int cl) {
                this.cl = cl;
            }

            public void setStu(int stu) {
                this.stu = stu;
            }

            public void setRtmp(String rtmp) {
                this.rtmp = rtmp;
            }

            public void setStat(String stat) {
                this.stat = stat;
            }

            public void setVl(String vl) {
                this.vl = vl;
            }

            public void setVal(String val) {
                this.val = val;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public void setPt(String pt) {
                this.pt = pt;
            }

            public void setFull(int full) {
                this.full = full;
            }
        }
    }

    /**
     * Code is a String, so comparing it with a number needs a conversion or a string literal. It
     * is null when the key is absent or null in the input.
     */
    public static class StatusData extends BaseListData{

        @SerializedName("_Msg")
        private String Msg;
        @SerializedName("_Code")
        private String Code;

        public String getMsg() {
            return Msg;
        }

        public String getCode() {
            return Code;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }
    }
}
