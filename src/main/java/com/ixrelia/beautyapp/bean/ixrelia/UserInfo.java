package com.ixrelia.beautyapp.bean.ixrelia;

/**
 * Signed-in user as handed over after binding a mobile number: the same keys
 * model.session.UserSession.saveLogin reads (ue name, ud id, un access token, ux gender,
 * ilv live flag, ul icon, sjs).
 */
public class UserInfo {

    private String ue;
    private String ud;
    private String un;
    private String ux;
    private int ilv;
    private String ul;
    private String sjs;

    public String getUe() {
        return ue;
    }

    public String getUd() {
        return ud;
    }

    public String getUn() {
        return un;
    }

    public String getUx() {
        return ux;
    }

    public int getIlv() {
        return ilv;
    }

    public String getUl() {
        return ul;
    }

    public String getSjs() {
        return sjs;
    }
}
