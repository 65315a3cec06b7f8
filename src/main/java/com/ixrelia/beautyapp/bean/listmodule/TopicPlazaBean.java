/*
 * Maps a Gson structure whose JSON keys start with an underscore (_Header, _Request, _Response,
 * _Status) onto Java fields without it, with @SerializedName joining each pair. Gson reads and
 * writes fields directly, so the mapping depends on each field's name or annotation, not on its
 * getter or setter names. The response part holds one record with counters, three picture lists, a
 * user, and a list of topic entries. Each topic entry repeats most of those fields and adds tags
 * and its own user type. No method computes anything: unset references stay null and int fields
 * stay 0.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicPlazaBean extends BaseListData{
	/**
	 * The annotation value "_Header" is the JSON key. Renaming the Java field has no effect on
	 * Gson, but changing this string changes the key that is read and written. The same holds for
	 * the other three annotated fields.
	 */
	@SerializedName(value ="_Header")
	private HeaderListData Header;
	@SerializedName(value ="_Request")
    private RequestListData Request;
	@SerializedName(value ="_Response")
    private ResponseListData Response;
	@SerializedName(value ="_Status")
    private StatusListData Status;

	public HeaderListData getHeader() {
		return Header;
	}

	public RequestListData getRequest() {
		return Request;
	}

	public ResponseListData getResponse() {
		return Response;
	}

	public StatusListData getStatus() {
		return Status;
	}

	public void setHeader(HeaderListData header) {
		this.Header = header;
	}

	public void setRequest(RequestListData request) {
		this.Request = request;
	}

	public void setResponse(ResponseListData response) {
		this.Response = response;
	}

	public void setStatus(StatusListData status) {
		this.Status = status;
	}

	/**
	 * _Code and _Msg are mapped onto Code and Msg. Both remain strings, so a code is compared as
	 * text.
	 */
	public static class StatusListData extends BaseListData{

		@SerializedName(value ="_Code")
        private String Code;
		@SerializedName(value ="_Msg")
        private String Msg;

        public String getCode() {
            return Code;
        }

        public String getMsg() {
            return Msg;
        }

        public void setCode(String code) {
            this.Code = code;
        }

        public void setMsg(String msg) {
            this.Msg = msg;
        }
    }

		/**
		 * None of these fields is annotated, so each Java name is used as the JSON key exactly as
		 * written, case included.
		 */
		public static class ResponseListData extends BaseListData{
			private String cnt;
	        private String id;
	        /**
	         * islk and lkn are ints, so a record whose JSON lacks these keys reads 0 for both.
	         */
	        private int islk;
	        private int lkn;
	    	/**
	    	 * pic, tpic and spic are separate string lists. Nothing links their sizes or order,
	    	 * and each is null when its key is absent.
	    	 */
	    	private List<String> pic;
	    	private List<String> tpic;
	        private String pt;
	    	private List<String> spic;
	    	/**
	    	 * Entries in this list are TopicBaseListData, whose user field is UserListData. The
	    	 * record's own user field is UserData instead.
	    	 */
	    	private List<TopicBaseListData> topic;
	    	private UserData user;
	    	private String val;
	    	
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
			public List<TopicBaseListData> getTopic() {
				return topic;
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
			public void setTopic(List<TopicBaseListData> topic) {
				this.topic = topic;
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
	    	 * Repeats the parent record's fields and adds tags and an int type. cnt and val stay
	    	 * strings, while islk, lkn and type are ints that read 0 when their keys are missing.
	    	 */
	    	public static class TopicBaseListData extends BaseListData{
				private String cnt;
	            private String id;
	            private int islk;
	            private int lkn;
	        	private List<String> pic;
	            private String pt;
	        	private List<String> spic;
	        	/**
	        	 * Null when the JSON carries no tags key. An empty JSON array gives an empty list
	        	 * instead.
	        	 */
	        	private List<TagsData> tags;
	        	private List<String> tpic;
	        	private int type;
	        	private UserListData user;
	        	private String val;
				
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
	    		public int getType() {
	    			return type;
	    		}
	    		public UserListData getUser() {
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
	    		public void setType(int type) {
	    			this.type = type;
	    		}
	    		public void setUser(UserListData user) {
	    			this.user = user;
	    		}
	    		public void setVal(String val) {
	    			this.val = val;
	    		}
				/**
				 * A pair of strings, tid and tname, with no annotation, so those names are the
				 * JSON keys.
				 */
				public static class TagsData{
	        		private String tid;
	        		private String tname;
	        		
					public String getTid() {
						return tid;
					}
					public String getTname() {
						return tname;
					}

					public void setTid(String tid) {
						this.tid = tid;
					}
					public void setTname(String tname) {
						this.tname = tname;
					}
	        	}
				/**
				 * Same five fields as UserData but extends BaseListData. eid and role are ints, so
				 * both read 0 when missing.
				 */
				public static class UserListData extends BaseListData{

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
	    	/**
	    	 * Same fields as UserListData without extending BaseListData. Here eid and role are
	    	 * also ints defaulting to 0.
	    	 */
	    	public static class UserData{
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
		

    /**
     * _Func and _ProductId are mapped onto Func and ProductId. The Java names are free to change
     * as long as the annotation strings stay.
     */
    public static class RequestListData extends BaseListData{

		@SerializedName(value ="_Func")
        private String Func;
    	@SerializedName(value ="_ProductId")
        private String ProductId;

        public String getFunc() {
            return Func;
        }

        public String getProductId() {
            return ProductId;
        }

        public void setFunc(String func) {
            this.Func = func;
        }

        public void setProductId(String productId) {
            this.ProductId = productId;
        }
    }

    /**
     * Only ExtMsg and Sign are annotated. Authorization, OLENV, olts and USERENV use their field
     * names as keys, so OLENV matches only a key spelled exactly OLENV.
     */
    public static class HeaderListData extends BaseListData{

		private String Authorization;
        private String OLENV;

        /**
         * A long that stays 0 when the key is absent.
         */
        private long olts;
        private String USERENV;
        @SerializedName(value ="_ExtMsg")
        private String ExtMsg;
        @SerializedName(value ="_Sign")
        private String Sign;

        public String getAuthorization() {
            return Authorization;
        }

        public String getExtMsg() {
            return ExtMsg;
        }

        public String getOLENV() {
            return OLENV;
        }

        public long getOlts() {
            return olts;
        }

        public String getSign() {
            return Sign;
        }

        public String getUSERENV() {
            return USERENV;
        }

        public void setAuthorization(String authorization) {
            this.Authorization = authorization;
        }

        public void setExtMsg(String extMsg) {
            this.ExtMsg = extMsg;
        }

        public void setOLENV(String OLENV) {
            this.OLENV = OLENV;
        }

        public void setOlts(long olts) {
            this.olts = olts;
        }

        public void setSign(String sign) {
            this.Sign = sign;
        }

        public void setUSERENV(String USERENV) {
            this.USERENV = USERENV;
        }
    }
   
}
