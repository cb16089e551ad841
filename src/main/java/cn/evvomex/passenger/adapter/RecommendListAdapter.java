/*
 * Lists recommended users, where each row shows a phone number and a completed-order label. The
 * label is built by string concatenation, so a count of 12 shows "已完成12单". addItems appends only
 * beans not already present by equals, then notifies. clearItems empties the list without
 * notifying the view.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.RecommendListBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendListAdapter extends BaseAdapter{

	private Context context;

	private LayoutInflater inflater;

	private ArrayList<RecommendListBean> items = new ArrayList<RecommendListBean>();

	class ViewHolder {
		/**
		 * 手机号码
		 */
		public TextView telText;
		/**
		 * 已完成单量
		 */
		public TextView completedNumText;
	}

	public RecommendListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Each bean is checked with a linear contains, so a bean equal to a listed one is skipped.
	 */
	public final void addItems(List<RecommendListBean> data) {
		for (RecommendListBean recommendListBean : data) {
			if (!items.contains(recommendListBean)) {
				items.add(recommendListBean);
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
		return getRecommend(arg0);
	}

	/**
	 * 获取数据实体
	 * 
	 * @param position
	 * @return — 推荐
	 */
	public RecommendListBean getRecommend(int position) {
		// items is never null here; a position outside the list throws IndexOutOfBoundsException.
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ViewHolder vh = null;
		RecommendListBean bean = getRecommend(arg0);
		if (convertView == null) {
			vh = new ViewHolder();
			// Inflated with the parent and false, so the list's layout params apply without
			// attaching the row.
			convertView = inflater.inflate(
					R.layout.recommend_list_item_layout, arg2, false);
			vh.telText = (TextView) convertView
					.findViewById(R.id.tv_tel);
			vh.completedNumText = (TextView) convertView
					.findViewById(R.id.tv_completed_num);
			convertView.setTag(vh);
		} else {
			// Both texts are rewritten below on every bind, so nothing carries over from a
			// recycled row.
			vh = (ViewHolder) convertView.getTag();
		}
		// 手机号码
		vh.telText.setText(bean.getUserTel());
		// 完成数
		vh.completedNumText.setText("已完成"
				+ bean.getCompletedOrdersCounts() + "单");

		return convertView;
	}

}
