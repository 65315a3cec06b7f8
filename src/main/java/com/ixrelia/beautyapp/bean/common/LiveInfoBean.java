/*
 * Holds one record's fields, mostly short-named Strings and ints, plus a nested ShareBean, all
 * reached through plain getters and setters. NodePath overrides PathNode with the fixed path
 * "data", the same string that EstablishLiveBean returns. The ints read 0 and the Strings and the
 * share object read null until set, so a reader cannot tell a stored 0 from one that was never
 * set. ShareBean is a static nested holder of four Strings without a NodePath of its own.
 */
package com.ixrelia.beautyapp.bean.common;

import com.ixrelia.beautyapp.model.BaseModel.PathNode;

public class LiveInfoBean extends PathNode {
	private int cl;
	private String des;
	private int full;
	private int isfe;
	private int islk;
	private int isqn;
	private String iu;
	private String laid;
	private String lid;
	private int lkn;
	/**
	 * role is a String here, whereas LabelGatherBean.UserData declares role as an int.
	 */
	private String role;
	private String rtmp;
	/**
	 * Stored and returned by reference and null until set, so callers check it before reading its
	 * fields.
	 */
	private ShareBean share;
	private int stat;
	private int stu;
	private String tt;
	private String up;
	private String usr;
	private String val;
	/**
	 * vl is an int here; MineLiveBean declares a field of the same name as a String.
	 */
	private int vl;
	private String vu;

	/**
	 * Returns the same constant for every instance.
	 */
	@Override
	public String NodePath() {
		return "data";
	}

	public int getCl() {
		return cl;
	}

	public String getDes() {
		return des;
	}

	public int getFull() {
		return full;
	}

	public int getIsfe() {
		return isfe;
	}

	public int getIslk() {
		return islk;
	}

	public int getIsqn() {
		return isqn;
	}

	public String getIu() {
		return iu;
	}

	public String getLaid() {
		return laid;
	}

	public String getLid() {
		return lid;
	}

	public int getLkn() {
		return lkn;
	}

	public String getRole() {
		return role;
	}

	public String getRtmp() {
		return rtmp;
	}

	public ShareBean getShare() {
		return share;
	}

	public int getStat() {
		return stat;
	}

	public int getStu() {
		return stu;
	}

	public String getTt() {
		return tt;
	}

	public String getUp() {
		return up;
	}

	public String getUsr() {
		return usr;
	}

	public String getVal() {
		return val;
	}

	public int getVl() {
		return vl;
	}

	public String getVu() {
		return vu;
	}

	public void setCl(int cl) {
		this.cl = cl;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setFull(int full) {
		this.full = full;
	}

	public void setIsfe(int isfe) {
		this.isfe = isfe;
	}

	public void setIslk(int islk) {
		this.islk = islk;
	}

	public void setIsqn(int isqn) {
		this.isqn = isqn;
	}

	public void setIu(String iu) {
		this.iu = iu;
	}

	public void setLaid(String laid) {
		this.laid = laid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public void setLkn(int lkn) {
		this.lkn = lkn;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setRtmp(String rtmp) {
		this.rtmp = rtmp;
	}

	public void setShare(ShareBean share) {
		this.share = share;
	}

	public void setStat(int stat) {
		this.stat = stat;
	}

	public void setStu(int stu) {
		this.stu = stu;
	}

	public void setTt(String tt) {
		this.tt = tt;
	}

	public void setUp(String up) {
		this.up = up;
	}

	public void setUsr(String usr) {
		this.usr = usr;
	}

	public void setVal(String val) {
		this.val = val;
	}

	public void setVl(int vl) {
		this.vl = vl;
	}

	public void setVu(String vu) {
		this.vu = vu;
	}

	/**
	 * Static nested class holding four Strings; it does not extend PathNode and so has no path of
	 * its own.
	 */
	public static class ShareBean {
		private String des;
		private String iu;
		private String shu;
		private String tt;

		public String getDes() {
			return des;
		}

		public String getIu() {
			return iu;
		}

		public String getShu() {
			return shu;
		}

		public String getTt() {
			return tt;
		}

		public void setDes(String des) {
			this.des = des;
		}

		public void setIu(String iu) {
			this.iu = iu;
		}

		public void setShu(String shu) {
			this.shu = shu;
		}

		public void setTt(String tt) {
			this.tt = tt;
		}

	}

}
