/*
 * Feeds opened-city records into the letter-grouped list. Rows group by each city's sort letters
 * and show its full name, and updateListView replaces the whole backing list.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;

import cn.evvomex.passenger.bean.OpenedCityBean;

import java.util.List;

/**
 * 已开通城市排序适配器
 */
public class OpenedCityAdapter extends SortAdapter<OpenedCityBean> {

	public OpenedCityAdapter(Context context, List<OpenedCityBean> cities) {
		super(context, cities);
	}

	/**
	 * 更新列表
	 */
	public void updateListView(List<OpenedCityBean> cities) {
		setList(cities);
	}

	@Override
	String getSortLetters(OpenedCityBean bean) {
		return bean.getSortLetters();
	}

	@Override
	String getTitle(OpenedCityBean bean) {
		return bean.getAllName();
	}
}
