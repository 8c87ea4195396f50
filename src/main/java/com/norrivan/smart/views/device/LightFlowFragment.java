/*
 * Holds four flow colours, a speed and a brightness for the activity's light, and sends them
 * together through setLightFlow. initViews replaces the defaults with the "r_g_b" text and the
 * numbers found in the activity's function map. Tapping the colour row opens
 * FlowColorDetailActivity with the four colours; an OK result replaces them, repaints the circles
 * and sends the flow. The seek bars only update tValue or lValue while they move, and they send
 * once the finger lifts.
 */
package com.norrivan.smart.views.device;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;

import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.util.Code;
import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseFragment;
import com.norrivan.smart.widget.CircleImageView;

/**
 * Flow page of LightDetailActivity: four colours that the light cycles through, the speed and the
 * brightness. The colours are edited in FlowColorDetailActivity.
 */
public class LightFlowFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Matched in onActivityResult to tell the colour editor's result apart.
     */
    private static final int REQUEST_FLOW_COLORS = 1;

    @BindView(R.id.sb_time)
    SeekBar sbTime;
    @BindView(R.id.sb_light)
    SeekBar sbLight;
    @BindView(R.id.btn_flow_to_detail)
    LinearLayout btnFlowToDetail;
    @BindView(R.id.civ_flow_index1)
    CircleImageView civFlowIndex1;
    @BindView(R.id.civ_flow_index2)
    CircleImageView civFlowIndex2;
    @BindView(R.id.civ_flow_index3)
    CircleImageView civFlowIndex3;
    @BindView(R.id.civ_flow_index4)
    CircleImageView civFlowIndex4;

    /**
     * Red, green, blue and yellow are used for any slot with no stored colour; each row is red,
     * green, blue from 0 to 255.
     */
    private int[][] rgbs = {{0xff, 0, 0}, {0, 0xff, 0}, {0, 0, 0xff}, {0xff, 0xff, 0}};
    /**
     * Speed and brightness are 1-based: seek bar progress 0 is 1.
     */
    private int tValue = 50;
    private int lValue = 50;

    public static LightFlowFragment newInstance() {
        return new LightFlowFragment();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frg_light_flow;
    }

    @Override
    protected void initViews() {
        LightDetailActivity activity = (LightDetailActivity) getActivity();
        String[] keys = {Code.FUNCTION_MAP_LOCAL_RGB1, Code.FUNCTION_MAP_LOCAL_RGB2,
                Code.FUNCTION_MAP_LOCAL_RGB3, Code.FUNCTION_MAP_LOCAL_RGB4};
        for (int i = 0; i < 4; i++) {
            String rgb = activity.value(keys[i], null);
            if (rgb != null) {
                // Stored colours are "r_g_b" text, e.g. "255_128_0" becomes {255, 128, 0}; fewer
                // than three parts or non-numeric parts throw.
                String[] parts = rgb.split("_");
                rgbs[i] = new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
            }
        }
        // The current value is passed as the default, so a missing key keeps 50.
        tValue = Integer.parseInt(activity.value(Code.FUNCTION_MAP_LOCAL_T, String.valueOf(tValue)));
        lValue = Integer.parseInt(activity.value(Code.FUNCTION_MAP_LOCAL_L, String.valueOf(lValue)));
        // The bar shows value minus 1: a stored 50 puts it at 49, and onProgressChanged adds the 1
        // back.
        sbTime.setProgress(tValue - 1);
        sbLight.setProgress(lValue - 1);
        showColors();
    }

    @Override
    protected void initEvents() {
        sbTime.setOnSeekBarChangeListener(this);
        sbLight.setOnSeekBarChangeListener(this);
        btnFlowToDetail.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {

    }

    private void showColors() {
        CircleImageView[] views = {civFlowIndex1, civFlowIndex2, civFlowIndex3, civFlowIndex4};
        for (int i = 0; i < 4; i++) {
            views[i].setImageDrawable(new ColorDrawable(Color.rgb(rgbs[i][0], rgbs[i][1], rgbs[i][2])));
        }
    }

    private void sendFlow() {
        // setLightFlow sends its sixth argument as "t" (speed) and its seventh as "l".
        EHomeInterface.getINSTANCE().setLightFlow(((LightDetailActivity) getActivity()).mDeviceVo.getDevice().getDevId(),
                rgbs[0], rgbs[1], rgbs[2], rgbs[3], tValue, lValue);
    }

    @Override
    public void onClick(View v) {
        // Only btnFlowToDetail has this listener, so every click opens the editor.
        Intent intent = new Intent(getActivity(), FlowColorDetailActivity.class);
        for (int i = 0; i < 4; i++) {
            intent.putExtra("rgb" + (i + 1), rgbs[i]);
        }
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, REQUEST_FLOW_COLORS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FLOW_COLORS && resultCode == Activity.RESULT_OK) {
            for (int i = 0; i < 4; i++) {
                // All four are replaced; on OK, FlowColorDetailActivity always puts all four keys.
                rgbs[i] = data.getIntArrayExtra("rgb" + (i + 1));
            }
            showColors();
            // Sends the new colours with the current speed and brightness.
            sendFlow();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.sb_time) {
            // Progress 0 gives 1, so the sent value never drops below 1.
            tValue = progress + 1;
        } else {
            lValue = progress + 1;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends once per drag, whichever bar was moved; a change made without touch only updates
        // the field.
        sendFlow();
    }
}
