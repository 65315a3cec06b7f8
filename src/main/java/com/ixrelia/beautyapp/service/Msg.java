/*
 * Carries one service event from HeartbeatService to its MessageSink inside
 * android.os.Message.obj, with statusCode telling which fields were filled: 999 sets the connected
 * flag, 998 nothing more, 1000 a chat line with sender and anchor flag, 1001 a room login with
 * counts, 1005 the like count, and 9999 the leave summary. Counts stay strings exactly as read
 * from the JSON.
 */
package com.ixrelia.beautyapp.service;

import java.io.Serializable;
import java.util.List;

public class Msg implements Serializable {
	public String likeCount;
	public String comment;
	public String userId;
	public String userName;
	public String userIcon;
	public String roomId;
	public String toalePeople;
	public String videoLength;
	/**
	 * Zero means no event code was set.
	 */
	public int statusCode=0;
	/**
	 * HeartbeatService never fills this list, so it stays null in its events.
	 */
	public List _MessageList;
	public boolean isAnchor;
	public String commentNum;
	public boolean ifConnectioned;
	/**
	 * HeartbeatService sets 0 or 1 only for 9999 events; every other event keeps the default 0.
	 */
	public int pushType=0;
	
	public String getComment() {
		return comment;
	}
	public String getCommentNum() {
		return commentNum;
	}
	
	public boolean getIsAnchor() {
		return isAnchor;
	}
	public String getLikeCount() {
		return likeCount;
	}
	public int getPushType() {
		return pushType;
	}
	public String getRoomId() {
		return roomId;
	}
	public int getStatusCode() {
		return statusCode;
	}
	public String getToalePeople() {
		return toalePeople;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getVideoLength() {
		return videoLength;
	}

	public List get_MessageList() {
		return _MessageList;
	}
	public boolean isConnectioned() {
		return ifConnectioned;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}
	public void setConnectioned(boolean ifConnectioned) {
		this.ifConnectioned = ifConnectioned;
	}
	public void setIsAnchor(boolean isAnchor) {
		this.isAnchor = isAnchor;
	}
	
	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}
	public void setPushType(int pushType) {
		this.pushType = pushType;
	}
	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	public void setToalePeople(String toalePeople) {
		this.toalePeople = toalePeople;
	}
	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setVideoLength(String videoLength) {
		this.videoLength = videoLength;
	}
	public void set_MessageList(List _MessageList) {
		this._MessageList = _MessageList;
	}

}
