/*
 * Shows a fare breakdown as rows of title and amount. Rows whose bean is a coupon get an arrow and
 * open the coupon page when tapped. The tap handler casts the adapter's context to
 * PaymentActivity, so any list containing coupon rows needs an adapter built with that activity.
 * addItems skips beans already present by equals and refreshes; clearItems empties the list
 * without notifying.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.activity.PaymentActivity;
import cn.evvomex.passenger.bean.ShowPriceDetailBean;

import java.util.ArrayList;
import java.util.List;

public class PriceDetailAdapter extends BaseAdapter {

	/**
	 * Kept so the coupon click can cast it to PaymentActivity.
	 */
	private Context context;

	private LayoutInflater inflater;

	private ArrayList<ShowPriceDetailBean> items = new ArrayList<ShowPriceDetailBean>();

	class ViewHolder {
		/**
		 * 箭头图标
		 */
		public ImageView arrowIcon;
		/**
		 * 主体布局
		 */
		public LinearLayout itemLayout;
		/**
		 * 标题文本框
		 */
		public TextView titleText;
		/**
		 * 金额文本框
		 */
		public TextView valueText;
	}

	public PriceDetailAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Duplicates by equals, including repeats inside data, are added only once.
	 */
	public final void addItems(List<ShowPriceDetailBean> data) {
		for (ShowPriceDetailBean showPriceDetailBean : data) {
			if (!items.contains(showPriceDetailBean)) {
				items.add(showPriceDetailBean);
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
		return getPriceDetail(arg0);
	}

	/**
	 * 获取数据实体
	 * 
	 * @param position
	 * @return — 明细
	 */
	public ShowPriceDetailBean getPriceDetail(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ViewHolder vh = null;
		final ShowPriceDetailBean bean = getPriceDetail(arg0);
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.price_detail_list_item_layout, arg2, false);
			vh.arrowIcon = (ImageView) convertView
					.findViewById(R.id.iv_right_arrows);
			vh.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_item);
			vh.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			vh.valueText = (TextView) convertView.findViewById(R.id.tv_money);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// The arrow is hidden by default and shown again only for coupon rows, so a recycled row
		// does not keep a stale arrow.
		vh.arrowIcon.setVisibility(View.INVISIBLE);
		// 标题
		vh.titleText.setText(bean.getTitle());
		// 金额
		vh.valueText.setText(bean.getValue());
		if (bean.isCoupon()) {
			// 打开红包页
			vh.arrowIcon.setVisibility(View.VISIBLE);
			// A new listener is made on each bind and captures this row's bean, so a tap passes
			// that bean's subCate and orderId.
			vh.itemLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					((PaymentActivity)context).openCouponPage(bean.getSubCate(), bean.getOrderId());
				}
			});
		} else {
			// The listener and clickability are both cleared, so a recycled former coupon row does
			// nothing when tapped.
			vh.itemLayout.setOnClickListener(null);
			vh.itemLayout.setClickable(false);
		}

		return convertView;
	}
}
