/*
 * Lists SFC orders, one row per SFCOrderBean, showing the start time plus start and end names. It
 * inflates the same row layout, with the same three view ids, as the published route list. The
 * start time, in milliseconds, is formatted by TimeUtils.milliseconds2String with
 * PINCHE_TRAVEL_ITEM_SDF. addItems appends only orders not already present by equals, then
 * notifies. clearItems empties the list without notifying.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.SFCOrderBean;
import cn.evvomex.passenger.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SFCOrderAdapter extends BaseAdapter {
	
	private Context context;

	private LayoutInflater inflater;

	private ArrayList<SFCOrderBean> items = new ArrayList<SFCOrderBean>();

	class ViewHolder {
		/**
		 * 起点出行时间
		 */
		public TextView startTimeText;
		/**
		 * 起点名称
		 */
		public TextView startNameText;
		/**
		 * 终点名称
		 */
		public TextView endNameText;
	}

	public SFCOrderAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * contains runs once per order, so orders that equal a listed one, or repeat inside data, are
	 * skipped.
	 */
	public final void addItems(List<SFCOrderBean> data) {
		for (SFCOrderBean sfcOrderBean : data) {
			if (!items.contains(sfcOrderBean)) {
				items.add(sfcOrderBean);
			}
		}
		notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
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
		return getOrder(arg0);
	}

	/**
	 * 获取数据实体
	 * 
	 * @param position
	 * @return — 订单
	 */
	public SFCOrderBean getOrder(int position) {
		// items is never reassigned, so the null branch is never taken; a bad position throws from
		// ArrayList.
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ViewHolder vh = null;
		SFCOrderBean bean = getOrder(arg0);
		if (convertView == null) {
			vh = new ViewHolder();
			// The published route row layout is reused here, and its view ids are looked up only
			// when the row is first created.
			convertView = inflater.inflate(
					R.layout.published_route_list_item_layout, arg2,
					false);
			vh.startTimeText = (TextView) convertView.findViewById(R.id.tv_start_time);
			vh.startNameText = (TextView) convertView.findViewById(R.id.tv_start_name);
			vh.endNameText = (TextView) convertView.findViewById(R.id.tv_end_name);
			convertView.setTag(vh);
		} else {
			// A recycled row has all three texts overwritten below.
			vh = (ViewHolder) convertView.getTag();
		}
		// 开始时间
		vh.startTimeText.setText(TimeUtils.milliseconds2String(bean.getStartTime(), TimeUtils.PINCHE_TRAVEL_ITEM_SDF));
		// 出发地
		vh.startNameText.setText(bean.getStartName());
		// 目的地
		vh.endNameText.setText(bean.getEndName());
		
		return convertView;
	}

}
