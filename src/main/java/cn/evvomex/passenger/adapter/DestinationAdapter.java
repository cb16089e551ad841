/*
 * Feeds destination entries into the letter-grouped list, grouping rows by each entry's sort
 * letters and titling them with the display address.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;

import cn.evvomex.passenger.bean.ChooseDestinationEntity;

import java.util.List;

/**
 * 目的地排序适配器，#组为线路
 */
public class DestinationAdapter extends SortAdapter<ChooseDestinationEntity> {

	public DestinationAdapter(Context context, List<ChooseDestinationEntity> destinations) {
		super(context, destinations);
	}

	/**
	 * 更新列表
	 */
	public void setDestinationList(List<ChooseDestinationEntity> destinations) {
		setList(destinations);
	}

	@Override
	String getSortLetters(ChooseDestinationEntity bean) {
		return bean.getSortLetters();
	}

	@Override
	String getTitle(ChooseDestinationEntity bean) {
		String title = bean.getShowAddress();
		// 线路条目附带开通状态
		if (bean.getmType() == 1 && bean.getStatus() != null) {
			// Two spaces separate address and status, so address A with status S shows as "A  S";
			// other types, or a null status, show the address alone.
			title += "  " + bean.getStatus();
		}
		return title;
	}
}
