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
		// the smiley codes of the picker, in its order, and their pictures in the assets
		String[][] smileys = {{"[微笑]", "smile"}, {"[撇嘴]", "pout"}, {"[色]", "love"}, {"[发呆]", "daze"},
				{"[得意]", "proud"}, {"[流泪]", "cry"}, {"[害羞]", "shy"}, {"[闭嘴]", "hush"}};
		for (String[] smiley : smileys) {
			map.put(smiley[0], "smiley/" + smiley[1] + ".png");
		}
	}

	public static ClassicSmileyTable getInstance() {
		return instance;
	}

	public final Map<String, String> getMap() {
		return this.map;
	}
}
