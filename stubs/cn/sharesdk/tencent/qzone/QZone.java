package cn.sharesdk.tencent.qzone;

/**
 * Stand-in for ShareSDK's QZone platform class: only its platform name, which ShareSDK.getPlatform
 * takes.
 */
public class QZone {
    public static final String NAME = "QZone";
}
