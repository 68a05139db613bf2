/*
 * Serializable holder for an app version's name, code, file path and a memo, all kept as strings.
 */
package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

public class AppVersionBean implements Serializable {

	/**
	 * app版本号
	 */
	public String appVersion;
	/**
	 * app版本代码
	 */
	public String appVersionCode;
	/**
	 * apk文件路径
	 */
	public String path;

	public String memo;

}
