/*
 * Lists coupons from an internal ArrayList that callers fill with addItems and empty with clear,
 * and each call refreshes the view. Each row shows the coupon name, its price formatted by
 * ConvertUtils with a yuan suffix, and its expiry time formatted by TimeUtils. Rows reuse views
 * through a tagged holder.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.CouponBean;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */
public class CouponAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<CouponBean> items = new ArrayList<CouponBean>();

    public CouponAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void addItems(List<CouponBean> list) {
        // The list is added without a null check, so passing null throws; callers must pass an
        // empty list instead.
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getCoupon(position);
    }

    public CouponBean getCoupon(int position) {
        // Not bounds-checked: an index outside 0..size-1 throws IndexOutOfBoundsException, and
        // getItem passes straight through to here.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponBean item = getCoupon(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.coupon_list_item_layout, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_coupon_name);
            viewHolder.money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(item.getName());
        // A null price is handed to formatGoldWithout0 unchanged; the text is the formatted amount
        // followed by 元.
        viewHolder.money.setText(ConvertUtils.formatGoldWithout0(item.getPrice()) + "元");
        viewHolder.time.setText("有效期至 " + TimeUtils.milliseconds2String(item.getExpireTime(), TimeUtils.PINCHE_DETAIL_SDF0));
        return convertView;
    }

    class ViewHolder {
        public TextView name;
        public TextView money;
        public TextView time;
    }
}
