/*
 * Holds one shared, insertion-ordered map from smiley code to asset path. getMap hands out the
 * field itself, so callers read and change the same map.
 */
package com.peltemex.xishiguanjia.view.lib.smiley;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EmojiSmileyTable {
	private static EmojiSmileyTable instance
		= new EmojiSmileyTable();
	
	private Map<String, String> map = new LinkedHashMap<String, String>();
	
	
	private EmojiSmileyTable(){
	}
	
	public static EmojiSmileyTable getInstance(){
		return instance;
	}

	public final Map<String, String> getMap() {
		return this.map;
	}
}
