/*
 * Adds no fields or behaviour; it passes its five constructor arguments to ProcessItem unchanged.
 */
package cn.evvomex.passenger.activity.pinche.model;

import cn.evvomex.passenger.activity.kuaidi.model.ProcessItem;

/**
 * 拼车订单进度步骤，与快件订单进度条目相同
 */
public class ProcessStep extends ProcessItem {

    public ProcessStep(String title, String content, boolean current, boolean last, boolean reached) {
        super(title, content, current, last, reached);
    }
}
