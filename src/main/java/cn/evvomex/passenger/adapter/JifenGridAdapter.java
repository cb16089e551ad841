/*
 * Feeds a grid with plain strings: addItems appends strings not yet present and notifies the grid,
 * and getView writes each string into the content text of a recycled or new cell. Each cell's
 * views are cached in a ViewHolder kept as the view tag.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evvomex.passenger.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分网格列表
 *
 */
public class JifenGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<String> items = new ArrayList<String>();

    public JifenGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * 添加条目,防止重复添加
     */
    public final void addItems(List<String> list) {
        // String equality decides duplicates, so adding ["a", "a", "b"] to an empty adapter keeps
        // two entries, "a" and "b".
        for (String item : list) {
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

    public String getItemAt(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String item = getItemAt(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.jifen_gridview_item, parent, false);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the content text is set per position; the title view is looked up but left as the
        // layout defines it.
        viewHolder.content.setText(item);
        return convertView;
    }

    class ViewHolder {
        public TextView title;
        public TextView content;

    }

    /**
     * Clears the strings without notifying the grid; observers learn of it on the next addItems.
     */
    public void clear() {
        items.clear();
    }
}
