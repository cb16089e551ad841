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
import cn.evvomex.passenger.bean.OpenedCityBean;

import java.util.List;

/**
 * 已开通城市排序适配器
 */
public class OpenedCityAdapter extends BaseAdapter implements SectionIndexer {

	private List<OpenedCityBean> cities;
	private Context context;

	public OpenedCityAdapter(Context context, List<OpenedCityBean> cities) {
		this.context = context;
		this.cities = cities;
	}

	/**
	 * 更新列表
	 */
	public void updateListView(List<OpenedCityBean> cities) {
		this.cities = cities;
		notifyDataSetChanged();
	}

	public int getCount() {
		return cities.size();
	}

	public Object getItem(int position) {
		return cities.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		OpenedCityBean bean = cities.get(position);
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
		viewHolder.titleText.setText(bean.getAllName());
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
		return cities.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置，没有返回-1
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			char firstChar = cities.get(i).getSortLetters().toUpperCase().charAt(0);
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
