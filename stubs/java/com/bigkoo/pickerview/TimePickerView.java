// Stand-in for PickerView's TimePickerView (3.x Builder API): wheels for the parts of a date that
// setType turns on (year, month, day, hours, minutes, seconds), starting at setDate's time (now if
// none); submit hands that time, with the wheels' parts, to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the date parts on Android NumberPickers in this stub, unlike PickerView, which draws its
 * own WheelView wheels.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    private final OnTimeSelectListener listener;
    private final NumberPicker[] parts = new NumberPicker[6];
    private Calendar date = Calendar.getInstance();

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder builder) {
        super(builder.context, builder.style);
        this.listener = builder.listener;
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.getDefault(), "%02d", value);
            }
        };
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limitDays();
            }
        };
        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) {
                parts[i] = addWheel();
                parts[i].setMinValue(RANGES[i][0]);
                parts[i].setMaxValue(RANGES[i][1]);
                if (i > 0) {
                    parts[i].setFormatter(twoDigits);
                }
                if (i < 2) {
                    parts[i].setOnValueChangedListener(dayRange);
                }
            }
        }
        setDate(date);
    }

    public void setDate(Calendar date) {
        // A null date throws NullPointerException here in this stub, unlike PickerView, whose
        // setDate takes null as the current time.
        this.date = (Calendar) date.clone();
        for (int i = 0; i < 6; i++) {
            if (parts[i] != null) {
                parts[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
        limitDays();
    }

    private Calendar chosen() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (parts[i] != null && i != 2) {
                c.set(FIELDS[i], parts[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = parts[2] != null ? parts[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private void limitDays() {
        if (parts[2] != null) {
            parts[2].setMaxValue(chosen().getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) {
            listener.onTimeSelect(chosen().getTime(), v);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private final Style style = new Style();
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hours, minutes, seconds get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
