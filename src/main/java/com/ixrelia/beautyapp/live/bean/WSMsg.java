/*
 * Serializable bean for one live-room socket message, carrying user and room ids, status and
 * push-type codes, like, comment and viewer counts, comment text, user name and icon, a connection
 * flag, video length and an anchor flag. Every field is reached only through a plain getter and
 * setter with no checks, so an unset String reads null, an int reads 0 and a boolean reads false.
 */
package com.ixrelia.beautyapp.live.bean;

import java.io.Serializable;

public class WSMsg implements Serializable {

    /**
     *
     * userId     用户Id
     * roomId     房间Id
     * statusCode 状态码
     * pushType   推送类型
     * likeCount  点赞数量
     * commentNum 评论数量
     * comment    发言内容
     * userName   用户名称
     * userIcon   用户图标
     * connect    是否连接
     * totalPeople 观看人数
     * videoLength 视屏时长
     * anchor     是否主播
     *
     */
    private String userId;
    private String roomId;
    /**
     * Both codes are raw ints with no constants defined here, so 0 is the unset value as well as a
     * possible code.
     */
    private int statusCode;
    private int pushType;
    /**
     * Counts and lengths (likeCount, commentNum, totalPeople, videoLength) are Strings, so callers
     * must parse them before any arithmetic and handle null.
     */
    private String likeCount;
    private String commentNum;
    private String comment;
    private String userName;
    private String userIcon;
    private boolean connect;
    private String totalPeople;
    private String videoLength;
    private boolean anchor;

    /**
     * The two booleans use the is prefix, isConnect and isAnchor, following the JavaBeans naming
     * rule for boolean properties.
     */
    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getTotalPeople() {
        return totalPeople;
    }

    public void setTotalPeople(String totalPeople) {
        this.totalPeople = totalPeople;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

}
