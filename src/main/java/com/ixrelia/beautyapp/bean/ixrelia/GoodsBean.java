/*
 * Holds a response whose data is one DataEntity record with two String lists and a nested Pcy,
 * wrapped in the errcode, errmsg and rd envelope. DataEntity and Pcy implement Serializable, so a
 * record can be serialized together with its Pcy, while the outer GoodsBean cannot. Nothing is
 * validated or derived.
 */
package com.ixrelia.beautyapp.bean.ixrelia;

import java.io.Serializable;
import java.util.List;


public class GoodsBean {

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

        private Pcy pcy;
        private String pdes;
        /**
         * pfy and pimg are stored and handed out as the same list objects, not copies, and are
         * null when absent; serializing a DataEntity also needs those list instances to be
         * serializable.
         */
        private List<String> pfy;
        private String pid;
        /**
         * pscore is an int, so a missing score reads 0, whereas Pcy holds cprice as a String with
         * no numeric parsing.
         */
        private int pscore;
        private String ptt;
        private List<String> pimg;


        public Pcy getPcy() {
            return pcy;
        }

        public String getPdes() {
            return pdes;
        }

        public List<String> getPfy() {
            return pfy;
        }

        public String getPid() {
            return pid;
        }

        public List<String> getPimg() {
            return pimg;
        }
        public int getPscore() {
            return pscore;
        }

        public String getPtt() {
            return ptt;
        }

        public void setPcy(Pcy pcy) {
            this.pcy = pcy;
        }

        public void setPdes(String pdes) {
            this.pdes = pdes;
        }

        public void setPfy(List<String> pfy) {
            this.pfy = pfy;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPimg(List<String> pimg) {
            this.pimg = pimg;
        }

        public void setPscore(int pscore) {
            this.pscore = pscore;
        }

        public void setPtt(String ptt) {
            this.ptt = ptt;
        }


        /**
         * Must stay Serializable, since DataEntity holds a Pcy in a non-transient field and Java
         * serialization of a DataEntity would otherwise fail.
         */
        public static class Pcy implements Serializable{

            private String cprice;
            private String csub;


            public String getCprice() {
                return cprice;
            }

            public String getCsub() {
                return csub;
            }

            public void setCprice(String cprice) {
                this.cprice = cprice;
            }

            public void setCsub(String csub) {
                this.csub = csub;
            }
        }
    }
}
