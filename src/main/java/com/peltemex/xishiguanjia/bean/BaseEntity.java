/*
 * Holds a data string, a success flag and page counts. success starts as false, so a flag that is
 * never set reads as failure rather than null.
 */
package com.peltemex.xishiguanjia.bean;

public class BaseEntity {

	public String data;
	public Boolean success = false;
	public Integer pageTotal;
	public Integer total;
	
	public String getData() {
		return data;
	}

	public Boolean getSuccess() {
		return success;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}
	
}
