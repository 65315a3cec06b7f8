/*
 * Holds a four-part message whose response carries four Strings, des, iu, shu and tt, read and
 * written through plain accessors. Header, request and status are static nested Serializable
 * classes. Nothing is validated or derived, and no call order is needed.
 */
package com.ixrelia.beautyapp.bean.message;

import java.io.Serializable;

/**
 * 分享传过来的实体方法类
 */
public class ShareBean implements Serializable {

    /**
     * Only the outer class fixes a stream id. The four nested classes get ids derived from their
     * members, so changing those members breaks reading of older serialized forms.
     */
    private static final long serialVersionUID = 7764802358894540144L;
    /**
     * Each part is null until its setter runs, so reading a response value needs a null check on
     * get_Response() first.
     */
    private HeaderBean _Header;
    private RequestBean _Request;
    private ResponseBean _Response;
    private StatusBean _Status;

    public HeaderBean get_Header() {
        return _Header;
    }

    public RequestBean get_Request() {
        return _Request;
    }

    public ResponseBean get_Response() {
        return _Response;
    }

    public StatusBean get_Status() {
        return _Status;
    }

    public void set_Header(HeaderBean _Header) {
        this._Header = _Header;
    }

    public void set_Request(RequestBean _Request) {
        this._Request = _Request;
    }

    public void set_Response(ResponseBean _Response) {
        this._Response = _Response;
    }

    public void set_Status(StatusBean _Status) {
        this._Status = _Status;
    }

    public static class HeaderBean implements Serializable {

        private String _ExtMsg;
        private String _Sign;

        public String get_ExtMsg() {
            return _ExtMsg;
        }

        public String get_Sign() {
            return _Sign;
        }

        public void set_ExtMsg(String _ExtMsg) {
            this._ExtMsg = _ExtMsg;
        }

        public void set_Sign(String _Sign) {
            this._Sign = _Sign;
        }
    }

    /**
     * Holds _Func and _ProductId as Strings, stored as given.
     */
    public static class RequestBean implements Serializable {

        private String _Func;
        private String _ProductId;

        public String get_Func() {
            return _Func;
        }

        public String get_ProductId() {
            return _ProductId;
        }

        public void set_Func(String _Func) {
            this._Func = _Func;
        }

        public void set_ProductId(String _ProductId) {
            this._ProductId = _ProductId;
        }
    }

    /**
     * All four values are Strings that read null when unset; nothing here joins or formats them.
     */
    public static class ResponseBean implements Serializable {
        private String des;
        private String iu;
        private String shu;
        private String tt;

        public String getDes() {
            return des;
        }

        public String getIu() {
            return iu;
        }

        public String getShu() {
            return shu;
        }

        public String getTt() {
            return tt;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setIu(String iu) {
            this.iu = iu;
        }

        public void setShu(String shu) {
            this.shu = shu;
        }

        public void setTt(String tt) {
            this.tt = tt;
        }
    }

    /**
     * The status code is a String, so compare it with equals.
     */
    public static class StatusBean implements Serializable {

        private String msg;
        private String code;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

}
