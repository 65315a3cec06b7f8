/*
 * Holds a parsed try-detail reply as plain data: an outer object with errcode, errmsg and rd
 * beside a DataEntity that groups the product list, the share text, one try record and the list of
 * try users. Gson fills fields by reflection, matching each JSON key to a field name, so the
 * setters and getters play no part in parsing and serve code that reads or builds these objects
 * afterwards. The types only store values and check nothing. A key missing from the JSON leaves
 * its field null, or 0 for an int field.
 */
package com.ixrelia.beautyapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 试用详情Bean
 */
public class MyTryBeans
{

    /**
     * errcode : 0
     * errmsg :
     * rd : 0
     */


    private DataEntity data;
    /**
     * errcode and rd are ints, so a missing key reads back as 0, and callers cannot tell an absent
     * key from an explicit zero.
     */
    private int errcode;
    private String errmsg;
    private int rd;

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
     * Returns null when the reply had no data key, so callers must check it before reaching into
     * the nested lists.
     */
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

    /**
     * Unlike the outer class, DataEntity implements Serializable, as do the four nested types it
     * holds, so the data part can go through Java serialization on its own while the envelope
     * cannot.
     */
    public static class DataEntity implements Serializable
    {

        /**
         * The fields are public and also have accessors; the getters return these same references,
         * so a change made to a returned list shows up here too.
         */
        public List<ProductEntity> product;

        public ShareEntity share;
        // JSON key "try" is a Java keyword
        @SerializedName("try")
        public TryEntity trys;
        /**
         * Null rather than empty when the key is missing; an empty JSON array gives an empty list
         * instead.
         */
        public List<TryUsersEntity> tryusers;

        /**
         * The setter names differ from the field names; Gson writes fields directly, so renaming a
         * setter leaves parsing unchanged, but renaming a field breaks it.
         */
        public void setProductList(List<ProductEntity> product) {
            this.product = product;
        }

        public void setShare(ShareEntity share) {
            this.share = share;
        }

        public void setTry(TryEntity trys) {
            this.trys = trys;
        }

        public void setTryUsersList(List<TryUsersEntity> tryusers) {
            this.tryusers = tryusers;
        }

        public ShareEntity geShare()
        {
            return share;
        }

        public List<ProductEntity> getProductCollection()
        {
            return product;
        }

        public TryEntity getTry()
        {
            return trys;
        }

        public List<TryUsersEntity> getTryUsersCollection()
        {
            return tryusers;
        }

        /**
         * Keys in the reply that have no matching field, such as the item array in the sample, are
         * skipped during parsing, so that data cannot be read from this type.
         */
        public static class ProductEntity implements Serializable {
            /**
             * pid : 141788
             * piu :
             * cmdy : {"cprice":"0.04","cid":"141for","csub":"paid","$":"141788"}
             * pscore : peer1
             * item : [{"ititem":"试用礼品1","$":"item1"},{"ititem":"试用礼品2","$":"item2"},{"ititem":"试用礼品3","$":"item3"}]
             * ptt : 大家来看一下啊
             */

            private String pid;
            private String piu;
            /**
             * cmdy is public while the other product fields are private, so it can be read either
             * directly or through getCmdy.
             */
            public CmdyEntity cmdy;
            private String pscore;

            private String ptt;

            public void setCmdy(CmdyEntity cmdy) {
                this.cmdy = cmdy;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setPiu(String piu) {
                this.piu = piu;
            }

            public void setPscore(String pscore) {
                this.pscore = pscore;
            }


            public void setPtt(String ptt) {
                this.ptt = ptt;
            }

            public CmdyEntity getCmdy() {
                return cmdy;
            }

            public String getPid() {
                return pid;
            }

            public String getPiu() {
                return piu;
            }

            public String getPscore() {
                return pscore;
            }


            public String getPtt() {
                return ptt;
            }

            /**
             * cprice stays a String such as "0.04", so callers that need a number must parse it
             * themselves; the "$" key has no field, so its value is dropped during parsing.
             */
            public static class CmdyEntity implements Serializable {
                /**
                 * cprice : 0.04
                 * cid : 141for
                 * csub : paid
                 * $ : 141788
                 */

                private String cprice;
                private String cid;
                private String csub;

                public void setCprice(String cprice) {
                    this.cprice = cprice;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }

                public void setCsub(String csub) {
                    this.csub = csub;
                }


                public String getCprice() {
                    return cprice;
                }

                public String getCid() {
                    return cid;
                }

                public String getCsub() {
                    return csub;
                }


            }
        }

