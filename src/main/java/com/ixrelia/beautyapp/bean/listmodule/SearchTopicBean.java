/*
 * Describes a search reply as a tree of beans split into header, request, response and status
 * parts. Gson's SerializedName maps the underscore-prefixed keys, such as _Header and _Status,
 * onto capitalised Java fields. The response holds a list of topics, and each topic carries a
 * user, a tag list and several string lists. Every type in the tree implements Serializable, which
 * Java serialization needs because it writes each referenced object as well. The beans only store
 * and return references, so reading a nested value means walking getResponse, getTopic and so on,
 * with a null check at each step.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested types, so Java derives one from the class
 * shape. Adding, removing or retyping a field changes that value, and objects serialized before
 * the change then fail to read back with InvalidClassException.
 */
public class SearchTopicBean implements Serializable{

    /**
     * Gson matches keys case-sensitively. The annotation ties the key _Header to this field;
     * without it, Gson would look for the key Header instead.
     */
    @SerializedName("_Header")
    private HeaderBean Header;
    @SerializedName("_Request")
    private RequestBean Request;
    @SerializedName("_Response")
    private ResponseBean Response;
    @SerializedName("_Status")
    private StatusBean Status;

    public HeaderBean getHeader() {
        return Header;
    }

    public RequestBean getRequest() {
        return Request;
    }

    public ResponseBean getResponse() {
        return Response;
    }

    public StatusBean getStatus() {
        return Status;
    }

    public void setHeader(HeaderBean Header) {
        this.Header = Header;
    }

    public void setRequest(RequestBean Request) {
        this.Request = Request;
    }

    public void setResponse(ResponseBean Response) {
        this.Response = Response;
    }

    public void setStatus(StatusBean Status) {
        this.Status = Status;
    }

    /**
     * Code is kept as a String, so checking it needs equals rather than a numeric comparison. If
     * the input holds a JSON number here, Gson stores its text, so 7 arrives as "7".
     */
    public static class StatusBean implements Serializable {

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

    public static class ResponseBean implements Serializable {

        /**
         * The topic list is stored and returned by reference. An absent key leaves it null, not
         * empty, so iterating getTopic() without a check throws NullPointerException.
         */
        private List<TopicBean> topic;

        public List<TopicBean> getTopic() {
            return topic;
        }

        public void setTopic(List<TopicBean> topic) {
            this.topic = topic;
        }

        public static class TopicBean implements Serializable {

            /**
             * user and tags are nested beans bound by their plain field names, since neither field
             * has a SerializedName annotation.
             */
            private UserBean user;
            private String val;
            /**
             * islk and lkn are ints, so they read 0 both when the key is missing and when it is
             * present with value 0; the bean cannot tell the two cases apart.
             */
            private int islk;
            private String cnt;
            private String pt;
            /**
             * id is a String here, while the user's eid is an int. Comparing or copying between
             * them needs an explicit conversion, for example "15" against 15.
             */
            private String id;
            private int lkn;
            private List<String> tpic;
            private List<String> pic;
            private List<TagsBean> tags;
            private List<String> spic;

            public UserBean getUser() {
                return user;
            }

            public String getVal() {
                return val;
            }

            public int getIslk() {
                return islk;
            }

            public String getCnt() {
                return cnt;
            }

            public String getPt() {
                return pt;
            }

            public String getId() {
                return id;
            }

            public int getLkn() {
                return lkn;
            }

            public List<String> getTpic() {
                return tpic;
            }

            public List<String> getPic() {
                return pic;
            }

            public List<TagsBean> getTags() {
                return tags;
            }

            public List<String> getSpic() {
                return spic;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public void setVal(String val) {
                this.val = val;
            }

            public void setIslk(int islk) {
                this.islk = islk;
            }

            public void setCnt(String cnt) {
                this.cnt = cnt;
            }

            public void setPt(String pt) {
                this.pt = pt;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLkn(int lkn) {
                this.lkn = lkn;
            }

            public void setTpic(List<String> tpic) {
                this.tpic = tpic;
            }

            public void setPic(List<String> pic) {
                this.pic = pic;
            }

            public void setTags(List<TagsBean> tags) {
                this.tags = tags;
            }

            public void setSpic(List<String> spic) {
                this.spic = spic;
            }

            public static class UserBean implements Serializable {

                private int eid;
                private int role;
                private String ud;
                private String up;
                private String usr;

                public int getEid() {
                    return eid;
                }

                public int getRole() {
                    return role;
                }

                public String getUd() {
                    return ud;
                }

                public String getUp() {
                    return up;
                }

                public String getUsr() {
                    return usr;
                }

                public void setEid(int eid) {
                    this.eid = eid;
                }

                public void setRole(int role) {
                    this.role = role;
                }

                public void setUd(String ud) {
                    this.ud = ud;
                }

                public void setUp(String up) {
                    this.up = up;
                }

                public void setUsr(String usr) {
                    this.usr = usr;
                }
            }

            public static class TagsBean implements Serializable {

                private String tid;
                private String tname;

                public String getTid() {
                    return tid;
                }

                public String getTname() {
                    return tname;
                }

                public void setTid(String tid) {
                    this.tid = tid;
                }

                public void setTname(String tname) {
                    this.tname = tname;
                }
            }
        }
    }

    public static class RequestBean implements Serializable {

        /**
         * ie and wd have no annotation and map to keys of the same name, while ProductId and Func
         * are read from _ProductId and _Func.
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

    public static class HeaderBean implements Serializable {

        @SerializedName("_ExtMsg")
        private String ExtMsg;
        /**
         * Authorization, OLENV and USERENV carry no annotation, so their keys must match these
         * exact upper-case field names. Renaming one of these fields changes the key it binds to.
         */
        private String Authorization;
        private String OLENV;
        /**
         * olts is a long, so it can hold values above the int limit of 2,147,483,647. Narrowing it
         * to an int would overflow for such values.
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
}
