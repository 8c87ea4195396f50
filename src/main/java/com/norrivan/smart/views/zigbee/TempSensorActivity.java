/*
 * Shows a temperature and humidity screen whose title text and transparent title and status bars
 * are set in initViews. The data and event hooks are empty, and the back container closes the
 * screen.
 */
package com.norrivan.smart.views.zigbee;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseActivity;

public class TempSensorActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_temp_degree)
    TextView tvTempDegree;
    @BindView(R.id.tv_humidity_degree)
    TextView tvHumidityDegree;

    /**
     * Sends no extras, since nothing on this screen reads its intent.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TempSensorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_temp_sensor;
    }

    @Override
    protected void initViews() {
        // This runs after binding, so tvTitle is already filled in from the layout.
        tvTitle.setText(R.string.zigbee_temp_and_humidity);
        setTitleBarColor(R.color.transparent);
        setStatusBarColor(R.color.transparent);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initEvents() {

    }

    /**
     * The binding calls this no-argument form and discards the tapped view.
     */
    @OnClick(R.id.ll_title_left)
    public void onViewClicked() {
        finish();
    }
}
