/*
 * Backs the pinned single-choice city list. Rows 1, 3 and 5 are fixed as the location row, the
 * featured grid and the popular grid. Rows 0, 2, 4 and 6 onward take their view type from the
 * item's own type field. getView builds the matching row and wires click listeners that pass a
 * chosen name to CityChooseActivityV2.onCityChosen, while isItemViewTypePinned and the
 * SectionIndexer methods let the list pin titles and jump to a letter.
 */
package com.peltemex.xishiguanjia.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.model.CityListItem;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.NoScrollGridView;
import com.peltemex.xishiguanjia.view.SectionHeaderProvider;
import com.peltemex.xishiguanjia.view.progressview.ProgressWheel;
import com.peltemex.xishiguanjia.view.ui.UIButton;

import java.util.ArrayList;
import java.util.List;

final class CityChooseAdapter extends BaseAdapter implements SectionIndexer, SectionHeaderProvider {
	/**
	 * Type values double as CityListItem.type codes and as the positions 1, 3 and 5 in
	 * getItemViewType, so every one must stay between 0 and ITEM_TYPES - 1.
	 */
	private static final int TYPE_ITEM = 1;
	
	private static final int TYPE_TITLE = 0;
	
	private static final int TYPE_GRID_FEATURED = 3;
	
	private static final int TYPE_TRIM_FEATURED = 2;
	
	private static final int TYPE_GRID_POPULAR = 5;
	
	private static final int TYPE_TRIM_POPULAR = 4;
	
	private static final int TYPE_CITY_ITEM = 6;
	
	private static final int TYPE_CITY_ITEM_ENDED = 7;
	
	/**
	 * Returned by getViewTypeCount and must exceed every type value; 8 covers types 0 through 7.
	 */
	private static final int ITEM_TYPES = 8;
	
	final CityChooseActivityV2 activity;
	
	private LayoutInflater inflater;
	
	/**
	 * Package-visible because the grid click listeners read a name from it by the clicked
	 * position.
	 */
	List<String> popularCities;
	
	private List<String> featuredCities;
	
	/**
	 * Holds every row of the list, including entries at the fixed positions; getCount, getItem and
	 * both section lookups index into it, and the constructor replaces this initial list with
	 * items.
	 */
	private List<CityListItem> cityItems = new ArrayList<CityListItem>();
	
	private Context context;
	

