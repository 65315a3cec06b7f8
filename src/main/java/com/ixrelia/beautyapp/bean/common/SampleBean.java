/*
 * Holds one entry of a list: two Strings and nine ints with plain getters and setters. NodePath
 * overrides PathNode with the fixed path "_Response.trylist". The ints read 0 until set, so a
 * stored 0 and one that was never set look alike to callers.
 */
package com.ixrelia.beautyapp.bean.common;

import com.ixrelia.beautyapp.model.BaseModel.PathNode;

/**
 * 体验试用
 *
 */
public class SampleBean extends PathNode {

	private String des;
	/**
	 * end, stat, stu and tstu are plain ints with no range checks, so a setter accepts any int
	 * value.
	 */
	private int end;
	private String iu;
	private int stat;
	private int stu;
	private int tnum;
	private int tryid;
	private int tstu;
	private String tt;
	private int type;
	private int wnum;

	/**
	 * Ignores every field and returns the same constant for all instances.
	 */
	@Override
	public String NodePath() {
		return "_Response.trylist";
	}

	public String getDes() {
		return des;
	}

	public int getEnd() {
		return end;
	}

	public String getIu() {
		return iu;
	}

	public int getStat() {
		return stat;
	}

	public int getStu() {
		return stu;
	}

	public int getTnum() {
		return tnum;
	}

	public int getTryid() {
		return tryid;
	}

	public int getTstu() {
		return tstu;
	}

	public String getTt() {
		return tt;
	}

	public int getType() {
		return type;
	}

	public int getWnum() {
		return wnum;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public void setIu(String iu) {
		this.iu = iu;
	}

	public void setStat(int stat) {
		this.stat = stat;
	}

	public void setStu(int stu) {
		this.stu = stu;
	}

	public void setTnum(int tnum) {
		this.tnum = tnum;
	}

	public void setTryid(int tryid) {
		this.tryid = tryid;
	}

	public void setTstu(int tstu) {
		this.tstu = tstu;
	}

	public void setTt(String tt) {
		this.tt = tt;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWnum(int wnum) {
		this.wnum = wnum;
	}

}
