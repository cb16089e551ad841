/*
 * Shows a list of plain string options, each rendered into one text view. addItems uses String
 * equals, so adding "A" twice shows it once, and then notifies the view. clearItems empties the
 * list without notifying. getItem and getOption return the string at a position.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evvomex.passenger.R;

import java.util.ArrayList;
import java.util.List;

public class SearchOptionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	
	private ArrayList<String> items = new ArrayList<String>();
	
	class ViewHolder {
		/**
		 * 选项文本
		 */
		public TextView optionText;
	}
	
	public SearchOptionAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * contains is a linear scan, so adding n options to m existing ones costs about n·m string
	 * compares.
	 */
	public final void addItems(List<String> data) {
		for (String searchOption : data) {
			if (!items.contains(searchOption)) {
				items.add(searchOption);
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
		return getOption(arg0);
	}
	
	/**
	 * 获取选项
	 * 
	 * @param position
	 * @return — 选项
	 */
	public String getOption(int position) {
		// items is never null here; an index outside the list throws IndexOutOfBoundsException.
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ViewHolder vh = null;
		String option = getOption(arg0);
		if (convertView == null) {
			vh = new ViewHolder();
			// Inflated with a null parent, so the layout params on the item layout's root are
			// ignored.
			convertView = inflater.inflate(
					R.layout.search_option_list_item, null);
			vh.optionText = (TextView) convertView
					.findViewById(R.id.tv_search_option);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		// 信息文本
		vh.optionText.setText(option);

		return convertView;
	}
}
