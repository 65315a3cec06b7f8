/*
 * Holds a four-part message whose response is a single int, success, while header, request and
 * status hold only Strings. All accessors store or return references, with no checks and no
 * required call order.
 */
package com.ixrelia.beautyapp.bean.message;

import java.io.Serializable;

public class TrialReportBean implements Serializable {

    /**
     * Only the outer class fixes a stream id; the nested classes' ids are derived from their
     * members.
     */
    private static final long serialVersionUID = -2850923879083216058L;
    private HeaderBean _Header;
    private RequestBean _Request;
    /**
     * Null until set, so get_Response().getSuccess() throws NullPointerException when no response
     * part was set.
     */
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
     * Request values are Strings, stored with no parsing or check.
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

    public static class ResponseBean implements Serializable {

        /**
         * An int that reads 0 when never set, so an absent value and an explicit 0 look the same
         * to getSuccess().
         */
        private int success;

        public int getSuccess() {
            return success;
        }

        public void setSuccess(int success) {
            this.success = success;
        }
    }

    public static class StatusBean implements Serializable {

        /**
         * Both are Strings stored as given, so compare code with equals.
         */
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