	/**
	 * Keeps the passed lists by reference, so later changes to them show after a notify;
	 * onlyFlight is accepted but not stored.
	 */
	public CityChooseAdapter(CityChooseActivityV2 activity, Context context,
			List<CityListItem> items, List<String> featuredCities,
			List<String> popularCities, boolean onlyFlight) {
		super();
		this.activity = activity;
		this.context = context;
		this.cityItems = items;
		this.featuredCities = featuredCities;
		this.popularCities = popularCities;
		inflater = LayoutInflater.from(this.context);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return cityItems.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return cityItems.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityChooseViewHolder holder;
		CityListItem item;
		View view = convertView;
		int viewType = getItemViewType(position);
		switch (viewType) {
		case TYPE_TITLE:
			holder = new CityChooseViewHolder();
			// Title rows are inflated fresh on every call and ignore convertView.
			view = inflater.inflate(R.layout.item_title_create, null);
			holder.featuredView = (TextView) view.findViewById(R.id.title_name);
			holder.featuredView.setText(R.string.choose_featured_city);
			view.setBackgroundColor(parent.getResources().getColor(R.color.mymain_bg_color));
			view.setTag(holder);
			break;

		case TYPE_ITEM:
			holder = new CityChooseViewHolder();
			view = inflater.inflate(R.layout.city_choose_layout_v2_item_location, null);
			holder.nameView = (TextView) view.findViewById(R.id.city_choose_layout_v2_location_item_city_tv);
			holder.statusView = (TextView) view.findViewById(R.id.city_choose_layout_v2_location_item_info_tv);
			holder.retryButton = (UIButton) view.findViewById(R.id.city_choose_layout_v2_location_item_relocation_btn);
			holder.progressView = (ProgressWheel) view.findViewById(R.id.city_choose_layout_v2_location_item_pg);
			item = cityItems.get(position);
			if (item.state == 102) {
				// loading: show the progress wheel
				holder.statusView.setText(R.string.city_choose_v2_item_location_info_ing);
				holder.statusView.setVisibility(View.VISIBLE);
				holder.progressView.setVisibility(View.VISIBLE);
				holder.nameView.setVisibility(View.GONE);
				holder.retryButton.setVisibility(View.GONE);
			} else if (item.state == 103) {
				// failed: show the retry button
				holder.statusView.setText(R.string.city_choose_v2_item_location_info_failure);
				holder.statusView.setVisibility(View.VISIBLE);
				holder.progressView.setVisibility(View.GONE);
				holder.nameView.setVisibility(View.GONE);
				holder.retryButton.setVisibility(View.VISIBLE);
				holder.retryButton.setOnClickListener(new RetryClickListener(this));
			} else {
				holder.nameView.setText(item.city.getName());
				holder.statusView.setVisibility(View.GONE);
				holder.progressView.setVisibility(View.GONE);
				holder.nameView.setVisibility(View.VISIBLE);
				holder.retryButton.setVisibility(View.GONE);
			}
			// The name listener is attached in every state, though the name view is visible only
			// in the last branch.
			holder.nameView.setOnClickListener(new CityItemClickListener2(this, item));
			break;

		case TYPE_TRIM_FEATURED:
			holder = new CityChooseViewHolder();
			view = inflater.inflate(R.layout.item_title_create, null);
			holder.featuredView = (TextView) view.findViewById(R.id.title_name);
			holder.featuredView.setText(R.string.choose_popular_city);
			view.setBackgroundColor(parent.getResources().getColor(R.color.mymain_bg_color));
			view.setTag(holder);
			break;

		case TYPE_GRID_FEATURED:
			holder = new CityChooseViewHolder();
			view = inflater.inflate(R.layout.city_grid_layout, null);
			holder.gridView = (NoScrollGridView)view.findViewById(R.id.city_grid);
			// Each bind builds a new CityNameAdapter over featuredCities; its cells handle taps
			// through their own GridCityClickListener.
			holder.gridView.setAdapter(new CityNameAdapter(activity, context, featuredCities));
			holder.gridView.setOnItemClickListener(new FeaturedCityClickListener(this));
			break;

		case TYPE_TRIM_POPULAR:
			holder = new CityChooseViewHolder();
			view = inflater.inflate(R.layout.item_title_create, null);
			holder.featuredView = (TextView) view.findViewById(R.id.title_name);
			holder.featuredView.setText(R.string.choose_searched_city);
			view.setBackgroundColor(parent.getResources().getColor(R.color.mymain_bg_color));
			view.setTag(holder);
			break;

		case TYPE_GRID_POPULAR:
			holder = new CityChooseViewHolder();
			view = inflater.inflate(R.layout.city_grid_layout, null);
			holder.gridView = (NoScrollGridView)view.findViewById(R.id.city_grid);
			holder.gridView.setAdapter(new CityNameAdapter(activity, context, popularCities));
			holder.gridView.setOnItemClickListener(new PopularCityClickListener(this));
			break;

		case TYPE_CITY_ITEM_ENDED:
		case TYPE_CITY_ITEM:
			item = cityItems.get(position);
			// Only the letter-header and city cases reuse convertView; the list recycles by view
			// type, so a reused view already has this type's layout and holder.
			if(convertView == null) {
				holder = new CityChooseViewHolder();
				if(item.type == TYPE_CITY_ITEM_ENDED) {
					view = inflater.inflate(R.layout.item_title_create, null);
					holder.featuredView = (TextView) view.findViewById(R.id.title_name);
				}else {
					view = inflater.inflate(R.layout.item_top_search_layout, null);
					holder.cityNameView = (TextView) view.findViewById(R.id.top_city_name);
					view.findViewById(R.id.top_name_content);
				}
				view.setTag(holder);
			} else {
				holder = (CityChooseViewHolder) convertView.getTag();
			}
			// Letter headers show item.header. City rows show the city name and get a fresh
			// listener on each bind, so a tap reports the item now bound rather than an earlier
			// one.
			if(item.type == TYPE_CITY_ITEM_ENDED) {
				holder.featuredView.setText(item.header);
				view.setBackgroundColor(parent.getResources().getColor(R.color.mymain_bg_color));
			}else {
				holder.cityNameView.setText(item.city.getName());
				view.setOnClickListener(new CityNameClickListener(this, item));
			}
			break;
		}
		return view;
	}
	
	@Override
	public int getViewTypeCount() {
		return ITEM_TYPES;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Rows 1, 3 and 5 return their own position as the type (1 location, 3 featured grid, 5
		// popular grid). cityItems still needs entries at those positions, because getCount counts
		// them and row 1 reads its state from the item there.
		if(position == 0 || position == 2 || position == 4 || position >= 6) {
			CityListItem item = (CityListItem) getItem(position);
			return item.type;
		}
		return position;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// The title rows (0, 2, 4) and the letter headers (TYPE_CITY_ITEM_ENDED) stay pinned.
		return viewType == TYPE_CITY_ITEM_ENDED || viewType==0
				|| viewType==2 || viewType==4;
	}
	
	@Override
	public Object[] getSections() {
		return null;
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	public int getPositionForSection(int section) {
		// Linear scan that returns the first row whose upper-cased header starts with the section
		// char, or -1 if none. For example, section 66 ('B') matches a header "beijing" stored at
		// index 9, giving 9.
		int count = getCount();
		String header = null;
		for(int i=0; i<count; i++){
			header = cityItems.get(i).header;
			if(!StringUtils.isBlank(header)){
				if(header.toUpperCase().charAt(0) == section){
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		String header = cityItems.get(position).header;
		// Returns the header's first char as an int without upper-casing, so "b..." gives 98 while
		// getPositionForSection looks up 'B' (66). A blank header gives -1.
		return StringUtils.isBlank(header) ? -1 : header.charAt(0);
	}
}
