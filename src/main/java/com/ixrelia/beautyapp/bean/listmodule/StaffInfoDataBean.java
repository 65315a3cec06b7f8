/*
 * Holds a staff profile reply split into header, request, response and status parts, with no
 * annotations. Each field is named exactly like its key, leading underscores included, so a mapper
 * that binds by field name, as Gson does by default, binds the key _Header to the field _Header.
 * The response carries the profile values and a nested share object. All accessors pass references
 * straight through and compute nothing, so unset parts read as null and unset ints as 0.
 */
package com.ixrelia.beautyapp.bean.listmodule;

public class StaffInfoDataBean extends BaseListData {

    /**
     * Under field-name mapping, the underscore is part of the key. Renaming _Header to Header,
     * even with matching accessors, would stop it from binding to the _Header key.
     */
    private HeaderBaseListData _Header;
    private RequestBaseListData _Request;
    private ResponseBaseListData _Response;
    private StatusBaseListData _Status;

    public HeaderBaseListData get_Header() {
        return _Header;
    }

    public RequestBaseListData get_Request() {
        return _Request;
    }

    public ResponseBaseListData get_Response() {
        return _Response;
    }

    public StatusBaseListData get_Status() {
        return _Status;
    }

    public void set_Header(HeaderBaseListData _Header) {
        this._Header = _Header;
    }

    public void set_Request(RequestBaseListData _Request) {
        this._Request = _Request;
    }

    public void set_Response(ResponseBaseListData _Response) {
        this._Response = _Response;
    }

    public void set_Status(StatusBaseListData _Status) {
        this._Status = _Status;
    }

    public static class HeaderBaseListData {

        private long olts;
        private String Authorization;
        private String OLENV;
        private String USERENV;
        /**
         * _Sign and _ExtMsg keep the underscore in both field and accessor names, whereas olts,
         * Authorization, OLENV and USERENV have none.
         */
        private String _Sign;
        private String _ExtMsg;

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

        public String get_Sign() {
            return _Sign;
        }

        public String get_ExtMsg() {
            return _ExtMsg;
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

        public void set_Sign(String _Sign) {
            this._Sign = _Sign;
        }

        public void set_ExtMsg(String _ExtMsg) {
            this._ExtMsg = _ExtMsg;
        }
    }

    public static class RequestBaseListData {

        private String _Func;
        private String _ProductId;
        /**
         * ud is an int but eid is a String in this request, while the response below stores eid as
         * an int. Matching a request to its response means converting one side, for example "15"
         * here against 15 there.
         */
        private int ud;
        private String eid;

        public String getEid() {
            return eid;
        }

        public int getUd() {
            return ud;
        }

        public String get_Func() {
            return _Func;
        }

        public String get_ProductId() {
            return _ProductId;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public void setUd(int ud) {
            this.ud = ud;
        }

        public void set_Func(String _Func) {
            this._Func = _Func;
        }

        public void set_ProductId(String _ProductId) {
            this._ProductId = _ProductId;
        }
    }

    /**
     * Accessors here read and write one field each and derive nothing, so counts such as fwsNum
     * are whatever was last set.
     */
    public static class ResponseBaseListData {

        private int role;
        private int eid;
        private String rne;
        private String usr;
        /**
         * role, eid, priv, ud, fwsNum, fansNum and isfw are ints, so a missing key reads as 0,
         * just like an explicit 0.
         */
        private int priv;
        private int ud;
        private String up;
        /**
         * This desc and the desc in ShareBaseListData are separate fields bound at different
         * nesting levels. Setting one leaves the other untouched.
         */
        private String desc;
        private int fwsNum;
        private int fansNum;
        /**
         * share is a nested object and is null when the reply omits it. Reading
         * getShare().getShu() therefore needs a null check first.
         */
        private ShareBaseListData share;
        private int isfw;

        public int getRole() {
            return role;
        }

        public int getEid() {
            return eid;
        }

        public String getRne() {
            return rne;
        }

        public String getUsr() {
            return usr;
        }

        public int getPriv() {
            return priv;
        }

        public int getUd() {
            return ud;
        }

        public String getUp() {
            return up;
        }

        public String getDesc() {
            return desc;
        }

        public int getFwsNum() {
            return fwsNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public ShareBaseListData getShare() {
            return share;
        }

        public int getIsfw() {
            return isfw;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setEid(int eid) {
            this.eid = eid;
        }

        public void setRne(String rne) {
            this.rne = rne;
        }

        public void setUsr(String usr) {
            this.usr = usr;
        }

        public void setPriv(int priv) {
            this.priv = priv;
        }

        public void setUd(int ud) {
            this.ud = ud;
        }

        public void setUp(String up) {
            this.up = up;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFwsNum(int fwsNum) {
            this.fwsNum = fwsNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public void setShare(ShareBaseListData share) {
            this.share = share;
        }

        public void setIsfw(int isfw) {
            this.isfw = isfw;
        }

        /**
         * Holds four strings only, each stored and returned as given, with no trimming or
         * validation.
         */
        public static class ShareBaseListData {

            private String shu;
            private String iu;
            private String tt;
            private String desc;

            public String getShu() {
                return shu;
            }

            public String getIu() {
                return iu;
            }

            public String getTt() {
                return tt;
            }

            public String getDesc() {
                return desc;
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

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }

    public static class StatusBaseListData {

        /**
         * _Code is a String, so checks against it need equals. Using == compares references and
         * can fail for equal text.
         */
        private String _Msg;
        private String _Code;

        public String get_Msg() {
            return _Msg;
        }

        public String get_Code() {
            return _Code;
        }

        public void set_Msg(String _Msg) {
            this._Msg = _Msg;
        }

        public void set_Code(String _Code) {
            this._Code = _Code;
        }
    }
}
