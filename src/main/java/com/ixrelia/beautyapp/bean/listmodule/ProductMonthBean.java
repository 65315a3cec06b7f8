/*
 * Binds a reply whose _Response is a JSON array of entries, each made of descriptive strings and a
 * product list. It uses no @SerializedName: the fields are named after the wire keys themselves,
 * leading underscore included, and the accessors follow that spelling, as in get_Header and
 * set_ExtMsg. Every nested class is an inner, non-static class, and each class, the root included,
 * extends BaseListData.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import java.util.List;

public class ProductMonthBean extends BaseListData {

    private HeaderBean _Header;
    private StatusBean _Status;
    private RequestBean _Request;
    /**
     * Typed as a List, so the _Response value must be an array, not the single object the other
     * beans expect. An empty array gives an empty list.
     */
    private List<ResponseBean> _Response;

    public HeaderBean get_Header() {
        return _Header;
    }

    public void set_Header(HeaderBean _Header) {
        this._Header = _Header;
    }

    public StatusBean get_Status() {
        return _Status;
    }

    public void set_Status(StatusBean _Status) {
        this._Status = _Status;
    }

    public RequestBean get_Request() {
        return _Request;
    }

    public void set_Request(RequestBean _Request) {
        this._Request = _Request;
    }

    public List<ResponseBean> get_Response() {
        return _Response;
    }

    public void set_Response(List<ResponseBean> _Response) {
        this._Response = _Response;
    }

    /**
     * Declared without static, so each instance holds a reference to an enclosing
     * ProductMonthBean. Java code can create one only through an existing outer instance, for
     * example bean.new HeaderBean().
     */
    public class HeaderBean extends BaseListData {

        private String Authorization;
        private String _ExtMsg;
        private String OLENV;
        /**
         * Declared as a long, so a missing value reads as 0, the same as in the other header
         * types.
         */
        private long olts;
        private String _Sign;
        private String USERENV;

        public String getAuthorization() {
            return Authorization;
        }

        public void setAuthorization(String Authorization) {
            this.Authorization = Authorization;
        }

        public String get_ExtMsg() {
            return _ExtMsg;
        }

        public void set_ExtMsg(String _ExtMsg) {
            this._ExtMsg = _ExtMsg;
        }

        public String getOLENV() {
            return OLENV;
        }

        public void setOLENV(String OLENV) {
            this.OLENV = OLENV;
        }

        public long getOlts() {
            return olts;
        }

        public void setOlts(long olts) {
            this.olts = olts;
        }

        public String get_Sign() {
            return _Sign;
        }

        public void set_Sign(String _Sign) {
            this._Sign = _Sign;
        }

        public String getUSERENV() {
            return USERENV;
        }

        public void setUSERENV(String USERENV) {
            this.USERENV = USERENV;
        }
    }

    /**
     * Carries the same data as the other status types, but callers read it through get_Code and
     * get_Msg rather than getCode and getMsg.
     */
    public class StatusBean extends BaseListData {

        private String _Msg;
        private String _Code;

        public String get_Msg() {
            return _Msg;
        }

        public void set_Msg(String _Msg) {
            this._Msg = _Msg;
        }

        public String get_Code() {
            return _Code;
        }

        public void set_Code(String _Code) {
            this._Code = _Code;
        }
    }

    /**
     * Adds an int offset to the usual ProductId and Func pair; it reads as 0 when absent.
     */
    public class RequestBean extends BaseListData {

        private String _ProductId;
        private String _Func;
        private int offset;

        public String get_ProductId() {
            return _ProductId;
        }

        public void set_ProductId(String _ProductId) {
            this._ProductId = _ProductId;
        }

        public String get_Func() {
            return _Func;
        }

        public void set_Func(String _Func) {
            this._Func = _Func;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }

    /**
     * Has the same img, intro, name, sid and url keys as NewestDataBean's RankData but has no
     * type. Its product list holds ProductBean, which adds price and create_time to the four keys
     * of RankData.ProductData.
     */
    public class ResponseBean extends BaseListData {

        private String img;
        private String intro;
        private String name;
        private List<ProductBean> product;
        private String sid;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Nested inside an inner class, so creating one in Java needs a ResponseBean instance,
         * which in turn needs a ProductMonthBean.
         */
        public class ProductBean extends BaseListData {

            /**
             * Held as a String; no date parsing or format is applied here.
             */
            private String create_time;
            private String img;
            private String name;
            private String pid;
            /**
             * Held as a String, so numeric use needs an explicit parse. new BigDecimal("19.90")
             * gives 19.90, and non-numeric text throws NumberFormatException.
             */
            private String price;

            private String specs;


            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSpecs() {
                return specs;
            }

            public void setSpecs(String specs) {
                this.specs = specs;
            }
        }
    }
}
