/*
 * Binds a JSON reply that describes one record in detail. The envelope repeats the header and
 * status shapes used by the other beans, and its RequestBean adds pcid and pid. ResponseBean
 * gathers string scalars, one int, two nested objects (pcy and share) and four lists. Values pass
 * straight through the setters and getters with no checks, conversion or copying. A missing key
 * yields null, or 0 for an int field, so every object and list needs a null check before use.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailBean {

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
     * Has the same six fields and the same underscored and plain key mapping as the header types
     * in the other beans.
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
     * Codes and messages are kept as text, just as in the other status types.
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
     * Extends the usual ProductId and Func pair with pcid and pid, both unannotated, so they bind
     * to keys spelled exactly like the fields.
     */
    public static class RequestBean {
        @SerializedName("_ProductId")
        private String ProductId;
        @SerializedName("_Func")
        private String Func;
        private String pcid;
        /**
         * Declared as a String here while ResponseBean.pid is an int. Comparing the two needs a
         * conversion: String.valueOf(42) gives "42".
         */
        private String pid;

        public String getProductId() {
            return ProductId;
        }

        public String getFunc() {
            return Func;
        }

        public String getPcid() {
            return pcid;
        }

        public String getPid() {
            return pid;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }

        public void setFunc(String Func) {
            this.Func = Func;
        }

        public void setPcid(String pcid) {
            this.pcid = pcid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }

    /**
     * No field here is annotated, so each binds to the key of its own name. pid is the only
     * primitive field; every other field is null when its key is absent.
     */
    public static class ResponseBean {

        private PcyBean pcy;
        private String bid;
        private String gid;
        private String pdes;
        private String ptt;
        /**
         * Declared as a String, not a number, so arithmetic or sorting needs a parse.
         * Double.parseDouble("4.5") gives 4.5, an empty string throws NumberFormatException, and
         * null throws NullPointerException.
         */
        private String pscore;
        /**
         * Gson accepts a JSON number or a quoted numeric string such as "1203" here. Other text
         * fails the whole parse with JsonSyntaxException, and a missing key leaves 0.
         */
        private int pid;
        private ShareBean share;
        /**
         * A list of plain strings. It is null when the key is absent and empty when the JSON holds
         * [].
         */
        private List<String> pfy;
        private List<TrysBean> trys;
        /**
         * Like pfy, it holds bare strings in JSON array order, and it is null rather than empty
         * when the key is missing.
         */
        private List<String> pimg;
        private List<Particles> particles;

        public PcyBean getPcy() {
            return pcy;
        }

        public String getBid() {
            return bid;
        }

        public String getGid() {
            return gid;
        }

        public String getPdes() {
            return pdes;
        }

        public String getPtt() {
            return ptt;
        }

        public String getPscore() {
            return pscore;
        }

        public int getPid() {
            return pid;
        }

        public ShareBean getShare() {
            return share;
        }

        public List<String> getPfy() {
            return pfy;
        }

        public List<TrysBean> getTrys() {
            return trys;
        }

        public List<String> getPimg() {
            return pimg;
        }

        public List<Particles> getParticles() {
            return particles;
        }

        public void setPcy(PcyBean pcy) {
            this.pcy = pcy;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setPdes(String pdes) {
            this.pdes = pdes;
        }

        public void setPtt(String ptt) {
            this.ptt = ptt;
        }

        public void setPscore(String pscore) {
            this.pscore = pscore;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public void setPfy(List<String> pfy) {
            this.pfy = pfy;
        }

        public void setTrys(List<TrysBean> trys) {
            this.trys = trys;
        }

        public void setPimg(List<String> pimg) {
            this.pimg = pimg;
        }

        public void setParticles(List<Particles> particles) {
            this.particles = particles;
        }

        /**
         * Bound only when the share key is present; otherwise the whole object stays null, not an
         * object with null fields.
         */
        public static class ShareBean {
            private String desc;
            private String iu;
            private String shu;
            private String tt;

            public String getDesc() {
                return desc;
            }

            public String getIu() {
                return iu;
            }

            public String getShu() {
                return shu;
            }

            public String getTt() {
                return tt;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public void setShu(String shu) {
                this.shu = shu;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }
        }

        /**
         * cprice is held as text. Any numeric use is left to callers, and no format is assumed
         * here.
         */
        public static class PcyBean {
            private String csub;
            private String cprice;

            public String getCsub() {
                return csub;
            }

            public String getCprice() {
                return cprice;
            }

            public void setCsub(String csub) {
                this.csub = csub;
            }

            public void setCprice(String cprice) {
                this.cprice = cprice;
            }
        }

        /**
         * Three of its five fields are ints: tnum, tryid and type. In Particles and
         * NewestDataBean's LatestData, type is a String, so the same JSON value binds differently
         * depending on which class receives it. A non-numeric type here fails the parse.
         */
        public static class TrysBean {
            private String iu;
            private int tnum;
            private int tryid;
            private String tt;
            private int type;

            public String getIu() {
                return iu;
            }

            public int getTnum() {
                return tnum;
            }

            public int getTryid() {
                return tryid;
            }

            public String getTt() {
                return tt;
            }

            public int getType() {
                return type;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public void setTnum(int tnum) {
                this.tnum = tnum;
            }

            public void setTryid(int tryid) {
                this.tryid = tryid;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Its six keys all appear in NewestDataBean.ResponseData.LatestData too, but this is a
         * separate class, so neither type can be used for the other.
         */
        public static class Particles {
            private String tt;
            private String id;
            private String type;
            private String iu;
            private String val;
            private String vl;

            public String getTt() {
                return tt;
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

            public String getVal() {
                return val;
            }

            public String getVl() {
                return vl;
            }

            public void setTt(String tt) {
                this.tt = tt;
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

            public void setVal(String val) {
                this.val = val;
            }

            public void setVl(String vl) {
                this.vl = vl;
            }
        }

    }
}
