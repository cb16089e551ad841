/*
 * Lists point-log entries: addItems appends beans not already present and notifies the list, and
 * getView writes each entry's description, score and creation time into a row whose child views
 * are cached in a ViewHolder kept as the tag.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.ScoreLogBean;
import cn.evvomex.passenger.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分列表
 */
public class ScoreLogAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<ScoreLogBean> items = new ArrayList<ScoreLogBean>();

	public ScoreLogAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 添加条目,防止重复添加
	 */
	public final void addItems(List<ScoreLogBean> list) {
		// Whether a bean is already present is decided by ScoreLogBean's equals; each check walks
		// the current list.
		for (ScoreLogBean item : list) {
			if (!items.contains(item)) {
				items.add(item);
			}
		}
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
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public ScoreLogBean getItemAt(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ScoreLogBean item = getItemAt(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.jf_list_item_layout, parent, false);
			viewHolder.orderType = (TextView) convertView.findViewById(R.id.tv_order_type);
			viewHolder.money = (TextView) convertView.findViewById(R.id.tv_money);
			viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.orderType.setText(item.getDescription());
		// Concatenating with "" guarantees setText receives a String; TextView's int overload
		// would treat a number as a resource id.
		viewHolder.money.setText(item.getScore() + "");
		// The creation time uses the same travel-item date pattern as the balance list.
		viewHolder.time.setText(TimeUtils.milliseconds2String(item.getCreateTime(), TimeUtils.PINCHE_TRAVEL_ITEM_SDF));
		return convertView;
	}

	class ViewHolder {
		public TextView orderType;
		public TextView money;
		public TextView time;

	}

	/**
	 * Clearing here does not notify observers; the next addItems does.
	 */
	public void clear() {
		items.clear();
	}
}
