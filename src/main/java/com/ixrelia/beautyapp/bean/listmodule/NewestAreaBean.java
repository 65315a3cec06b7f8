/*
 * Holds one parsed JSON reply as four blocks: header, request, response and status. Each block is
 * a static nested class that Gson fills by setting its fields directly. The response block gathers
 * several sections: an image with a list of entries, a ranking with products, columns, a
 * latest-items list, a recommendation with its own sub-list, three ad shapes and a list of
 * recommended users. Every method only reads or writes one field. The only shared state is the
 * object graph Gson builds. Nothing checks that a block or list is present, so a missing key
 * leaves its field null, false or zero.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewestAreaBean extends BaseListData
{
    /**
     * Null when the reply has no "_Header" key, so a chained read such as getHeader().getSign()
     * needs a null check first.
     */
    @SerializedName("_Header")
    private HeaderData Header;
    @SerializedName("_Request")
    private RequestData Request;
    /**
     * Holds every feed section. Like the other blocks, setResponse replaces it wholesale; old and
     * new content are never merged.
     */
    @SerializedName("_Response")
    private ResponseData Response;
    /**
     * Kept apart from Response, so a reply can carry a status with an empty or absent response
     * block; nothing here ties the two together.
     */
    @SerializedName("_Status")
    private StatusData Status;

    /**
     * Getters return the stored references themselves, so a change a caller makes to a returned
     * block is seen by every other holder of this bean.
     */
    public HeaderData getHeader()
    {
        return Header;
    }

    public RequestData getRequest()
    {
        return Request;
    }

    public ResponseData getResponse()
    {
        return Response;
    }

    public StatusData getStatus()
    {
        return Status;
    }

    /**
     * Gson writes fields directly and never calls these setters, so any logic added to a setter
     * would not run during parsing. The setters accept null without complaint.
     */
    public void setHeader(HeaderData header)
    {
        Header = header;
    }

    public void setRequest(RequestData request)
    {
        Request = request;
    }

    public void setResponse(ResponseData response)
    {
        Response = response;
    }

    public void setStatus(StatusData status)
    {
        Status = status;
    }

    /**
     * Both values are kept as text under "_Code" and "_Msg". Gson reads a JSON number into a
     * String field as its digits, so callers compare codes with equals rather than numerically.
     */
    public static class StatusData extends BaseListData
    {
        @SerializedName("_Code")
        private String Code;
        @SerializedName("_Msg")
        private String Msg;

        /**
         * Returns null when "_Code" is absent. Writing expected.equals(getCode()) avoids the
         * NullPointerException that getCode().equals(expected) would throw.
         */
        public String getCode()
        {
            return Code;
        }

        public String getMsg()
        {
            return Msg;
        }

        public void setCode(String code)
        {
            Code = code;
        }

        public void setMsg(String msg)
        {
            Msg = msg;
        }
    }

    /**
     * Two strings read from "_Func" and "_ProductId"; no other member of this bean reads them.
     */
    public static class RequestData extends BaseListData
    {
        @SerializedName("_Func")
        private String Func;
        @SerializedName("_ProductId")
        private String ProductId;

        /**
         * Returns null if "_Func" is absent; otherwise the text is passed through exactly as read.
         */
        public String getFunc()
        {
            return Func;
        }

        public String getProductId()
        {
            return ProductId;
        }

        public void setFunc(String func)
        {
            Func = func;
        }

        public void setProductId(String productId)
        {
            ProductId = productId;
        }

    }

    public static class ResponseData extends BaseListData
    {
        /**
         * A single object, not a list. A JSON array under "beautyQueue" would make Gson fail to
         * parse the whole reply, not just this section.
         */
        private BeautyQueueData beautyQueue;
        private BottomADData bottomAD;
        /**
         * Lists stay null, not empty, when their key is missing, so iterate only after a null
         * check. An empty JSON array gives an empty list instead.
         */
        private List<ColumnsData> columns;
        private ColumnsADData columnsAD;
        private List<LatestData> latest;
        private RankData rank;
        private RecommendData recommend;
        private RecommendADData recommendAD;//推荐的banner广告
        private List<RecommendUserData> recommendUser;

        /**
         * Getters hand back the stored lists themselves, not copies, so adding to or removing from
         * a returned list changes this response.
         */
        public BeautyQueueData getBeautyQueue()
        {
            return beautyQueue;
        }

        public BottomADData getBottomAD()
        {
            return bottomAD;
        }

        public List<ColumnsData> getColumns()
        {
            return columns;
        }

        public ColumnsADData getColumnsAD()
        {
            return columnsAD;
        }

        public List<LatestData> getLatest()
        {
            return latest;
        }

        public RankData getRank()
        {
            return rank;
        }

        public RecommendData getRecommend()
        {
            return recommend;
        }

        public RecommendADData getRecommendAD()
        {
            return recommendAD;
        }

        public List<RecommendUserData> getRecommendUser()
        {
            return recommendUser;
        }

        public void setBeautyQueue(BeautyQueueData beautyQueue)
        {
            this.beautyQueue = beautyQueue;
        }

        public void setBottomAD(BottomADData bottomAD)
        {
            this.bottomAD = bottomAD;
        }

        /**
         * Stores the caller's list by reference, so later edits the caller makes to that list show
         * through getColumns.
         */
        public void setColumns(List<ColumnsData> columns)
        {
            this.columns = columns;
        }

        public void setColumnsAD(ColumnsADData columnsAD)
        {
            this.columnsAD = columnsAD;
        }

        public void setLatest(List<LatestData> latest)
        {
            this.latest = latest;
        }

        public void setRank(RankData rank)
        {
            this.rank = rank;
        }

        public void setRecommend(RecommendData recommend)
        {
            this.recommend = recommend;
        }

        public void setRecommendAD(RecommendADData recommendAD)
        {
            this.recommendAD = recommendAD;
        }

        public void setRecommendUser(List<RecommendUserData> recommendUser)
        {
            this.recommendUser = recommendUser;
        }

        /**
         * Pairs one image string with a list of RankListData. Its list field is named rank, like
         * the RankData field on ResponseData, but the two hold different types and are read from
         * different JSON objects.
         */
        public static class BeautyQueueData extends BaseListData
        {
            private String img;//图
            private List<RankListData> rank;//榜单列表

            public String getImg()
            {
                return img;
            }

            public List<RankListData> getRank()
            {
                return rank;
            }

            public void setImg(String img)
            {
                this.img = img;
            }

            public void setRank(List<RankListData> rank)
            {
                this.rank = rank;
            }

            /**
             * Four plain strings. val stays text even when it holds digits, so any arithmetic on
             * it needs an explicit parse, which fails on null, empty or non-numeric input.
             */
            public static class RankListData extends BaseListData
            {
                private String id;//id
                private String iu;//图标
                private String tt;//类型：title
                private String val;//值：value

                public String getId()
                {
                    return id;
                }

                public String getIu()
                {
                    return iu;
                }

                public String getTt()
                {
                    return tt;
                }

                public String getVal()
                {
                    return val;
                }

                public void setId(String id)
                {
                    this.id = id;
                }

                public void setIu(String iu)
                {
                    this.iu = iu;
                }

                public void setTt(String tt)
                {
                    this.tt = tt;
                }

                public void setVal(String val)
                {
                    this.val = val;
                }


            }
        }

        /**
         * One entry shape that serves every content and ad kind named in type. Each field is
         * filled only if its key is present, so code handling one type should expect the fields
         * used by other types to be null.
         */
        public static class LatestData extends BaseListData
        {
            private String adSource;//广告来源
            /**
             * A String even though it holds a count. Arithmetic needs Integer.parseInt, which
             * throws NumberFormatException on null, empty or non-numeric text.
             */
            private String bu;//点赞次数
            private List<String> clickUrl;//点击广告地址
            /**
             * The underscore is part of the JSON key Gson matches, so it must stay in the field
             * name; the getter and setter keep it too.
             */
            private String deep_link;//deep_link
            private String eid;//动态、直播、视频、问答 id
            private String full;//广播云全景图片
            private String hpl;//小图片
            private String id;
            private String iid;//云播id
            /**
             * Gson maps this from the key "isClickAD" and leaves it false when the key is absent.
             * The accessors isClickAD() and setClickAD differ from the field name, which matters
             * only to tools that go by accessors, since Gson goes by the field.
             */
            private boolean isClickAD;//是否已经点击广告
            /**
             * Same rule as isClickAD: the key is "isTrack", and the value is false by default
             * until setTrack(true) is called.
             */
            private boolean isTrack;//是否曝光
            private String iu;//大图片
            private String mp4;//mp4
            private String role;
            private String rtmp;//广播云rtmp地址
            /**
             * An int, unlike the strings around it. A missing key gives 0. A JSON value that is
             * not a number, such as an empty string, makes Gson throw and abort the whole parse.
             */
            private int stu;//是否已经点赞
            private List<String> trackUrl;//广告曝光
            private String tt;//动态描述
            /**
             * Compared as plain text. A value outside the listed set reaches callers unchanged, so
             * a switch on it needs a default branch.
             */
            private String type;//文章：article 视频：video 直播：live 悦读：reading 问答：qna television:电视台，web:外链网址,ad：广告
            private String up;//user pic用户头像
            private String usr;//动态用户昵称
            private String val;//发布时间
            /**
             * As a String it can hold a count or a time, depending on context; nothing in this
             * class parses it.
             */
            private String viewCount;//文章详情：viewCount  文章：点赞数 视频：发布时间   live：发布时间 live(未开启)：发布时间 qna：发布时间  问答详情：回答数 活动：投票 天天爱拍：观看 评测：发布时间 被围观：浏览量  悦读-行业大师/排行榜：阅读
            private String vl;//悦读 小编ID 问答-》场馆id

            public String getAdSource()
            {
                return adSource;
            }

            public String getBu()
            {
                return bu;
            }

            public List<String> getClickUrl()
            {
                return clickUrl;
            }

            public String getDeep_link()
            {
                return deep_link;
            }

            public String getEid()
            {
                return eid;
            }

            public String getFull()
            {
                return full;
            }

            public String getHpl()
            {
                return hpl;
            }

            public String getId()
            {
                return id;
            }

            public String getIid()
            {
                return iid;
            }

            public String getIu()
            {
                return iu;
            }

            public String getMp4()
            {
                return mp4;
            }

            public String getRole()
            {
                return role;
            }

            public String getRtmp()
            {
                return rtmp;
            }

            public int getStu()
            {
                return stu;
            }

            public List<String> getTrackUrl()
            {
                return trackUrl;
            }

            public String getTt()
            {
                return tt;
            }

            public String getType()
            {
                return type;
            }

            public String getUp()
            {
                return up;
            }

            public String getUsr()
            {
                return usr;
            }

            public String getVal()
            {
                return val;
            }

            public String getViewCount()
            {
                return viewCount;
            }

            public String getVl()
            {
                return vl;
            }

            public boolean isClickAD()
            {
                return isClickAD;
            }

            public boolean isTrack()
            {
                return isTrack;
            }

            public void setAdSource(String adSource)
            {
                this.adSource = adSource;
            }

            public void setBu(String bu)
            {
                this.bu = bu;
            }

            /**
             * Writes isClickAD. If the bean is serialized again, Gson writes the flag back out
             * under "isClickAD".
             */
            public void setClickAD(boolean clickAD)
            {
                isClickAD = clickAD;
            }

            public void setClickUrl(List<String> clickUrl)
            {
                this.clickUrl = clickUrl;
            }

            public void setDeep_link(String deep_link)
            {
                this.deep_link = deep_link;
            }

            public void setEid(String eid)
            {
                this.eid = eid;
            }

            public void setFull(String full)
            {
                this.full = full;
            }

            public void setHpl(String hpl)
            {
                this.hpl = hpl;
            }

            public void setId(String id)
            {
                this.id = id;
            }

            public void setIid(String iid)
            {
                this.iid = iid;
            }

            public void setIu(String iu)
            {
                this.iu = iu;
            }

            public void setMp4(String mp4)
            {
                this.mp4 = mp4;
            }

            public void setRole(String role)
            {
                this.role = role;
            }

            public void setRtmp(String rtmp)
            {
                this.rtmp = rtmp;
            }

            /**
             * Accepts any int; nothing here limits it to 0 or 1.
             */
            public void setStu(int stu)
            {
                this.stu = stu;
            }

            /**
             * Writes isTrack without looking at trackUrl, so the flag can be set on an entry that
             * has no tracking addresses.
             */
            public void setTrack(boolean track)
            {
                isTrack = track;
            }

            public void setTrackUrl(List<String> trackUrl)
            {
                this.trackUrl = trackUrl;
            }

            public void setTt(String tt)
            {
                this.tt = tt;
            }

            public void setType(String type)
            {
                this.type = type;
            }

            public void setUp(String up)
            {
                this.up = up;
            }

            public void setUsr(String usr)
            {
                this.usr = usr;
            }

            public void setVal(String val)
            {
                this.val = val;
            }

            public void setViewCount(String viewCount)
            {
                this.viewCount = viewCount;
            }

            public void setVl(String vl)
            {
                this.vl = vl;
            }

        }

        /**
         * Four strings per column entry. type selects which of the listed kinds it is, and tid is
         * kept as text and never converted.
         */
        public static class ColumnsData extends BaseListData
        {
            private String iu;//图片地址
            private String tid;//榜单id
            private String tt;//页面标题
            private String type;//rank:荣单：live：直播 album：悦读：column:行业大师：

            public String getIu()
            {
                return iu;
            }

            public String getTid()
            {
                return tid;
            }

            public String getTt()
            {
                return tt;
            }

            public String getType()
            {
                return type;
            }

            public void setIu(String iu)
            {
                this.iu = iu;
            }

            public void setTid(String tid)
            {
                this.tid = tid;
            }

            public void setTt(String tt)
            {
                this.tt = tt;
            }

            public void setType(String type)
            {
                this.type = type;
            }


        }

        /**
         * The field hpl is exposed as getImgUrl and setImgUrl, but Gson reads the JSON key "hpl"
         * from the field name. Renaming the field to imgUrl would stop the image from being parsed
         * while the accessors still compiled.
         */
        public static class RecommendADData extends BaseListData//推荐的banner广告
        {
            private List<String> clickUrl;//点击广告链接地址
            /**
             * An int here but a String in LatestData and RecommendData. Gson still accepts a
             * quoted number such as "12" for it; a non-numeric string aborts the parse.
             */
            private int id;//当前广告id
            private String hpl;//图片地址
            private String mp4;
            /**
             * The key is "isClickAd" with a lower-case d, unlike LatestData's "isClickAD". JSON
             * keys are case-sensitive, so each class picks up only its own spelling.
             */
            private boolean isClickAd;//是否已经点击
            private boolean isTrack;//是否已经曝光
            private List<String> trackUrl;//曝光地址
            private String tt;//文章title
            private String type;//广告点击类型
            private String url;//广告链接地址

            public List<String> getClickUrl()
            {
                return clickUrl;
            }

            public int getId()
            {
                return id;
            }

            /**
             * Returns hpl, or null when the "hpl" key was absent.
             */
            public String getImgUrl()
            {
                return hpl;
            }

            public String getMp4()
            {
                return mp4;
            }

            public List<String> getTrackUrl()
            {
                return trackUrl;
            }

            public String getTt()
            {
                return tt;
            }

            public String getType()
            {
                return type;
            }

            public String getUrl()
            {
                return url;
            }

            public boolean isClickAd()
            {
                return isClickAd;
            }

            public boolean isTrack()
            {
                return isTrack;
            }

            /**
             * Writes isClickAd; the flag starts false and nothing here resets it.
             */
            public void setClickAd(boolean clickAd)
            {
                isClickAd = clickAd;
            }

            public void setClickUrl(List<String> clickUrl)
            {
                this.clickUrl = clickUrl;
            }

            public void setId(int id)
            {
                this.id = id;
            }

            public void setImgUrl(String hpl)
            {
                this.hpl = hpl;
            }

            public void setMp4(String mp4)
            {
                this.mp4 = mp4;
            }

            public void setTrack(boolean track)
            {
                isTrack = track;
            }

            public void setTrackUrl(List<String> trackUrl)
            {
                this.trackUrl = trackUrl;
            }

            public void setTt(String tt)
            {
                this.tt = tt;
            }

            public void setType(String type)
            {
                this.type = type;
            }

            public void setUrl(String url)
            {
                this.url = url;
            }


        }

        /**
         * One featured item plus further entries in list. The outer strings and the list are
         * filled independently, so a reply can supply either without the other.
         */
        public static class RecommendData extends BaseListData
        {
            private String eid;//视频id
            private String id;//云播 id
            private String imgUrl;//展示图url
            /**
             * The JSON key is "list". Its elements are RecommendListData, not the enclosing
             * RecommendData type.
             */
            private List<RecommendListData> list;//推荐的
            private String tt;//展示文字：视频一句话描述

            private String type;// 视频：video云播：live 电视台：television 网络：web广告：ad
            private String url;//url链接
            private String usr;//推荐用户
            private String val;//用户分享

            public String getEid()
            {
                return eid;
            }

            public String getId()
            {
                return id;
            }

            public String getImgUrl()
            {
                return imgUrl;
            }

            public List<RecommendListData> getList()
            {
                return list;
            }

            public String getTt()
            {
                return tt;
            }

            public String getType()
            {
                return type;
            }

            public String getUrl()
            {
                return url;
            }

            public String getUsr()
            {
                return usr;
            }

            public String getVal()
            {
                return val;
            }

            public void setEid(String eid)
            {
                this.eid = eid;
            }

            public void setId(String id)
            {
                this.id = id;
            }

            public void setImgUrl(String imgUrl)
            {
                this.imgUrl = imgUrl;
            }

            public void setList(List<RecommendListData> list)
            {
                this.list = list;
            }

            public void setTt(String tt)
            {
                this.tt = tt;
            }

            public void setType(String type)
            {
                this.type = type;
            }

            public void setUrl(String url)
            {
                this.url = url;
            }

            public void setUsr(String usr)
            {
                this.usr = usr;
            }

            public void setVal(String val)
            {
                this.val = val;
            }

            /**
             * A narrower shape than LatestData, with no ad or tracking fields. The two share no
             * type here beyond BaseListData, so code that treats both alike has to map between
             * them itself.
             */
            public static class RecommendListData extends BaseListData
            {
                private String bu;//点赞次数
                private String full;//广播云全景图片
                private String id;//对应分享类型id
                private String iu;//缩略图
                private String rtmp;//广播云地址
                /**
                 * Same rule as LatestData.stu: 0 when absent, and a parse failure on a non-numeric
                 * JSON value.
                 */
                private int stu;//是否点赞过
                private String tt;//动态描述
                private String type;//文章：article 视频：video 直播：live 悦读：reading 问答：qna
                private String usr;//动态用户昵称
                private String val;//发布时间

                public String getBu()
                {
                    return bu;
                }

                public String getFull()
                {
                    return full;
                }

                public String getId()
                {
                    return id;
                }

                public String getIu()
                {
                    return iu;
                }

                public String getRtmp()
                {
                    return rtmp;
                }

                public int getStu()
                {
                    return stu;
                }

                public String getTt()
                {
                    return tt;
                }

                public String getType()
                {
                    return type;
                }

                public String getUsr()
                {
                    return usr;
                }

                public String getVal()
                {
                    return val;
                }

                public void setBu(String bu)
                {
                    this.bu = bu;
                }

                public void setFull(String full)
                {
                    this.full = full;
                }

                public void setId(String id)
                {
                    this.id = id;
                }

                public void setIu(String iu)
                {
                    this.iu = iu;
                }

                public void setRtmp(String rtmp)
                {
                    this.rtmp = rtmp;
                }

                public void setStu(int stu)
                {
                    this.stu = stu;
                }

                public void setTt(String tt)
                {
                    this.tt = tt;
                }

                public void setType(String type)
                {
                    this.type = type;
                }

                public void setUsr(String usr)
                {
                    this.usr = usr;
                }

                public void setVal(String val)
                {
                    this.val = val;
                }

            }
        }

        /**
         * A single ranking section carrying a product list. sid and url are plain strings, and
         * nothing checks how they relate to the products.
         */
        public static class RankData extends BaseListData
        {
            private String img;//图片
            private String intro;//描述
            private String name;//名称
            /**
             * Null when absent. Each element has its own img and name, separate from the section's
             * img and name.
             */
            private List<ProductData> product;
            private String sid;//shop id
            private String type;
            private String url;

            public String getImg()
            {
                return img;
            }

            public String getIntro()
            {
                return intro;
            }

            public String getName()
            {
                return name;
            }

            public List<ProductData> getProduct()
            {
                return product;
            }

            public String getSid()
            {
                return sid;
            }

            public String getType()
            {
                return type;
            }

            public String getUrl()
            {
                return url;
            }

            public void setImg(String img)
            {
                this.img = img;
            }

            public void setIntro(String intro)
            {
                this.intro = intro;
            }

            public void setName(String name)
            {
                this.name = name;
            }

            public void setProduct(List<ProductData> product)
            {
                this.product = product;
            }

            public void setSid(String sid)
            {
                this.sid = sid;
            }

            public void setType(String type)
            {
                this.type = type;
            }

            public void setUrl(String url)
            {
                this.url = url;
            }

            /**
             * The only nested type in this bean that does not extend BaseListData, so code that
             * takes a BaseListData cannot accept a ProductData.
             */
            public static class ProductData
            {
                private String img;
                private String name;
                private String pid;//商品id
                private String specs;//商品特征描述

                public String getImg()
                {
                    return img;
                }

                public String getName()
                {
                    return name;
                }

                public String getPid()
                {
                    return pid;
                }

                public String getSpecs()
                {
                    return specs;
                }

                public void setImg(String img)
                {
                    this.img = img;
                }

                public void setName(String name)
                {
                    this.name = name;
                }

                public void setPid(String pid)
                {
                    this.pid = pid;
                }

                public void setSpecs(String specs)
                {
                    this.specs = specs;
                }
            }

        }

        /**
         * Same shape as RecommendADData plus adSource and deep_link. The two classes are separate,
         * so a change to one ad shape has to be repeated by hand in the other.
         */
        public static class ColumnsADData extends BaseListData
        {
            private String adSource;//广告来源
            private List<String> clickUrl;
            private String deep_link;
            private int id;
            /**
             * Read from the key "hpl" and exposed as getImgUrl and setImgUrl, as in
             * RecommendADData.
             */
            private String hpl;//图片地址
            private String mp4;
            /**
             * Uses the key "isClickAd" with a lower-case d, as in RecommendADData; it stays false
             * when the key is absent.
             */
            private boolean isClickAd;//是否点击
            private boolean isTrack;//是否曝光
            private List<String> trackUrl;//曝光地址
            private String tt;//标题
            private String type;//广告点击类型
            private String url;//链接地址

            public String getAdSource()
            {
                return adSource;
            }

            public List<String> getClickUrl()
            {
                return clickUrl;
            }

            public String getDeep_link()
            {
                return deep_link;
            }

            public int getId()
            {
                return id;
            }

            public String getImgUrl()
            {
                return hpl;
            }

            public String getMp4()
            {
                return mp4;
            }

            public List<String> getTrackUrl()
            {
                return trackUrl;
            }

            public String getTt()
            {
                return tt;
            }

            public String getType()
            {
                return type;
            }

            public String getUrl()
            {
                return url;
            }

            public boolean isClickAd()
            {
                return isClickAd;
            }

            public boolean isTrack()
            {
                return isTrack;
            }

            public void setAdSource(String adSource)
            {
                this.adSource = adSource;
            }

            public void setClickAd(boolean clickAd)
            {
                isClickAd = clickAd;
            }

            public void setClickUrl(List<String> clickUrl)
            {
                this.clickUrl = clickUrl;
            }

            public void setDeep_link(String deep_link)
            {
                this.deep_link = deep_link;
            }

            public void setId(int id)
            {
                this.id = id;
            }

            public void setImgUrl(String hpl)
            {
                this.hpl = hpl;
            }

            public void setMp4(String mp4)
            {
                this.mp4 = mp4;
            }

            public void setTrack(boolean track)
            {
                isTrack = track;
            }

            public void setTrackUrl(List<String> trackUrl)
            {
                this.trackUrl = trackUrl;
            }

            public void setTt(String tt)
            {
                this.tt = tt;
            }

            public void setType(String type)
            {
                this.type = type;
            }

            public void setUrl(String url)
            {
                this.url = url;
            }
        }

        /**
         * The leanest of the three ad shapes. It has no mp4, tt, adSource or deep_link field, so
         * Gson skips any such keys in the JSON for this slot.
         */
        public static class BottomADData extends BaseListData
        {
            private List<String> clickUrl;
            private int id;
            /**
             * As in the other ad shapes, the field name fixes the JSON key "hpl" while the
             * accessors say ImgUrl.
             */
            private String hpl;
            private boolean isClickAd;
            private boolean isTrack;
            private List<String> trackUrl;
            private String type;
            private String url;

            public List<String> getClickUrl()
            {
                return clickUrl;
            }

            public int getId()
            {
                return id;
            }

            public String getImgUrl()
            {
                return hpl;
            }

            public List<String> getTrackUrl()
            {
                return trackUrl;
            }

            public String getType()
            {
                return type;
            }

            public String getUrl()
            {
                return url;
            }

            public boolean isClickAd()
            {
                return isClickAd;
            }

            public boolean isTrack()
            {
                return isTrack;
            }

            public void setClickAd(boolean clickAd)
            {
                isClickAd = clickAd;
            }

            public void setClickUrl(List<String> clickUrl)
            {
                this.clickUrl = clickUrl;
            }

            public void setId(int id)
            {
                this.id = id;
            }

            public void setImgUrl(String hpl)
            {
                this.hpl = hpl;
            }

            public void setTrack(boolean track)
            {
                isTrack = track;
            }

            public void setTrackUrl(List<String> trackUrl)
            {
                this.trackUrl = trackUrl;
            }

            public void setType(String type)
            {
                this.type = type;
            }

            public void setUrl(String url)
            {
                this.url = url;
            }
        }

        /**
         * Four strings per recommended user. Its keys share names with LatestData fields, but the
         * two classes are unrelated and are filled separately.
         */
        public static class RecommendUserData extends BaseListData
        {
            private String eid;
            private String role;
            private String up;
            private String usr;

            public String getEid()
            {
                return eid;
            }

            public String getRole()
            {
                return role;
            }

            public String getUp()
            {
                return up;
            }

            public String getUsr()
            {
                return usr;
            }

            public void setEid(String eid)
            {
                this.eid = eid;
            }

            public void setRole(String role)
            {
                this.role = role;
            }

            public void setUp(String up)
            {
                this.up = up;
            }

            public void setUsr(String usr)
            {
                this.usr = usr;
            }
        }

    }

    /**
     * Mixes two key styles. ExtMsg and Sign map from "_ExtMsg" and "_Sign". Authorization, OLENV,
     * USERENV and olts map from their exact field names, so a lower-case "authorization" key would
     * not be read.
     */
    public static class HeaderData extends BaseListData
    {
        private String Authorization;
        @SerializedName("_ExtMsg")
        private String ExtMsg;
        private String OLENV;
        @SerializedName("_Sign")
        private String Sign;//签名
        private String USERENV;
        /**
         * A long, so a missing key gives 0. A fractional JSON value such as 1.5, or a number
         * beyond long range, makes the parse fail; 2.0 is accepted as 2.
         */
        private long olts;

        public String getAuthorization()
        {
            return Authorization;
        }

        public String getExtMsg()
        {
            return ExtMsg;
        }

        public String getOLENV()
        {
            return OLENV;
        }

        public long getOlts()
        {
            return olts;
        }

        public String getSign()
        {
            return Sign;
        }

        public String getUSERENV()
        {
            return USERENV;
        }

        public void setAuthorization(String authorization)
        {
            Authorization = authorization;
        }

        public void setExtMsg(String extMsg)
        {
            ExtMsg = extMsg;
        }

        /**
         * The parameter has the same name as the field, hence this.OLENV. Other header setters
         * assign without this because their parameter names differ in case.
         */
        public void setOLENV(String OLENV)
        {
            this.OLENV = OLENV;
        }

        public void setOlts(long olts)
        {
            this.olts = olts;
        }

        /**
         * Only stores the text; nothing here computes the signature or checks it against the other
         * header values.
         */
        public void setSign(String sign)
        {
            Sign = sign;
        }

        public void setUSERENV(String USERENV)
        {
            this.USERENV = USERENV;
        }



    }
}
