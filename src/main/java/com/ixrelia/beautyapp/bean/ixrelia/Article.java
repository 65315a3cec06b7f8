/*
 * Holds a response whose data carries a list of ArticleEntity records inside the same errcode,
 * errmsg and rd envelope as the sibling beans. Each ArticleEntity extends BaseListData, so the
 * list's entries can be handed to code written against that type. The classes only store and
 * return values.
 */
package com.ixrelia.beautyapp.bean.ixrelia;

import com.ixrelia.beautyapp.bean.listmodule.BaseListData;

import java.io.Serializable;
import java.util.List;

public class Article {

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

    public static class DataEntity implements Serializable {

        /**
         * Reached through getCollection and setArticles rather than accessors named after the
         * field, so anything that binds by property name sees those two names, not article.
         */
        private List<ArticleEntity> article;

        /**
         * Returns the stored list itself, not a copy, so edits made through it change this object;
         * it is null until setArticles runs.
         */
        public List<ArticleEntity> getCollection() {
            return article;
        }

        public void setArticles(List<ArticleEntity> articles) {
            this.article = articles;
        }

        /**
         * Implements Serializable, as DataEntity does, so a DataEntity holding these records can
         * be serialized as long as the list instance it holds is also serializable.
         */
        public static class ArticleEntity extends BaseListData implements Serializable{

            private String aid;
            /**
             * cl is a String here, while LiveStarBean's LiveEntity declares a field of the same
             * name as an int.
             */
            private String cl;
            /**
             * full and stu are the only int fields and read 0 when no value has been set.
             */
            private int full;
            private String id;
            private String rtmp;
            private int stu;
            private String tt;
            private String type;
            private String val;
            private String vl;
            private String iu;

            public String getAid() {
                return aid;
            }

            public String getCl() {
                return cl;
            }

            public int getFull() {
                return full;
            }

            public String getId() {
                return id;
            }
            public String getIu() {
                return iu;
            }
            public String getRtmp() {
                return rtmp;
            }

            public int getStu() {
                return stu;
            }

            public String getTt() {
                return tt;
            }

            public String getType() {
                return type;
            }

            public String getVal() {
                return val;
            }

            public String getVl() {
                return vl;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            public void setCl(String cl) {
                this.cl = cl;
            }

            public void setFull(int full) {
                this.full = full;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public void setRtmp(String rtmp) {
                this.rtmp = rtmp;
            }

            public void setStu(int stu) {
                this.stu = stu;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }

            public void setType(String type) {
                this.type = type;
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
