/*
 * Backs one page's grid of smiley tiles from a map of code to bitmap. The codes are kept in map
 * order, so a position means the same code when drawing and when clicking. Each tile shows the
 * bitmap, or the code text for type -1, and gets a SmileyClickListener. That listener reads items,
 * bitmaps, type and picker straight from this adapter and uses buildSpan for image insertion.
 */
package com.peltemex.xishiguanjia.view.lib.smiley;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SmileyGridAdapter extends BaseAdapter {
	final SmileyPicker picker;
	List<String> items;
	Map<String,Bitmap> bitmaps;
	int type;
	private int count;
	
	private LayoutInflater inflater;
	/**
	 * The map's key order fixes tile order. Items and count are taken once here, so later changes
	 * to the map do not reach the grid.
	 */
	public SmileyGridAdapter(SmileyPicker picker, Context context, Map map, int type) {
		this.picker = picker;
		
		inflater = LayoutInflater.from(context);
		items = new ArrayList<String>();
		bitmaps = map;
		this.type = type;
		Set<String> keyset = map.keySet();
		items.addAll( keyset );
		count = map.size();
		
	}
	
	final SpannableStringBuilder buildSpan
		(String smiley, Bitmap bitmap){
		SpannableStringBuilder span = new SpannableStringBuilder();
		try{
			span.append(smiley);
			// The span covers exactly the appended code, from length minus its length to the end;
			// on this fresh builder a five-character code spans 0 to 5.
			span.setSpan
				(new ImageSpan(picker.activity, bitmap), 
						span.length()-smiley.length(), span.length(), 
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	
		}catch(Exception e){
			// If building the image span fails, the returned text still holds the code, only
			// without an image.
			e.printStackTrace();
		}
		return span;
	}
	
	@Override
	public final int getCount() {
		return count;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if(v == null){
			v = inflater.inflate(R.layout.smiley_tile_layout, null);
		}
		
		ImageView imageView = (ImageView) v.findViewById(R.id.smiley_tile_content);
		TextView textView = (TextView) v.findViewById(R.id.smiley_text_content);
		if(type != -1){
			imageView.setVisibility(View.VISIBLE);
			textView.setVisibility(View.INVISIBLE);
			imageView.setImageBitmap(bitmaps.get(items.get(position)));
		}else{
			imageView.setVisibility(View.INVISIBLE);
			textView.setVisibility(View.VISIBLE);
			textView.setText(items.get(position));
		}
		
		// A new listener is attached on every bind, so a recycled view always acts on its current
		// position.
		v.setOnClickListener(new SmileyClickListener(this, position));
		return v;
	}
	
}
