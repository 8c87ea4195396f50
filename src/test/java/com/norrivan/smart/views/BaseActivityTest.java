package com.norrivan.smart.views;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A screen's start: its layout is set before its views, events and data are set up, in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity {
        final List<String> steps = new ArrayList<>();

        @Override
        protected int getContentViewId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initViews() {
            steps.add("views:" + (findViewById(android.R.id.text1) instanceof TextView) + (mContext == this));
        }

        @Override
        protected void initEvents() {
            steps.add("events");
        }

        @Override
        protected void initDatas() {
            steps.add("datas:" + (mLoadingDialog != null));
        }
    }

    @Test
    public void viewsThenEventsThenDataRunOnTheSetLayout() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        assertEquals("[views:truetrue, events, datas:true]", screen.steps.toString());
    }
}
