/*
 * Holds two Strings and two ints with plain accessors; the ints read 0 until set, the Strings
 * null. NodePath returns the fixed path "_Response.list" for every instance.
 */
package com.ixrelia.beautyapp.bean.common;

import com.ixrelia.beautyapp.model.BaseModel.PathNode;

public class FeedbackBean extends PathNode {
	private String cnt;
	private int pt;
	private int uid;
	private String ul;
	
	@Override
	public String NodePath() {
		return "_Response.list";
	}

	public String getCnt() {
		return cnt;
	}

	public int getPt() {
		return pt;
	}

	public int getUid() {
		return uid;
	}

	public String getUl() {
		return ul;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}

	public void setPt(int pt) {
		this.pt = pt;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUl(String ul) {
		this.ul = ul;
	}

}
