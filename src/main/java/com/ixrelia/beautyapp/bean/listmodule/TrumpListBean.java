/*
 * Holds a four-part structure (header, request, response, status) whose fields are named with the
 * underscore form directly, without annotations. The response part carries two lists, article
 * entries and live entries. Alongside the function and product id, the request part holds
 * column_id, page and type. Some live-entry accessors are named differently from their fields:
 * getAvatar for up, getTitle for tt and getUserName for usr. Code that reads by field name and
 * code that reads by property name therefore see different names for the same value.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import java.util.List;

public class TrumpListBean extends BaseListData{
	/**
	 * Field names carry the leading underscore themselves, so a field-based mapping must match
	 * these names exactly.
	 */
	private HeaderBaseListData _Header;
    private RequestBaseListData _Request;
    private ResponseBaseListData _Response;
    private StatusBaseListData _Status;

    public HeaderBaseListData get_Header() {
        return _Header;
    }

    public RequestBaseListData get_Request() {
        return _Request;
    }

    public ResponseBaseListData get_Response() {
        return _Response;
    }

    public StatusBaseListData get_Status() {
        return _Status;
    }

    /**
     * The parameter is named header while the field is _Header, so no shadowing occurs here.
     */
    public void set_Header(HeaderBaseListData header) {
        this._Header = header;
    }

    public void set_Request(RequestBaseListData request) {
        this._Request = request;
    }

    public void set_Response(ResponseBaseListData response) {
        this._Response = response;
    }

    public void set_Status(StatusBaseListData status) {
        this._Status = status;
    }

    /**
     * Both values are strings and stay null until their setters run.
     */
    public static class StatusBaseListData extends BaseListData{

		private String _Code;
        private String _Msg;

        public String get_Code() {
            return _Code;
        }

        public String get_Msg() {
            return _Msg;
        }

        public void set_Code(String code) {
            this._Code = code;
        }

        public void set_Msg(String msg) {
            this._Msg = msg;
        }
    }

		/**
		 * Two lists, article and live. Each is null until set and is returned as the stored
		 * object, not a copy.
		 */
		public static class ResponseBaseListData extends BaseListData{
			private List<ArticleBaseListData> article;
	        private List<LiveBaseListData> live;

	        public List<ArticleBaseListData> getArticle() {
	            return article;
	        }

	        public List<LiveBaseListData> getLive() {
	            return live;
	        }

	        public void setArticle(List<ArticleBaseListData> article) {
	            this.article = article;
	        }

	        public void setLive(List<LiveBaseListData> live) {
	            this.live = live;
	        }

	        /**
	         * Fifteen fields, all strings except stu. The entry stores and returns them with no
	         * checks.
	         */
	        public static class LiveBaseListData extends BaseListData{
				 private String bu;
		         private String eid;
		         private String full;
		         private String id;
		         private String iu;
		         private String role;
		         private String rtmp;
		         /**
		          * stu is a primitive int, so an entry without it reads 0.
		          */
		         private int stu;
		         private String tt;
		         private String type;
		         private String up;
		         private String usr;
		         private String val;
		         /**
		          * viewCount is held as text here, so any arithmetic on it needs parsing first.
		          */
		         private String viewCount;
		         private String vl;
		         
		         /**
		          * getAvatar returns the field up. A field-based mapping sees the name up, while
		          * property-based code sees avatar.
		          */
		         public String getAvatar() {
					return up;
				}
				public String getBu() {
					return bu;
				}
				public String getEid() {
					return eid;
				}
				public String getFull() {
					return full;
				}
				public String getId() {
					return id;
				}
				public String getIu() {
					return iu;
				}
				public String getRole() {
					return role;
				}
				public String getRtmp() {
					return rtmp;
				}
				public int getStu() {
					return stu;
				}
				/**
				 * getTitle returns the field tt, and setTitle below writes it.
				 */
				public String getTitle() {
					return tt;
				}
				public String getType() {
					return type;
				}
				/**
				 * getUserName returns the field usr, and setUserName below writes it.
				 */
				public String getUserName() {
					return usr;
				}
				public String getVal() {
					return val;
				}
				public String getViewCount() {
					return viewCount;
				}
				public String getVl() {
					return vl;
				}

				/**
				 * Writes the field up, so it pairs with getAvatar. There is no setUp or getUp on
				 * this class.
				 */
				public void setAvatar(String up) {
					this.up = up;
				}
				public void setBu(String bu) {
					this.bu = bu;
				}
				public void setEid(String eid) {
					this.eid = eid;
				}
				public void setFull(String full) {
					this.full = full;
				}
				public void setId(String id) {
					this.id = id;
				}
				public void setIu(String iu) {
					this.iu = iu;
				}
				public void setRole(String role) {
					this.role = role;
				}
				public void setRtmp(String rtmp) {
					this.rtmp = rtmp;
				}
				public void setStu(int stu) {
					this.stu = stu;
				}
				public void setTitle(String tt) {
					this.tt = tt;
				}
				public void setType(String type) {
					this.type = type;
				}
				public void setUserName(String usr) {
					this.usr = usr;
				}
				public void setVal(String val) {
					this.val = val;
				}
				public void setViewCount(String viewCount) {
					this.viewCount = viewCount;
				}
				public void setVl(String vl) {
					this.vl = vl;
				}
				
	        }
	            /**
	             * Plain accessors named after their fields. role is an int here defaulting to 0,
	             * while LiveBaseListData keeps role as a String.
	             */
	            public static class ArticleBaseListData extends BaseListData{
				private String eid;
	            private String id;
	            private String iu;
	            private int role;
	            private String tt;
	            private String type;
	            private String up;
	            private String usr;
	            private String val;
	            private String viewCount;

	            public String getEid() {
	                return eid;
	            }

	            public String getId() {
	                return id;
	            }

	            public String getIu() {
	                return iu;
	            }

	            public int getRole() {
	                return role;
	            }

	            public String getTt() {
	                return tt;
	            }

	            public String getType() {
	                return type;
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

	            public String getViewCount() {
	                return viewCount;
	            }

	            public void setEid(String eid) {
	                this.eid = eid;
	            }

	            public void setId(String id) {
	                this.id = id;
	            }

	            public void setIu(String iu) {
	                this.iu = iu;
	            }

	            public void setRole(int role) {
	                this.role = role;
	            }

	            public void setTt(String tt) {
	                this.tt = tt;
	            }

	            public void setType(String type) {
	                this.type = type;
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

	            public void setViewCount(String viewCount) {
	                this.viewCount = viewCount;
	            }
	        }
	    }

    /**
     * Adds column_id, page and type to the two request strings.
     */
    public static class RequestBaseListData extends BaseListData{

		private String _Func;
        private String _ProductId;
        private String column_id;
        /**
         * page is an int, so an unset page reads 0, not 1.
         */
        private int page;
        private String type;
        
		public String getColumn_id() {
			return column_id;
		}
		public int getPage() {
			return page;
		}
		public String getType() {
			return type;
		}

		public void setColumn_id(String column_id) {
			this.column_id = column_id;
		}
		public void setPage(int page) {
			this.page = page;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String get_Func() {
            return _Func;
        }

        public String get_ProductId() {
            return _ProductId;
        }

        public void set_Func(String func) {
            this._Func = func;
        }

        public void set_ProductId(String productId) {
            this._ProductId = productId;
        }
    }

    /**
     * Six header fields: five strings and a long olts that defaults to 0.
     */
    public static class HeaderBaseListData extends BaseListData{

		private String Authorization;
        private String OLENV;

        private long olts;
        private String USERENV;

        private String _ExtMsg;
        private String _Sign;

        public String getAuthorization() {
            return Authorization;
        }

        public String getOLENV() {
            return OLENV;
        }

        public long getOlts() {
            return olts;
        }

        public String getUSERENV() {
            return USERENV;
        }

        public String get_ExtMsg() {
            return _ExtMsg;
        }

        public String get_Sign() {
            return _Sign;
        }

        public void setAuthorization(String authorization) {
            this.Authorization = authorization;
        }

        /**
         * The parameter shadows the field, so this. is required; setUSERENV relies on it the same
         * way.
         */
        public void setOLENV(String OLENV) {
            this.OLENV = OLENV;
        }

        public void setOlts(long olts) {
            this.olts = olts;
        }

        public void setUSERENV(String USERENV) {
            this.USERENV = USERENV;
        }

        public void set_ExtMsg(String extMsg) {
            this._ExtMsg = extMsg;
        }

        public void set_Sign(String sign) {
            this._Sign = sign;
        }
    }
   
}
