/*
 * Serializable holder for a title, a cover image path and an item count.
 */
package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;

public class FavoritsTypeBean implements Serializable{
	
	public String coverPath;
	public Integer count;
	public String title;
	
}
