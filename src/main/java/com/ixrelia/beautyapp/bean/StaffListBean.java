/*
 * Models a staff-list reply: an envelope of errcode, errmsg and rd around a DataBean that holds
 * user fields (usr, role, eid, up, ud, priv), a description, a share block and the expert list.
 * The outer class, DataBean, ShareBean and ExpertBean all extend BaseListData, so any of them can
 * be passed to code that takes that base type. Only the two toString overrides add behaviour:
 * DataBean prints just its expert list, and that list prints each ExpertBean through ExpertBean's
 * own toString.
 */
package com.ixrelia.beautyapp.bean;

import com.ixrelia.beautyapp.bean.listmodule.BaseListData;

import java.io.Serializable;
import java.util.List;

public class StaffListBean extends BaseListData implements Serializable {

    /**
     * errcode : 0
     * errmsg :
     * rd : 0
     */

    private DataBean data;
    /**
     * errcode and rd are ints, so a missing key reads back as 0, and callers cannot tell it apart
     * from an explicit zero.
     */
    private int errcode;
    private String errmsg;
    private int rd;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getRd() {
        return rd;
    }

    public void setRd(int rd) {
        this.rd = rd;
    }

    public static class DataBean extends BaseListData implements Serializable {
        /**
         * desc : 恭喜您，您的请帖已发出！
         * expert : [{"eid":"23466","usr":"美妆员工1","role":"lv2","up":"1"},{"eid":"17208","usr":"美妆员工2","role":"lv2","up":"1"},{"eid":"17286","usr":"美妆员工3","role":"lv2","up":"1"},{"eid":"17285","usr":"美妆员工4","role":"lv2","up":"1"}]
         * priv : 0
         * role : lv2
         * share : {"tt":"好好看看那年夏天在青岛...","desc":"#好友圈子# 邀请您加入@BEAUTY 好友 圈子，好友圈子是一个双向访问的圈子，拥有 此圈子的成员可以在圈子内练习化妆技巧，看 化妆视频，聊化妆心得，拍照上传，比比妆容。","shu":"http://www.baidu.com"}
         * up : 1
         * ud :
         * usr : aaaa
         * eid : 23466
         */

        private String desc;
        private String role;
        private ShareBean share;
        private String up;
        /**
         * ud, eid and priv are ints while up and role are strings, so a missing int key reads as 0
         * and a missing string key reads as null.
         */
        private int ud;
        private String usr;
        private int eid;
        private int priv;
        /**
         * Null when the reply has no expert key; an empty JSON array gives an empty list.
         */
        private List<ExpertBean> expert;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public String getUp() {
            return up;
        }

        public void setUp(String up) {
            this.up = up;
        }

        public int getUd() {
            return ud;
        }

        public void setUd(int ud) {
            this.ud = ud;
        }

        public String getUsr() {
            return usr;
        }

        public void setUsr(String usr) {
            this.usr = usr;
        }

        public int getEid() {
            return eid;
        }

        public void setEid(int eid) {
            this.eid = eid;
        }

        public int getPriv() {
            return priv;
        }

        public void setPriv(int priv) {
            this.priv = priv;
        }

        public List<ExpertBean> getExpert() {
            return expert;
        }

        public void setExpert(List<ExpertBean> expert) {
            this.expert = expert;
        }

        /**
         * Prints only the expert list. List's toString joins each element's toString inside
         * brackets, so one sample entry gives DataBean{expert=[ExpertBean{eid=23466, usr='name',
         * role='lv2', up='1'}]}, and a null list gives DataBean{expert=null}. No other field ever
         * appears in the output.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "expert=" + expert + '}';
        }

        /**
         * shu holds a link string exactly as received, and nothing here checks its form.
         */
        public static class ShareBean extends BaseListData {
            /**
             * tt : 好好看看那年夏天在青岛...
             * desc : #好友圈子# 邀请您加入@BEAUTY 好友 圈子，好友圈子是一个双向访问的圈子，拥有 此圈子的成员可以在圈子内练习化妆技巧，看 化妆视频，聊化妆心得，拍照上传，比比妆容。
             * iu :
             * shu : http://www.baidu.com
             */

            private String tt;
            private String desc;
            private String iu;
            private String shu;

            public String getTt() {
                return tt;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getIu() {
                return iu;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public String getShu() {
                return shu;
            }

            public void setShu(String shu) {
                this.shu = shu;
            }
        }

        public static class ExpertBean extends BaseListData {
            /**
             * eid : 23466
             * usr : 美妆员工1
             * role : lv2
             * up : 1
             */

            private int eid;
            private String usr;
            private String role;
            private String up;

            public int getEid() {
                return eid;
            }

            public void setEid(int eid) {
                this.eid = eid;
            }

            public String getUsr() {
                return usr;
            }

            public void setUsr(String usr) {
                this.usr = usr;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public String getUp() {
                return up;
            }

            public void setUp(String up) {
                this.up = up;
            }

            /**
             * Quotes the three string fields and leaves eid bare, as in eid=23466, role='lv2'. A
             * null string prints as 'null' inside the quotes, because string concatenation turns
             * null into that text.
             */
            @Override
            public String toString() {
                return "ExpertBean{" +
                        "eid=" + eid +
                        ", usr='" + usr + '\'' +
                        ", role='" + role + '\'' +
                        ", up='" + up + '\'' +
                        '}';
            }
        }
    }
}
