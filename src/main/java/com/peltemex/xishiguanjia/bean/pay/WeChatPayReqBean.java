package com.peltemex.xishiguanjia.bean.pay;

import java.io.Serializable;

/**
 * The server's prepared WeChat payment request, copied field by field into the SDK's PayReq.
 */
public class WeChatPayReqBean implements Serializable {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
