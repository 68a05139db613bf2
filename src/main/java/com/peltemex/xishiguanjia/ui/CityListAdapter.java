/*
 * Adapter over a list of CityBean search results. Each row shows a city name, and tapping the row
 * passes that name to CityChooseActivityV2.onCityChosen through CityListClickListener. Rows reuse
 * convertView through a CityListViewHolder stored as the view's tag.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.CityBean;

import java.util.ArrayList;

final class CityListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;

	private ArrayList<CityBean> cities = new ArrayList<CityBean>();
	
	final CityChooseActivityV2 activity;

	public CityListAdapter(CityChooseActivityV2 activity, Context context, ArrayList<CityBean> cities) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.cities = cities;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return cities.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		// getItem yields the Integer position, not the CityBean; the row's own click listener
		// carries the bean instead.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		CityListViewHolder holder;
        // A new row gets its holder stored as the tag, so the else branch can read it back without
        // another findViewById.
        if(convertView == null){
            view = inflater.inflate(R.layout.item_top_search_layout, null);
        	holder = new CityListViewHolder();
        	holder.nameView = (TextView) view.findViewById(R.id.top_city_name);
        	view.setTag(holder);
        } else {
        	view = convertView;
        	holder = (CityListViewHolder) convertView.getTag();
        }
        CityBean city = cities.get(position);
        holder.nameView.setText(city.getName());
        
        // A new listener is set on every bind because a recycled view may have shown another city
        // before.
        view.setOnClickListener(new CityListClickListener(this, city));
        return view;
	}

}
