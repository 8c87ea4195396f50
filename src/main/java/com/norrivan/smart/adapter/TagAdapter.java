/*
 * Supplies the tag views of a flow layout from a private copy of the caller's items.
 * clearAndAddAll copies the given list and notifies the layout. getView builds a new padded
 * TextView for each position, green when selected and light grey otherwise. isSelectedPosition
 * answers true only for position 0.
 */
package com.norrivan.smart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrivan.smart.widget.FlowTag.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a FlowTagLayout, each showing its item's text; the first tag starts selected.
 */
public class TagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    /**
     * This is a private copy, so later changes to the list passed to clearAndAddAll don't reach
     * the tags until it is called again.
     */
    private final List<T> mDataList = new ArrayList<>();

    public TagAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across a refill.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; each call builds a new view.
        TextView textView = new TextView(mContext);
        // Turns 8 dp into pixels. For example, at density 2.0 padding is 16 px, giving 32 px left
        // and right and 16 px top and bottom.
        int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        textView.setPadding(2 * padding, padding, 2 * padding, padding);
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, and the empty set matches any
        // state, so the selected entry must be added first.
        background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(Color.rgb(0x2E, 0x9B, 0x4F)));
        background.addState(new int[]{}, new ColorDrawable(Color.rgb(0xEE, 0xEE, 0xEE)));
        textView.setBackground(background);
        // String.valueOf shows "null" for a null item instead of throwing.
        textView.setText(String.valueOf(mDataList.get(position)));
        return textView;
    }

    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return position == 0;
    }
}
