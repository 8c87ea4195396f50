/*
 * Callback handed the layout, the clicked child view and its position.
 */
package com.norrivan.smart.widget.FlowTag;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
