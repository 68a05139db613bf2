/*
 * Collects an order's booking details, prices and states, some in public fields for direct access
 * and the rest behind getters and setters. getSubscribeTypeText turns the slot number into a
 * localized label through the application's string resources, so BaseApplication's instance must
 * exist when it is called. toMap flattens the set fields into a String map for the request and
 * skips nulls through put, so an unset value is left out rather than sent as "null". orderNo,
 * nickName, orderStatus, isAgree and createTime have no setter, so their values can only come from
 * received data.
 */
package com.peltemex.xishiguanjia.bean;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.DateUtils2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * An order: the customer's booking of a package (or of a user who grabbed a demand) for a day
 * and time slot, with its prices and state. Built by the reserve screen and sent with toMap;
 * read back from the server with Gson.
 */
public class OrderBean implements Serializable {
    /** The package owner: nickname, user name (chat id), phone and id. */
    public String assembleNickName;
    public String assembleName;
    public String assembleCellphone;
    /**
     * Public and also settable through setAssembleUserId; it is the only public field that toMap
     * sends.
     */
    public Long assembleUserId;
    public String teamName;
    /** The customer's user name (chat id). */
    public String name;

    private Long id;
    private String orderNo;
    private Long userId;
    private String nickName;
    private Integer orderStatus;
    private Integer isAgree;
    private Date createTime;
    private Date subscribe;
    /** 1 morning, 2 afternoon, 3 evening. */
    private Integer subscribeType;
    private String contactName;
    private String contactPhoneNumber;
    private String address;
    private String latitude;
    private String longitude;
    private String memo;
    private BigDecimal totalPrice;
    /**
     * The ratio is sent as text as it is. The bond, payable, retainage, pocket and discount
     * amounts are each set on their own, and nothing here checks that they agree with totalPrice.
     */
    private String bondRatio;
    private BigDecimal bondPrice;
    private BigDecimal payablePrice;
    private BigDecimal retainagePrice;
    private BigDecimal pocketPrice;
    private BigDecimal discountPrice;
    /** The package (or demand) the order was made from. */
    private Long assembleSnapshotId;
    private String reference1;
    private String reference7;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public Integer getIsAgree() {
        return isAgree;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(Date subscribe) {
        this.subscribe = subscribe;
    }

    public void setSubscribeType(Integer subscribeType) {
        this.subscribeType = subscribeType;
    }

    /** The time slot's name, or "" for no or an unknown slot. */
    public String getSubscribeTypeText() {
        // Each recognized slot sets this; every other branch returns early, so getString is never
        // reached without a resource.
        int res;
        // Checked first because comparing a null Integer with 1 would unbox it and throw a
        // NullPointerException.
        if (subscribeType == null) {
            return "";
        } else if (subscribeType == 1) {
            res = R.string.schedule_v2_event_morning_text;
        } else if (subscribeType == 2) {
            res = R.string.schedule_v2_event_afternoon_text;
        } else if (subscribeType == 3) {
            res = R.string.schedule_v2_event_night_text;
        } else {
            return "";
        }
        // Looked up on each call, so the label follows the app's current resources; for example,
        // subscribeType 2 yields the afternoon string.
        return BaseApplication.getInstance().getString(res);
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setBondRatio(String bondRatio) {
        this.bondRatio = bondRatio;
    }

    public BigDecimal getBondPrice() {
        return bondPrice;
    }

    public void setBondPrice(BigDecimal bondPrice) {
        this.bondPrice = bondPrice;
    }

    public BigDecimal getPayablePrice() {
        return payablePrice;
    }

    public void setPayablePrice(BigDecimal payablePrice) {
        this.payablePrice = payablePrice;
    }

    public BigDecimal getRetainagePrice() {
        return retainagePrice;
    }

    public void setRetainagePrice(BigDecimal retainagePrice) {
        this.retainagePrice = retainagePrice;
    }

    public void setPocketPrice(BigDecimal pocketPrice) {
        this.pocketPrice = pocketPrice;
    }

    public void setDiscountPrice(BigDecimal discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setAssembleUserId(Long assembleUserId) {
        this.assembleUserId = assembleUserId;
    }

    public Long getAssembleSnapshotId() {
        return assembleSnapshotId;
    }

    public void setAssembleSnapshotId(Long assembleSnapshotId) {
        this.assembleSnapshotId = assembleSnapshotId;
    }

    public String getReference1() {
        return reference1;
    }

    public String getReference7() {
        return reference7;
    }

    /**
     * The new order's request parameters: every value set on it, under its field name, dates as
     * DateUtils2.formatLongDateTime text, and "isDemand" telling whether assembleSnapshotId is a
     * demand's id rather than a package's.
     */
    public Map<String, String> toMap(boolean isDemand) {
        // A new HashMap on each call, so a caller may add keys without touching the bean; key
        // order is not defined.
        Map<String, String> map = new HashMap<String, String>();
        // Fields go through put, which drops nulls. id, orderNo, nickName, orderStatus, isAgree,
        // createTime, the references and every public field but assembleUserId are never sent.
        put(map, "userId", userId);
        // Handled apart from put because Date.toString would give its default text;
        // formatLongDateTime gives DateUtils2's format instead, and a null date is left out like
        // the others.
        if (subscribe != null) {
            map.put("subscribe", DateUtils2.formatLongDateTime(subscribe.getTime()));
        }
        put(map, "subscribeType", subscribeType);
        put(map, "contactName", contactName);
        put(map, "contactPhoneNumber", contactPhoneNumber);
        put(map, "address", address);
        put(map, "latitude", latitude);
        put(map, "longitude", longitude);
        put(map, "memo", memo);
        // Amounts are sent as BigDecimal.toString text, which keeps the scale: 100.50 goes as
        // "100.50", not "100.5".
        put(map, "totalPrice", totalPrice);
        put(map, "bondRatio", bondRatio);
        put(map, "bondPrice", bondPrice);
        put(map, "payablePrice", payablePrice);
        put(map, "retainagePrice", retainagePrice);
        put(map, "pocketPrice", pocketPrice);
        put(map, "discountPrice", discountPrice);
        put(map, "assembleUserId", assembleUserId);
        put(map, "assembleSnapshotId", assembleSnapshotId);
        // Added even when false, so the request always says how assembleSnapshotId is to be read.
        map.put("isDemand", String.valueOf(isDemand));
        return map;
    }

    /**
     * Adds the value's toString under key only when the value is non-null; a repeated key would
     * overwrite the earlier value, but toMap uses each key once.
     */
    private static void put(Map<String, String> map, String key, Object value) {
        if (value != null) {
            map.put(key, value.toString());
        }
    }
}
