/*
 * Lists friends' bargain records, one row per record, showing the amount cut from the price and
 * when it happened. Records are kept in the adapter's own list: addAll appends, clear empties, and
 * both then call notifyDataSetChanged. getView recycles rows through a ViewHolder.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.BargainLog;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友砍价记录
 */
public class BargainLogAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<BargainLog> items = new ArrayList<BargainLog>();

    public BargainLogAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces, so a reload must call clear first or the entries will repeat.
     */
    public void addAll(List<BargainLog> list) {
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
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever the list is cleared and refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BargainLog item = items.get(position);
        ViewHolder viewHolder;
        // Only a new row inflates the layout and looks up its two views; a recycled row reuses the
        // cached holder. Both texts are set for every row, so nothing stale remains.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.bargain_log_list_item_layout, parent, false);
            viewHolder.money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The amount goes through formatGoldWithout0 inside the fixed text, and the creation time
        // uses the same PINCHE_DETAIL_SDF pattern as the carpool detail screen.
        viewHolder.money.setText("帮你砍掉" + ConvertUtils.formatGoldWithout0(item.getBargainPrice()) + "元");
        viewHolder.time.setText(TimeUtils.milliseconds2String(item.getCreateTime(), TimeUtils.PINCHE_DETAIL_SDF));
        return convertView;
    }

    class ViewHolder {
        public TextView money;
        public TextView time;
    }
}
