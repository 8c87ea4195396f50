/*
 * Lets the user choose a delay for the gateway's default scene and uploads the choice. The delay
 * is one of 0, 5, 15, 30 or 60, shown as now, 5s, 15s, 30s and 60s. The caller passes the
 * preselected index and the gateway id as extras. initViews marks that index, and each row tap
 * moves the mark through a select method that also updates selectNum. Tapping Done writes
 * delayTime[selectNum] into the shared WhatieApplication.zigbeePayload, clears several of its
 * fields, and sends the whole payload as JSON through updateGatewayDefaultScene.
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

import java.util.ArrayList;
import java.util.List;

public class DelayEffectiveTimeActivity extends BaseActivity {

    private static final String TAG = "DelayEffectiveTimeAct";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_effect_now_selected)
    ImageView ivEffectNowSelected;
    @BindView(R.id.iv_effect_5s_selected)
    ImageView ivEffect5sSelected;
    @BindView(R.id.iv_effect_15s_selected)
    ImageView ivEffect15sSelected;
    @BindView(R.id.iv_effect_30s_selected)
    ImageView ivEffect30sSelected;
    @BindView(R.id.iv_effect_60s_selected)
    ImageView ivEffect60sSelected;

    List<String> delayTimeList = new ArrayList<>();
    /**
     * This is both the index into delayTime and the row whose check mark is shown. Its value is -1
     * when the SelectNum extra is absent.
     */
    int selectNum;
    /**
     * Maps a row index to the delay that is uploaded. For example, index 2 becomes 15.
     */
    int[] delayTime={0,5,15,30,60};

    /**
     * The extras are keyed SelectNum and gatewayId. initViews reads SelectNum, and the Done
     * handler reads gatewayId.
     */
    public static void actionStart(Context context,int gatewayId, int selectNum) {
        Intent intent = new Intent(context, DelayEffectiveTimeActivity.class);
        intent.putExtra("SelectNum", selectNum);
        intent.putExtra("gatewayId",gatewayId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_delay_effective_time;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.zigbee_delay_effective_time);
        delayTimeList.add(getResources().getString(R.string.zigbee_now));
        delayTimeList.add(getResources().getString(R.string.zigbee_5s));
        delayTimeList.add(getResources().getString(R.string.zigbee_15s));
        delayTimeList.add(getResources().getString(R.string.zigbee_30s));
        delayTimeList.add(getResources().getString(R.string.zigbee_60s));

        // With the extra missing (-1), or with any value outside 0 to 4, no select method runs and
        // no check mark is set here. selectNum keeps the passed value until a row is tapped.
        selectNum = getIntent().getIntExtra("SelectNum", -1);
        if (selectNum != -1) {
            switch (selectNum) {
                case 0:
                    selectNow();
                    break;
                case 1:
                    select5s();
                    break;
                case 2:
                    select15s();
                    break;
                case 3:
                    select30s();
                    break;
                case 4:
                    select60s();
                    break;
                default:
                    break;
            }
        }
        // The title bar's right-hand text becomes the Done button handled under ll_title_right.
        tvTitleRight.setText(R.string.zigbee_set_timer_done);
        tvTitleRight.setVisibility(View.VISIBLE);
        Log.d(TAG, "initViews: " + selectNum);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initDatas() {

    }

    /**
     * Each select method makes exactly one of the five check marks visible and records that row's
     * index. INVISIBLE keeps the hidden marks' space, so the rows do not shift.
     */
    private void selectNow() {
        Log.d(TAG, "selectNow: ");
        ivEffectNowSelected.setVisibility(View.VISIBLE);
        ivEffect5sSelected.setVisibility(View.INVISIBLE);
        ivEffect15sSelected.setVisibility(View.INVISIBLE);
        ivEffect30sSelected.setVisibility(View.INVISIBLE);
        ivEffect60sSelected.setVisibility(View.INVISIBLE);
        selectNum = 0;
    }


    /**
     * Index 1 maps to delay 5.
     */
    private void select5s() {
        Log.d(TAG, "select5s: ");
        ivEffectNowSelected.setVisibility(View.INVISIBLE);
        ivEffect5sSelected.setVisibility(View.VISIBLE);
        ivEffect15sSelected.setVisibility(View.INVISIBLE);
        ivEffect30sSelected.setVisibility(View.INVISIBLE);
        ivEffect60sSelected.setVisibility(View.INVISIBLE);
        selectNum = 1;
    }

    private void select15s() {
        Log.d(TAG, "select15s: ");
        ivEffectNowSelected.setVisibility(View.INVISIBLE);
        ivEffect5sSelected.setVisibility(View.INVISIBLE);
        ivEffect15sSelected.setVisibility(View.VISIBLE);
        ivEffect30sSelected.setVisibility(View.INVISIBLE);
        ivEffect60sSelected.setVisibility(View.INVISIBLE);
        selectNum = 2;
    }

    private void select30s() {
        Log.d(TAG, "select30s: ");
        ivEffectNowSelected.setVisibility(View.INVISIBLE);
        ivEffect5sSelected.setVisibility(View.INVISIBLE);
        ivEffect15sSelected.setVisibility(View.INVISIBLE);
        ivEffect30sSelected.setVisibility(View.VISIBLE);
        ivEffect60sSelected.setVisibility(View.INVISIBLE);
        selectNum = 3;
    }

    /**
     * Index 4 maps to delay 60, the last entry in delayTime.
     */
    private void select60s() {
        Log.d(TAG, "select60s: ");
        ivEffectNowSelected.setVisibility(View.INVISIBLE);
        ivEffect5sSelected.setVisibility(View.INVISIBLE);
        ivEffect15sSelected.setVisibility(View.INVISIBLE);
        ivEffect30sSelected.setVisibility(View.INVISIBLE);
        ivEffect60sSelected.setVisibility(View.VISIBLE);
        selectNum = 4;
    }

    /**
     * A single handler serves all seven views bound by the binding class: back, Done and the five
     * delay rows.
     */
    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.ll_effect_now, R.id.ll_effect_5s, R.id.ll_effect_15s, R.id.ll_effect_30s, R.id.ll_effect_60s})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                // Done only acts when the payload has at least one scene and that first scene has
                // at least one execution; otherwise the tap does nothing. Only scene 0 and its
                // execution 0 are modified.
                if (WhatieApplication.getInstance().zigbeePayload.getScenes() != null && WhatieApplication.getInstance
                        ().zigbeePayload.getScenes().size() != 0) {
                    if (WhatieApplication.getInstance().zigbeePayload.getScenes().get(0).getExecutions().size() != 0) {
                        // For example, if the 30s row is selected, selectNum is 3 and setDelay
                        // receives 30.
                        WhatieApplication.getInstance().zigbeePayload.getScenes().get(0).getExecutions().get(0).setDelay
                                (delayTime[selectNum]);
                        // The flash duration, alert duration, volume and ringtone of the execution
                        // are set to null, and so are the scene's conditions and effect below.
                        // This changes the shared payload object itself, so later readers of
                        // zigbeePayload see these nulls too.
                        WhatieApplication.getInstance().zigbeePayload.getScenes().get(0).getExecutions().get(0)
                                .setFlashDuration(null);
                        WhatieApplication.getInstance().zigbeePayload.getScenes().get(0).getExecutions().get(0)
                                .setAlertDuration(null);
                        WhatieApplication.getInstance().zigbeePayload.getScenes().get(0).getExecutions().get(0)
                                .setVolume(null);
                        WhatieApplication.getInstance().zigbeePayload.getScenes().get(0).getExecutions().get(0)
                                .setRingtone(null);
                        WhatieApplication.getInstance().zigbeePayload.getScenes().get(0).setConditions(null);
                        WhatieApplication.getInstance().zigbeePayload.getScenes().get(0).setEffect(null);
                        Log.d(TAG, "onViewClicked: " + FastjsonUtils.serialize(WhatieApplication.getInstance()
                                .zigbeePayload));
                        // The gateway id comes from the launching intent and falls back to -1 if
                        // absent. The whole payload, not just the delay, is sent as one JSON
                        // string.
                        EHomeInterface.getINSTANCE().updateGatewayDefaultScene(mContext, getIntent().getIntExtra
                                        ("gatewayId",-1), JSON.toJSONString(WhatieApplication
                                        .getInstance().zigbeePayload),
                                new BaseCallback() {
                                    @Override
                                    public void onSuccess(Response<BaseResponse> response) {
                                        // Only a successful reply shows the confirmation and
                                        // closes the screen. Any other reply leaves the screen
                                        // open without a message.
                                        if (response.body().isSuccess()) {
                                            ToastUtil.showShort(mContext, R.string.set_flow_success);
                                            finish();
                                        }
                                    }
                                });
                    }
                }
                break;
            case R.id.ll_effect_now:
                selectNow();
                break;
            case R.id.ll_effect_5s:
                select5s();
                break;
            case R.id.ll_effect_15s:
                select15s();
                break;
            case R.id.ll_effect_30s:
                select30s();
                break;
            case R.id.ll_effect_60s:
                select60s();
                break;
            default:
                break;
        }
    }
}
