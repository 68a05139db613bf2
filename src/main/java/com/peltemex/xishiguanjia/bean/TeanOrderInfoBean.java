/*
 * Holds one order as public fields. getSubscribeTypeText maps subscribeType 1, 2 and 3 to the
 * morning, afternoon and evening labels, and any other value to the empty string.
 */
package com.peltemex.xishiguanjia.bean;

import java.math.BigDecimal;
import java.util.Date;

public class TeanOrderInfoBean {

    public static final int ORDER_BUY = 0;

    public static final int ORDER_SOLD = 1;

    public Long id;

    public Long teamId;

    public Long userId;

    public Date subscribe;

    public String imgbig;

    public String imgOri;

    public String title;

    public String nickname;

    public String cellphone;

    public String assembleUser;

    public String assembleCellphone;

    public BigDecimal price;

    public BigDecimal amountPocket;

    public Integer status;

    public Integer orderStatus; //0 买入 1 售出

    public Integer subscribeType;

    public Integer type;

    public Integer isAgree;

    public Integer paymentType;

    public String getSubscribeTypeText() {
        // subscribeType must be set, because intValue on null throws a NullPointerException before
        // any label is chosen.
        if (1 == subscribeType.intValue()) {
            return "上午";
        } else if (2 == subscribeType.intValue()) {
            return "下午";
        } else if (3 == subscribeType.intValue()) {
            return "晚上";
        }
        return "";
    }
}
