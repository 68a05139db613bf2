/* Stand-in for ShareSDK's WeChat part (not served): app data carried by a WeChat message. */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
