/*
 * Loads one page's smiley bitmaps off the UI thread, then installs a SmileyGridAdapter on that
 * page's grid. doInBackground picks the path table by type (0 classic, 2 emoji), decodes it
 * through the picker and returns it keyed by that type. onPostExecute runs on the UI thread, looks
 * the same type up and builds the adapter.
 */
package com.peltemex.xishiguanjia.view.lib.smiley;

import android.graphics.Bitmap;
import android.widget.GridView;

import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.LinkedHashMap;
import java.util.Map;

final class SmileyLoadTask extends BaseAsyncTask {
	private GridView gridView;
	private SmileyPicker picker;
	private int type;

	@Override
	protected final Object doInBackground(Object[] arg0) {
		LinkedHashMap<Integer, Map<String, Bitmap>>
				map = new LinkedHashMap<Integer, Map<String, Bitmap>>();
		
		Map<String, String> paths = null;
		// Any other type leaves the result map empty.
		switch(type){
		case 0:
			paths = ClassicSmileyTable.getInstance().getMap();
			map.put(0, picker.loadBitmaps(paths));
			break;
		case 2:
			paths = EmojiSmileyTable.getInstance().getMap();
			map.put(2, picker.loadBitmaps(paths));
			break;
		}
		
		
		return map;
	}
	@Override
	protected final void onPostExecute(Object result) {
		LinkedHashMap<Integer, Map<String, Bitmap>> map = 
				(LinkedHashMap<Integer, Map<String, Bitmap>>) result;
		super.onPostExecute(map);
		gridView.setAdapter(new SmileyGridAdapter(picker ,picker.getContext(),  map.get(type), type));
	}
	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}
	public SmileyLoadTask(SmileyPicker picker, GridView view, int type) {
		this.picker = picker;
		this.gridView = view;
		this.type = type;
	}
}
