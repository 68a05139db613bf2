/*
 * A clickable row showing a title and a content text, both pre-set from XML attributes and
 * changeable later through the setters. The field string is only stored and returned, letting a
 * caller tag the row.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;

public class PersonalInfoLineItem extends RelativeLayout {
	private RelativeLayout container;
	private TextView titleView;
	private TextView contentView;
	/**
	 * A tag for callers; nothing in this class reads it, and it is null until setField is called.
	 */
	private String field;

	public PersonalInfoLineItem(Context context) {
		this(context,null);
	}

	public PersonalInfoLineItem(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public PersonalInfoLineItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.v2_personal_info_line_item, this);
		container = (RelativeLayout) findViewById(R.id.container);
		titleView = (TextView) findViewById(R.id.title);
		contentView = (TextView) findViewById(R.id.content);
		TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.PersonalInfoLineItem);
		// Attribute index 0 is the title and index 1 the content; each is null when absent, which
		// leaves that text view empty.
		String title=a.getString(0);
		String content=a.getString(1);
		a.recycle();
		titleView.setText(title);
		contentView.setText(content);
		// The inner container is made non-clickable and the row itself clickable, so taps are
		// handled as clicks on this view.
		container.setClickable(false);
		setClickable(true);
	}

	public CharSequence getContent() {
		return contentView.getText();
	}

	public String getField() {
		return field;
	}

	public CharSequence getTitle() {
		return titleView.getText();
	}

	public void setContent(CharSequence content) {
		contentView.setText(content);
	}

	public void setField(String field) {
		this.field = field;
	}

	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

}
