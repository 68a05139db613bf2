/*
 * Holds a lookup from chat message type ordinal to a small code: text is 1, image is 2 and every
 * other type is 0.
 */
package com.peltemex.xishiguanjia.chat;

import com.easemob.chat.EMMessage;

// Maps message type ordinals to switch case labels
final class MessageTypeSwitchMap {

	static final int[] MattoM = new int[EMMessage.Type.values().length];

	static {

		// Each catch lets class setup continue if that enum constant is missing at runtime.
		try {
			MessageTypeSwitchMap.MattoM[EMMessage.Type.TXT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			MessageTypeSwitchMap.MattoM[EMMessage.Type.IMAGE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
