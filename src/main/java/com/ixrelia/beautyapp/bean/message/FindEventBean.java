/*
 * Holds an envelope whose response part is a list of activity entries. Each entry has int fields
 * aid, cl, id and pt and string fields iu, tt and val. The outer class is Serializable with a
 * fixed serialVersionUID, while the header, request, response and status classes are plain holders
 * reached through its getters. Every accessor just stores or returns a reference, so a list passed
 * to setActivityList is shared, not copied.
 */
package com.ixrelia.beautyapp.bean.message;

import java.io.Serializable;
import java.util.List;

public class FindEventBean implements Serializable{
	
	/**
	 * Pinned so that Java serialization keeps accepting stored instances across rebuilds. Changing
	 * it makes old streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -2357814232553776154L;
	private HeaderBean _Header;
	private RequestBean _Request;
	private ResponseBean _Response;
	private StatusBean _Status;
	public HeaderBean get_Header() {
		return _Header;
	}
	public RequestBean get_Request() {
		return _Request;
	}
	public ResponseBean get_Response() {
		return _Response;
	}
	public StatusBean get_Status() {
		return _Status;
	}
	public void set_Header(HeaderBean _Header) {
		this._Header = _Header;
	}
	public void set_Request(RequestBean _Request) {
		this._Request = _Request;
	}
	public void set_Response(ResponseBean _Response) {
		this._Response = _Response;
	}
	public void set_Status(StatusBean _Status) {
		this._Status = _Status;
	}
	
	public static class HeaderBean{

		private String _ExtMsg;
		private String _Sign;

		public String get_ExtMsg() {
			return _ExtMsg;
		}

		public void set_ExtMsg(String _ExtMsg) {
			this._ExtMsg = _ExtMsg;
		}

		public String get_Sign() {
			return _Sign;
		}

		public void set_Sign(String _Sign) {
			this._Sign = _Sign;
		}

	}
	
	public static class RequestBean{

		private String _Func;
		private String _ProductId;

		public String get_Func() {
			return _Func;
		}

		public void set_Func(String _Func) {
			this._Func = _Func;
		}

		public String get_ProductId() {
			return _ProductId;
		}

		public void set_ProductId(String _ProductId) {
			this._ProductId = _ProductId;
		}

	}
	
	public static class ResponseBean{

		/**
		 * Left null, not empty, when nothing sets it, so loops over getActivityList need a null
		 * check.
		 */
		private List<ActivityListBean> activityList;

		public List<ActivityListBean> getActivityList() {
			return activityList;
		}

		public void setActivityList(List<ActivityListBean> activityList) {
			this.activityList = activityList;
		}

		public static class ActivityListBean {
			/**
			 * These int fields read 0 when never set, which can't be told apart from a real 0.
			 */
			private int aid;
			private int cl;
			private int id;
			private String iu;
			private int pt;
			private String tt;
			private String val;

			public int getAid() {
				return aid;
			}

			public void setAid(int aid) {
				this.aid = aid;
			}

			public int getCl() {
				return cl;
			}

			public void setCl(int cl) {
				this.cl = cl;
			}

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public String getIu() {
				return iu;
			}

			public void setIu(String iu) {
				this.iu = iu;
			}

			public int getPt() {
				return pt;
			}

			public void setPt(int pt) {
				this.pt = pt;
			}

			public String getTt() {
				return tt;
			}

			public void setTt(String tt) {
				this.tt = tt;
			}

			public String getVal() {
				return val;
			}

			public void setVal(String val) {
				this.val = val;
			}
		}
	}
	
	
	public static class StatusBean{

		/**
		 * Keys here are lowercase code and msg, unlike the underscored header and request fields.
		 */
		private String code;
		private String msg;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

	}
	
	
}
