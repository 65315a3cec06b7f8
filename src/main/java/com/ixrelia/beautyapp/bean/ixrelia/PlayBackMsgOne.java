package com.ixrelia.beautyapp.bean.ixrelia;

/**
 * One window of live playback comments: data.msg is Base64 of JSON
 * {_Response:{msgList (Base64 of a PlaybackMsg array), totalTimes, messageNum, assistNum}}.
 */
public class PlayBackMsgOne {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
