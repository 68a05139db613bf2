package com.peltemex.xishiguanjia.bean;

/**  
 * 热门城市bean
 */
public class HotCityBean {
	//id
	public Long cityId;
	//城市名称
	public String cityName;
	//序号
	public Integer cityIndex;
}
