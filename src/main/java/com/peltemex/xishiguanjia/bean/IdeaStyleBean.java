/*
 * Maps one row of table xzb_idea_style through the xUtils database annotations, representing a
 * node in a tree of style entries. Each node points to its parent through superid and sorts by
 * orderField, while the type column holds one of the TYPE_ codes. Fields marked @Transient are not
 * stored as columns: the constant keys and codes, the in-memory children list and the isCheck
 * selection flag. Callers build the tree by adding nodes to getChildren().
 */
package com.peltemex.xishiguanjia.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table(name = "xzb_idea_style")
public class IdeaStyleBean implements Serializable {

	@Transient
	public final static int TYPE_IDEA = 0;

	@Transient
	public final static String ID = "id";
	@Transient
	public final static String STYLE_ID = "styleId";
	@Transient
	public final static String STYLE_NAME = "stylename";
	@Transient
	public final static String SUPER_ID = "superid";

	/** 以下是用来判断点是何种分类 */
	@Transient
	public final static int ID_REAL = 1;
	@Transient
	public final static int ID_IDEA = 2;
	@Transient
	public final static int ID_BOARD = 3;
	/** 以下是type的分类，type类型为 0：灵感馆；1：版块秀；2：真人秀 **/
	@Transient
	public final static int TYPE_BOARD = 1;
	/**
	 * Together with TYPE_IDEA (0) above, these are the values stored in the type column.
	 */
	@Transient
	public final static int TYPE_REAL = 2;

	public Long id;

	@Column(column = "orderField")
	public Integer orderField;

	@Column(column = "styleId")
	public Long styleId;

	/** 形象条目名字 */
	@Column(column = "stylename")
	public String stylename;

	/** 父形象id */
	@Column(column = "superid")
	public Long superid;

	/**
	 * 分类索引 0：灵感馆；1：版块秀；2：真人秀
	 */
	@Column(column = "type")
	public Integer type;

	@Column(column = "versionNo")
	public Integer versionNo;

	/** 以下数据库没有，为客户端定义 */
	@Transient
	public List<IdeaStyleBean> children;
	/**
	 * Selection state is held only in memory and starts false for every loaded row.
	 */
	@Transient
	public boolean isCheck=false;
	
	/**
	 * Creates an empty list on first use, so callers can add child nodes without a null check. If
	 * setChildren(null) is called, the next call here creates a fresh list.
	 */
	public List<IdeaStyleBean> getChildren() {
		if (children == null) {
			children = new ArrayList<IdeaStyleBean>();
		}
		return children;
	}

	
	public Long getId() {
		return id;
	}

	public Integer getOrderField() {
		return orderField;
	}

	public Long getStyleId() {
		return styleId;
	}

	public String getStylename() {
		return stylename;
	}

	public Long getSuperid() {
		return superid;
	}

	public Integer getType() {
		return type;
	}
	
	public Integer getVersionNo() {
		return versionNo;
	}


	public boolean isCheck() {
		return isCheck;
	}


	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}


	public void setChildren(List<IdeaStyleBean> children) {
		this.children = children;
	}


	public void setId(Long id) {
		this.id = id;
	}

	public void setOrderField(Integer orderField) {
		this.orderField = orderField;
	}

	public void setStyleId(Long styleId) {
		this.styleId = styleId;
	}

	public void setStylename(String stylename) {
		this.stylename = stylename;
	}

	public void setSuperid(Long superid) {
		this.superid = superid;
	}

	public void setType(Integer type) {
		this.type = type;
	}
	
	public void setVersionNo(Integer versionNo) {
		this.versionNo = versionNo;
	}

}
