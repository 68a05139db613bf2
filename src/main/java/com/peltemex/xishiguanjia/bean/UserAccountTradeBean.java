/*
 * Describes one account trade as public fields, with int constants for its type, its blocked flag
 * and its withdraw status. Two helpers turn codes into display values. getTypeTextResId maps type
 * to an Android string resource id from R. getWithdrawStatusText maps withdrawStatus to a fixed
 * Chinese label.
 */
package com.peltemex.xishiguanjia.bean;

import com.peltemex.xishiguanjia.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class UserAccountTradeBean implements Serializable {

    /**
     * The values run from 0 to 4, and getTypeTextResId has one case for each of them.
     */
    public static final int TYPE_WITHDRAW = 0;//提现

    public static final int TYPE_PAYABLE = 1;//应付返利

    public static final int TYPE_BOND = 2;//保证金

    public static final int TYPE_REMAINING = 3;//尾款

    public static final int TYPE_PROMOTION = 4;//推广费

    public static final int BLOCKED_NO = 0;//不需要冻结

    public static final int BLOCKED_YES = 1;//需要冻结

    /**
     * The values run from 0 to 2, and getWithdrawStatusText has one case for each of them.
     */
    public static final int WITHDRAW_STATUS_ING = 0; //交易中

    public static final int WITHDRAW_STATUS_SUCCESS = 1;//交易成功

    public static final int WITHDRAW_STATUS_FAILED = 2;//交易失败

    public Long id;

    public Long userId;

    public BigDecimal amount;

    public Boolean isBlocked;

    public Date createTime;

    public Date updateTime;

    public String memo;

    public Integer type;

    public Integer withdrawStatus;

    public Date withdrawOperationTime;

    public Long withdrawOperationUserId;

    public String withdrawOperationName;

    public String withdrawReason;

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

    // 交易类型对应的文字资源ID，未知类型返回-1
    public int getTypeTextResId() {
        int textId = -1;
        // Switching on the Integer unboxes it, so a null type throws a NullPointerException. For
        // example, type 2 gives user_account_type_bond.
        switch (type) {
            case TYPE_PAYABLE:
                textId = R.string.user_account_type_payable;
                break;
            case TYPE_BOND:
                textId = R.string.user_account_type_bond;
                break;
            case TYPE_REMAINING:
                textId = R.string.user_account_type_remaining;
                break;
            case TYPE_PROMOTION:
                textId = R.string.user_account_type_promotion;
                break;
            case TYPE_WITHDRAW:
                textId = R.string.user_account_type_withdraw;
                break;
        }
        return textId;
    }

    public String getWithdrawStatusText() {
        String text = "";
        // This unboxes withdrawStatus, so null throws. Any code other than 0, 1 or 2 matches no
        // case and returns the empty string set above.
        switch (withdrawStatus) {
            case WITHDRAW_STATUS_ING:
                text = "交易中";
                break;
            case WITHDRAW_STATUS_SUCCESS:
                text = "交易成功";
                break;
            case WITHDRAW_STATUS_FAILED:
                text = "交易失败";
                break;
        }

        return text;
    }

}
