/*
 * Holds one response: an envelope of errcode, errmsg and rd around a single DataEntity record of
 * address fields. Values move only through plain getters and setters, and nothing is checked or
 * derived, so an unset int reads 0 and an unset object reads null.
 */
package com.ixrelia.beautyapp.bean.ixrelia;

import java.io.Serializable;

public class AddressInfo {

    /**
     * Null until setData is called, so a caller chaining getData().getCity() must handle that case
     * first.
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

    /**
     * Only this nested record implements Serializable, so it can go through Java serialization
     * while the enclosing AddressInfo cannot.
     */
    public static class DataEntity implements Serializable{
      private String ads;
        private String city;
        private String provi;
        private String tel;
        /**
         * ud is the only int field in the record; the String fields stay null when no value is
         * set.
         */
        private int ud;
        private String ue;

        public String getAds() {
            return ads;
        }

        public String getCity() {
            return city;
        }

        public String getProvi() {
            return provi;
        }

        public String getTel() {
            return tel;
        }

        public int getUd() {
            return ud;
        }

        public String getUe() {
            return ue;
        }

        public void setAds(String ads) {
            this.ads = ads;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setProvi(String provi) {
            this.provi = provi;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setUd(int ud) {
            this.ud = ud;
        }

        public void setUe(String ue) {
            this.ue = ue;
        }
    }
}
