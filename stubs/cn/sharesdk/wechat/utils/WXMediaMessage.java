/* Stand-in for ShareSDK's WeChat part (not served): a message from WeChat. */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
