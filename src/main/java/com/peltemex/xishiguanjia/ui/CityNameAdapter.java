/*
 * Feeds a grid of plain city names. Each cell shows a name and passes a tap on it to
 * CityChooseActivityV2.onCityChosen through GridCityClickListener. Cells are recycled through a
 * CityNameViewHolder tag, and the name list is read live at each bind.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;

import java.util.List;

final class CityNameAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;

	private Context context;

	private List<String> names;
	
	final CityChooseActivityV2 activity;

	public CityNameAdapter(CityChooseActivityV2 activity, Context context, List<String> names) {
		super();
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.names = names;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return names.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityNameViewHolder holder;
		View view;
		if(convertView == null) {
			holder = new CityNameViewHolder();
			view = inflater.inflate(R.layout.city_grid_item, null);
			holder.nameView = (TextView) view.findViewById(R.id.grid_name);
			view.setTag(holder);
		}else {
			view = convertView;
			holder = (CityNameViewHolder) view.getTag();
		}
	    // getItem returns the String at this position, so the cast holds.
	    String name = (String) getItem(position);
	    holder.nameView.setText(name);
	    // The cell view gets its own click listener, carrying this cell's name, on every bind.
	    view.setOnClickListener(new GridCityClickListener(this, name));
		return view;
	}

}
