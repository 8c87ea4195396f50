/*
 * Callback that answers, for each int position, whether it counts as selected.
 */
package com.norrivan.smart.widget.FlowTag;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
