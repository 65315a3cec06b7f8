/*
 * Holds a message whose response is a List of ResponseBean entries rather than one object, unlike
 * ProductHotDetailBean and ProductInfoBean. Header, request and status are static nested
 * Serializable classes, read and written through plain accessors with no checks and no required
 * call order. Each entry keeps most values as Strings, including pid and price, with score and top
 * as ints. It is the only class in the file with a toString, which lists every entry field.
 */
package com.ixrelia.beautyapp.bean.message;

import java.io.Serializable;
import java.util.List;

public class ProductLibraryMoreHotBean implements Serializable {

    /**
     * Only the outer class fixes a stream id. HeaderBean, RequestBean, StatusBean and ResponseBean
     * rely on derived ids, so changing their members breaks reading of older serialized forms.
     */
    private static final long serialVersionUID = 1316905459901792003L;
    private HeaderBean _Header;
    private RequestBean _Request;
    private StatusBean _Status;
    /**
     * Null until set, and distinct from an empty list. The list is kept by reference, so changes a
     * caller makes to it show up here.
     */
    private List<ResponseBean> _Response;

    public HeaderBean get_Header() {
        return _Header;
    }

    public RequestBean get_Request() {
        return _Request;
    }

    public List<ResponseBean> get_Response() {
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

    public void set_Response(List<ResponseBean> _Response) {
        this._Response = _Response;
    }

    public void set_Status(StatusBean _Status) {
        this._Status = _Status;
    }

    /**
     * Carries the same six fields as ProductHotDetailBean.HeaderEntity but is a separate type, so
     * moving a header between the two beans means copying field by field.
     */
    public static class HeaderBean implements Serializable {

        private String Authorization;
        private String USERENV;
        private String _ExtMsg;
        private String _Sign;
        /**
         * olts reads 0 when never set, the same as an explicit 0.
         */
        private long olts;
        private String OLENV;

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

    public static class RequestBean implements Serializable {

        private String _Func;
        private String _ProductId;
        /**
         * offset is a String, so any numeric use needs parsing by the caller, and a null or
         * non-numeric value is stored without complaint.
         */
        private String offset;
        private String sid;

        public String getOffset() {
            return offset;
        }

        public String getSid() {
            return sid;
        }

        public String get_Func() {
            return _Func;
        }

        public String get_ProductId() {
            return _ProductId;
        }

        public void setOffset(String offset) {
            this.offset = offset;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void set_Func(String _Func) {
            this._Func = _Func;
        }

        public void set_ProductId(String _ProductId) {
            this._ProductId = _ProductId;
        }
    }

    public static class StatusBean implements Serializable {

        private String _Msg;
        private String _Code;

        public String get_Msg() {
            return _Msg;
        }

        public String get_Code() {
            return _Code;
        }

        public void set_Msg(String _Msg) {
            this._Msg = _Msg;
        }

        public void set_Code(String _Code) {
            this._Code = _Code;
        }
    }

    /**
     * pid is a String here, although product entries in the other beans use an int. score and top
     * are ints that read 0 when unset.
     */
    public static class ResponseBean implements Serializable {

        private String comment;
        private String create_time;
        private String img;
        private String pid;
        private String name;
        private String price;
        private int score;
        private String sid;
        private String specs;
        private int top;

        public String getComment() {
            return comment;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getPid() {
            return pid;
        }

        public String getPrice() {
            return price;
        }

        public int getScore() {
            return score;
        }

        public String getSid() {
            return sid;
        }

        public String getSpecs() {
            return specs;
        }

        public int getTop() {
            return top;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setSpecs(String specs) {
            this.specs = specs;
        }

        public void setTop(int top) {
            this.top = top;
        }

        @Override
        public String toString() {
            // Fields print in the listed order, which puts name before pid although pid is
            // declared first. Strings are wrapped in single quotes and ints are not, and a null
            // prints as null inside the quotes. With only name "A" and score 5 set, the result is
            // {comment='null', create_time='null', img='null', name='A', pid='null', price='null',
            // score=5, sid='null', specs='null', top=0}.
            return "{" +
                    "comment='" + comment + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", img='" + img + '\'' +
                    ", name='" + name + '\'' +
                    ", pid='" + pid + '\'' +
                    ", price='" + price + '\'' +
                    ", score=" + score +
                    ", sid='" + sid + '\'' +
                    ", specs='" + specs + '\'' +
                    ", top=" + top +
                    '}';
        }
    }
}
