/*
 * Flat, read-only holder for one feed item: every field has only a getter and is filled by the
 * JSON parser, so strings read null and the two int fields 0 when their keys are absent.
 */
package com.ixrelia.beautyapp.bean.ixrelia;

/**
 * One home feed item (article "ar", video "va", ad "ad" or live "lv"), opened by PageJumper.
 */
public class HomeBeans {

    private String aid;
    private String type;
    /**
     * stu and full are ints, so a missing key can't be told from 0.
     */
    private int stu;
    private String val;
    private String lid;
    private String iu;
    private String laid;
    private String bu;
    private String rtmp;
    private int full;

    public String getAid() {
        return aid;
    }

    public String getType() {
        return type;
    }

    public int getStu() {
        return stu;
    }

    public String getVal() {
        return val;
    }

    public String getLid() {
        return lid;
    }

    public String getIu() {
        return iu;
    }

    public String getLaid() {
        return laid;
    }

    public String getBu() {
        return bu;
    }

    public String getRtmp() {
        return rtmp;
    }

    public int getFull() {
        return full;
    }
}
