/*
 * Shows place search results. Each row has an icon chosen by address type, and shows either a POI
 * name with its address or a single address line. addItems appends only entities not already in
 * the list by equals, then refreshes. clearItems empties the list and refreshes. getItem and
 * getEntity both read the same list by position.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.PoiInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * poi列表数据适配
 */
public class PoiInfoAdapter extends BaseAdapter {
	/**
	 * This field is never reassigned, so the null checks in getCount and getEntity always see a
	 * list.
	 */
	private ArrayList<PoiInfoEntity> items = new ArrayList<PoiInfoEntity>();

	private LayoutInflater inflater;

	class ViewHolder {
		/**
		 * 图标
		 */
		public ImageView icon;
		/**
		 * poi文本
		 */
		public TextView poiText;
		/**
		 * 地址文本
		 */
		public TextView addressText;
		/**
		 * 地址类容器
		 */
		public LinearLayout addressLayout;
		/**
		 * 地址文本
		 */
		public TextView subAddressText;
	}

	public PoiInfoAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Each new entity is checked with a linear contains, so duplicates by equals, including those
	 * inside data, appear once.
	 */
	public final void addItems(List<PoiInfoEntity> data) {
		for (PoiInfoEntity poiInfoEntity : data) {
			if (!items.contains(poiInfoEntity)) {
				items.add(poiInfoEntity);
			}
		}
		notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return getEntity(arg0);
	}

	/**
	 * 获取数据实体
	 * 
	 * @param position
	 * @return — poi实体model
	 */
	public PoiInfoEntity getEntity(int position) {
		// A position outside the list throws from ArrayList rather than returning null.
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ViewHolder vh = null;
		final PoiInfoEntity entity = getEntity(arg0);
		if (convertView == null) {
			vh = new ViewHolder();
			// Inflated with a null parent, so the layout params on the item layout's root are not
			// applied.
			convertView = inflater.inflate(R.layout.poiinfo_list_item, null);
			// 图标
			vh.icon = (ImageView) convertView.findViewById(R.id.iv_left_icon);
			// 地址
			vh.addressText = (TextView) convertView
					.findViewById(R.id.tv_poi_addr);
			// poi信息
			vh.poiText = (TextView) convertView.findViewById(R.id.tv_poi_info);
			// 地址容器
			vh.addressLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_item_address);
			// 文本地址
			vh.subAddressText = (TextView) convertView
					.findViewById(R.id.tv_poi_addr2);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// 判断地址类型设置图标
		if (entity.getAddrType() == 2) {
			// Address type 2 gets the common-address icon; every other value gets the other icon.
			vh.icon.setImageResource(R.drawable.ic_common_addr);
		} else {
			vh.icon.setImageResource(R.drawable.ic_recommon_addr);
		}
		// 地址与poi文本
		vh.addressText.setText(entity.getAddress());
		vh.poiText.setText(entity.getPoi());

		// 判断是否显示为默认样式
		if ("".equals(entity.getPoi())) {// 显示为文本
			// An empty POI name hides the name/address pair but keeps its space (INVISIBLE), and
			// shows the address on the single line instead. For example, poi "" with address "X
			// Road" shows only "X Road". A null poi takes the else branch.
			vh.addressLayout.setVisibility(View.INVISIBLE);
			vh.subAddressText.setVisibility(View.VISIBLE);
			vh.subAddressText.setText(entity.getAddress());
		} else {
			// Both branches set both views, so a recycled row never keeps the state of the
			// previous row.
			vh.addressLayout.setVisibility(View.VISIBLE);
			vh.subAddressText.setVisibility(View.GONE);
		}

		return convertView;
	}
}
