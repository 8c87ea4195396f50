/*
 * Lets the user pick one of five preset values for a gateway alert, either the alert duration or
 * the red light blink time depending on the intent action, and uploads it as the gateway's default
 * scene. actionStart packs the action, gateway id and starting option index. initViews sets the
 * titles and marks the starting row. Row taps call select, which keeps selectNum and the
 * checkmarks in step. Done maps selectNum through blinkTime, rebuilds the payload shared through
 * WhatieApplication, sends it, and closes the screen on a successful reply.
 */
package com.norrivan.smart.views.zigbee;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.ToastUtil;

public class AlertBlinkTimeActivity extends BaseActivity {

    private static final String TAG = "AlertBlinkTimeActivity";

    @BindView(R.id.iv_always_blink)
    ImageView ivAlwaysBlink;
    @BindView(R.id.iv_blink_10min_selected)
    ImageView ivBlink10minSelected;
    @BindView(R.id.iv_blink_1min_selected)
    ImageView ivBlink1minSelected;
    @BindView(R.id.iv_blink_30s_selected)
    ImageView ivBlink30sSelected;
    @BindView(R.id.iv_no_blink_selected)
    ImageView ivNoBlinkSelected;

    @BindView(R.id.tv_always)
    TextView tvAlways;
    @BindView(R.id.tv_no)
    TextView tvNo;

    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Index into blinkTime of the chosen row, 0 to 4 once a row is selected. It stays -1 when the
     * intent had no index extra and no row has been tapped.
     */
    private int selectNum;

    /**
     * The value sent for each row, indexed by selectNum: 0 is the ll_always_blink row, 1 the
     * ll_blink_10min row (600), 2 ll_blink_1min (60), 3 ll_blink_30s (30) and 4 ll_no_blink (0).
     * The same table serves both the Duration and Blink actions.
     */
    private int[] blinkTime = new int[]{65535, 600, 60, 30, 0};

    /**
     * action should be "Duration" or "Blink" for a title and an upload field to be set. index is a
     * blinkTime index; for example, passing 2 preselects the ll_blink_1min row and sends 60 if
     * Done is tapped with no change.
     */
    public static void actionStart(Context context, String action, int gatewayId, int index) {
        Intent intent = new Intent(context, AlertBlinkTimeActivity.class);
        intent.putExtra("gatewayId", gatewayId);
        intent.setAction(action);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_blink_time;
    }

