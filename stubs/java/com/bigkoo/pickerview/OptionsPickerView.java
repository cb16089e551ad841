// Stand-in for Android-PickerView's OptionsPickerView (3.2.x API). show() opens a plain dialog with one
// NumberPicker per level (a level's choices follow the choice above it) and a confirm button that
// hands the chosen indexes to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private String[] labels = {"", "", ""};

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            this.labels = new String[]{label1, label2, label3};
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private List<?> items1 = Collections.emptyList();
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;
    private final NumberPicker[] wheels = new NumberPicker[3];

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
    }

    public void show() {
        final Context context = builder.context;
        LinearLayout row = new LinearLayout(context);
        int levels = items3 != null ? 3 : items2 != null ? 2 : 1;
        for (int i = 0; i < 3; i++) {
            wheels[i] = i < levels ? new NumberPicker(context) : null;
            if (wheels[i] != null) {
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, -2, 1));
            }
        }
        fill(0, items1);
        NumberPicker.OnValueChangeListener follow = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshLowerLevels();
            }
        };
        wheels[0].setOnValueChangedListener(follow);
        if (levels > 1) {
            wheels[1].setOnValueChangedListener(follow);
        }
        refreshLowerLevels();
        new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (builder.listener != null) {
                            builder.listener.onOptionsSelect(value(0), value(1), value(2),
                                    ((AlertDialog) dialog).getButton(which));
                        }
                    }
                })
                .show();
    }

    private void refreshLowerLevels() {
        int i1 = value(0);
        if (items2 != null) {
            fill(1, i1 < items2.size() ? items2.get(i1) : Collections.emptyList());
        }
        if (items3 != null) {
            List<? extends List<?>> level3 = i1 < items3.size() ? items3.get(i1) : Collections.<List<?>>emptyList();
            int i2 = value(1);
            fill(2, i2 < level3.size() ? level3.get(i2) : Collections.emptyList());
        }
    }

    /** Puts the texts of the items (with the level's label) on a wheel, keeping its choice when it still fits. */
    private void fill(int level, List<?> items) {
        NumberPicker wheel = wheels[level];
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            // The level's label is added to the text of every item. The library instead draws the
            // label once, beside the centre of its wheel.
            texts.add(text + builder.labels[level]);
        }
        if (texts.isEmpty()) {
            texts.add("");
        }
        int keep = Math.min(wheel.getValue(), texts.size() - 1);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.size() - 1);
        wheel.setDisplayedValues(texts.toArray(new String[texts.size()]));
        wheel.setValue(keep);
    }

    private int value(int level) {
        return wheels[level] != null ? wheels[level].getValue() : 0;
    }
}
