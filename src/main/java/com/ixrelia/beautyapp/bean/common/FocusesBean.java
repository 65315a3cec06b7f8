/*
 * Holds one entry's values: Strings, ints, a boolean and two String lists, with getters and
 * setters that only store and return what they are given. The lists are kept by reference, so
 * changing a list returned by getClickUrl or getTrackUrl changes the list this object holds.
 * NodePath overrides PathNode with the fixed path "data.focuses".
 */
package com.ixrelia.beautyapp.bean.common;

import com.google.gson.annotations.SerializedName;
import com.ixrelia.beautyapp.model.BaseModel.PathNode;

import java.util.List;

public class FocusesBean extends PathNode {
	/**
	 * The annotation names the same key as the field, so its only effect is to keep the aid key
	 * when the field is renamed.
	 */
	@SerializedName("aid")
	private String aid;
	private String cid;
	/**
	 * Null until set; neither getter creates an empty list.
	 */
	private List<String> clickUrl;
	private int full;
	private String hpl;
	private String pid;
	private String rtmp;
	private int stu;
	private List<String> trackUrl;
	private String tt;
	private String type;
	private String url;
	private String val;
	/**
	 * The accessors are isClickAD and setClickAD; Gson still uses the field name isClickAD as the
	 * key, and the value is false until set.
	 */
	private boolean isClickAD;

	/**
	 * Returns the same constant for every instance, whatever the fields hold.
	 */
	@Override
	public String NodePath() {
		return "data.focuses";
	}

	public String getAid() {
		return aid;
	}

	public String getCid() {
		return cid;
	}

	public List<String> getClickUrl() {
		return clickUrl;
	}

	public int getFull() {
		return full;
	}

	public String getHpl() {
		return hpl;
	}

	public String getPid() {
		return pid;
	}

	public String getRtmp() {
		return rtmp;
	}

	public int getStu() {
		return stu;
	}

	public List<String> getTrackUrl() {
		return trackUrl;
	}

	public String getTt() {
		return tt;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getVal() {
		return val;
	}

	public boolean isClickAD() {
		return isClickAD;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setClickAD(boolean isClickAD) {
		this.isClickAD = isClickAD;
	}

	public void setClickUrl(List<String> clickUrl) {
		this.clickUrl = clickUrl;
	}

	public void setFull(int full) {
		this.full = full;
	}

	public void setHpl(String hpl) {
		this.hpl = hpl;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setRtmp(String rtmp) {
		this.rtmp = rtmp;
	}

	public void setStu(int stu) {
		this.stu = stu;
	}

	public void setTrackUrl(List<String> trackUrl) {
		this.trackUrl = trackUrl;
	}

	public void setTt(String tt) {
		this.tt = tt;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVal(String val) {
		this.val = val;
	}

}
