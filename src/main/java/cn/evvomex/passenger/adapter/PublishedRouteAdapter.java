/*
 * Lists journeys the user has published, one row per SFCJourneyBean, showing the start time plus
 * start and end names. The start time, in milliseconds, is formatted by
 * TimeUtils.milliseconds2String with the PINCHE_TRAVEL_ITEM_SDF pattern. addItems appends only
 * journeys not already present by equals, then notifies. clearItems empties the list without
 * notifying, so the view updates only on the next notifying call.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.SFCJourneyBean;
import cn.evvomex.passenger.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PublishedRouteAdapter extends BaseAdapter{

	private Context context;

	private LayoutInflater inflater;

	private ArrayList<SFCJourneyBean> items = new ArrayList<SFCJourneyBean>();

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

	public PublishedRouteAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The linear contains per element drops journeys that equal one already listed, including
	 * repeats inside data.
	 */
	public final void addItems(List<SFCJourneyBean> data) {
		for (SFCJourneyBean sfcJourneyBean : data) {
			if (!items.contains(sfcJourneyBean)) {
				items.add(sfcJourneyBean);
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
		return getJourney(arg0);
	}

	/**
	 * 获取数据实体
	 * 
	 * @param position
	 * @return — 行程
	 */
	public SFCJourneyBean getJourney(int position) {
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
		SFCJourneyBean bean = getJourney(arg0);
		// Fresh rows are inflated against the parent without attaching; recycled rows reuse the
		// holder stored in the tag.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.published_route_list_item_layout, arg2,
					false);
			vh.startTimeText = (TextView) convertView.findViewById(R.id.tv_start_time);
			vh.startNameText = (TextView) convertView.findViewById(R.id.tv_start_name);
			vh.endNameText = (TextView) convertView.findViewById(R.id.tv_end_name);
			convertView.setTag(vh);
		} else {
			// All three texts are rewritten on every bind, so a recycled row shows only this
			// journey.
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
