/*
 * Maps a free-trial page into Trylist, DataEntity and a list of TryListEntity rows. Each row mixes
 * parsed fields with two transient ones, myType and first, which the JSON parser skips, so they
 * live only in memory. Rows can also be built by hand through the int constructor and the setters,
 * which cover every parsed field except stu.
 */
package com.ixrelia.beautyapp.bean.ixrelia;

import java.util.List;

/**
 * Free-trial list page: data.collection[]. myType (row layout) and first (first ended trial, which
 * carries the "ended" header) are set by the screen, not read from JSON.
 */
public class Trylist {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<TryListEntity> collection;

        public List<TryListEntity> getCollection() {
            return collection;
        }

        public static class TryListEntity {

            /**
             * Transient, so the parser neither reads nor writes it; only the constructor sets it,
             * and it has no setter.
             */
            private transient int myType;
            /**
             * Also transient; starts false and changes only through setFirst.
             */
            private transient boolean first;
            private String tryid;
            private String tt;
            private String des;
            private String end;
            private String stat;
            /**
             * The only parsed string without a setter, so a hand-built row leaves it null.
             */
            private String stu;
            private String iu;
            private String tnum;
            private String wnum;

            /**
             * The only constructor, with no no-argument one, so every hand-built row fixes its
             * layout type here for good.
             */
            public TryListEntity(int myType) {
                this.myType = myType;
            }

            public int getMyType() {
                return myType;
            }

            public boolean isFirst() {
                return first;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }

            /**
             * The accessors are spelled TryId while the field is tryid; mapping by field name uses
             * the lowercase spelling.
             */
            public String getTryId() {
                return tryid;
            }

            public void setTryId(String tryId) {
                this.tryid = tryId;
            }

            public String getTt() {
                return tt;
            }

            public void setTt(String tt) {
                this.tt = tt;
            }

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public String getEnd() {
                return end;
            }

            public void setEnd(String end) {
                this.end = end;
            }

            public String getStat() {
                return stat;
            }

            public void setStat(String stat) {
                this.stat = stat;
            }

            public String getStu() {
                return stu;
            }

            public String getIu() {
                return iu;
            }

            public void setIu(String iu) {
                this.iu = iu;
            }

            public String getTnum() {
                return tnum;
            }

            public void setTnum(String tnum) {
                this.tnum = tnum;
            }

            public String getWnum() {
                return wnum;
            }

            public void setWnum(String wnum) {
                this.wnum = wnum;
            }
        }
    }
}
