// Stand-in for Android-PickerView (not served): the pickers as a dialog of number wheels.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/** One wheel of items; OK reports the chosen index. */
public class OptionsPickerView<T> {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final String mLabel;
    private final boolean mCyclic;
    private final boolean mCancelable;
    private List<T> mItems = new ArrayList<>();
    private int mSelected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String label,
                             boolean cyclic, boolean cancelable) {
        mContext = context;
        mListener = listener;
        mLabel = label;
        mCyclic = cyclic;
        mCancelable = cancelable;
    }

    public void setPicker(List<T> items) {
        mItems = items;
    }

    /** An index past either end of the items is taken to that end when shown. */
    public void setSelectOptions(int option1) {
        mSelected = option1;
    }

    /**
     * This stub shows a system dialog with one NumberPicker, unlike the library's view, which
     * draws its own panel of up to three linked wheels.
     */
    public void show() {
        if (mItems.isEmpty()) {
            return;
        }
        final NumberPicker wheel = new NumberPicker(mContext);
        String[] shown = new String[mItems.size()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = mItems.get(i) + mLabel;
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        wheel.setWrapSelectorWheel(mCyclic);
        wheel.setValue(Math.max(0, Math.min(shown.length - 1, mSelected)));
        new AlertDialog.Builder(mContext)
                .setView(wheel)
                .setCancelable(mCancelable)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelected = wheel.getValue();
                        mListener.onOptionsSelect(mSelected, 0, 0, wheel);
                    }
                })
                .show();
    }
}
