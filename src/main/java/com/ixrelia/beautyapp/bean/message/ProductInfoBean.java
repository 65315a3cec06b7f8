/*
 * Models the same four-part message shape as ProductHotDetailBean, but the outer class and every
 * nested class also extend BaseListData besides being Serializable, so any part can be passed
 * where a BaseListData is expected. Accessors only store and return references; nothing is
 * validated or derived, and no call order is needed. The header and request hold two Strings each.
 * Product entries add pdes and use getPscore/setPscore names that match their field. The status
 * fields are msg and code, without underscores.
 */
package com.ixrelia.beautyapp.bean.message;

import com.ixrelia.beautyapp.bean.listmodule.BaseListData;

import java.io.Serializable;
import java.util.List;

public class ProductInfoBean extends BaseListData implements Serializable {

    /**
     * Explicit ids are set on this class, ResponseBean, ProductListBean and StatusBean only.
     * HeaderBean, RequestBean and PcyBean get derived ids, so changing their members breaks
     * reading of older serialized forms.
     */
    private static final long serialVersionUID = 8754349556174798814L;

    /**
     * Each part is null until its setter runs, so nested reads need a null check at every level.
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

    /**
     * Holds only _ExtMsg and _Sign, not the six header values of
     * ProductHotDetailBean.HeaderEntity, so the two header types can't stand in for each other.
     */
    public static class HeaderBean extends BaseListData implements Serializable {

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

    public static class RequestBean extends BaseListData implements Serializable {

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

    public static class ResponseBean extends BaseListData implements Serializable {
        private static final long serialVersionUID = -1950419994458917200L;
        /**
         * Stored and returned by reference with no copy. Null differs from an empty list, and code
         * that iterates it must handle both.
         */
        private List<ProductListBean> productList;

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public static class ProductListBean extends BaseListData implements Serializable {
            private static final long serialVersionUID = 7896749599319073094L;
            /**
             * pid and rnum are ints that read 0 when unset; pscore, a String, reads null.
             */
            private int pid;
            private String pdes;
            private String piu;
            private String pscore;
            private String ptt;
            private PcyBean pcy;
            private int rnum;

            public PcyBean getPcy() {
                return pcy;
            }

            public String getPdes() {
                return pdes;
            }

            public int getPid() {
                return pid;
            }

            public String getPiu() {
                return piu;
            }

            public String getPscore() {
                return pscore;
            }

            public String getPtt() {
                return ptt;
            }

            public int getRnum() {
                return rnum;
            }

            public void setPcy(PcyBean pcy) {
                this.pcy = pcy;
            }

            public void setPdes(String pdes) {
                this.pdes = pdes;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setPiu(String piu) {
                this.piu = piu;
            }

            public void setPscore(String pscore) {
                this.pscore = pscore;
            }

            public void setPtt(String ptt) {
                this.ptt = ptt;
            }

            public void setRnum(int rnum) {
                this.rnum = rnum;
            }

            /**
             * Holds two Strings, stored as given with no parsing.
             */
            public static class PcyBean extends BaseListData implements Serializable {

                private String cprice;
                private String csub;

                public String getCprice() {
                    return cprice;
                }

                public String getCsub() {
                    return csub;
                }

                public void setCprice(String cprice) {
                    this.cprice = cprice;
                }

                public void setCsub(String csub) {
                    this.csub = csub;
                }
            }
        }
    }

    public static class StatusBean extends BaseListData implements Serializable {
        private static final long serialVersionUID = 4791190096478099978L;
        /**
         * Java serialization matches fields by name, not by declaration order. Swapping msg and
         * code is harmless, but renaming either one leaves it null when older streams are read.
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
