/*
 * Links one team id to one user id, with a uniformOrder string and a manager flag.
 */
package com.peltemex.xishiguanjia.bean;

public class UserAccountBeanTeam {

    public Long teamId;

    public Long userId;

    public String uniformOrder;

    public boolean isManager;
}
