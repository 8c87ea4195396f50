/*
 * Callback handed the layout together with the current list of selected Integers.
 */
package com.norrivan.smart.widget.FlowTag;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
