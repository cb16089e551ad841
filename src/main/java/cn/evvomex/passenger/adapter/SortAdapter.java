/*
 * Base for lists grouped by initial letter. Subclasses say how to read an item's sort letters and
 * title; this class holds the list, builds the rows and decides where group headers appear. A row
 * shows a header only when it is the first row, scanning from the top, whose sort letters start
 * with that character, so the list must already be ordered by letter for each group to get one
 * header.
 */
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

import java.util.List;

/**
 * 按首字母分类的列表适配器：城市、汽车品牌、目的地共用
 */
public abstract class SortAdapter<T> extends BaseAdapter implements SectionIndexer {

	private List<T> list;
	private Context context;

	SortAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * 条目的首字母分类
	 */
	abstract String getSortLetters(T bean);

	/**
	 * 条目显示的名称
	 */
	abstract String getTitle(T bean);

	/**
	 * 更新列表
	 */
	void setList(List<T> list) {
		// The list reference is kept, not copied, so later changes made by the caller show up
		// after the next notify.
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		T bean = list.get(position);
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
		// With sort letters A, A, B, rows 0 and 2 show headers A and B, while row 1 hides its
		// header because A first occurs at 0.
		if (position == getPositionForSection(section)) {
			viewHolder.catalogText.setVisibility(View.VISIBLE);
			viewHolder.catalogText.setText(getSortLetters(bean));
		} else {
			viewHolder.catalogText.setVisibility(View.GONE);
		}
		viewHolder.titleText.setText(getTitle(bean));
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
		// Every item needs non-empty sort letters, since charAt(0) on an empty string throws.
		return getSortLetters(list.get(position)).charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置，没有返回-1
	 */
	public int getPositionForSection(int section) {
		// Linear scan from the top, run once for each row that getView binds.
		for (int i = 0; i < getCount(); i++) {
			char firstChar = getSortLetters(list.get(i)).toUpperCase().charAt(0);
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
