package com.peltemex.xishiguanjia.bean;

import android.content.Context;
import android.text.TextUtils;

import com.peltemex.xishiguanjia.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * One row of the order list, as the server sends it. The adapter reads most values as fields.
 */
public class OrderListBean implements Serializable {
    public Integer orderStatus;
    public Integer isAgree;
    public String reference1;
    /** The package owner's nickname and team. */
    public String nickname;
    public String teamName;
    public BigDecimal totalPrice;
    public BigDecimal amountPocket;
    public Long toUserId;

    private Long id;
    private Long assembleId;
    private String title;
    private Date subscribe;
    /** Image paths separated by commas. */
    private String imgMiddleBig;

    public Long getId() {
        return id;
    }

    public Long getAssembleId() {
        return assembleId;
    }

    public String getTitle() {
        return title;
    }

    public Date getSubscribe() {
        return subscribe;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public Integer getIsAgree() {
        return isAgree;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    /** The imgMiddleBig paths in a new list; empty, never null, when there are none. */
    public List<String> getPicsMiddleBig() {
        List<String> pics = new ArrayList<String>();
        if (!TextUtils.isEmpty(imgMiddleBig)) {
            pics.addAll(Arrays.asList(TextUtils.split(imgMiddleBig, ",")));
        }
        return pics;
    }

    /**
     * The order_status_text entry at orderStatus (a null status reads as 0), or "" past its end,
     * as the team order list shows it.
     */
    public String getOrderStatusText(Context context) {
        String[] texts = context.getResources().getStringArray(R.array.order_status_text);
        int index = orderStatus == null ? 0 : orderStatus;
        return texts.length > index ? texts[index] : "";
    }
}
