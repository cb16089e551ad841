/*
 * Shows car type names in a list backed by its own ArrayList, which grows through addData and
 * empties through clearData. Each change calls notifyDataSetChanged so the list view redraws, and
 * getView reuses row views through a holder stored as the view's tag.
 */
package cn.evvomex.passenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.CarTypeBen;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型列表
 */
public class CarTypeAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private ArrayList<CarTypeBen> items = new ArrayList<CarTypeBen>();

    public CarTypeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void addData(List<CarTypeBen> data) {
        // A null list is ignored, but the view is still notified.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getCarType(position);
    }

    /**
     * 获取车型，位置越界返回null
     */
    public CarTypeBen getCarType(int position) {
        // Bounds-checked, so with 3 items positions -1 and 3 both give null rather than throwing;
        // getItem inherits this.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.car_type_list_item_layout, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_car_type_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Appending an empty string turns a null type name into the text "null" instead of passing
        // null to setText.
        viewHolder.name.setText(items.get(position).getCarTypeName() + "");
        return convertView;
    }

    class ViewHolder {
        public TextView name;
    }
}
