/*
 * Holds a record of nine values with plain accessors, and overrides NodePath to return the fixed
 * path "data.live". Here stat and vl are Strings, while LiveInfoBean declares fields of the same
 * names as ints, so values cannot be copied between the two classes without conversion.
 */
package com.ixrelia.beautyapp.bean.common;

import com.ixrelia.beautyapp.model.BaseModel.PathNode;

public class MineLiveBean extends PathNode {
	private int full;
	private String iu;
	private String lid;
	private String rtmp;
	private String stat;
	private int stu;
	private String tt;
	private String val;
	private String vl;

	/**
	 * Returns the same constant for every instance.
	 */
	@Override
	public String NodePath() {
		return "data.live";
	}

	public int getFull() {
		return full;
	}

	public String getIu() {
		return iu;
	}

	public String getLid() {
		return lid;
	}

	public String getRtmp() {
		return rtmp;
	}

	public String getStat() {
		return stat;
	}

	public int getStu() {
		return stu;
	}

	public String getTt() {
		return tt;
	}

	public String getVal() {
		return val;
	}

	public String getVl() {
		return vl;
	}

	public void setFull(int full) {
		this.full = full;
	}

	public void setIu(String iu) {
		this.iu = iu;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public void setStat(String stat) {
		this.stat = stat;
	}

	public void setStu(int stu) {
		this.stu = stu;
	}

	public void setTt(String tt) {
		this.tt = tt;
	}

	public void setVal(String val) {
		this.val = val;
	}

	public void setVl(String vl) {
		this.vl = vl;
	}

}
