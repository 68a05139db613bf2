/*
 * Serializable demand entry holding the poster's avatar, description, names, user id, creation
 * time and grab state.
 */
package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 需求
 */
public class DemandAgainstBean implements Serializable {

    public static final int GRAB_STATE_YES = 1;
    public static final int GRAB_STATE_NO = 0;

    /**
     * 头像
     */
    public String headOri;

    public String head;

    /**
     * 描述
     */
    public String memo;

    /**
     * 姓名
     */
    public String name;

    /**
     * 昵称
     */
    public String nickname;

    /**
     * A primitive int, so a missing value reads as 0 rather than null.
     */
    public int uId;

    /**
     * 创建时间
     */
    public Date createTime;

    /**
     * 0 可以被抢  1 已经被抢
     */
    public Integer grabState;

}
