/*
 * Holds a friend record: the owning userId, the friendId, and the friend's nickname, images and
 * profile text. Every field except id is bound to a column of the same name, and the whole object
 * is Serializable.
 */
package com.peltemex.xishiguanjia.bean;

import com.lidroid.xutils.db.annotation.Column;

import java.io.Serializable;

public class FriendBean implements Serializable{

	@Column(column = "userId")
	public Long userId;//主人id
	
	public Long id;
	
	@Column(column = "friendId")
	public Long friendId;
	
	@Column(column = "nickname")
	public String nickname;
	
	@Column(column = "head")
	public String head;
	
	@Column(column = "headOri")
	public String headOri;
	
	@Column(column = "profession")
	public String profession;
	
	@Column(column = "signature")
	public String signature;
}
