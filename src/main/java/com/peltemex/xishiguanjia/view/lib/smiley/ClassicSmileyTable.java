package com.peltemex.xishiguanjia.view.lib.smiley;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Process-wide map of the classic smiley codes to their asset paths, in insertion order, like
 * EmojiSmileyTable. getMap hands out the live map.
 */
public final class ClassicSmileyTable {
	private static ClassicSmileyTable instance = new ClassicSmileyTable();

	private Map<String, String> map = new LinkedHashMap<String, String>();

	private ClassicSmileyTable() {
	}

	public static ClassicSmileyTable getInstance() {
		return instance;
	}

	public final Map<String, String> getMap() {
		return this.map;
	}
}
