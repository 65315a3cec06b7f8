/*
 * Carries a poster response in the same four-part envelope as EnjoyVideoBean: header, request,
 * response and status beans held by the outer object. Only the outer class extends BaseListData,
 * and the nested types extend nothing. The response holds a list of topAD entries, each with an
 * id, a type, two flags, link and source strings, and click and track URL lists. The only renamed
 * accessor pair maps the hpl field to getImgUrl and setImgUrl, and everything else stores and
 * returns values as given.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import java.util.List;

/**
 * 功能描述：广告的大的bean文件
 */

public class HomepagePoster extends BaseListData {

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

    /**
     * Unlike the header in EnjoyVideoBean, this one does not extend BaseListData, so nothing that
     * BaseListData supplies is available on it.
     */
    public static class HeaderBaseListData {

        private String Authorization;
        private long olts;
        private String _Sign;
        private String _ExtMsg;
        private String USERENV;
        private String OLENV;

        public String getAuthorization() {
            return Authorization;
        }

        public void setAuthorization(String Authorization) {
            this.Authorization = Authorization;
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
     * Holds only _Func and _ProductId, with no ie or tk field as in the request of EnjoyVideoBean.
     */
    public static class RequestBaseListData {

        private String _Func;
        private String _ProductId;

        public String get_Func() {
            return _Func;
        }

        public void set_Func(String _Func) {
            this._Func = _Func;
        }

        public String get_ProductId() {
            return _ProductId;
        }

        public void set_ProductId(String _ProductId) {
            this._ProductId = _ProductId;
        }
    }

    public static class ResponseBaseListData {
        private List<TopADBaseListData> topAD;

        public List<TopADBaseListData> getTopAD() {
            return topAD;
        }

        public void setTopAD(List<TopADBaseListData> topAD) {
            this.topAD = topAD;
        }

        public static class TopADBaseListData {

            /**
             * id is an int that reads 0 when unset, while type, the link fields and adSource are
             * strings that read null.
             */
            private int id;
            private String type;
            private boolean isClickAD;
            private boolean isTrack;
            private String deep_link;
            private String hpl;
            private String adSource;
            private String url;
            private List<String> clickUrl;
            private List<String> trackUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public boolean isClickAD() {
                return isClickAD;
            }

            /**
             * The parameter drops the is prefix and the method assigns it to the isClickAD field;
             * setTrack below does the same for isTrack.
             */
            public void setClickAD(boolean clickAD) {
                isClickAD = clickAD;
            }

            public boolean isTrack() {
                return isTrack;
            }

            public void setTrack(boolean track) {
                isTrack = track;
            }

            public String getDeep_link() {
                return deep_link;
            }

            public void setDeep_link(String deep_link) {
                this.deep_link = deep_link;
            }

            /**
             * Returns the hpl field under the name imgUrl, so code using these accessors never
             * sees hpl by name, while anything working on field names still finds hpl.
             */
            public String getImgUrl() {
                return hpl;
            }

            public void setImgUrl(String hpl) {
                this.hpl = hpl;
            }

            public String getAdSource() {
                return adSource;
            }

            public void setAdSource(String adSource) {
                this.adSource = adSource;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Returns the stored list itself, which is null until setClickUrl runs; getTrackUrl
             * below behaves the same.
             */
            public List<String> getClickUrl() {
                return clickUrl;
            }

            public void setClickUrl(List<String> clickUrl) {
                this.clickUrl = clickUrl;
            }

            public List<String> getTrackUrl() {
                return trackUrl;
            }

            public void setTrackUrl(List<String> trackUrl) {
                this.trackUrl = trackUrl;
            }

        }
    }

    /**
     * Both status values are plain strings, and nothing here checks them before the topAD list is
     * read.
     */
    public static class StatusBaseListData {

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
