// Stand-in for PickerView's OptionsPickerView (3.x Builder API): one wheel of options, or two
// linked wheels (the second shows the list that belongs to the first wheel's choice); submit hands
// the chosen positions to the OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int selectOption1;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.style);
        this.listener = builder.listener;
        this.selectOption1 = builder.option1;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<T> options1Items, final List<List<T>> options2Items) {
        wheels.removeAllViews();
        wheel1 = addWheel();
        fill(wheel1, options1Items);
        int size = options1Items == null ? 0 : options1Items.size();
        wheel1.setValue(Math.max(0, Math.min(selectOption1, size - 1)));
        wheel2 = null;
        if (options2Items != null) {
            wheel2 = addWheel();
            fillSecond(options2Items, wheel1.getValue());
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Refilling puts the second wheel back on its first item. PickerView instead
                    // keeps the second wheel's previous position, moved to the last item when the
                    // new list is shorter.
                    fillSecond(options2Items, newVal);
                }
            });
        }
    }

    private void fillSecond(List<List<T>> options2Items, int option1) {
        fill(wheel2, option1 < options2Items.size() ? options2Items.get(option1) : null);
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null && wheel1 != null) {
            listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(), 0, v);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final Style style = new Style();
        private int option1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDividerColor(int color) {
            style.dividerColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            style.titleBgColor = color;
            return this;
        }

        public Builder setTitleText(String text) {
            style.titleText = text;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            style.textColorCenter = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            style.contentTextSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            style.outSideCancelable = cancelable;
            return this;
        }

        public Builder setSubmitText(String text) {
            style.submitText = text;
            return this;
        }

        public Builder setCancelColor(int color) {
            style.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            style.submitColor = color;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
