// Stand-in for Android-PickerView (not served): the pickers as a dialog of number wheels.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private String mLabel = "";
    private boolean mCyclic;
    private boolean mCancelable = true;
    private int mSelected;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * The flag is ignored in this stub; the library's builder uses it to show the label only on
     * the centre item.
     */
    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    /** Only the first wheel is used: its label follows each item. */
    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        mLabel = label1;
        return this;
    }

    /**
     * Only the first flag is kept, whereas the library sets the cycling of each of its wheels.
     */
    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mCyclic = cyclic1;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1) {
        mSelected = option1;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        OptionsPickerView<T> view = new OptionsPickerView<>(mContext, mListener, mLabel, mCyclic, mCancelable);
        view.setSelectOptions(mSelected);
        return view;
    }
}
