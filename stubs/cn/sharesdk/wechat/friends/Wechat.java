/* Stand-in for ShareSDK (not served): the name of the Wechat platform (see ShareSDK.getPlatform). */
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
