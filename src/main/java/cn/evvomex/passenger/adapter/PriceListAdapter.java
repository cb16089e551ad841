/*
 * Shows a plain list of fare line items, each with a title and an amount taken from
 * ShowPriceDetailBean, with no click handling. addItems appends only beans not already present by
 * equals, then notifies. clearItems empties the list without notifying, so the view keeps the old
 * rows until the next notifying call.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.ShowPriceDetailBean;

import java.util.ArrayList;
import java.util.List;

public class PriceListAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	private ArrayList<ShowPriceDetailBean> items = new ArrayList<ShowPriceDetailBean>();

	class ViewHolder {
		/**
		 * 标题文本框
		 */
		public TextView titleText;
		/**
		 * 金额文本框
		 */
		public TextView valueText;
	}

	public PriceListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * contains runs once per element, so repeats inside data also collapse into one row.
	 */
	public final void addItems(List<ShowPriceDetailBean> data) {
		for (ShowPriceDetailBean showPriceDetailBean : data) {
			if (!items.contains(showPriceDetailBean)) {
				items.add(showPriceDetailBean);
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
		return getBean(arg0);
	}

	/**
	 * 获取数据实体
	 * 
	 * @param position
	 * @return — bean
	 */
	public ShowPriceDetailBean getBean(int position) {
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
		ShowPriceDetailBean bean = getBean(arg0);
		if (convertView == null) {
			vh = new ViewHolder();
			// Inflating with the parent and false applies the list's layout params without
			// attaching the row.
			convertView = inflater.inflate(R.layout.price_list_item_layout,
					arg2, false);
			vh.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			vh.valueText = (TextView) convertView.findViewById(R.id.tv_money);
			convertView.setTag(vh);
		} else {
			// A recycled row reuses its cached holder, and both texts are overwritten below.
			vh = (ViewHolder) convertView.getTag();
		}
		// 标题
		vh.titleText.setText(bean.getTitle());
		// 金额
		vh.valueText.setText(bean.getValue());

		return convertView;
	}
}
