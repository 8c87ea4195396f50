/*
 * Alert timer screen for a Zigbee alert. It binds the title bar, an empty-state row, an add-timer
 * label and a refreshable list, sets the title text, and handles a tap on the back button by
 * finishing.
 */
package com.norrivan.smart.views.zigbee;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.MySwipeRefreshLayout;

public class AlertTimerActivity extends BaseActivity {

    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title_bg)
    RelativeLayout rlTitleBg;
    @BindView(R.id.ll_zigbee_alert_timer_none)
    LinearLayout llZigbeeAlertTimerNone;
    @BindView(R.id.tv_alert_add_timer)
    TextView tvAlertAddTimer;
    @BindView(R.id.srl_zigbee_alert_timer_list)
    MySwipeRefreshLayout srlZigbeeAlertTimerList;
    @BindView(R.id.xrv_zigbee_alert_timer_list)
    XRecyclerView xrvZigbeeAlertTimerList;

    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_alert_timer;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.zigbee_alert_timer);
    }

    /**
     * No extras are needed, because the screen reads nothing from its intent.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, AlertTimerActivity.class));
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initEvents() {

    }

    /**
     * Five ids are registered, three of them as raw integers, but only ll_title_left has a case.
     * Taps on the other four reach the switch and do nothing.
     */
    @OnClick({R.id.ll_title_left, 2131231856, R.id.ll_zigbee_alert_timer_none, 2131231572, 2131231507})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
        }
    }
}
