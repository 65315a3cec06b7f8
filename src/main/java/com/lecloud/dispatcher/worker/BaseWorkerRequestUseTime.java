/*
 * Measures how long the ad, dispatch and media-asset requests take, in wall-clock milliseconds. A
 * start call stores System.currentTimeMillis() and the matching done call stores the difference,
 * so each start must come before its done. Whether the ad can play and the patch count are kept
 * alongside for callers to read.
 */
package com.lecloud.dispatcher.worker;

public abstract class BaseWorkerRequestUseTime {

    protected static final int ADJOINT_STATUS_NO = 0;
    protected static final int ADJOINT_STATUS_PINJIE = 1;

    private boolean isAd = true;//广告是否能播
    protected long requestAdTime;// 广告请求时长
    protected long requestDispacherTime; // 调度请求时长
    protected long requestMeiziTime; // 请求媒资时长

    /**
     * These are protected so subclasses stamp the start times themselves. requestMeiziDone
     * subtracts startRequestMeiziTime, so if it is still 0 the result is the whole epoch time.
     */
    protected long startRequestMeiziTime, startRequestDispacherTime;
    private long startRequestAdTime;
    protected int adJoint = ADJOINT_STATUS_NO; // 贴片数


    public boolean getAd() {
        return isAd;
    }

    public int getAdJoint() {
        return adJoint;
    }


    public long getAdRequestUseTime() {
        return requestAdTime;
    }

    public long getRequestDispacherTime() {
        return requestDispacherTime;
    }

    public long getRequestMeiziTime() {
        return requestMeiziTime;
    }

    protected void requestMeiziDone() {
        requestMeiziTime = System.currentTimeMillis() - startRequestMeiziTime;
    }

    public void playAdDone() {
        requestAdTime = System.currentTimeMillis() - startRequestAdTime;
    }

    public void setAD(boolean ad) {
        isAd = ad;
    }

    public void setAdJoint(int adJoint) {
        this.adJoint = adJoint;
    }

    public void setRequestAdTime(long requestAdTime) {
        this.requestAdTime = requestAdTime;
    }

    public void startRequestAd() {
        startRequestAdTime = System.currentTimeMillis();
    }


}
