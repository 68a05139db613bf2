/*
 * Holds a user's account balances as public BigDecimal fields, plus a list of per-team
 * UserAccountBeanTeam entries. It has no methods.
 */
package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class UserAccountBean implements Serializable {

    public Long id;

    public Long userId;

    public Long cardId;

    public Date createTime;

    public Date updateTime;

    public BigDecimal amountTotal;// 总额

    public BigDecimal amountBlocked;// 冻结金额

    public BigDecimal amountWithdrawing;// 提现中金额

    public List<UserAccountBeanTeam> teamInfoMap;
}
