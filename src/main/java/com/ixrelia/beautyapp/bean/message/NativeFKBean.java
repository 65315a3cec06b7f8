/*
 * Holds four strings, userId, version, feedbackMSG and replyMSG, with setters and getters that
 * just store and return them. Unlike the message beans beside it, it is not Serializable.
 */
package com.ixrelia.beautyapp.bean.message;

public class NativeFKBean {
	private String userId;
	private String version;
	private String feedbackMSG;
	private String replyMSG;
	public String getUserId() {
		return userId;
	}
	public String getVersion() {
		return version;
	}
	public String getFeedbackMSG() {
		return feedbackMSG;
	}
	public String getReplyMSG() {
		return replyMSG;
	}
	public void setUserId(String paramString) {
		this.userId = paramString;
	}
	public void setVersion(String paramString) {
		this.version = paramString;
	}
	public void setFeedbackMSG(String paramString) {
		this.feedbackMSG = paramString;
	}
	public void setReplyMSG(String paramString) {
		this.replyMSG = paramString;
	}
}
