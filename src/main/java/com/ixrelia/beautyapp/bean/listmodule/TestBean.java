/*
 * Holds a nested data structure in four parts: header, request, response and status. Each part is
 * a static nested class with plain getters and setters and no logic. The response part gathers a
 * beauty queue with its own ranked entries, lists of columns, latest items and recommended users,
 * and one rank block with its products. Nothing is computed or validated: each getter returns the
 * stored reference and each setter replaces it, so a caller that edits a returned list edits this
 * bean's own data. Fields left unset stay null, or 0 for the int and long ones.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import java.util.List;

public class TestBean {
	/**
	 * The four fields keep a leading underscore and carry no annotation. Any field-based mapping
	 * has to match these exact names, and the accessors repeat the underscore, as in get_Header.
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
     * The parameter shadows the field, so the this. prefix is required. Without it the assignment
     * would only overwrite the parameter and the field would stay null.
     */
    public void set_Header(HeaderBaseListData _Header) {
        this._Header = _Header;
    }

    public void set_Request(RequestBaseListData _Request) {
        this._Request = _Request;
    }

    public void set_Response(ResponseBaseListData _Response) {
        this._Response = _Response;
    }

    public void set_Status(StatusBaseListData _Status) {
        this._Status = _Status;
    }

    /**
     * Code and message are both kept as strings, so a code must be compared as text. For example,
     * "0".equals(get_Code()) works where a comparison with the number 0 cannot.
     */
    public static class StatusBaseListData {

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
     * Each field stays null until its setter runs. A caller must check for null before iterating,
     * because the code never substitutes an empty list.
     */
    public static class ResponseBaseListData {
        private BeautyQueueData beautyQueue;

        private List<ColumnsBaseListData> columns;
        private List<LatestBaseListData> latest;
        /**
         * This rank is a single RankBaseListData object. BeautyQueueData.rank below is a List of
         * RankListData, so the two share a name but not a type.
         */
        private RankBaseListData rank;
        private List<RecommendUserBaseListData> recommendUser;

		/**
		 * The getters return the stored object itself, not a copy. Adding to or removing from a
		 * returned list changes this bean.
		 */
		public BeautyQueueData getBeautyQueue() {
			return beautyQueue;
		}
		public List<ColumnsBaseListData> getColumns() {
			return columns;
		}
		public List<LatestBaseListData> getLatest() {
			return latest;
		}
		public RankBaseListData getRank() {
			return rank;
		}
		public List<RecommendUserBaseListData> getRecommendUser() {
			return recommendUser;
		}

		public void setBeautyQueue(BeautyQueueData beautyQueue) {
			this.beautyQueue = beautyQueue;
		}
		public void setColumns(List<ColumnsBaseListData> columns) {
			this.columns = columns;
		}
		public void setLatest(List<LatestBaseListData> latest) {
			this.latest = latest;
		}
		public void setRank(RankBaseListData rank) {
			this.rank = rank;
		}
		public void setRecommendUser(List<RecommendUserBaseListData> recommendUser) {
			this.recommendUser = recommendUser;
		}
		/**
		 * Holds one image string and a list of RankListData entries. The list is null until
		 * setRank is called.
		 */
		public static class BeautyQueueData{
        	private String img;
        	private List<RankListData> rank;
        	
        	public String getImg() {
        		return img;
        	}

        	public List<RankListData> getRank() {
        		return rank;
        	}

        	public void setImg(String img) {
        		this.img = img;
        	}

        	public void setRank(List<RankListData> rank) {
        		this.rank = rank;
        	}

			/**
			 * All three values are strings. Ordering by val as text puts "10" before "9", so a
			 * numeric order needs the value parsed first.
			 */
			public static class RankListData{
        		private String id;
        		private String tt;
        		private String val;
        		
				public String getId() {
					return id;
				}
				public String getTt() {
					return tt;
				}
				public String getVal() {
					return val;
				}

				public void setId(String id) {
					this.id = id;
				}
				public void setTt(String tt) {
					this.tt = tt;
				}
				public void setVal(String val) {
					this.val = val;
				}
        	}
        }
        /**
         * Four string fields with no conversion. tid stays text even when it holds digits.
         */
        public static class ColumnsBaseListData{
        	private String iu;
        	private String tid;
        	private String tt;
        	private String type;
			
        	public String getIu() {
				return iu;
			}
			public String getTid() {
				return tid;
			}
			public String getTt() {
				return tt;
			}
			public String getType() {
				return type;
			}
			public void setIu(String iu) {
				this.iu = iu;
			}
			public void setTid(String tid) {
				this.tid = tid;
			}
			public void setTt(String tt) {
				this.tt = tt;
			}
			public void setType(String type) {
				this.type = type;
			}
        }
        public static class LatestBaseListData{
        	private String iu;
        	private String type;
        	/**
        	 * viewCount is a primitive int, so an entry whose count was never set reads 0. That
        	 * cannot be told apart from a real count of zero.
        	 */
        	private int viewCount;
        	
			public String getIu() {
				return iu;
			}
			public String getType() {
				return type;
			}
			public int getViewCount() {
				return viewCount;
			}

			public void setIu(String iu) {
				this.iu = iu;
			}
			public void setType(String type) {
				this.type = type;
			}
			public void setViewCount(int viewCount) {
				this.viewCount = viewCount;
			}
        	
        }
        /**
         * Every field here is a String, eid and role included, and no check is made on their
         * contents.
         */
        public static class RecommendUserBaseListData{
        	private String eid;
        	private String role;
        	private String up;
        	private String usr;
        	
			public String getEid() {
				return eid;
			}
			public String getRole() {
				return role;
			}
			public String getUp() {
				return up;
			}
			public String getUsr() {
				return usr;
			}

			public void setEid(String eid) {
				this.eid = eid;
			}
			public void setRole(String role) {
				this.role = role;
			}
			public void setUp(String up) {
				this.up = up;
			}
			public void setUsr(String usr) {
				this.usr = usr;
			}
        	
        }
        /**
         * One block of descriptive strings plus a product list. getProduct returns null until
         * setProduct is called, and returns the same list object after that.
         */
        public static class RankBaseListData{
        	private String img;
        	private String intro;
        	private String name;
        	private List<ProductBaseListData> product;
        	private String sid;
        	private String type;
        	private String url;
        	
			public String getImg() {
				return img;
			}
			public String getIntro() {
				return intro;
			}
			public String getName() {
				return name;
			}
			public List<ProductBaseListData> getProduct() {
				return product;
			}
			public String getSid() {
				return sid;
			}
			public String getType() {
				return type;
			}
			public String getUrl() {
				return url;
			}

			public void setImg(String img) {
				this.img = img;
			}
			public void setIntro(String intro) {
				this.intro = intro;
			}
			public void setName(String name) {
				this.name = name;
			}
			public void setProduct(List<ProductBaseListData> product) {
				this.product = product;
			}
			public void setSid(String sid) {
				this.sid = sid;
			}
			public void setType(String type) {
				this.type = type;
			}
			public void setUrl(String url) {
				this.url = url;
			}
			/**
			 * Four strings per product. specs is held as a single string and never split.
			 */
			public static class ProductBaseListData{
        		private String img;
        		private String name;
        		private String pid;
        		private String specs;
        		
				public String getImg() {
					return img;
				}
				public String getName() {
					return name;
				}
				public String getPid() {
					return pid;
				}
				public String getSpecs() {
					return specs;
				}

				public void setImg(String img) {
					this.img = img;
				}
				public void setName(String name) {
					this.name = name;
				}
				public void setPid(String pid) {
					this.pid = pid;
				}
				public void setSpecs(String specs) {
					this.specs = specs;
				}
        		
        	}
        }
        	
    }

    /**
     * Holds the two request strings _Func and _ProductId. Both are null until set.
     */
    public static class RequestBaseListData {

        private String _Func;
        private String _ProductId;

        public String get_Func() {
            return _Func;
        }

        public String get_ProductId() {
            return _ProductId;
        }

        public void set_Func(String _Func) {
            this._Func = _Func;
        }

        public void set_ProductId(String _ProductId) {
            this._ProductId = _ProductId;
        }
    }

    public static class HeaderBaseListData {

        private String Authorization;
        private String OLENV;

        /**
         * olts is a long, so it defaults to 0 when unset and can hold values above 2147483647
         * without overflow.
         */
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

        /**
         * The parameter has the same name as the field. Only this.Authorization reaches the field;
         * a bare assignment would change nothing. setOLENV and setUSERENV follow the same rule.
         */
        public void setAuthorization(String Authorization) {
            this.Authorization = Authorization;
        }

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
