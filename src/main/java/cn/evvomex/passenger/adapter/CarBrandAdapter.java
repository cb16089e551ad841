/*
 * Binds car brand records to the shared letter-grouped list. Each brand's sort letters drive the
 * section headers and its name is the row title, and setBrandList swaps in a new list.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;

import cn.evvomex.passenger.bean.CarBrandBean;

import java.util.List;

/**
 * 汽车品牌排序适配器
 */
public class CarBrandAdapter extends SortAdapter<CarBrandBean> {

	public CarBrandAdapter(Context context, List<CarBrandBean> brandList) {
		super(context, brandList);
	}

	/**
	 * 更新列表
	 */
	public void setBrandList(List<CarBrandBean> brandList) {
		setList(brandList);
	}

	@Override
	String getSortLetters(CarBrandBean bean) {
		return bean.getSortLetters();
	}

	@Override
	String getTitle(CarBrandBean bean) {
		return bean.getCarBrandName();
	}
}