    @Override
    protected void initViews() {
        // Any other action leaves the layout's default title.
        if ("Duration".equals(getIntent().getAction())) {
            tvTitle.setText(R.string.zigbee_alert_time);
        } else if ("Blink".equals(getIntent().getAction())) {
            tvTitle.setText(R.string.zigbee_alert_red_light_blink_time);
        }
        tvTitleRight.setText(R.string.zigbee_set_timer_done);
        tvTitleRight.setVisibility(View.VISIBLE);
        // In Duration mode only the first and last rows are relabelled; the middle rows keep their
        // layout text.
        if ("Duration".equals(getIntent().getAction())) {
            tvAlways.setText(R.string.zigbee_always_ringing);
            tvNo.setText(R.string.zigbee_mute);
        }
        // The default of -1 skips select, so no checkmark shows until the user taps a row.
        selectNum = getIntent().getIntExtra("index", -1);

        if (selectNum != -1) {
            select(selectNum);
        }
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initEvents() {

    }

    /**
     * Shows only the checkmark for the given index and stores that index in selectNum. An index
     * outside 0 to 4 matches no case, so the checkmarks and selectNum stay unchanged and only the
     * log line runs.
     */
    private void select(int selectNum) {
        switch (selectNum) {
            case 0:
                ivAlwaysBlink.setVisibility(View.VISIBLE);
                ivBlink10minSelected.setVisibility(View.INVISIBLE);
                ivBlink1minSelected.setVisibility(View.INVISIBLE);
                ivBlink30sSelected.setVisibility(View.INVISIBLE);
                ivNoBlinkSelected.setVisibility(View.INVISIBLE);
                this.selectNum = 0;
                break;
            case 1:
                ivAlwaysBlink.setVisibility(View.INVISIBLE);
                ivBlink10minSelected.setVisibility(View.VISIBLE);
                ivBlink1minSelected.setVisibility(View.INVISIBLE);
                ivBlink30sSelected.setVisibility(View.INVISIBLE);
                ivNoBlinkSelected.setVisibility(View.INVISIBLE);
                this.selectNum = 1;
                break;
            case 2:
                ivAlwaysBlink.setVisibility(View.INVISIBLE);
                ivBlink10minSelected.setVisibility(View.INVISIBLE);
                ivBlink1minSelected.setVisibility(View.VISIBLE);
                ivBlink30sSelected.setVisibility(View.INVISIBLE);
                ivNoBlinkSelected.setVisibility(View.INVISIBLE);
                this.selectNum = 2;
                break;
            case 3:
                ivAlwaysBlink.setVisibility(View.INVISIBLE);
                ivBlink10minSelected.setVisibility(View.INVISIBLE);
                ivBlink1minSelected.setVisibility(View.INVISIBLE);
                ivBlink30sSelected.setVisibility(View.VISIBLE);
                ivNoBlinkSelected.setVisibility(View.INVISIBLE);
                this.selectNum = 3;
                break;
            case 4:
                ivAlwaysBlink.setVisibility(View.INVISIBLE);
                ivBlink10minSelected.setVisibility(View.INVISIBLE);
                ivBlink1minSelected.setVisibility(View.INVISIBLE);
                ivBlink30sSelected.setVisibility(View.INVISIBLE);
                ivNoBlinkSelected.setVisibility(View.VISIBLE);
                this.selectNum = 4;
                break;
        }
        Log.d(TAG, "select: " + this.selectNum);
    }

    /**
     * One handler serves the title bar buttons and all five rows, dispatching on the clicked
     * view's id.
     */
    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.ll_always_blink, R.id.ll_blink_10min, R.id.ll_blink_1min, R.id.ll_blink_30s, R.id.ll_no_blink})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                // Only the field for the current mode gets the chosen value, and the other
                // execution fields are nulled so the execution carries a single setting. For
                // example, Blink with selectNum 3 sends flashDuration 30 with alertDuration null.
                if ("Duration".equals(getIntent().getAction())) {
                    WhatieApplication.getInstance().mGatewayExecutionVO.setAlertDuration(blinkTime[selectNum]);
                    WhatieApplication.getInstance().mGatewayExecutionVO.setDelay(null);
                    WhatieApplication.getInstance().mGatewayExecutionVO.setFlashDuration(null);
                    WhatieApplication.getInstance().mGatewayExecutionVO.setRingtone(null);
                    WhatieApplication.getInstance().mGatewayExecutionVO.setVolume(null);
                } else if ("Blink".equals(getIntent().getAction())) {
                    WhatieApplication.getInstance().mGatewayExecutionVO.setFlashDuration(blinkTime[selectNum]);
                    WhatieApplication.getInstance().mGatewayExecutionVO.setDelay(null);
                    WhatieApplication.getInstance().mGatewayExecutionVO.setAlertDuration(null);
                    WhatieApplication.getInstance().mGatewayExecutionVO.setRingtone(null);
                    WhatieApplication.getInstance().mGatewayExecutionVO.setVolume(null);
                }
                // Both shared lists are cleared and refilled with one entry, so the payload holds
                // exactly one scene with one execution, whatever earlier screens left in them. The
                // scene's conditions and effect are nulled.
                WhatieApplication.getInstance().mExecutionUpload.clear();
                WhatieApplication.getInstance().mExecutionUpload.add(WhatieApplication.getInstance().mGatewayExecutionVO);
                WhatieApplication.getInstance().scenes.setExecutions(WhatieApplication.getInstance().mExecutionUpload);
                WhatieApplication.getInstance().scenes.setConditions(null);
                WhatieApplication.getInstance().scenes.setEffect(null);
                WhatieApplication.getInstance().mSceneList.clear();
                WhatieApplication.getInstance().mSceneList.add(WhatieApplication.getInstance().scenes);

                WhatieApplication.getInstance().zigbeePayload.setScenes(WhatieApplication.getInstance().mSceneList);
                Log.d(TAG, "onViewClicked: ========" + FastjsonUtils.serialize(WhatieApplication.getInstance().zigbeePayload));
                // The gateway id falls back to -1 if the extra is missing, and the payload is sent
                // as a fastjson string.
                EHomeInterface.getINSTANCE().updateGatewayDefaultScene(mContext, getIntent().getIntExtra("gatewayId", -1),
                        JSON.toJSONString(WhatieApplication.getInstance().zigbeePayload), new BaseCallback() {
                            @Override
                            public void onSuccess(Response<BaseResponse> response) {
                                // The screen closes only when the reply body reports success;
                                // otherwise it stays open with the selection kept.
                                if (response.body().isSuccess()) {
                                    ToastUtil.showShort(mContext, R.string.set_flow_success);
                                    AlertBlinkTimeActivity.this.finish();
                                }
                            }

                        });

                break;
            // Row taps only change the selection; nothing is sent until Done.
            case R.id.ll_always_blink:
                select(0);
                break;
            case R.id.ll_blink_10min:
                select(1);
                break;
            case R.id.ll_blink_1min:
                select(2);
                break;
            case R.id.ll_blink_30s:
                select(3);
                break;
            case R.id.ll_no_blink:
                select(4);
                break;

        }
    }
}
