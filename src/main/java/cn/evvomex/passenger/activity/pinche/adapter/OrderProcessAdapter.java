package cn.evvomex.passenger.activity.pinche.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.activity.pinche.model.ProcessStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼车订单进度列表
 */
public class OrderProcessAdapter extends BaseAdapter {

    private ArrayList<ProcessStep> items = new ArrayList<ProcessStep>();

    private LayoutInflater inflater;

    private Context context;

    public OrderProcessAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<ProcessStep> steps) {
        items.addAll(steps);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ProcessStep step = items.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.pinche_process_list_item_layout, parent, false);
            holder.divider = convertView.findViewById(R.id.line_vertical);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_ic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(step.getTitle());
        if (step.isCurrent()) {
            holder.icon.setBackgroundResource(R.drawable.ic_pinche_detail_process_on);
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(step.getContent());
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.mainText8));
        } else {
            if (step.isReached()) {
                holder.icon.setBackgroundResource(R.drawable.ic_pinche_detail_process_off);
                holder.title.setTextColor(ContextCompat.getColor(context, R.color.mainText8));
            } else {
                holder.icon.setBackgroundResource(R.drawable.ic_pinche_detail_process_pass);
                holder.title.setTextColor(ContextCompat.getColor(context, R.color.gray2));
            }
            holder.content.setVisibility(View.GONE);
        }
        if (step.isLast()) {
            holder.divider.setVisibility(View.GONE);
            holder.content.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        public View divider;
        public TextView title;
        public TextView content;
        public ImageView icon;
    }
}
