// Stand-in for Android-PickerView (not served): the pickers as a dialog of number wheels.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** Wheels for hours, minutes and seconds (those the type turns on); OK reports the set date. */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MAX = {23, 59, 59};

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private Calendar mDate = Calendar.getInstance();
    public boolean[] type = {true, true, true, true, true, true};
    public String cancelText;
    public String submitText;
    public boolean cyclic;
    public boolean cancelable = true;
    public String[] labels = {"", "", "", "", "", ""};

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setDate(Calendar date) {
        mDate = (Calendar) date.clone();
    }

    public void show() {
        LinearLayout layout = new LinearLayout(mContext);
        final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            // Only the time flags, type entries 3 to 5, give wheels here; the year, month and day
            // flags are ignored, while the library's view shows a wheel for each of those too.
            if (!type[i + 3]) {
                continue;
            }
            wheels[i] = new NumberPicker(mContext);
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(MAX[i]);
            wheels[i].setWrapSelectorWheel(cyclic);
            wheels[i].setValue(mDate.get(FIELDS[i]));
            layout.addView(wheels[i]);
            TextView label = new TextView(mContext);
            label.setText(labels[i + 3]);
            layout.addView(label);
        }
        new AlertDialog.Builder(mContext)
                .setView(layout)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText == null ? mContext.getString(android.R.string.cancel) : cancelText, null)
                .setPositiveButton(submitText == null ? mContext.getString(android.R.string.ok) : submitText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                for (int i = 0; i < FIELDS.length; i++) {
                                    if (wheels[i] != null) {
                                        // Fields that have no wheel keep their value from setDate.
                                        mDate.set(FIELDS[i], wheels[i].getValue());
                                    }
                                }
                                mListener.onTimeSelect(mDate.getTime(), layout);
                            }
                        })
                .show();
    }
}
