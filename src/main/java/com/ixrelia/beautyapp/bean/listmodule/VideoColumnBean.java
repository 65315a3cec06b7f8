/*
 * Holds a four-part reply envelope of header, request, response and status, in which the response
 * carries a list of column entries, each with an iu, an id, a selected flag and a title. Gson's
 * @SerializedName annotations bind JSON keys such as "_Header" and "tt" to differently named
 * fields, and unannotated fields are read under their own names. Every class here extends
 * BaseListData. Each accessor only stores or returns its field, with no copying, validation or
 * derived state.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoColumnBean extends BaseListData {

    /**
     * Gson fills these fields by reflection from the underscored keys, so renaming a field is
     * harmless but changing an annotation string changes which JSON key is read. A missing key
     * leaves the field null.
     */
    @SerializedName("_Header")
    private HeaderBaseListData Header;
    @SerializedName("_Response")
    private ResponseBaseListData Response;
    @SerializedName("_Status")
    private StatusBaseListData Status;

    /**
     * This field has no annotation, so under Gson's default naming the key must be exactly
     * "_Request". Its accessors keep the underscore in their names.
     */
    private RequestBaseListData _Request;

    public HeaderBaseListData getHeader() {
        return Header;
    }

    public ResponseBaseListData getResponse() {
        return Response;
    }

    public StatusBaseListData getStatus() {
        return Status;
    }

    public RequestBaseListData get_Request() {
        return _Request;
    }

    public void setHeader(HeaderBaseListData header) {
        Header = header;
    }

    public void setResponse(ResponseBaseListData response) {
        Response = response;
    }

    public void setStatus(StatusBaseListData status) {
        Status = status;
    }

    public void set_Request(RequestBaseListData _Request) {
        this._Request = _Request;
    }

    /**
     * Only _ExtMsg is renamed in this header block. _Sign, olts, Authorization, OLENV and USERENV
     * bind to keys spelled exactly like the fields, case included.
     */
    public static class HeaderBaseListData extends BaseListData {
        @SerializedName("_ExtMsg")
        private String ExtMsg;

        private String _Sign;

        /**
         * Stays 0 when the key is absent, since a primitive long has no null state.
         */
        private long olts;

        private String Authorization;

        private String OLENV;

        private String USERENV;

        public String getExtMsg() {
            return ExtMsg;
        }

        public String get_Sign() {
            return _Sign;
        }

        public long getOlts() {
            return olts;
        }

        public String getAuthorization() {
            return Authorization;
        }

        public String getOLENV() {
            return OLENV;
        }

        public String getUSERENV() {
            return USERENV;
        }

        public void setExtMsg(String ExtMsg) {
            this.ExtMsg = ExtMsg;
        }

        public void set_Sign(String _Sign) {
            this._Sign = _Sign;
        }

        public void setOlts(long olts) {
            this.olts = olts;
        }

        public void setAuthorization(String Authorization) {
            this.Authorization = Authorization;
        }

        public void setOLENV(String OLENV) {
            this.OLENV = OLENV;
        }

        public void setUSERENV(String USERENV) {
            this.USERENV = USERENV;
        }
    }

    public static class RequestBaseListData extends BaseListData {
        @SerializedName("_ProductId")
        private String ProductId;

        @SerializedName("_Func")
        private String Func;

        private String type;

        public String getProductId() {
            return ProductId;
        }

        public String getFunc() {
            return Func;
        }

        public String getType() {
            return type;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }

        public void setFunc(String Func) {
            this.Func = Func;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class ResponseBaseListData extends BaseListData {
        /**
         * This is null, not empty, when the key is missing, so code that iterates it must check
         * for null first.
         */
        private List<ColumnListBaseListData> columnList;

        public List<ColumnListBaseListData> getColumnList() {
            return columnList;
        }

        public void setColumnList(List<ColumnListBaseListData> columnList) {
            this.columnList = columnList;
        }

        /**
         * One entry of columnList. Gson reads the title from key "tt", while iu and id keep their
         * own names.
         */
        public static class ColumnListBaseListData extends BaseListData {

            private String iu;

            private String id;

            /**
             * Defaults to false when absent. setSelected lets code change it after parsing, and
             * because getColumnList returns the stored list itself, that change is seen by every
             * holder of the same response.
             */
            private boolean selected;

            @SerializedName("tt")
            private String title;

            public String getIu() {
                return iu;
            }

            public String getId() {
                return id;
            }

            public boolean isSelected() {
                return selected;
            }

            public String getTitle() {
                return title;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    public static class StatusBaseListData extends BaseListData {
        /**
         * Status keys here are "_Code" and "_Msg". Code is held as a String, so comparing it needs
         * equals rather than ==.
         */
        @SerializedName("_Code")
        private String Code;

        @SerializedName("_Msg")
        private String Msg;

        public String getCode() {
            return Code;
        }

        public String getMsg() {
            return Msg;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }
    }
}
