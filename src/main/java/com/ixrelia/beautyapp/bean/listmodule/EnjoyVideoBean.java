/*
 * Models a four-part response envelope for a video list: a header, a request part, a response body
 * and a status, each a nested bean held by the outer object. Every nested type extends
 * BaseListData, as the outer class does. The response part holds the list of video entries, so
 * reaching a video goes through get_Response(), getVideo(), then a list index, with null possible
 * at each step until its setter has run. The code only stores and returns values and does not
 * check the status before the body is read.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import java.util.List;

public class EnjoyVideoBean  extends BaseListData{

    /**
     * Field names keep their leading underscore, and the accessors follow them as get_Header and
     * set_Header rather than getHeader and setHeader; the other three parts do the same.
     */
    private HeaderBaseListData _Header;
    private RequestBaseListData _Request;
    private ResponseBaseListData _Response;
    private StatusBaseListData _Status;

    public HeaderBaseListData get_Header() {
        return _Header;
    }

    public void set_Header(HeaderBaseListData _Header) {
        this._Header = _Header;
    }

    public RequestBaseListData get_Request() {
        return _Request;
    }

    public void set_Request(RequestBaseListData _Request) {
        this._Request = _Request;
    }

    public ResponseBaseListData get_Response() {
        return _Response;
    }

    public void set_Response(ResponseBaseListData _Response) {
        this._Response = _Response;
    }

    public StatusBaseListData get_Status() {
        return _Status;
    }

    public void set_Status(StatusBaseListData _Status) {
        this._Status = _Status;
    }

    public static class HeaderBaseListData extends BaseListData{

        private String OLENV;
        private String _Sign;
        private String _ExtMsg;
        private String USERENV;
        /**
         * olts is the only long in the header and reads 0L when never set.
         */
        private long olts;
        private String Authorization;

        public String getOLENV() {
            return OLENV;
        }

        public void setOLENV(String OLENV) {
            this.OLENV = OLENV;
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

        public long getOlts() {
            return olts;
        }

        public void setOlts(long olts) {
            this.olts = olts;
        }

        public String getAuthorization() {
            return Authorization;
        }

        public void setAuthorization(String Authorization) {
            this.Authorization = Authorization;
        }
    }

    public static class RequestBaseListData extends BaseListData {

        /**
         * ie is an int here, while ListHotTopic's request holds a field of the same name as a
         * String.
         */
        private int ie;
        private String _Func;
        private String tk;
        private String _ProductId;

        public int getIe() {
            return ie;
        }

        public void setIe(int ie) {
            this.ie = ie;
        }

        public String get_Func() {
            return _Func;
        }

        public void set_Func(String _Func) {
            this._Func = _Func;
        }

        public String getTk() {
            return tk;
        }

        public void setTk(String tk) {
            this.tk = tk;
        }

        public String get_ProductId() {
            return _ProductId;
        }

        public void set_ProductId(String _ProductId) {
            this._ProductId = _ProductId;
        }
    }

    /**
     * Holds only the video list, and getVideo returns the stored reference, so a caller that edits
     * the list changes this response too.
     */
    public static class ResponseBaseListData extends BaseListData {
        private List<VideoBaseListData> video;
        public List<VideoBaseListData> getVideo() {
            return video;
        }

        public void setVideo(List<VideoBaseListData> video) {
            this.video = video;
        }

        public static class VideoBaseListData extends BaseListData {

            private String usr;
            private String vl;
            private String iu;
            private String bu;
            /**
             * stu and irse are ints that read 0 when unset, while full below is a String here,
             * unlike the int full in the article entries of CollectionDataBean.
             */
            private int stu;
            private String eid;
            /**
             * Starts as "0" on construction, so an entry whose role is never set reports "0"
             * rather than null, unlike every other String field here.
             */
            private String role="0";
            private String tt;
            private String stat;
            private String val;
            private String up;
            private String lid;
            private String full;
            private int irse;
            private String rtmp;

            public String getUsr() {
                return usr;
            }

            public void setUsr(String usr) {
                this.usr = usr;
            }

            public String getVl() {
                return vl;
            }

            public void setVl(String vl) {
                this.vl = vl;
            }

            public String getIu() {
                return iu;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public String getBu() {
                return bu;
            }

            public void setBu(String bu) {
                this.bu = bu;
            }

            public int getStu() {
                return stu;
            }

            public void setStu(int stu) {
                this.stu = stu;
            }

            public String getEid() {
                return eid;
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public String getTt() {
                return tt;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }

            public String getStat() {
                return stat;
            }

            public void setStat(String stat) {
                this.stat = stat;
            }

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }

            public String getUp() {
                return up;
            }

            public void setUp(String up) {
                this.up = up;
            }

            public String getLid() {
                return lid;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public String getFull() {
                return full;
            }

            public void setFull(String full) {
                this.full = full;
            }

            public int getIrse() {
                return irse;
            }

            public void setIrse(int irse) {
                this.irse = irse;
            }

            public String getRtmp() {
                return rtmp;
            }

            public void setRtmp(String rtmp) {
                this.rtmp = rtmp;
            }

        }
    }


    /**
     * Both status values are strings, so a caller comparing _Code must compare text, not a number.
     */
    public static class StatusBaseListData extends BaseListData{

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
