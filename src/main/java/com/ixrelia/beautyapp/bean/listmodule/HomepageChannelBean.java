/*
 * Holds a homepage channel list result. The outer bean carries data plus errcode, errmsg and rd,
 * the data entity holds the article list, and each article mixes strings, ints, two booleans and
 * two string lists. Values move only through setters and getters with no checks, so every
 * reference read can be null and every number or flag reads 0 or false until set. Callers walk
 * getData(), getArticles(), then an index to reach one article.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import java.util.List;

public class HomepageChannelBean extends BaseListData {

    /**
     * Same outer layout as CollectionDataBean, but the data entity here exposes its list through
     * getArticles and does not declare Serializable.
     */
    private DataEntity data;
    private int errcode;
    private String errmsg;
    private int rd;

    public DataEntity getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getRd() {
        return rd;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setRd(int rd) {
        this.rd = rd;
    }

    public static class DataEntity extends BaseListData {
        private List<ArticlesEntity> articles;

        public List<ArticlesEntity> getArticles() {
            return articles;
        }

        public void setArticles(List<ArticlesEntity> articles) {
            this.articles = articles;
        }

        public static class ArticlesEntity extends BaseListData {
            private String aid;
            private String chid;
            private String cl;
            /**
             * clickUrl and trackUrl are stored and returned as given, with no copy, and both stay
             * null until their setters run.
             */
            private List<String> clickUrl;
            private String eid;
            private int full;
            private String hpl;
            /**
             * These fields keep the is prefix while the accessors are isClickAD, setClickAD,
             * isTrack and setTrack, so bean-style tools see the properties as clickAD and track.
             */
            private boolean isClickAD;
            private boolean isTrack;
            private String iu;
            private String mp4;
            /**
             * role is an int here that reads 0 when unset, while the video entries in
             * EnjoyVideoBean store role as a String that starts as "0".
             */
            private int role;
            private String rtmp;
            private int stu;
            private List<String> trackUrl;
            private String tt;
            private String type;
            private String up;
            private String usr;
            private String val;
            private String vl;

            public String getAid() {
                return aid;
            }

            public String getChid() {
                return chid;
            }

            public String getCl() {
                return cl;
            }

            public List<String> getClickUrl() {
                return clickUrl;
            }

            public String getEid() {
                return eid;
            }

            public int getFull() {
                return full;
            }

            public String getHpl() {
                return hpl;
            }

            public String getIu() {
                return iu;
            }

            public String getMp4() {
                return mp4;
            }

            public int getRole() {
                return role;
            }

            public String getRtmp() {
                return rtmp;
            }

            public int getStu() {
                return stu;
            }

            public List<String> getTrackUrl() {
                return trackUrl;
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

            public String getVl() {
                return vl;
            }

            /**
             * Reads false until setClickAD(true) is called; isTrack below follows the same rule.
             */
            public boolean isClickAD() {
                return isClickAD;
            }

            public boolean isTrack() {
                return isTrack;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            public void setChid(String chid) {
                this.chid = chid;
            }

            public void setCl(String cl) {
                this.cl = cl;
            }

            public void setClickAD(boolean isClickAD) {
                this.isClickAD = isClickAD;
            }

            public void setClickUrl(List<String> clickUrl) {
                this.clickUrl = clickUrl;
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

            public void setFull(int full) {
                this.full = full;
            }

            public void setHpl(String hpl) {
                this.hpl = hpl;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public void setMp4(String mp4) {
                this.mp4 = mp4;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public void setRtmp(String rtmp) {
                this.rtmp = rtmp;
            }

            public void setStu(int stu) {
                this.stu = stu;
            }

            public void setTrack(boolean isTrack) {
                this.isTrack = isTrack;
            }

            public void setTrackUrl(List<String> trackUrl) {
                this.trackUrl = trackUrl;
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

            public void setVl(String vl) {
                this.vl = vl;
            }
        }
    }
}
