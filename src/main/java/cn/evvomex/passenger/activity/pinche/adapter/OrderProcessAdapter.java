/*
 * Reuses ProcessListAdapter for carpool steps. setItems copies the ProcessStep list into a new
 * List<ProcessItem>, which is allowed because each ProcessStep is a ProcessItem, and passes that
 * copy to addItems.
 */
package cn.evvomex.passenger.activity.pinche.adapter;

import android.content.Context;

import cn.evvomex.passenger.activity.kuaidi.adapter.ProcessListAdapter;
import cn.evvomex.passenger.activity.kuaidi.model.ProcessItem;
import cn.evvomex.passenger.activity.pinche.model.ProcessStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼车订单进度列表，与快件订单进度列表显示相同
 */
public class OrderProcessAdapter extends ProcessListAdapter {

    public OrderProcessAdapter(Context context) {
        super(context);
    }

    public void setItems(List<ProcessStep> steps) {
        addItems(new ArrayList<ProcessItem>(steps));
    }
}
