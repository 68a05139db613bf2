/*
 * Caches one contact row's title and button views; ContactAdapter keeps it as that row view's tag.
 */
package com.peltemex.xishiguanjia.contact;

import android.widget.TextView;

import com.peltemex.xishiguanjia.view.lib.MyButton;

class ContactItemHolder {

    TextView titleText;

    MyButton actionButton;

}
