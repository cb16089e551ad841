/*
 * Lists a user's common routes, where each row is either an "add" placeholder or a card showing
 * start and end. addItems appends only beans that are not already present by equals, then
 * refreshes the list. clearItems empties the list without notifying, so the view changes only on
 * the next notifying call such as addItems. getView picks the row form from the bean's
 * getMarkAddPosition value.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.CommonLineBean;

import java.util.ArrayList;
import java.util.List;

public class CommonAddressAdapter extends BaseAdapter{

	private LayoutInflater inflater;

	/**
	 * This field is never reassigned, so the null checks in getCount and getCommonLine always find
	 * a list.
	 */
	private ArrayList<CommonLineBean> items = new ArrayList<CommonLineBean>();

	class ViewHolder {
		/**
		 * 起点名称
		 */
		public TextView startNameText;
		/**
		 * 终点名称
		 */
		public TextView endNameText;
		/**
		 * 添加常用线路按钮
		 */
		public TextView addButton;
		/**
		 * 地址布局
		 */
		public LinearLayout addressLayout;
		/**
		 * 主体布局
		 */
		public LinearLayout itemLayout;
	}

	public CommonAddressAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Each element costs a linear contains over the existing items, so adding n items to m items
	 * costs about n·m equals calls. Repeats inside data itself are also dropped after their first
	 * occurrence.
	 */
	public final void addItems(List<CommonLineBean> data) {
		for (CommonLineBean commonLineBean : data) {
			if (!items.contains(commonLineBean)) {
				items.add(commonLineBean);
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
		return getCommonLine(arg0);
	}

	/**
	 * 获取数据实体
	 * 
	 * @param position
	 * @return — 常用线路
	 */
	public CommonLineBean getCommonLine(int position) {
		// A position outside 0..size-1 throws IndexOutOfBoundsException from ArrayList.
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ViewHolder vh = null;
		CommonLineBean bean = getCommonLine(arg0);
		if (convertView == null) {
			vh = new ViewHolder();
			// Inflating with the parent and false takes the layout params from the list without
			// attaching the row to it.
			convertView = inflater.inflate(
					R.layout.common_address_list_item_layout, arg2, false);
			vh.startNameText = (TextView) convertView.findViewById(R.id.tv_start_name);
			vh.endNameText = (TextView) convertView.findViewById(R.id.tv_end_name);
			vh.addButton = (TextView) convertView.findViewById(R.id.tv_add_common_address);
			vh.addressLayout = (LinearLayout) convertView.findViewById(R.id.ll_address);
			vh.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_common_address_item);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		// 初始化按钮可见性
		vh.addressLayout.setVisibility(View.GONE);
		// Both views are reset first, because a recycled view may still be in the address-card
		// state.
		vh.addButton.setVisibility(View.VISIBLE);
		
		// 显示添加按钮
		if ("start".equals(bean.getMarkAddPosition())) {
			// A "start" or "end" mark shows only the add button; resource id 0 removes the
			// background.
			vh.itemLayout.setBackgroundResource(0);
		} else if("end".equals(bean.getMarkAddPosition())){
			vh.itemLayout.setBackgroundResource(0);
		} else {// 显示地址
			// Any other mark shows the address card, including null, because "start".equals(null)
			// is false.
			vh.addressLayout.setVisibility(View.VISIBLE);
			vh.itemLayout.setBackgroundResource(R.mipmap.bg_common_address_item);
			vh.addButton.setVisibility(View.GONE);
			// 出发地
			vh.startNameText.setText(bean.getStartName());
			// 目的地
			vh.endNameText.setText(bean.getEndName());
		}

		return convertView;
	}
}
