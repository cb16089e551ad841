/*
 * Lists the user's trips, grouped into reserved and completed sections. addItems appends beans not
 * already held, and getView fills each row: a section heading appears only on rows flagged to show
 * the title, the sub-category code picks an order-type label, and start and end places, formatted
 * order time and the user-facing status are bound. Row views are cached in a ViewHolder stored as
 * the tag, and the else branches clear text or hide views so a recycled row does not keep a
 * previous item's values there.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.MyTravelBean;
import cn.evvomex.passenger.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 我的行程列表
 *
 */
public class MyTravelAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<MyTravelBean> items = new ArrayList<MyTravelBean>();

    public MyTravelAdapter(Context context) {

        inflater = LayoutInflater.from(context);
    }

    /**
     * 添加条目,防止重复添加
     */
    public final void addItems(List<MyTravelBean> list) {
        // Duplicate detection relies on MyTravelBean's equals through contains, scanning the
        // current list once per incoming bean.
        for (MyTravelBean item : list) {
            if (!items.contains(item)) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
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
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public MyTravelBean getItemAt(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyTravelBean item = getItemAt(position);
        ViewHolder viewHolder = null;
        // Rows are inflated only when the ListView has none to reuse; otherwise the holder kept in
        // the tag gives the child views without another findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_my_travel_item, parent, false);
            viewHolder.statusName = (TextView) convertView.findViewById(R.id.tv_status_name);
            viewHolder.startName = (TextView) convertView.findViewById(R.id.tv_start_name);
            viewHolder.endName = (TextView) convertView.findViewById(R.id.tv_end_name);
            viewHolder.orderType = (TextView) convertView.findViewById(R.id.tv_order_type);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.orderStatus = (TextView) convertView.findViewById(R.id.tv_order_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The heading text depends on the item's group; for example a completedOrders bean with
        // showTitle true shows "已完成" above it, while a bean with showTitle false hides the
        // heading.
        if ("reservedOrders".equals(item.getOrderType())) {
            if (item.isShowTitle()) { // 该条目为分组标题时显示分组名称
                viewHolder.statusName.setText("预约中");
                viewHolder.statusName.setVisibility(View.VISIBLE);
            } else {
                viewHolder.statusName.setVisibility(View.GONE);
            }
        } else if ("completedOrders".equals(item.getOrderType())) { // 用户已完成的订单
            if (item.isShowTitle()) {
                viewHolder.statusName.setText("已完成");
                viewHolder.statusName.setVisibility(View.VISIBLE);
            } else {
                viewHolder.statusName.setVisibility(View.GONE);
            }
        }
        viewHolder.startName.setText(item.getStartName());
        viewHolder.endName.setText(item.getEndName());
        // 订单类型分为拼车，机场，快车，顺风，快递
        String subCate = item.getSubCate();
        // Only these five subCate codes set an orderType label; any other value clears the text.
        // equals is called on the literal, so a null subCate is just unmatched.
        if ("PINCHE".equals(subCate)) {
            viewHolder.orderType.setText("拼车订单");
        } else if ("AIRDROME".equals(subCate)) {
            viewHolder.orderType.setText("机场专线");
        } else if ("KUAICHE".equals(subCate)) {
            viewHolder.orderType.setText("快车订单");
        } else if ("TAIL_WIND".equals(subCate)) {
            viewHolder.orderType.setText("顺风订单");
        } else if ("EXPRESS".equals(subCate)) {
            viewHolder.orderType.setText("快递订单");
        } else {
            // Clearing the label matters because the row may be recycled from an item whose
            // sub-category did have a label.
            viewHolder.orderType.setText("");
        }
        // 订单时间
        long orderTime = item.getOrderTime();
        // A zero orderTime counts as no time and skips formatting, leaving the time text
        // empty.
        if (orderTime != 0) {
            viewHolder.time.setText(TimeUtils.milliseconds2String(item.getOrderTime(), TimeUtils.PINCHE_TRAVEL_ITEM_SDF));
        } else {
            // Same reason: a reused row would otherwise keep the previous item's time.
            viewHolder.time.setText("");
        }
        // 显示用户订单的状态
        viewHolder.orderStatus.setText("" + item.getStatusName4User());
        return convertView;
    }

    class ViewHolder {
        public TextView statusName;
        public TextView startName;
        public TextView endName;
        public TextView orderType;
        public TextView time;
        public TextView orderStatus;

    }

    /**
     * Empties the list and notifies observers at once, so the ListView redraws with zero rows.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
