/*
 * Holds an envelope whose response part is a two-level category tree: cateList holds CateListBean
 * entries, and each entry carries its own scate list of ScateBean children. Both levels share the
 * int fields cid, id and sid and the string cname, but only the outer level has a child list. The
 * outer class is Serializable with a fixed serialVersionUID. Every getter and setter only stores
 * or returns a reference, with no copying or checks.
 */
package com.ixrelia.beautyapp.bean.message;

import java.io.Serializable;
import java.util.List;

public class HotTypeProductBean implements Serializable {
    /**
     * Pinned so that Java serialization of stored instances keeps working across rebuilds.
     * Changing it breaks loading of earlier streams.
     */
    private static final long serialVersionUID = -6463185371179459122L;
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


    public void set_Header(HeaderBean paramHeader) {
        this._Header = paramHeader;
    }

    public void set_Request(RequestBean paramRequest) {
        this._Request = paramRequest;
    }

    public void set_Response(ResponseBean paramResponse) {
        this._Response = paramResponse;
    }

    public void set_Status(StatusBean paramStatus) {
        this._Status = paramStatus;
    }

    public static class HeaderBean {
        private String _ExtMsg;
        private String _Sign;

        public String get_ExtMsg() {
            return _ExtMsg;
        }

        public String get_Sign() {
            return _Sign;
        }

        public void set_ExtMsg(String paramString) {
            this._ExtMsg = paramString;
        }

        public void set_Sign(String paramString) {
            this._Sign = paramString;
        }
    }

    public static class RequestBean {
        private String _Func;
        private String _ProductId;

        public String get_Func() {
            return _Func;
        }

        public String get_ProductId() {
            return _ProductId;
        }

        public void set_Func(String paramString) {
            this._Func = paramString;
        }

        public void set_ProductId(String paramString) {
            this._ProductId = paramString;
        }
    }

    public static class ResponseBean {
        /**
         * Null until set, so code walking the tree must check it before looping, and check each
         * entry's scate again.
         */
        private List<CateListBean> cateList;

        public List<CateListBean> getCateList() {
            return cateList;
        }

        public void setCateList(List<CateListBean> cateList) {
            this.cateList = cateList;
        }

        /**
         * Top-level category. Its scate children repeat the cid, cname, id and sid fields, and no
         * field links a child back to its parent beyond the values those ids hold.
         */
        public static class CateListBean {

            private int cid;
            private String cname;
            private int id;
            /**
             * Both null and empty leave the entry with no children. Callers must check for null
             * separately, because an absent key yields null.
             */
            private List<ScateBean> scate;
            private int sid;

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public List<ScateBean> getScate() {
                return scate;
            }

            public void setScate(List<ScateBean> scate) {
                this.scate = scate;
            }

            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            /**
             * Leaf level of the tree. It has the same scalar fields as CateListBean but no child
             * list.
             */
            public static class ScateBean {

                private int cid;
                private String cname;
                private int id;
                private int sid;

                public int getCid() {
                    return cid;
                }

                public void setCid(int cid) {
                    this.cid = cid;
                }

                public String getCname() {
                    return cname;
                }

                public void setCname(String cname) {
                    this.cname = cname;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getSid() {
                    return sid;
                }

                public void setSid(int sid) {
                    this.sid = sid;
                }
            }
        }
    }

    public static class StatusBean {
        /**
         * These are the lowercase keys code and msg, unlike the underscored header and request
         * fields.
         */
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(String paramString) {
            this.code = paramString;
        }

        public void setMsg(String paramString) {
            this.msg = paramString;
        }
    }
}
