/*
 * Holds a four-part envelope whose response carries four strings, shu, iu, tt and des, with
 * header, request and status parts that Gson binds from underscored keys. The outer class and
 * every nested class implement Serializable. @SerializedName maps keys such as "_Header" and
 * "_Sign" onto fields without the underscore. Accessors only store or return references, and
 * nothing is derived or validated.
 */
package com.ixrelia.beautyapp.bean.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding or
 * changing fields changes it.
 */
public class InviteFriendBean implements Serializable {

    /**
     * Gson reads these parts from the underscored keys. An absent part stays null, so each getter
     * may return null.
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

    public void setHeader(HeaderData header) {
        Header = header;
    }

    public void setRequest(RequestData request) {
        Request = request;
    }

    public void setResponse(ResponseData response) {
        Response = response;
    }

    public void setStatus(StatusData status) {
        Status = status;
    }

    public static class HeaderData implements Serializable {
        @SerializedName("_ExtMsg")
        private String ExtMsg;

        @SerializedName("_Sign")
        private String Sign;

        /**
         * This field and the four after it are unannotated, so each binds to a key spelled exactly
         * as the field, case included. olts reads 0 when its key is missing.
         */
        private long olts;

        private String Authorization;

        private String OLENV;

        private String USERENV;

        public String getExtMsg() {
            return ExtMsg;
        }

        public String getSign() {
            return Sign;
        }

        public long getOlts() {
            return olts;
        }

        public String getAuthorization() {
            return Authorization;
        }

        public String getOLENV() {
            return OLENV;
        }

        public String getUSERENV() {
            return USERENV;
        }

        public void setExtMsg(String ExtMsg) {
            this.ExtMsg = ExtMsg;
        }

        public void setSign(String Sign) {
            this.Sign = Sign;
        }

        public void setOlts(long olts) {
            this.olts = olts;
        }

        public void setAuthorization(String Authorization) {
            this.Authorization = Authorization;
        }

        public void setOLENV(String OLENV) {
            this.OLENV = OLENV;
        }

        public void setUSERENV(String USERENV) {
            this.USERENV = USERENV;
        }
    }

    public static class RequestData implements Serializable {
        @SerializedName("_ProductId")
        private String ProductId;

        @SerializedName("_Func")
        private String Func;

        public String getProductId() {
            return ProductId;
        }

        public String getFunc() {
            return Func;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }

        public void setFunc(String Func) {
            this.Func = Func;
        }
    }

    public static class ResponseData implements Serializable {

        /**
         * None of these four keys is renamed, so Gson expects exactly shu, iu, tt and des. Each
         * field is left null when its key is absent.
         */
        private String shu;

        private String iu;

        private String tt;

        private String des;

        public String getShu() {
            return shu;
        }

        public String getIu() {
            return iu;
        }

        public String getTt() {
            return tt;
        }

        public String getDes() {
            return des;
        }

        public void setShu(String shu) {
            this.shu = shu;
        }

        public void setIu(String iu) {
            this.iu = iu;
        }

        public void setTt(String tt) {
            this.tt = tt;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }

    public static class StatusData implements Serializable {
        /**
         * Status here uses "_Code" and "_Msg", unlike the lowercase code and msg in several other
         * message beans, so the two status shapes aren't interchangeable.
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
