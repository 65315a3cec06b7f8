/*
 * Gson-shaped holder for the message list response: the outer bean holds _Response, which holds
 * messageList, and each entry carries one message. Nothing is computed here; parsing fills the
 * fields by name, and callers read them through the getters.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import java.util.List;

/**
 * The user's message list: _Response.messageList[]. Entries are BaseListData, as the personal
 * list adapter takes them.
 */
public class MessageDataBean {

    /**
     * Gson matches the JSON key to the field name, so the leading underscore must stay; an absent
     * key leaves this null.
     */
    private ResponseBaseListData _Response;

    public ResponseBaseListData get_Response() {
        return _Response;
    }

    public static class ResponseBaseListData {

        private List<MessageListBaseListData> messageList;

        public List<MessageListBaseListData> getMessageList() {
            // Null, not empty, when the response has no messageList.
            return messageList;
        }

        public static class MessageListBaseListData extends BaseListData {

            private String id;
            private String headimg;
            private String senderName;
            private String content;
            private String img;
            private String read_status;
            private String date;

            public String getId() {
                return id;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getSenderName() {
                return senderName;
            }

            public String getContent() {
                return content;
            }

            public String getImg() {
                return img;
            }

            public String getRead_status() {
                return read_status;
            }

            public String getDate() {
                return date;
            }
        }
    }
}
