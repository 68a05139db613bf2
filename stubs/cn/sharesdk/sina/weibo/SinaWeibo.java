/* Stand-in for ShareSDK (not served): the name of the SinaWeibo platform (see ShareSDK.getPlatform). */
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
