/*
 * Binds a list that the caller keeps to RecyclerView rows. onCreateViewHolder inflates the layout
 * the subclass picks for the view type and wraps it in a RecyclerViewHolder. onBindViewHolder
 * passes the item at each position to the subclass's bindData. replaceAll refills the same list
 * object in place, so the caller's reference stays the list that is shown.
 */
package com.norrivan.smart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norrivan.smart.utils.RecyclerViewHolder;

import java.util.List;

/**
 * A list adapter over a list that the caller keeps: changes to that list show after
 * notifyDataSetChanged. Subclasses give the row layout and bind each item.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    protected List<T> mData;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        mContext = context;
        mData = list;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int position, T item);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(mContext,
                LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, but replaceAll still needs a non-null list to clear.
        return mData == null ? 0 : mData.size();
    }

    public void replaceAll(List<T> list) {
        // When given its own list, clearing first would empty that list before addAll copied from
        // it, leaving no rows. The notify still runs, so edits made directly to the list show.
        if (list != mData) {
            mData.clear();
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }
}
