// Stand-in for Android-PickerView (not served): the pickers as a dialog of number wheels.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final TimePickerView mView;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mView = new TimePickerView(context, listener);
    }

    /** Which of year, month, day, hours, minutes and seconds get a wheel; only the time ones do here. */
    public TimePickerBuilder setType(boolean[] type) {
        mView.type = type;
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        mView.cancelText = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        mView.submitText = text;
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        mView.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        mView.cancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        mView.setDate(date);
        return this;
    }

    /** The time wheels always span a whole day, so the range is not narrowed. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        mView.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerView build() {
        return mView;
    }
}
