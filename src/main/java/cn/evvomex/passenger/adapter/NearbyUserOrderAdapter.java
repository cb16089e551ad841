/*
 * Shows nearby passengers' ride requests in the same row layout used for nearby journeys, switched
 * to price mode. addItems appends beans not already held; getView sets the gender icon, name with
 * fallback, departure time, requested seat count, start and end names, then hides car info, label
 * and rating and shows the price block with the formatted order price. Context is kept for loading
 * drawables, and a ViewHolder in the view tag caches the child views, including the price layout
 * and money text.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.NearbyUserOrderBean;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近用户列表
 *
 */
public class NearbyUserOrderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<NearbyUserOrderBean> items = new ArrayList<NearbyUserOrderBean>();
    /**
     * Needed after construction because getView loads gender drawables through it.
     */
    private Context context;

    public NearbyUserOrderAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 添加条目,防止重复添加
     */
    public final void addItems(List<NearbyUserOrderBean> list) {
        // Duplicates are judged by NearbyUserOrderBean's equals through contains; each check scans
        // the whole current list.
        for (NearbyUserOrderBean item : list) {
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

    public NearbyUserOrderBean getItemAt(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id changes when earlier rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NearbyUserOrderBean item = getItemAt(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The same layout as the nearby journey list is inflated, so this method hides or
            // shows parts of it to fit a passenger request.
            convertView = inflater.inflate(R.layout.near_order_list_item_layout, parent, false);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_head);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.carInfo = (TextView) convertView.findViewById(R.id.tv_car_info);
            viewHolder.label = (TextView) convertView.findViewById(R.id.tv_label);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.seatNum = (TextView) convertView.findViewById(R.id.tv_seat_num);
            viewHolder.startName = (TextView) convertView.findViewById(R.id.tv_start_name);
            viewHolder.endName = (TextView) convertView.findViewById(R.id.tv_end_name);
            viewHolder.seatRating = (RatingBar) convertView.findViewById(R.id.rtb_seat_num);
            viewHolder.priceLayout = (RelativeLayout) convertView.findViewById(R.id.rl_price);
            viewHolder.money = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 给名字添加男女图标，1为男，2为女，其他不显示
        Drawable genderDrawable = null;

        // Codes other than 1 and 2 leave the drawable null, so the else branch below strips any
        // icon a recycled row still carries.
        switch (item.getGender()) {
            case 1:
                genderDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_boy);
                break;
            case 2:
                genderDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_girl);
                break;
        }
        if (genderDrawable != null) {
            // Bounds must be set before setCompoundDrawables, which otherwise draws nothing; the
            // icon's minimum size is used.
            genderDrawable.setBounds(0, 0, genderDrawable.getMinimumWidth(), genderDrawable.getMinimumHeight());
            viewHolder.name.setCompoundDrawables(null, null, genderDrawable, null);
        } else {
            viewHolder.name.setCompoundDrawables(null, null, null, null);
        }
        // A missing username is shown as "未返回".
        String name = item.getUsername() != null ? item.getUsername() : "未返回";
        viewHolder.name.setText(name);
        // Car info is emptied and hidden on every row.
        viewHolder.carInfo.setText("");
        viewHolder.carInfo.setVisibility(View.GONE);
        viewHolder.label.setText("80 互联网");
        viewHolder.label.setVisibility(View.GONE);
        // The start time uses the detail pattern PINCHE_DETAIL_SDF, not the travel-item pattern
        // used by the trip list.
        viewHolder.time.setText(TimeUtils.milliseconds2String(item.getStartTime(), TimeUtils.PINCHE_DETAIL_SDF));// 进行毫秒到时间的格式的转换
        // For example a bean with num 2 shows "需要2座".
        viewHolder.seatNum.setText("需要" + item.getNum() + "座");
        viewHolder.startName.setText(item.getStartName());
        viewHolder.endName.setText(item.getEndName());
        // 隐藏评分，显示金额
        viewHolder.seatRating.setVisibility(View.GONE);
        viewHolder.priceLayout.setVisibility(View.VISIBLE);
        viewHolder.money.setText("" + ConvertUtils.formatGoldWithout0(item.getOrderPrice()));

        return convertView;
    }

    class ViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView carInfo;
        public TextView label;
        public TextView time;
        public TextView seatNum;
        public TextView startName;
        public TextView endName;
        public RatingBar seatRating;
        public RelativeLayout priceLayout;
        public TextView money;

    }

    /**
     * Empties the list and notifies observers in the same call.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
