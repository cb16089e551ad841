/*
 * Feeds a ListView with airport and station rows grouped under letter headers, in the order of the
 * list the caller passes in. For each row, getView calls getSectionForPosition to get the first
 * sort character of that row, then calls getPositionForSection to find the first row that shares
 * it. Only that first row shows the header, so rows with the same letter must sit next to each
 * other or the header repeats. setAirdromes swaps in a new list reference and redraws.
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
import cn.evvomex.passenger.bean.AirdromeBean;

import java.util.List;

/**
 * 机场站点排序适配器
 */
@SuppressLint("DefaultLocale")
public class AirdromeSortAdapter extends BaseAdapter implements SectionIndexer{
	/**
	 * Holds the caller's list by reference. getCount and getView call methods on it directly, so
	 * it must not be null.
	 */
	private List<AirdromeBean> airdromes = null;
	private Context context;
	
	public AirdromeSortAdapter(Context context, List<AirdromeBean> airdromes) {
		this.context = context;
		this.airdromes = airdromes;
	}
	
	/**
	 * 更新列表
	 * @param airdromes
	 */
	public void setAirdromes(List<AirdromeBean> airdromes){
		this.airdromes = airdromes;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.airdromes.size();
	}

	public Object getItem(int position) {
		return airdromes.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		AirdromeBean bean = airdromes.get(position);
		ViewHolder viewHolder;

		// Views are inflated and looked up only for a fresh row; a recycled row brings its
		// ViewHolder back through the tag.
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			// 实例化item视图
			convertView = LayoutInflater.from(context).inflate(R.layout.sortgroup_airdrome_item_layout, null);
			// 机场站点名称文本框
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
			// 首字母logo
			viewHolder.catalogText = (TextView) convertView.findViewById(R.id.catalog);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		// 获取对应的首字母的Ascii值
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Ascii的位置
		if(position == getPositionForSection(section)){
			viewHolder.catalogText.setVisibility(View.VISIBLE);
			// The "#" group gets a fixed label instead of the character. For example, if the sort
			// letters are B, B, C, then positions 0 and 2 show "B" and "C", and position 1 hides
			// its header.
			if(bean.getSortLetters().equals("#")){
				viewHolder.catalogText.setText("预开通线路");
			}else{
				viewHolder.catalogText.setText(bean.getSortLetters());
			}
		}else{
			// The header must be hidden explicitly, because a recycled view may have shown one for
			// an earlier row.
			viewHolder.catalogText.setVisibility(View.GONE);
		}
		
		viewHolder.titleText.setText(this.airdromes.get(position).getAirdromeName());

		return convertView;
	}
	
	static final class ViewHolder
	{
		/**
		 * 中文名首字母logo
		 */
		TextView catalogText;
		/**
		 * 机场站点名称文本框
		 */
		TextView titleText;
	}


	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Returns the char code of the first sort letter, so "B" gives 66. An empty sort string
		// makes charAt throw.
		return airdromes.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// Scans from the top, so each call costs up to getCount steps, and getView makes one such
		// call per row. The first char is uppercased before the compare, so "b" also matches 66.
		// Returns -1 when no row matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = airdromes.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		
		return -1;
	}

	@Override
	public Object[] getSections() {
		// No section label array is supplied.
		return null;
	}
}
