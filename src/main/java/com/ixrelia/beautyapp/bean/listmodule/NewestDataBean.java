/*
 * Binds one JSON reply as plain data. The root maps four objects under the keys _Header, _Request,
 * _Response and _Status through Gson's @SerializedName, and each nested static class mirrors one
 * JSON object. Data enters through Gson or the setters and leaves through the getters; no method
 * computes, checks or copies anything, and instances share no state. A key missing from the JSON
 * leaves a reference field null and a primitive field at 0, so a chain such as
 * getResponse().getRank().getProduct() needs a null check at every step.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewestDataBean {

    /**
     * The Java fields are named Header, Request, Response and Status, but Gson reads and writes
     * them under the underscored keys given here. Renaming a field is harmless; editing an
     * annotation's string changes which JSON key binds, and a key that no longer matches leaves
     * the field null.
     */
    @SerializedName("_Header")
    private HeaderData Header;
    @SerializedName("_Request")
    private RequestData Request;
    @SerializedName("_Response")
    private ResponseData Response;
    /**
     * Status and Response are bound independently of each other, so either can be null while the
     * other is set, and nothing here ties one to the other.
     */
    @SerializedName("_Status")
    private StatusData Status;

    /**
     * Getters and setters pass references straight through with no copy, so a caller that changes
     * a returned object or list changes the one held by this bean.
     */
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

    public void setHeader(HeaderData Header) {
        this.Header = Header;
    }

    public void setRequest(RequestData Request) {
        this.Request = Request;
    }

    public void setResponse(ResponseData Response) {
        this.Response = Response;
    }

    public void setStatus(StatusData Status) {
        this.Status = Status;
    }

    /**
     * Mirrors the _Header object. Authorization, OLENV and USERENV carry no annotation, so under
     * Gson's default naming they bind only to keys spelled exactly like the fields, capitals
     * included. ExtMsg and Sign take underscored keys instead.
     */
    public static class HeaderData {
        private String Authorization;
        @SerializedName("_ExtMsg")
        private String ExtMsg;
        private String OLENV;
        /**
         * Declared as a long, so values past the int range still fit. If the key is absent it
         * reads as 0, which callers cannot tell apart from an explicit 0.
         */
        private long olts;
        @SerializedName("_Sign")
        private String Sign;
        private String USERENV;

        public String getAuthorization() {
            return Authorization;
        }

        public String getExtMsg() {
            return ExtMsg;
        }

        public String getOLENV() {
            return OLENV;
        }

        public long getOlts() {
            return olts;
        }

        public String getSign() {
            return Sign;
        }

        public String getUSERENV() {
            return USERENV;
        }

        public void setAuthorization(String Authorization) {
            this.Authorization = Authorization;
        }

        public void setExtMsg(String ExtMsg) {
            this.ExtMsg = ExtMsg;
        }

        public void setOLENV(String OLENV) {
            this.OLENV = OLENV;
        }

        public void setOlts(long olts) {
            this.olts = olts;
        }

        public void setSign(String Sign) {
            this.Sign = Sign;
        }

        public void setUSERENV(String USERENV) {
            this.USERENV = USERENV;
        }
    }

    /**
     * Both fields are Strings, so Code is compared with equals. Gson's String adapter also accepts
     * a JSON number here, so a numeric _Code such as 200 arrives as the text "200".
     */
    public static class StatusData {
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

    /**
     * Mirrors the _Request object. Both keys are underscored, and both values are kept as raw
     * strings with no parsing.
     */
    public static class RequestData {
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

    /**
     * No field here is annotated, so each binds to the JSON key of the same name. Each of the
     * three lists is null when its key is absent and an empty list when the JSON holds [], so
     * callers must handle both cases.
     */
    public static class ResponseData {
        /**
         * Holds a single object rather than a list, unlike columns, latest and recommendUser. It
         * stays null when the reply has no rank key.
         */
        private RankData rank;
        private RecommendData recommend;

        private List<ColumnsData> columns;

        private List<LatestData> latest;

        private List<RecommendUserData> recommendUser;

        public RankData getRank() {
            return rank;
        }

        public RecommendData getRecommend() {
            return recommend;
        }

        public List<ColumnsData> getColumns() {
            return columns;
        }

        public List<LatestData> getLatest() {
            return latest;
        }

        public List<RecommendUserData> getRecommendUser() {
            return recommendUser;
        }

        public void setRank(RankData rank) {
            this.rank = rank;
        }

        public void setRecommend(RecommendData recommend) {
            this.recommend = recommend;
        }

        public void setColumns(List<ColumnsData> columns) {
            this.columns = columns;
        }

        public void setLatest(List<LatestData> latest) {
            this.latest = latest;
        }

        public void setRecommendUser(List<RecommendUserData> recommendUser) {
            this.recommendUser = recommendUser;
        }

        /**
         * Has the same img, intro, name, sid and url keys as ProductMonthBean.ResponseBean and
         * adds type. The two are separate classes, so values cannot be passed between them without
         * copying field by field.
         */
        public static class RankData {

            /**
             * Elements keep the order of the JSON array; nothing here sorts them or removes
             * duplicates.
             */
            private List<ProductData> product;
            private String img;
            private String intro;
            private String name;
            private String sid;
            private String type;
            private String url;

            public List<ProductData> getProduct() {
                return product;
            }

            public String getImg() {
                return img;
            }

            public String getIntro() {
                return intro;
            }

            public String getName() {
                return name;
            }

            public String getSid() {
                return sid;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setProduct(List<ProductData> product) {
                this.product = product;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Every field, pid included, is a String, whereas ProductDetailBean.ResponseBean holds
             * pid as an int. Comparing the two needs a conversion: Integer.parseInt("42") gives
             * 42, and non-numeric text throws NumberFormatException.
             */
            public static class ProductData {
                private String img;
                private String pid;
                private String specs;
                private String name;

                public String getImg() {
                    return img;
                }

                public String getPid() {
                    return pid;
                }

                public String getSpecs() {
                    return specs;
                }

                public String getName() {
                    return name;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setPid(String pid) {
                    this.pid = pid;
                }

                public void setSpecs(String specs) {
                    this.specs = specs;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * A single object that wraps its own list. The list is null when its key is absent, even
         * if the other fields of this object are present.
         */
        public static class RecommendData {
            private String imgUrl;

            private List<RecommendListData> list;
            private String id;
            private String type;
            private String url;

            public String getImgUrl() {
                return imgUrl;
            }

            public List<RecommendListData> getList() {
                return list;
            }

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setList(List<RecommendListData> list) {
                this.list = list;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Shares the keys val, id, type, iu and tt with
             * ProductDetailBean.ResponseBean.Particles. It has usr where Particles has vl, and the
             * two classes are declared separately despite the overlap.
             */
            public static class RecommendListData {
                private String val;
                private String id;
                private String type;
                private String iu;
                private String tt;
                private String usr;

                public String getVal() {
                    return val;
                }

                public String getId() {
                    return id;
                }

                public String getType() {
                    return type;
                }

                public String getIu() {
                    return iu;
                }

                public String getTt() {
                    return tt;
                }

                public String getUsr() {
                    return usr;
                }

                public void setVal(String val) {
                    this.val = val;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setIu(String iu) {
                    this.iu = iu;
                }

                public void setTt(String tt) {
                    this.tt = tt;
                }

                public void setUsr(String usr) {
                    this.usr = usr;
                }
            }
        }

        /**
         * Unlike its siblings, it is keyed by tid rather than id. All four values are kept as
         * strings.
         */
        public static class ColumnsData {
            private String tid;
            private String type;
            private String iu;
            private String tt;

            public String getTid() {
                return tid;
            }

            public String getType() {
                return type;
            }

            public String getIu() {
                return iu;
            }

            public String getTt() {
                return tt;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }
        }

        /**
         * The widest element type here, with twelve String fields and two int fields, stu and
         * viewCount. Gson accepts a JSON number or a quoted numeric string such as "12" for either
         * int, giving 12. Any other text makes Gson throw JsonSyntaxException for the whole reply,
         * not just for this element.
         */
        public static class LatestData {
            private String rtmp;
            private String eid;
            private String tt;
            private String full;
            private String iu;
            private String id;
            /**
             * Declared as an int, so a missing key reads as 0.
             */
            private int stu;
            private String up;
            private String val;
            private String vl;
            private String usr;
            private String type;
            private String role;
            /**
             * An int tops out at 2147483647. JsonReader.nextInt rejects a larger JSON value
             * instead of wrapping it, and that failure aborts the parse.
             */
            private int viewCount;

            public String getRtmp() {
                return rtmp;
            }

            public String getEid() {
                return eid;
            }

            public String getTt() {
                return tt;
            }

            public String getFull() {
                return full;
            }

            public String getIu() {
                return iu;
            }

            public String getId() {
                return id;
            }

            public int getStu() {
                return stu;
            }

            public String getUp() {
                return up;
            }

            public String getVal() {
                return val;
            }

            public String getVl() {
                return vl;
            }

            public String getUsr() {
                return usr;
            }

            public String getType() {
                return type;
            }

            public String getRole() {
                return role;
            }

            public int getViewCount() {
                return viewCount;
            }

            public void setRtmp(String rtmp) {
                this.rtmp = rtmp;
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }

            public void setFull(String full) {
                this.full = full;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setStu(int stu) {
                this.stu = stu;
            }

            public void setUp(String up) {
                this.up = up;
            }

            public void setVal(String val) {
                this.val = val;
            }

            public void setVl(String vl) {
                this.vl = vl;
            }

            public void setUsr(String usr) {
                this.usr = usr;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public void setViewCount(int viewCount) {
                this.viewCount = viewCount;
            }
        }

        /**
         * Its four keys (role, eid, up and usr) are a subset of LatestData's, but the two classes
         * share no common type.
         */
        public static class RecommendUserData {
            private String role;
            private String eid;
            private String up;
            private String usr;

            public String getRole() {
                return role;
            }

            public String getEid() {
                return eid;
            }

            public String getUp() {
                return up;
            }

            public String getUsr() {
                return usr;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

            public void setUp(String up) {
                this.up = up;
            }

            public void setUsr(String usr) {
                this.usr = usr;
            }
        }
    }
}
