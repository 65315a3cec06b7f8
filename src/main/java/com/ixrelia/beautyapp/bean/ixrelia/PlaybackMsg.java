/*
 * Holds one playback message as five Strings for the user's name, icon and id, the creation time
 * and the message text, with no response envelope and no parsing.
 */
package com.ixrelia.beautyapp.bean.ixrelia;

public class PlaybackMsg {
    private String _UserName;
    private String _UserIcon;
    /**
     * The creation time and the user id are kept as raw Strings, so any ordering or numeric
     * comparison must parse them first.
     */
    private String _CreateTime;
    private String _Message;
    private String _UserId;

    public String get_CreateTime() {
        return _CreateTime;
    }

    public String get_Message() {
        return _Message;
    }

    public String get_UserIcon() {
        return _UserIcon;
    }

    public String get_UserId() {
        return _UserId;
    }

    public String get_UserName() {
        return _UserName;
    }

    public void set_CreateTime(String _CreateTime) {
        this._CreateTime = _CreateTime;
    }

    public void set_Message(String _Message) {
        this._Message = _Message;
    }

    public void set_UserIcon(String _UserIcon) {
        this._UserIcon = _UserIcon;
    }

    public void set_UserId(String _UserId) {
        this._UserId = _UserId;
    }

    public void set_UserName(String _UserName) {
        this._UserName = _UserName;
    }
}
