/*
 * Holds a parsed result whose response section carries a list of article items, with four nested
 * static section classes: status, header, request and response. Compared with the two article
 * beans, the header adds Authorization, OLENV, USERENV and olts, the request adds two int fields,
 * and the status fields gain a leading underscore. Every accessor only stores or returns a field,
 * so there is no validation and no defaulting beyond Java's 0, false and null.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import java.util.List;

public class AttentionDataBean extends BaseListData {

    /**
     * Sections are independent and any of them may be null after parsing; callers walking
     * get_Response().getArticles() must check each step.
     */
    private StatusBaseListData _Status;
    private HeaderBaseListData _Header;
    private RequestBaseListData _Request;
    private ResponseBaseListData _Response;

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

    public static class StatusBaseListData extends BaseListData {
        /**
         * With the underscore prefix, a field-name mapper looks for the keys _Code and _Msg here,
         * unlike code and msg in ArticleInformBean and ArticleShowBean.
         */
        private String _Code;
        private String _Msg;

        public String get_Code() {
            return _Code;
        }

        public String get_Msg() {
            return _Msg;
        }

        public void set_Code(String _Code) {
            this._Code = _Code;
        }

        public void set_Msg(String _Msg) {
            this._Msg = _Msg;
        }
    }


    public static class HeaderBaseListData extends BaseListData {
        private String _ExtMsg;
        private String _Sign;
        /**
         * Field names keep their exact case, such as Authorization and OLENV, because a field-name
         * mapper uses them as keys; renaming a field changes the key it reads.
         */
        private String Authorization;
        private String OLENV;
        private String USERENV;
        /**
         * olts is a long, unlike the other header fields, which are Strings, so it holds values
         * beyond the int range and reads 0 when absent.
         */
        private long olts;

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

        public String get_ExtMsg() {
            return _ExtMsg;
        }

        public String get_Sign() {
            return _Sign;
        }

        /**
         * The lowercase parameter does not shadow the capitalized field, which is why the
         * assignment needs no this.
         */
        public void setAuthorization(String authorization) {
            Authorization = authorization;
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

        public void set_ExtMsg(String _ExtMsg) {
            this._ExtMsg = _ExtMsg;
        }

        public void set_Sign(String _Sign) {
            this._Sign = _Sign;
        }
    }

    public static class RequestBaseListData extends BaseListData {
        private String _Func;
        private String _ProductId;
        /**
         * ud and ie are primitives, so an absent value is indistinguishable from a sent 0.
         */
        private int ud;
        private int ie;

        public int getIe() {
            return ie;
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

        public void setIe(int ie) {
            this.ie = ie;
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

    public static class ResponseBaseListData extends BaseListData {
        /**
         * getArticles returns this exact list, so edits through the returned reference change the
         * bean.
         */
        private List<ArticlesBaseListData> articles;

        public List<ArticlesBaseListData> getArticles() {
            return articles;
        }

        public void setArticles(List<ArticlesBaseListData> articles) {
            this.articles = articles;
        }

        public static class ArticlesBaseListData extends BaseListData {

            /**
             * The item mixes types: cl, full, id, pt, eid, role and stu are int, while vl and iu
             * are Strings; in ArticleShowBean's items id is a String and vl an int, so values do
             * not carry over between the two item types without conversion.
             */
            private int cl;
            /**
             * full and pt are int here, whereas LiveBaseListData in ChaseLiveBean keeps full as a
             * String and ArticleInformBean's notice items keep pt as a String.
             */
            private int full;
            private int id;
            private int pt;
            private String tt;
            private String type;
            private String up;
            private String usr;
            private String val;
            private String bu;
            private String chne;
            private int eid;
            private int role;
            private String rtmp;
            /**
             * stu, like the other int fields, reads 0 when the input omits it, so a check against
             * 0 cannot separate a missing value from a sent one.
             */
            private int stu;
            private String vl;
            private String iu;

            public String getBu() {
                return bu;
            }

            public String getChne() {
                return chne;
            }

            public int getCl() {
                return cl;
            }

            public int getEid() {
                return eid;
            }

            public int getFull() {
                return full;
            }

            public int getId() {
                return id;
            }

            public String getIu() {
                return iu;
            }

            public int getPt() {
                return pt;
            }

            public int getRole() {
                return role;
            }

            public String getRtmp() {
                return rtmp;
            }

            public int getStu() {
                return stu;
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

            public void setBu(String bu) {
                this.bu = bu;
            }

            public void setChne(String chne) {
                this.chne = chne;
            }

            public void setCl(int cl) {
                this.cl = cl;
            }

            public void setEid(int eid) {
                this.eid = eid;
            }

            public void setFull(int full) {
                this.full = full;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public void setPt(int pt) {
                this.pt = pt;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public void setRtmp(String rtmp) {
                this.rtmp = rtmp;
            }

            public void setStu(int stu) {
                this.stu = stu;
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
}
