/* Stand-in for ShareSDK (not served): the name of the WechatMoments platform (see ShareSDK.getPlatform). */
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
