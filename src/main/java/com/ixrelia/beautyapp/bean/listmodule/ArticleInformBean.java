/*
 * Holds a parsed notice-list result as a plain data object: the outer bean keeps four section
 * objects, each a nested static class, and the response section holds a list of notice items. No
 * method does more than store or return a field, so nothing is validated, defaulted or copied, and
 * any section left unset reads back as null. Under field-name mapping such as Gson's default, the
 * JSON keys must match the field names exactly, underscores included.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import java.util.List;

public class ArticleInformBean extends BaseListData{

    /**
     * Sections are reached by chained getters, so callers need a null check at each level; for
     * example, get_Response().getNoticeList() throws NullPointerException when the response
     * section was absent.
     */
    private StatusBaseListData _Status;

    private HeaderBaseListData _Header;
    private RequestBaseListData _Request;
    private ResponseBaseListData _Response;

    public static class StatusBaseListData extends BaseListData
    {    private String code;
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
    {    private List<NoticeListBaseListData> noticeList;

        public List<NoticeListBaseListData> getNoticeList() {
            // Returns the stored list itself, so changes made through the returned reference alter
            // this bean's contents.
            return noticeList;
        }

        public void setNoticeList(List<NoticeListBaseListData> noticeList) {
            this.noticeList = noticeList;
        }

        public static class NoticeListBaseListData extends BaseListData{

            /**
             * Primitive int fields start at 0 and stay there when the value is absent, so a
             * missing aid or ud cannot be told apart from a real 0.
             */
            private int aid;
            private String pt;
            private String tt;
            private String type;
            private String ue;
            private String val;
            private int ud;
            private String up;

            public int getAid() {
                return aid;
            }

            public String getPt() {
                return pt;
            }

            public String getType() {
                return type;
            }

            public int getUd() {
                return ud;
            }

            public String getUe() {
                return ue;
            }

            public String getTt() {
                return tt;
            }

            public String getVal() {
                return val;
            }

            public String getUp() {
                return up;
            }

            public void setAid(int aid) {
                this.aid = aid;
            }

            public void setPt(String pt) {
                this.pt = pt;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUd(int ud) {
                this.ud = ud;
            }

            public void setUe(String ue) {
                this.ue = ue;
            }

            public void setUp(String up) {
                this.up = up;
            }

            public void setVal(String val) {
                this.val = val;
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
        // Stores the given object by reference, so a later change to that status object shows
        // through get_Status.
        this._Status = _Statu;
    }



    public void set_Header(HeaderBaseListData _Header) {this._Header = _Header;}

    public void set_Request(RequestBaseListData _Request) {this._Request = _Request;}

    public void set_Response(ResponseBaseListData _Response) {this._Response = _Response;}
}
