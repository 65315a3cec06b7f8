/*
 * Holds a parsed article-list result as a plain data object with the same four-section layout as
 * ArticleInformBean, except that the response section carries a list of article items. Accessors
 * only store and return fields, with no checks or copies, so unset sections and lists read back as
 * null. Under field-name mapping, each JSON key has to equal the field name, underscores included.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import java.util.List;

public class ArticleShowBean extends BaseListData{

    /**
     * Each nested section class is declared separately from ArticleInformBean's identically named
     * ones, so the two beans' section types are not interchangeable even where their fields match.
     */
    private StatusBaseListData _Status;
    private HeaderBaseListData _Header;
    private RequestBaseListData _Request;
    private ResponseBaseListData _Response;

    public static class StatusBaseListData extends BaseListData
    {   private String code;
        private String msg;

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

    public static class HeaderBaseListData extends BaseListData
    {    private String _ExtMsg;
        private String _Sign;

        public String get_ExtMsg() {return _ExtMsg;}

        public String get_Sign() {return _Sign;}

        public void set_ExtMsg(String _ExtMsg) {this._ExtMsg = _ExtMsg;}

        public void set_Sign(String _Sign) {this._Sign = _Sign;}
    }

    public static class RequestBaseListData extends BaseListData
    {    private String _Func;
        private String _ProductId;

        public String get_Func() {return _Func;}
        public String get_ProductId() {return _ProductId;}

        public void set_Func(String _Func) {this._Func = _Func;}

        public void set_ProductId(String _ProductId) {this._ProductId = _ProductId;}
    }

    public static class ResponseBaseListData extends BaseListData
    {    private List<ArticleListBaseShowData> articleList;

        /**
         * Returns the held list reference, not a copy, so a caller that clears or adds to it
         * changes this bean.
         */
        public List<ArticleListBaseShowData> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<ArticleListBaseShowData> articleList) {
            this.articleList = articleList;
        }

        public static class ArticleListBaseShowData extends BaseListData{
            /**
             * id is a String here, while ArticlesBaseListData in AttentionDataBean declares id as
             * int, so code moving values between these item types must convert them.
             */
            private String id;
            private String iu;
            private String tt;
            private String type;
            private String up;
            private String val;
            /**
             * vl is the only primitive in this item and stays 0 when absent, while every String
             * field stays null; vl is a String in the items of AttentionDataBean and
             * ChaseLiveBean.
             */
            private int vl;

            public String getId() {
                return id;
            }

            public String getIu() {
                return iu;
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

            public String getVal() {
                return val;
            }

            public int getVl() {
                return vl;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIu(String iu) {
                this.iu = iu;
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

            public void setVal(String val) {
                this.val = val;
            }

            public void setVl(int vl) {
                this.vl = vl;
            }
        }
    }

    public StatusBaseListData get_Status() {
        return _Status;
    }

    public HeaderBaseListData get_Header() {return _Header;}

    public RequestBaseListData get_Request() {return _Request;}

    public ResponseBaseListData get_Response() {return _Response;}

    public void set_Status(StatusBaseListData _Statu) {
        this._Status = _Statu;
    }



    public void set_Header(HeaderBaseListData _Header) {this._Header = _Header;}

    public void set_Request(RequestBaseListData _Request) {this._Request = _Request;}

    public void set_Response(ResponseBaseListData _Response) {this._Response = _Response;}
}
