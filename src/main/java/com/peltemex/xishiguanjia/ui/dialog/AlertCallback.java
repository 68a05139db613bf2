/*
 * Callback interface with one method for confirming and one for cancelling.
 */
package com.peltemex.xishiguanjia.ui.dialog;

public interface AlertCallback {

	void ok();

	void cancel();

}
