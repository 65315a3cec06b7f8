/*
 * Holds a request/response envelope whose response part carries acid, con, flr, pt and reviewid
 * plus two string lists named pic and tbpic. The outer class implements Serializable with a fixed
 * serialVersionUID, and its four parts are plain nested classes whose getters and setters store or
 * return references unchanged. Field names keep their leading underscores, so a mapper that binds
 * by field name, as Gson does by default, expects keys spelled exactly "_Header", "_Request",
 * "_Response" and "_Status".
 */
package com.ixrelia.beautyapp.bean.message;

import java.io.Serializable;
import java.util.List;

public class ExerciseRequestBean implements Serializable {

	/**
	 * Fixed so that serialized forms stay readable after the class is recompiled. Changing it
	 * makes earlier serialized instances fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 3112145062113493489L;
	private HeaderBean _Header;
	private RequestBean _Request;
	private ResponseBean _Response;
	private StatusBean _Status;
	
	public HeaderBean get_Header() {
		return this._Header;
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

	public void set_Response(ResponseBean paramResponse) {
		this._Response = paramResponse;
	}

	public void set_Status(StatusBean paramStatus) {
		this._Status = paramStatus;
	}

	public static class HeaderBean {
		private String _ExtMsg;
		private String _Sign;
		
		public String get_ExtMsg() {
			return _ExtMsg;
		}
		public String get_Sign() {
			return _Sign;
		}
		public void set_ExtMsg(String paramString) {
			this._ExtMsg = paramString;
		}
		public void set_Sign(String paramString) {
			this._Sign = paramString;
		}
	}

	public static class RequestBean {
		private String _Func;
		private String _ProductId;
		
		public String get_Func() {
			return _Func;
		}
		public String get_ProductId() {
			return _ProductId;
		}
		public void set_Func(String paramString) {
			this._Func = paramString;
		}
		public void set_ProductId(String paramString) {
			this._ProductId = paramString;
		}
	}
	
	public static class ResponseBean{
		private String acid;
		private String con;
		/**
		 * The int fields read 0 when never set, so a default can't be told apart from a real 0
		 * value.
		 */
		private int flr;
		/**
		 * The setter stores the caller's list reference, so later changes to that list show
		 * through getPic, and the same holds for tbpic.
		 */
		private List<String> pic;
		private int pt;
		private int reviewid;
		private List<String> tbpic;
		
		public String getAcid() {
			return acid;
		}
		public String getCon() {
			return con;
		}
		public int getFlr() {
			return flr;
		}
		public List<String> getPic() {
			return pic;
		}
		public int getPt() {
			return pt;
		}
		public int getReviewid() {
			return reviewid;
		}
		public List<String> getTbpic() {
			return tbpic;
		}
		public void setAcid(String acid) {
			this.acid = acid;
		}
		public void setCon(String con) {
			this.con = con;
		}
		public void setFlr(int flr) {
			this.flr = flr;
		}
		public void setPic(List<String> pic) {
			this.pic = pic;
		}
		public void setPt(int pt) {
			this.pt = pt;
		}
		public void setReviewid(int reviewid) {
			this.reviewid = reviewid;
		}
		public void setTbpic(List<String> tbpic) {
			this.tbpic = tbpic;
		}
	}
	
	public static class StatusBean{
		private String code;
		private String msg;
		
		public String getCode() {
			return code;
		}
		public String getMsg() {
			return msg;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public void setMsg(String msg) {
			this.msg = msg;
		}
	}

}
