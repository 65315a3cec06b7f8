/*
 * Holds process-wide player settings in a lazily created singleton: developer mode, an HTTPS
 * certificate check level, a platform code and whether live replay uses the on-demand interface.
 * Setters return the same instance, so calls can be chained, e.g.
 * getInstance().setIsTv().setUseLiveToVod(true).
 */
package com.lecloud.config;

import com.lecloud.leutils.LeLog;
import com.lecloud.log.KLog;

public class LeCloudPlayerConfig {
    private static LeCloudPlayerConfig instance;

    /**
     * 是否是开发者模式
     */
    private boolean developerMode = true;

    /**
     * https证书检验等级
     */
    private int SSL_AUTH = 1;

    /**
     * 静态参数
     */
    public static final String SPF_APP = "0";

    public static final String SPF_TV = "1";

    public static final String SPF_PAD = "2";

    /**
     * Platform code, one of SPF_APP, SPF_TV or SPF_PAD; it starts as the app value and only the
     * three setIs methods change it.
     */
    private String spf = "0";

    /**
     * 直播回看是否使用点播接口
     */
    private boolean useLiveToVod;

    private LeCloudPlayerConfig() {

    }

    /**
     * Synchronized so two threads calling this first at the same time cannot each build an
     * instance; the object is created on the first call and reused afterwards.
     */
    public static synchronized LeCloudPlayerConfig getInstance() {
        if (null == instance) {
            instance = new LeCloudPlayerConfig();
        }
        return instance;
    }

    public boolean isDeveloperMode() {
        return developerMode;
    }

    /**
     * Besides storing the flag, switches both logging facilities on or off to match, so logging
     * follows the mode from this call on.
     */
    public LeCloudPlayerConfig setDeveloperMode(boolean developerMode) {
        this.developerMode = developerMode;
        KLog.init(developerMode);
        LeLog.setLogToggle(developerMode);
        return this;
    }

    public int getSSL_AUTH() {
        return SSL_AUTH;
    }

    /**
     * https证书检验等级
     * @param SSL_AUTH
     * @return LeCloudPlayerConfig
     */
    public LeCloudPlayerConfig setSSL_AUTH(int SSL_AUTH) {
        this.SSL_AUTH = SSL_AUTH;
        return this;
    }

    public String getSpf() {
        return spf;
    }

    public LeCloudPlayerConfig setIsTv() {
        spf = SPF_TV;
        return this;
    }

    public LeCloudPlayerConfig setIsPad() {
        spf = SPF_PAD;
        return this;
    }

    public LeCloudPlayerConfig setIsApp() {
        spf = SPF_APP;
        return this;
    }

    public boolean isUseLiveToVod() {
        return useLiveToVod;
    }

    /**
     * 直播回看是否使用点播接口
     * @param useLiveToVod
     * @return LeCloudPlayerConfig
     */
    public LeCloudPlayerConfig setUseLiveToVod(boolean useLiveToVod) {
        this.useLiveToVod = useLiveToVod;
        return this;
    }
}
