/*
 * Carries one message record as plain String fields with getters and setters, and has no logic of
 * its own. Each of the twenty fields is a String, so ids, times and statuses arrive and leave as
 * text and are never parsed or checked here. Gson's @SerializedName links snake_case keys such as
 * create_time and read_status to camelCase fields; unannotated fields use their own names as keys.
 * NodePath overrides PathNode with a fixed dotted string.
 */
package com.ixrelia.beautyapp.bean.common;

import com.google.gson.annotations.SerializedName;
import com.ixrelia.beautyapp.model.BaseModel.PathNode;

/**
 * 私信实体
 *
 */
public class BeautyMsgBean extends PathNode {

	/**
	 * Gson fills this field from the cas_token key, so the field can be renamed freely, but
	 * changing the annotation value breaks the link to incoming data.
	 */
	@SerializedName("cas_token")
	private String casToken;
	private String content;
	/**
	 * Times and the date are kept as raw text, so no format is enforced; a getter returns exactly
	 * the string that was stored.
	 */
	@SerializedName("create_time")
	private String createTime;
	private String date;
	private String headimg;
	private String id;
	private String img;
	@SerializedName("message_img")
	private String msgImg;
	/**
	 * Type and status values are Strings, so callers compare them as text, not as numbers.
	 */
	@SerializedName("message_type")
	private String msgType;
	private String pid;
	private String platform;
	@SerializedName("read_status")
	private String readStatus;
	@SerializedName("read_time")
	private String readTime;
	@SerializedName("receive_id")
	private String receiveID;
	@SerializedName("send_id")
	private String sendId;
	@SerializedName("send_record_id")
	private String sendRecordId;
	@SerializedName("send_sub_type")
	private String sendSubType;
	@SerializedName("send_type")
	private String sendType;
	@SerializedName("update_time")
	private String updateTime;
	/**
	 * With no annotation, Gson matches the key senderName spelled exactly; if that key is absent
	 * the field stays null.
	 */
	private String senderName;

	/**
	 * Ignores every field and returns the same constant for all instances.
	 */
	@Override
	public String NodePath() {
		return "_Response.messageList";
	}

	public String getCasToken() {
		return casToken;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDate() {
		return date;
	}

	public String getHeadimg() {
		return headimg;
	}

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getMsgImg() {
		return msgImg;
	}

	public String getMsgType() {
		return msgType;
	}

	public String getPid() {
		return pid;
	}

	public String getPlatform() {
		return platform;
	}

	public String getReadStatus() {
		return readStatus;
	}

	public String getReadTime() {
		return readTime;
	}

	public String getReceiveID() {
		return receiveID;
	}

	public String getSendId() {
		return sendId;
	}

	public String getSendRecordId() {
		return sendRecordId;
	}

	public String getSendSubType() {
		return sendSubType;
	}

	public String getSendType() {
		return sendType;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setCasToken(String casToken) {
		this.casToken = casToken;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setMsgImg(String msgImg) {
		this.msgImg = msgImg;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setReadStatus(String readStatus) {
		this.readStatus = readStatus;
	}

	public void setReadTime(String readTime) {
		this.readTime = readTime;
	}

	public void setReceiveID(String receiveID) {
		this.receiveID = receiveID;
	}

	public void setSendId(String sendId) {
		this.sendId = sendId;
	}

	public void setSendRecordId(String sendRecordId) {
		this.sendRecordId = sendRecordId;
	}

	public void setSendSubType(String sendSubType) {
		this.sendSubType = sendSubType;
	}

	public void setSendType(String sendType) {
		this.sendType = sendType;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
