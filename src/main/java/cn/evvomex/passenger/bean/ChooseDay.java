/*
 * Serializable day option for the picker library's wheel view.
 */
package cn.evvomex.passenger.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

/**
 * 预约日期选项
 */
public class ChooseDay implements Serializable, IPickerViewData {

    private String day;
    private String text;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The picker shows text, not day, so day can carry a value the user never sees.
     */
    public String getPickerViewText() {
        return text;
    }
}
