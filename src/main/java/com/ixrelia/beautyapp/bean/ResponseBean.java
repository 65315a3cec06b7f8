/*
 * Models a reply split into four parts: a header with signing and environment strings, the request
 * echoed back with its function number and product id, a response body with share text, a list of
 * try entries and a list of particles, and a status with a code and a message. The outer class and
 * every nested class implement Serializable. Field names keep the leading underscores and capitals
 * of the JSON keys, because a name-matching mapper fills a field only when its name equals the
 * key. Nothing here validates values, and parts missing from the reply stay null.
 */
package com.ixrelia.beautyapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 试用各阶段信息Bean
 */
public class ResponseBean implements Serializable {

    /**
     * _Request : {"_Func":60000,"pid":"141788"}
     * _Status : {"_Code":"0","_Msg":"OK"}
     */

    private _Header _Header;
    /**
     * Each of the four parts is null when the reply omits its key, so a chain such as
     * get_Response().getTrys() needs a null check at every step.
     */
    private _Request _Request;
    private _Response _Response;
    private _Status _Status;

    public _Header get_Header() {
        return _Header;
    }

    public void set_Header(_Header _Header) {
        this._Header = _Header;
    }

    public _Request get_Request() {
        return _Request;
    }

    public void set_Request(_Request _Request) {
        this._Request = _Request;
    }

    public _Response get_Response() {
        return _Response;
    }

    public void set_Response(_Response _Response) {
        this._Response = _Response;
    }

    public _Status get_Status() {
        return _Status;
    }

    public void set_Status(_Status _Status) {
        this._Status = _Status;
    }

    /**
     * USERENV and OLENV are stored as strings, so any structure inside them is left for callers to
     * parse.
     */
    public static class _Header implements Serializable {
        /**
         * _Sign : error
         * _ExtMsg : error
         * USERENV : {"ws":"client","adid":"21","apk":"0","mk":"SM-N9008V 4.1.2","os":"2","dn":"6","dt":"2"}
         * OLENV :
         */

        private String _Sign;
        private String _ExtMsg;
        private String USERENV;
        private String OLENV;

        /**
         * olsign and olts sit beside the underscored fields but use plain lowercase names, so they
         * are filled only from keys spelled exactly that way.
         */
        private String olsign;
        private String olts;

        public void setOlsign(String olsign) {
            this.olsign = olsign;
        }

        public void setOlts(String olts) {
            this.olts = olts;
        }

        public String getOlsign() {
            return olsign;
        }

        public String getOlts() {
            return olts;
        }

        public String get_Sign() {
            return _Sign;
        }

        public void set_Sign(String _Sign) {
            this._Sign = _Sign;
        }

        public String get_ExtMsg() {
            return _ExtMsg;
        }

        public void set_ExtMsg(String _ExtMsg) {
            this._ExtMsg = _ExtMsg;
        }

        public String getUSERENV() {
            return USERENV;
        }

        public void setUSERENV(String USERENV) {
            this.USERENV = USERENV;
        }

        public String getOLENV() {
            return OLENV;
        }

        public void setOLENV(String OLENV) {
            this.OLENV = OLENV;
        }
    }

    /**
     * _Func is an int, so a request echoed without that key reads back as 0.
     */
    public static class _Request implements Serializable {
        /**
         * _Func : 60000
         * pid : 141788
         */

        private int _Func;
        private String pid;

        public int get_Func() {
            return _Func;
        }

        public void set_Func(int _Func) {
            this._Func = _Func;
        }

        /**
         * _ProductId is a separate field from pid: setting one leaves the other unchanged, so code
         * must read whichever one the reply actually filled.
         */
        public String get_ProductId() {
            return _ProductId;
        }

        public void set_ProductId(String _ProductId) {
            this._ProductId = _ProductId;
        }

        private String _ProductId;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }

    /**
     * The trys and particles lists are null, not empty, when their keys are absent, and an empty
     * JSON array gives an empty list.
     */
    public static class _Response implements Serializable {

        private ShareEntity share;
        private List<TrysEntity> trys;
        private List<Particles> particles;

        public ShareEntity getShare() {
            return share;
        }

        public void setShare(ShareEntity share) {
            this.share = share;
        }

        public List<TrysEntity> getTrys() {
            return trys;
        }

        public void setTrys(List<TrysEntity> trys) {
            this.trys = trys;
        }

        public List<Particles> getParticles() {
            return particles;
        }

        public void setParticles(List<Particles> particles) {
            this.particles = particles;
        }

        /**
         * This class is separate from MyTryBeans.DataEntity.ShareEntity: this one stores desc
         * where that one stores des, so an object of one type cannot stand in for the other.
         */
        public static class ShareEntity implements Serializable {
            /**
             * iu :
             * desc : 海贼王起那家
             * shu :
             * tt : [兑换]标题条件
             */

            private String iu;
            private String desc;
            private String shu;
            private String tt;

            public String getIu() {
                return iu;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getShu() {
                return shu;
            }

            public void setShu(String shu) {
                this.shu = shu;
            }

            public String getTt() {
                return tt;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }
        }

        /**
         * Unlike MyTryBeans.TryEntity, the fields tryid, wnum, tnum and type are ints here, so
         * they default to 0 when missing and can be compared with ==; for the sample entry,
         * getType() == 1.
         */
        public static class TrysEntity implements Serializable {
            /**
             * tryid : 151786
             * tt : [直播]标题测试
             * wnum : 0
             * iu :
             * tnum : 192
             * type : 1
             */

            private int tryid;
            private String tt;
            private int wnum;
            private String iu;
            private int tnum;
            private int type;

            public int getTryid() {
                return tryid;
            }

            public void setTryid(int tryid) {
                this.tryid = tryid;
            }

            public String getTt() {
                return tt;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }

            public int getWnum() {
                return wnum;
            }

            public void setWnum(int wnum) {
                this.wnum = wnum;
            }

            public String getIu() {
                return iu;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public int getTnum() {
                return tnum;
            }

            public void setTnum(int tnum) {
                this.tnum = tnum;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * All six fields are strings, including id, so a numeric id such as the sample's arrives
         * as text and must be parsed before any arithmetic.
         */
        public static class Particles implements Serializable {
            /**
             * type : 1
             * iu :
             * tt : 试用标题
             * id : 135261
             * vl : 0
             * val : 期数编号
             */

            private String type;
            private String iu;
            private String tt;
            private String id;
            private String vl;
            private String val;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getIu() {
                return iu;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public String getTt() {
                return tt;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getVl() {
                return vl;
            }

            public void setVl(String vl) {
                this.vl = vl;
            }

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }
        }
    }

    /**
     * _Code is a String, so checking it against "0" needs equals; == compares references and can
     * fail even when the text matches.
     */
    public static class _Status implements Serializable {
        /**
         * _Code : 0
         * _Msg : OK
         */

        private String _Code;
        private String _Msg;

        public String get_Code() {
            return _Code;
        }

        public void set_Code(String _Code) {
            this._Code = _Code;
        }

        public String get_Msg() {
            return _Msg;
        }

        public void set_Msg(String _Msg) {
            this._Msg = _Msg;
        }
    }
}
