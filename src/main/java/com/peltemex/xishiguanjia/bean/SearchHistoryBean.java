/*
 * Records one saved search in the xzb_search_history table, tied to a user. It holds the keyword,
 * the date searched for, when the search was made, and the profession, price and city values. It
 * is a plain xUtils-annotated bean with accessors only.
 */
package com.peltemex.xishiguanjia.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "xzb_search_history")
public class SearchHistoryBean implements Serializable{
	public Long id;
	
	/**
	 * Kept as text, unlike the Long userId of the schedule tables, so lookups by user must pass
	 * the id as a string.
	 */
	@Column(column = "userId")
	public String userId;// 用户的userid
	
	@Column(column = "key")
	public String key;//搜索关键字
	
	@Column(column = "scheduleDate")
	public String scheduleDate;//搜索日期
	
	@Column(column = "searchDate")
	public Long searchDate;//搜索时间
	
	@Column(column = "profession")
	public String profession;
	
	@Column(column = "price")
	public String price;//价格
	
	@Column(column = "city")
	public String city;
	
	public String getCity() {
		return city;
	}

	public Long getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public String getPrice() {
		return price;
	}

	public String getProfession() {
		return profession;
	}

	public String getScheduleDate() {
		return scheduleDate;
	}

	public Long getSearchDate() {
		return searchDate;
	}

	public String getUserId() {
		return userId;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setScheduleDate(String scheduleDate) {
		this.scheduleDate = scheduleDate;
	}

	public void setSearchDate(Long searchDate) {
		this.searchDate = searchDate;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
