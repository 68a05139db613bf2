/*
 * Serializable bank card record with public fields for the card, the bank, validity, contact,
 * owner, default flag and spare reference slots. toMap copies five of these fields into a String
 * map: card number, bank name, branch, account name and withdrawal password. Type, validity,
 * contact and reference fields are left out.
 */
package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BankCardBean implements Serializable {

    public static final int CARD_TYPE_DEPOSIT = 1;
    public static final int CARD_TYPE_CREDIT = 2;

    public static final int DEFAULT_CARD_YES = 1;
    public static final int DEFAULT_CARD_NO = 0;

    /**
     * 卡号
     */
    public String cardNo;
    /**
     * 开户行名称
     */
    public String bankName;
    /**
     * 开户支行
     */
    public String bankDeposit;
    /**
     * 开户名
     */
    public String accountName;
    /**
     * 卡类型
     */
    public Integer cardType;

    /**
     * 提现密码
     */
    public String withdrawPassword;

    public String validDate;

    public String ccv;

    public String telephone;

    public Long userId;

    public String reference1;

    public String reference2;

    public String reference3;

    public String reference4;

    public String reference5;

    public String reference6;

    public String reference7;

    public String reference8;

    public String reference9;

    public String reference10;
    /**
     * 创建时间
     */
    public Date createTime;

    public Date updateTime;

    public Integer isDefault;

    /**
     * A new HashMap is built on each call. A null field is stored as a null value under its key,
     * which HashMap allows.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("cardNo", cardNo);
        map.put("bankName", bankName);
        map.put("bankDeposit", bankDeposit);
        map.put("accountName", accountName);
        map.put("withdrawPassword", withdrawPassword);
        return map;
    }
}
