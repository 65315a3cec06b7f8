package cn.sharesdk.tencent.qq;

/**
 * Stand-in for ShareSDK's QQ platform class: only its platform name, which ShareSDK.getPlatform
 * takes.
 */
public class QQ {
    public static final String NAME = "QQ";
}
