/*
 * Backs a list of tour items held in the adapter's own list. addAll appends and clear empties, and
 * each then calls notifyDataSetChanged so the list redraws. getView recycles rows through a
 * ViewHolder and fills the title, the departure time and a third field set by the mode given at
 * construction: mode 2 shows a status word and any other mode shows the price.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.AroundTourBean;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边游列表：mode 1 热门拼团（显示价格），mode 2 我的拼团订单（显示状态）
 */
public class AroundTourAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private int mode;
    /**
     * Positions index this list directly; addAll copies the given entries in, so later changes to
     * the caller's list do not show here.
     */
    private ArrayList<AroundTourBean> items = new ArrayList<AroundTourBean>();

    public AroundTourAdapter(Context context, int mode) {
        inflater = LayoutInflater.from(context);
        this.mode = mode;
    }

    public void addAll(List<AroundTourBean> list) {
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
    public AroundTourBean getItem(int position) {
        return getBean(position);
    }

    public AroundTourBean getBean(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across addAll or clear.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AroundTourBean item = getBean(position);
        ViewHolder viewHolder;
        // A new row inflates the layout once and caches its three views in the tag; a recycled row
        // reads them back. Every text is set below for every row, so no value from an earlier item
        // stays on screen.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.around_tour_list_item_layout, parent, false);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(item.getSpotName());
        viewHolder.time.setText("出发时间 " + TimeUtils.milliseconds2String(item.getDepartureTime(), TimeUtils.AROUND_TOUR_DETAIL_SDF));
        if (mode == 2) {
            // e.g. status -200 gives "拼团失败"; any code without a case, such as 0 or 200, gives
            // "进行中".
            viewHolder.price.setText(getStatusText(item.getStatus()));
        } else {
            viewHolder.price.setText("¥" + ConvertUtils.formatGoldWithout0(item.getPrice()));
        }
        return convertView;
    }

    /**
     * 拼团订单状态，与拼团订单页一致：-100 已取消，-200 拼团失败，400 已完成
     */
    private String getStatusText(int status) {
        switch (status) {
            case -100:
                return "已取消";
            case -200:
                return "拼团失败";
            case 400:
                return "已完成";
            default:
                return "进行中";
        }
    }

    class ViewHolder {
        public TextView title;
        public TextView time;
        public TextView price;
    }
}
