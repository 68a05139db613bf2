/*
 * Serializable album category with public fields for owner, title, description, visibility,
 * counters, cover and display names. ALBUMTYPE_NOT_ALLOW holds the string "1"; being static, it is
 * not part of the serialized state.
 */
package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

public class AlbumTypeBean implements Serializable {

/**
 * 不允许
 */
    public static  String ALBUMTYPE_NOT_ALLOW= "1";
    /** 
	 * id
	 */	
	 public Long id;
	 /**
	  * 用户id
	  */	
	 public Long userId;
	 /**
	  * 分类名称
	  */	
	 public String title;
	 /**
	  * 创建时间
	  */	
	 public java.util.Date createTime;
	 /**
	  * 修改时间
	  */	
	 public java.util.Date updateTime;
	 /**
	  * 描述
	  */	
	 public String memo;
	
		 /**
		   * 可见状态
		   */	
		  public Integer visible;
		 /**
		  * 点击数
		  */	
		 public Long viewCount;	
		 /**
		  * 点赞数
		  */	
		 public Long praiseCount;	
		 /**
		  * 相册图片数
		  */	
		 public Long imgCount;	
		 /**
		  * 封面
		  */	
		 public String coverPage;	
	 /**
	  *  昵称
	  */
		 public String nickname;	

	/**
	 * 用户名
	 */
	public String userName;

	/**
	 * 备用列1
	 */	
	 public String reference1;

}