        /**
         * iu and shu are plain strings, empty in the sample, so callers should expect both empty
         * and null values.
         */
        public static class ShareEntity implements Serializable
        {
            /**
             * tt : [试用]活动的的摩殴
             * des : 明天遗产啦
             * iu :
             * shu :
             */

            private String tt;
            private String des;
            private String iu;
            private String shu;

            public void setTt(String tt) {
                this.tt = tt;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public void setShu(String shu) {
                this.shu = shu;
            }

            public String getTt() {
                return tt;
            }

            public String getDes() {
                return des;
            }

            public String getIu() {
                return iu;
            }

            public String getShu() {
                return shu;
            }
        }

        /**
         * Holds one try user per list entry; its three fields are strings that are stored as
         * received, with no checks.
         */
        public static class TryUsersEntity implements Serializable
        {
            /**
             * ud :
             * ue :
             * ul :
             */

            private String ud;
            private String ue;
            private String ul;

            public void setUd(String ud) {
                this.ud = ud;
            }

            public void setUe(String ue) {
                this.ue = ue;
            }

            public void setUl(String ul) {
                this.ul = ul;
            }

            public String getUd() {
                return ud;
            }

            public String getUe() {
                return ue;
            }

            public String getUl() {
                return ul;
            }

        }

        /**
         * Every field is a String even where the sample value is numeric, such as tnum 886 or type
         * 3; Gson reads a JSON number into a String field as its text, so comparisons need equals
         * or an explicit parse.
         */
        public static class TryEntity implements Serializable
        {
            /**
             * tnum : 886
             * end : 0000-00-00
             * stat : 1
             * tstu : 1
             * iu :
             * wnum : 0
             * desc :
             * tt : [试用]活动的的摩殴
             * type : 3
             * des : 明天遗产啦
             * stu : 0
             */

            private String tnum;
            /**
             * end is kept as received (the sample has "0000-00-00"), so any date parsing happens
             * in callers, and they must handle that value.
             */
            private String end;
            private String stat;
            private String tstu;
            private String iu;
            private String wnum;
            /**
             * desc and des come from separate keys, and each one fills only its own field.
             */
            private String desc;
            private String tt;
            private String type;
            private String des;
            private String stu;

            public void setTnum(String tnum) {
                this.tnum = tnum;
            }

            public void setEnd(String end) {
                this.end = end;
            }

            public void setStat(String stat) {
                this.stat = stat;
            }

            public void setTstu(String tstu) {
                this.tstu = tstu;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public void setWnum(String wnum) {
                this.wnum = wnum;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public void setStu(String stu) {
                this.stu = stu;
            }


            public String getTnum() {
                return tnum;
            }

            public String getEnd() {
                return end;
            }

            public String getStat() {
                return stat;
            }

            public String getTstu() {
                return tstu;
            }

            public String getIu() {
                return iu;
            }

            public String getWnum() {
                return wnum;
            }

            public String getDesc() {
                return desc;
            }

            public String getTt() {
                return tt;
            }

            public String getType() {
                return type;
            }

            public String getDes() {
                return des;
            }

            public String getStu() {
                return stu;
            }


            /**
             * tryid is not among the sample keys: Gson fills it only when the reply has a "tryid"
             * key, and otherwise it stays null until setTryId is called.
             */
            public String getTryId() {
                return tryid;
            }
            private String tryid;
            public void setTryId(String tryId){
                this.tryid = tryId;
            }

        }
    }
}
