/*
 * Backs a list of balance entries: addItems appends beans not already held and notifies observers,
 * and getView binds each row's type brief, formatted amount and log time into a recycled or
 * freshly inflated row. Rows keep their child views in a ViewHolder stored as the view tag, so
 * findViewById runs only once per inflated row.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.BalanceBean;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 我的余额列表
 */
public class BalanceAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<BalanceBean> items = new ArrayList<BalanceBean>();

	public BalanceAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 添加条目,防止重复添加
	 */
	public final void addItems(List<BalanceBean> list) {
		// Duplicates are found with contains, so what counts as a duplicate depends on
		// BalanceBean's equals; each check scans the whole current list.
		for (BalanceBean item : list) {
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

	public BalanceBean getItemAt(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BalanceBean item = getItemAt(position);
		ViewHolder viewHolder = null;
		// A null convertView means there is no row to recycle; inflating with attachToRoot false
		// lets the ListView attach the row itself while still using the parent's layout params.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.money_list_item_layout, parent, false);
			viewHolder.orderType = (TextView) convertView.findViewById(R.id.tv_order_type);
			viewHolder.money = (TextView) convertView.findViewById(R.id.tv_money);
			viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.orderType.setText(item.getTypeBrief());
		viewHolder.money.setText(ConvertUtils.formatGoldWithout0(item.getAmount()));
		// The log time is formatted with the same travel-item date pattern the trip list uses.
		viewHolder.time.setText(TimeUtils.milliseconds2String(item.getLogTime(), TimeUtils.PINCHE_TRAVEL_ITEM_SDF));
		return convertView;
	}

	class ViewHolder {
		public TextView orderType;
		public TextView money;
		public TextView time;

	}

	/**
	 * Empties the list without notifying observers; the next addItems call sends the notification.
	 */
	public void clear() {
		items.clear();
	}
}
