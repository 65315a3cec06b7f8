/*
 * Gson-shaped holder for one count nested under _Response; read it as get_Response().getNum().
 */
package com.ixrelia.beautyapp.bean.listmodule;

/**
 * Unread message count: _Response.num.
 */
public class MessageNumBean {

    private ResponseBaseListData _Response;

    public ResponseBaseListData get_Response() {
        return _Response;
    }

    public static class ResponseBaseListData {

        /**
         * Stays 0 when the key is missing.
         */
        private int num;

        public int getNum() {
            return num;
        }
    }
}
