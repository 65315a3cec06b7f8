/*
 * Models a four-part message whose response carries a list of ArticleListBean entries. The outer
 * class and every nested class extend BaseListData. Unlike ProductInfoBean, whose classes do both,
 * none of them declares Serializable or a serialVersionUID itself. Accessors only store and return
 * references, with no checks or call order. Each article entry holds twelve values: role, cl and
 * rnum are ints that read 0 when unset, and the other nine are Strings that read null.
 */
package com.ixrelia.beautyapp.bean.message;

import com.ixrelia.beautyapp.bean.listmodule.BaseListData;

import java.util.List;

/**
 * Whether this class and its parts can go through Java serialization depends entirely on
 * BaseListData, since nothing here declares Serializable.
 */
public class SearchArticleBean extends BaseListData {

    /**
     * All four parts are null until set, so get_Response().getArticleList() throws
     * NullPointerException on a message that carries no response.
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

    public static class HeaderBean extends BaseListData {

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
     * Carries _Func and _ProductId as Strings, the same pair the product beans' requests use, with
     * no parsing or check.
     */
    public static class RequestBean extends BaseListData {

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

    public static class ResponseBean extends BaseListData {
        /**
         * Kept by reference with no copy; null until set and distinct from an empty list.
         */
        private List<ArticleListBean> articleList;

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<ArticleListBean> articleList) {
            this.articleList = articleList;
        }

        public static class ArticleListBean extends BaseListData {

            /**
             * No field is parsed or checked, so Strings such as type and val stay exactly as set,
             * including null or empty.
             */
            private String tt;
            /**
             * role is an int, so an absent value and an explicit 0 read the same.
             */
            private int role;
            private String eid;
            private String aid;
            private String val;
            /**
             * cl and rnum likewise default to 0 when never set.
             */
            private int cl;
            private int rnum;
            private String iu;
            private String up;
            private String vl;
            private String usr;
            private String type;

            public String getAid() {
                return aid;
            }

            public int getCl() {
                return cl;
            }

            public String getEid() {
                return eid;
            }

            public String getIu() {
                return iu;
            }

            public int getRnum() {
                return rnum;
            }

            public int getRole() {
                return role;
            }

            public String getTt() {
                return tt;
            }

            public String getType() {
                return type;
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

            public void setAid(String aid) {
                this.aid = aid;
            }

            public void setCl(int cl) {
                this.cl = cl;
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public void setRnum(int rnum) {
                this.rnum = rnum;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }

            public void setType(String type) {
                this.type = type;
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

    public static class StatusBean extends BaseListData {

        /**
         * msg and code are plain Strings, so compare code with equals.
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
