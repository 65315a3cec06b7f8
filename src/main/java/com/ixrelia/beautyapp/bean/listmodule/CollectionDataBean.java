/*
 * Holds a parsed collection-list result as plain getter and setter beans. The outer object carries
 * the data entity plus errcode, errmsg and rd. The data entity carries a list of article entries,
 * and each entry holds string and int fields. Nothing here validates or computes anything. Callers
 * reach an entry by getData(), then getCollection(), then an index into the list, and each step
 * can yield null when that part was never set.
 */
package com.ixrelia.beautyapp.bean.listmodule;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：收藏列表所需要的数据
 */

public class CollectionDataBean extends BaseListData {

    /**
     * Null until setData is called, so getData().getCollection() needs a null check on getData()
     * first.
     */
    private DataEntity data;
    private int errcode;
    private String errmsg;
    /**
     * Like errcode, an int that reads 0 when never set, so an unset value cannot be told apart
     * from an explicit 0.
     */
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

    /**
     * Serializing a DataEntity also writes its articles list, so the list object and every element
     * in it must be serializable too; ArticlesEntity declares Serializable as well.
     */
    public static class DataEntity extends BaseListData implements Serializable {
        private List<ArticlesEntity> articles;
        /**
         * Returns the list stored by setArticles as the same reference, so changes a caller makes
         * to it are seen through this entity; the getter and setter carry different names.
         */
        public List<ArticlesEntity> getCollection() {
            return articles;
        }
        public void setArticles(List<ArticlesEntity> articles) {
            this.articles = articles;
        }

        public static class ArticlesEntity extends BaseListData implements Serializable{

            private String id;
            private String aid;
            private String iid;
            private String cl;
            private String tt;
            private String val;
            private String vl;
            private String iu;
            private String bu;
            /**
             * stu and full are ints and read 0 when unset, while every other field of this entry
             * is a String and reads null when unset.
             */
            private int stu;
            private String type;
            private int full;
            private String rtmp;

            public String getId() {
                return id;
            }

            public String getAid() {
                return aid;
            }

            public String getIid() {
                return iid;
            }

            public String getCl() {
                return cl;
            }

            public String getTt() {
                return tt;
            }

            public String getVal() {
                return val;
            }

            public String getVl() {
                return vl;
            }

            public String getIu() {
                return iu;
            }

            public String getBu() {
                return bu;
            }

            public int getStu() {
                return stu;
            }

            public String getType() {
                return type;
            }

            public int getFull() {
                return full;
            }

            public String getRtmp() {
                return rtmp;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            public void setIid(String value) {
                this.iid = value;
            }

            public void setCl(String cl) {
                this.cl = cl;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }

            public void setVal(String val) {
                this.val = val;
            }

            public void setVl(String vl) {
                this.vl = vl;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public void setBu(String bu) {
                this.bu = bu;
            }

            public void setStu(int stu) {
                this.stu = stu;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setFull(int full) {
                this.full = full;
            }

            public void setRtmp(String rtmp) {
                this.rtmp = rtmp;
            }
        }
    }
}
