/* Stand-in for ShareSDK (not served): the name of the QQ platform (see ShareSDK.getPlatform). */
package cn.sharesdk.tencent.qq;

public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
