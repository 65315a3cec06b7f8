/*
 * Holds an envelope whose response part is a list of strings named hotSear, alongside header,
 * request and status parts shaped like those of the other message beans. The outer class and
 * ResponseBean implement Serializable, and their accessors only store or return references.
 */
package com.ixrelia.beautyapp.bean.message;

import java.io.Serializable;
import java.util.List;

public class HotSearchBean implements Serializable {
	/**
	 * Fixed so that stored serialized forms of this class still load after it is rebuilt.
	 */
	private static final long serialVersionUID = -8754498157415987224L;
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

	public static class StatusBean {

		/**
		 * Status keys are lowercase code and msg, with no leading underscore.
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

	public static class HeaderBean {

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

	public static class RequestBean {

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
	
	
	public static class ResponseBean implements Serializable {
		/**
		 * Null until it is set or filled, so an absent key yields null rather than an empty list.
		 * The getter hands out the stored list itself.
		 */
		private List<String> hotSear;

		public List<String> getHotSear() {
			return hotSear;
		}

		public void setHotSear(List<String> hotSear) {
			this.hotSear = hotSear;
		}
	}

}
