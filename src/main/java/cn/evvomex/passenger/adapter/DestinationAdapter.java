package cn.evvomex.passenger.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.ChooseDestinationEntity;

import java.util.List;

/**
 * 目的地排序适配器，#组为线路
 */
public class DestinationAdapter extends BaseAdapter implements SectionIndexer {

	private List<ChooseDestinationEntity> destinations;
	private Context context;

	public DestinationAdapter(Context context, List<ChooseDestinationEntity> destinations) {
		this.context = context;
		this.destinations = destinations;
	}

	/**
	 * 更新列表
	 */
	public void setDestinationList(List<ChooseDestinationEntity> destinations) {
		this.destinations = destinations;
		notifyDataSetChanged();
	}

	public int getCount() {
		return destinations.size();
	}

	public Object getItem(int position) {
		return destinations.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		ChooseDestinationEntity bean = destinations.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.sort_list_item_layout, null);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
			viewHolder.catalogText = (TextView) convertView.findViewById(R.id.catalog);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 该分类首字母第一次出现的位置显示分类标题
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			viewHolder.catalogText.setVisibility(View.VISIBLE);
			viewHolder.catalogText.setText(bean.getSortLetters());
		} else {
			viewHolder.catalogText.setVisibility(View.GONE);
		}
		String title = bean.getShowAddress();
		// 线路条目附带开通状态
		if (bean.getmType() == 1 && bean.getStatus() != null) {
			title += "  " + bean.getStatus();
		}
		viewHolder.titleText.setText(title);
		return convertView;
	}

	static final class ViewHolder {
		/**
		 * 首字母分类标题
		 */
		TextView catalogText;
		/**
		 * 名称
		 */
		TextView titleText;
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		return destinations.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置，没有返回-1
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			char firstChar = destinations.get(i).getSortLetters().toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
