/*
 * Binds a JSON reply whose _Response holds brands grouped under a letter. BrandList is a list of
 * groups, and each group has a letter string and its own list of Brand entries made of name and
 * bid. The envelope types repeat NewestDataBean's header, request and status fields one for one,
 * yet are declared separately, so values move between the two only by copying. Only the root class
 * implements Serializable; none of its nested classes declare it.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductBrandBean implements Serializable{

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
     * Has the same six fields and the same key mapping as NewestDataBean.HeaderData.
     */
    public static class HeaderBean {
        private String Authorization;
        @SerializedName("_ExtMsg")
        private String ExtMsg;
        private String OLENV;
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
     * Both fields are Strings bound from underscored keys. A numeric _Code arrives as its text,
     * for example "0".
     */
    public static class StatusBean {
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
     * Has only the two underscored keys, unlike the request types in ProductDetailBean and
     * ProductMonthBean, which add fields.
     */
    public static class RequestBean {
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
     * BrandList has no annotation, so with Gson's default naming it binds only to the capitalised
     * key BrandList. A key spelled brandList would be ignored and leave the field null.
     */
    public static class ResponseBean {

        private List<BrandBean> BrandList;

        public List<BrandBean> getBrandList() {
            return BrandList;
        }

        public void setBrandList(List<BrandBean> BrandList) {
            this.BrandList = BrandList;
        }

        /**
         * Groups, and the brands inside each group, keep the order of the JSON arrays. Nothing
         * here sorts them or checks that letter is a single character.
         */
        public static class BrandBean {
            private String letter;

            private List<Brand> list;

            public String getLetter() {
                return letter;
            }

            public List<Brand> getList() {
                return list;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public void setList(List<Brand> list) {
                this.list = list;
            }

            /**
             * bid is a String and must be compared with equals, not ==. It has the same type as
             * ProductDetailBean.ResponseBean.bid, so the two can be compared directly.
             */
            public static class Brand {
                private String name;
                private String bid;

                public String getName() {
                    return name;
                }

                public String getBid() {
                    return bid;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setBid(String bid) {
                    this.bid = bid;
                }
            }
        }
    }
}
