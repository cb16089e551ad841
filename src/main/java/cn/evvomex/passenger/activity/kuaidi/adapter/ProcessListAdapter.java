/*
 * Supplies rows for a list of process steps. addItems appends steps and skips ones already
 * present. getView draws each step's icon, title color, detail text and connecting divider from
 * its current, reached and last flags. Rows are recycled through a ViewHolder kept as the row
 * view's tag.
 */
package cn.evvomex.passenger.activity.kuaidi.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.activity.kuaidi.model.ProcessItem;

import java.util.ArrayList;
import java.util.List;

public class ProcessListAdapter extends BaseAdapter {

    /**
     * Initialized here and only ever cleared, never reassigned, so the null checks below never
     * take their null branch.
     */
    private ArrayList<ProcessItem> items = new ArrayList<ProcessItem>();

    private LayoutInflater inflater;

    private Context context;

    public ProcessListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public final void addItems(List<ProcessItem> items1) {
        for (ProcessItem item : items1) {
            // contains compares with ProcessItem.equals, so that method decides what counts as a
            // duplicate. A step already listed, or repeated within items1, is added only once.
            if (!items.contains(item)) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public ProcessItem getItemAt(int position) {
        // get throws for a position outside 0 to size minus one.
        return items != null ? items.get(position) : null;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        final ViewHolder holder;
        final ProcessItem item = getItemAt(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.pinche_process_list_item_layout, parent, false);
            holder.divider = convertView.findViewById(R.id.line_vertical);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_ic);

            // tag the view for later use
            convertView.setTag(holder);
        } else {
            // get holder back
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(item.getTitle());
        // The current step gets the "on" icon and is the only one that shows its content. Reached
        // steps use the "off" icon, and the rest use the "pass" icon with a gray title.
        if (item.isCurrent()) {
            holder.icon.setBackgroundResource(R.drawable.ic_pinche_detail_process_on);
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(item.getContent());
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.mainText8));
        } else {
            if (item.isReached()) {
                holder.icon.setBackgroundResource(R.drawable.ic_pinche_detail_process_off);
                holder.title.setTextColor(ContextCompat.getColor(context, R.color.mainText8));
            } else {
                holder.icon.setBackgroundResource(R.drawable.ic_pinche_detail_process_pass);
                holder.title.setTextColor(ContextCompat.getColor(context,R.color.gray2));
            }
            holder.content.setVisibility(View.GONE);
        }
        // The last step hides both its divider and its content, even when it is current,
        // overriding the visibility set above.
        if (item.isLast()) {
            holder.divider.setVisibility(View.GONE);
            holder.content.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * clear does not call notifyDataSetChanged, so an attached list keeps showing the old rows
     * until the next addItems or another refresh.
     */
    public void clear() {
        items.clear();
    }

    class ViewHolder {
        public View divider;
        public TextView title;
        public TextView content;
        public ImageView icon;
    }
}
