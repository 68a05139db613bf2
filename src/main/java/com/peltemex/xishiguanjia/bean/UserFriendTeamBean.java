/*
 * Pairs a user's names with a team id, a team name and a manager flag, all as public fields.
 */
package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

public class UserFriendTeamBean implements Serializable {

    public Long id;

    public Long teamId;

    public boolean isManager;

    public String nickName;

    public String name;

    public String teamName;
}
