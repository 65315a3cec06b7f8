/*
 * Holds one item together with its tag list and user data, all with plain getters and setters.
 * Only the outer class extends PathNode; its NodePath returns the fixed path "_Response.topic".
 * The nested TagsData and UserData are plain static holders without a NodePath. Lists and the
 * nested user object are stored and returned by reference, so a caller that edits them changes
 * this object's state.
 */
package com.ixrelia.beautyapp.bean.common;

import com.ixrelia.beautyapp.model.BaseModel.PathNode;

import java.util.List;

public class LabelGatherBean extends PathNode {

	private String cnt;
	private String id;
	private int islk;
	private int lkn;
	private List<String> pic;
	/**
	 * pt is a String here, while FeedbackBean declares a field of the same name as an int.
	 */
	private String pt;
	private List<String> spic;
	/**
	 * Each element is a TagsData holding an int tid and a String tname; the list is null until
	 * set.
	 */
	private List<TagsData> tags;
	private List<String> tpic;
	/**
	 * A single nested UserData object, null until set, so callers check for null before reading
	 * its fields.
	 */
	private UserData user;
	private String val;

	/**
	 * Constant return value that does not depend on any field.
	 */
	@Override
	public String NodePath() {
		return "_Response.topic";
	}

	public String getCnt() {
		return cnt;
	}

	public String getId() {
		return id;
	}

	public int getIslk() {
		return islk;
	}

	public int getLkn() {
		return lkn;
	}

	public List<String> getPic() {
		return pic;
	}

	public String getPt() {
		return pt;
	}

	public List<String> getSpic() {
		return spic;
	}

	public List<TagsData> getTags() {
		return tags;
	}

	public List<String> getTpic() {
		return tpic;
	}

	public UserData getUser() {
		return user;
	}

	public String getVal() {
		return val;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIslk(int islk) {
		this.islk = islk;
	}

	public void setLkn(int lkn) {
		this.lkn = lkn;
	}

	public void setPic(List<String> pic) {
		this.pic = pic;
	}

	public void setPt(String pt) {
		this.pt = pt;
	}

	public void setSpic(List<String> spic) {
		this.spic = spic;
	}

	public void setTags(List<TagsData> tags) {
		this.tags = tags;
	}

	public void setTpic(List<String> tpic) {
		this.tpic = tpic;
	}

	public void setUser(UserData user) {
		this.user = user;
	}

	public void setVal(String val) {
		this.val = val;
	}

	/**
	 * Static nested holder with no reference to an outer instance, so it can be built on its own.
	 */
	public static class TagsData {
		private int tid;
		private String tname;

		public int getTid() {
			return tid;
		}

		public String getTname() {
			return tname;
		}

		public void setTid(int tid) {
			this.tid = tid;
		}

		public void setTname(String tname) {
			this.tname = tname;
		}

	}

	/**
	 * Static nested holder; eid and role read 0 until set, and the three Strings read null.
	 */
	public static class UserData {
		private int eid;
		private int role;
		private String ud;
		private String up;
		private String usr;

		public int getEid() {
			return eid;
		}

		public int getRole() {
			return role;
		}

		public String getUd() {
			return ud;
		}

		public String getUp() {
			return up;
		}

		public String getUsr() {
			return usr;
		}

		public void setEid(int eid) {
			this.eid = eid;
		}

		public void setRole(int role) {
			this.role = role;
		}

		public void setUd(String ud) {
			this.ud = ud;
		}

		public void setUp(String up) {
			this.up = up;
		}

		public void setUsr(String usr) {
			this.usr = usr;
		}

	}

}
