/*
 * Shows nearby trips offered by drivers. addItems appends beans not already present; getView binds
 * each row's gender icon, name with a fallback, car info, departure time, remaining-seat text with
 * a matching rating bar, and start and end names. The Context is kept so gender drawables can be
 * loaded per row, and a ViewHolder stored in the view tag caches the row's child views.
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
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.NearbyJourneyBean;
import cn.evvomex.passenger.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近行程列表
 *
 */
public class NearbyJourneyAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<NearbyJourneyBean> items = new ArrayList<NearbyJourneyBean>();
    /**
     * Held beyond the constructor because getView loads drawables through it.
     */
    private Context context;

    public NearbyJourneyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 添加条目,防止重复添加
     */
    public final void addItems(List<NearbyJourneyBean> list) {
        // Deduplication goes through NearbyJourneyBean's equals, one scan of the list per incoming
        // bean.
        for (NearbyJourneyBean item : list) {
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

    public NearbyJourneyBean getItemAt(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id changes when earlier rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NearbyJourneyBean item = getItemAt(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The row layout is the same one NearbyUserOrderAdapter inflates.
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
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 给名字添加男女图标，1为男，2为女，其他不显示
        Drawable genderDrawable = null;

        // No default branch is needed: genderDrawable stays null for other codes and the else
        // branch below removes any icon left on a recycled row.
        switch (item.getGender()) {
            case 1:
                genderDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_boy);
                break;
            case 2:
                genderDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_girl);
                break;
        }
        if (genderDrawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // own minimum width and height first.
            genderDrawable.setBounds(0, 0, genderDrawable.getMinimumWidth(), genderDrawable.getMinimumHeight());
            viewHolder.name.setCompoundDrawables(null, null, genderDrawable, null);
        } else {
            viewHolder.name.setCompoundDrawables(null, null, null, null);
        }
        // A null username shows "未返回" instead of empty text.
        String name = item.getUsername() != null ? item.getUsername() : "未返回";
        viewHolder.name.setText(name);
        viewHolder.carInfo.setText(item.getCarInfo());
        viewHolder.label.setText("80 互联网");
        // The label text is written but the view is hidden for every row.
        viewHolder.label.setVisibility(View.GONE);
        viewHolder.time.setText(TimeUtils.milliseconds2String(item.getStartTime(), TimeUtils.PINCHE_DETAIL_SDF));// 进行毫秒到时间的格式的转换
        viewHolder.seatNum.setText("剩余" + item.getRemainedNum() + "座");
        // The rating falls as seats remain: 1 remaining seat gives a rating of 3, and 4 remaining
        // gives 0.
        viewHolder.seatRating.setRating(4 - item.getRemainedNum());
        viewHolder.startName.setText(item.getStartName());
        viewHolder.endName.setText(item.getEndName());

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

    }

    /**
     * Empties the list and notifies observers right away.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
