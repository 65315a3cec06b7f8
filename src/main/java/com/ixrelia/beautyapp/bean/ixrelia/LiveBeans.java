/*
 * Read-only holder for one live item, filled by the JSON parser and exposed through getters only;
 * it carries the same live fields as HomeBeans minus aid, type and iu, and stu and full read 0
 * when absent.
 */
package com.ixrelia.beautyapp.bean.ixrelia;

/**
 * One live item, opened by PageJumper through the live flow.
 */
public class LiveBeans {

    private String lid;
    private int stu;
    private String laid;
    private String val;
    private String bu;
    private String rtmp;
    private int full;

    public String getLid() {
        return lid;
    }

    public int getStu() {
        return stu;
    }

    public String getLaid() {
        return laid;
    }

    public String getVal() {
        return val;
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
