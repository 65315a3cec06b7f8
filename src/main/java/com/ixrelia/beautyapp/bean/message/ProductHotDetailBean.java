/*
 * Holds one message in four parts (header, request, response and status), each a static nested
 * Serializable class stored in a field of the outer object. No method computes, checks or converts
 * anything. Each getter returns the stored reference and each setter replaces it, so values go in
 * through setters and come out through getters in any order. The response part wraps a list of
 * ProductListEntity items, and each item holds one PcyEntity. Object fields read null and numeric
 * fields read 0 until they are set.
 */
package com.ixrelia.beautyapp.bean.message;

import java.io.Serializable;
import java.util.List;

public class ProductHotDetailBean implements Serializable {

    /**
     * Fixes the stream id of the outer class only. The nested classes declare none, so Java
     * derives their ids from their members. Adding, removing or retyping a member there makes
     * older serialized instances fail to read with InvalidClassException.
     */
    private static final long serialVersionUID = 4676055383576006101L;


    /**
     * All four parts start null and stay null until their setters run, so a chain such as
     * get_Response().getProductList() throws NullPointerException on a message that has no
     * response.
     */
    private RequestEntity _Request;

    private ResponseEntity _Response;

    private StatusEntity _Status;
    private HeaderEntity _Header;

    public HeaderEntity get_Header() {
        return _Header;
    }

    public RequestEntity get_Request() {
        return _Request;
    }

    public ResponseEntity get_Response() {
        return _Response;
    }

    public StatusEntity get_Status() {
        return _Status;
    }

    public void set_Header(HeaderEntity _Header) {
        this._Header = _Header;
    }

    public void set_Request(RequestEntity _Request) {
        this._Request = _Request;
    }

    public void set_Response(ResponseEntity _Response) {
        this._Response = _Response;
    }

    public void set_Status(StatusEntity _Status) {
        this._Status = _Status;
    }

    /**
     * olts is the one numeric header value. It reads 0 when never set, which can't be told apart
     * from an explicit 0, while the five String values read null.
     */
    public static class HeaderEntity implements Serializable {
        private String Authorization;
        private String OLENV;
        private String USERENV;
        private String _ExtMsg;
        private long olts;
        private String _Sign;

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

        public void set_ExtMsg(String _ExtMsg) {
            this._ExtMsg = _ExtMsg;
        }

        public void set_Sign(String _Sign) {
            this._Sign = _Sign;
        }
    }

    /**
     * Every request value is a String, including the ids and sort, so nothing is parsed or
     * range-checked here and empty or null values are stored as given.
     */
    public static class RequestEntity implements Serializable {

        private String id;
        private String cid;
        private String ie;
        private String _Func;
        private String _ProductId;
        private String sort;
        private String sid;


        public String getCid() {
            return cid;
        }

        public String getId() {
            return id;
        }

        public String getIe() {
            return ie;
        }

        public String getSid() {
            return sid;
        }

        public String getSort() {
            return sort;
        }

        public String get_Func() {
            return _Func;
        }

        public String get_ProductId() {
            return _ProductId;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIe(String ie) {
            this.ie = ie;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void set_Func(String _Func) {
            this._Func = _Func;
        }

        public void set_ProductId(String _ProductId) {
            this._ProductId = _ProductId;
        }
    }

    public static class ResponseEntity implements Serializable {

        /**
         * The list is stored and returned by reference without a copy, so a caller that adds to or
         * clears it changes this response too.
         */
        private List<ProductListEntity> productList;

        public List<ProductListEntity> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListEntity> productList) {
            this.productList = productList;
        }

        /**
         * pid and rnum are ints that default to 0, while pscore stays a String, so any numeric use
         * of it needs parsing by the reader.
         */
        public static class ProductListEntity implements Serializable {
            private int pid;
            private String piu;
            private String ptt;
            private String pscore;
            private int rnum;
            private PcyEntity pcy;

            public PcyEntity getPcy() {
                return pcy;
            }

            public int getPid() {
                return pid;
            }

            public String getPiu() {
                return piu;
            }

            /**
             * The accessors are named getPscroe and setPscroe though the field is pscore. A mapper
             * that goes by accessor names sees a property called pscroe, and one that reads fields
             * sees pscore, so renaming either side changes which name it matches.
             */
            public String getPscroe() {
                return pscore;
            }

            public String getPtt() {
                return ptt;
            }

            public int getRnum() {
                return rnum;
            }

            public void setPcy(PcyEntity pcy) {
                this.pcy = pcy;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setPiu(String piu) {
                this.piu = piu;
            }

            public void setPscroe(String pscore) {
                this.pscore = pscore;
            }

            public void setPtt(String ptt) {
                this.ptt = ptt;
            }

            public void setRnum(int rnum) {
                this.rnum = rnum;
            }

            /**
             * Both values are Strings kept as given, with no number conversion or formatting.
             */
            public static class PcyEntity implements Serializable {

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

    /**
     * _Code is a String, so comparing it to a code needs equals rather than ==.
     */
    public static class StatusEntity implements Serializable {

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
}
