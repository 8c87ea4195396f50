/*
 * Keeps the light's brightness in lValue, read from the activity's map with a default of 50, and
 * sends it through updateLightBrightness when a drag on its one bar ends.
 */
package com.norrivan.smart.views.device;

import android.widget.SeekBar;

import butterknife.BindView;

import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.util.Code;
import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseFragment;

/**
 * White page of LightDetailActivity: the brightness bar sends the brightness when the finger is
 * lifted.
 */
public class LightWhiteFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.sb_white_light)
    SeekBar sbWhiteLight;

    /**
     * Brightness is 1-based: seek bar progress 0 is brightness 1.
     */
    private int lValue = 50;

    public static LightWhiteFragment newInstance() {
        return new LightWhiteFragment();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frg_light_white;
    }

    @Override
    protected void initViews() {
        lValue = Integer.parseInt(((LightDetailActivity) getActivity()).value(Code.FUNCTION_MAP_LOCAL_L, String.valueOf(lValue)));
        // A stored 1 puts the bar at progress 0.
        sbWhiteLight.setProgress(lValue - 1);
    }

    @Override
    protected void initEvents() {
        sbWhiteLight.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs on every change but only stores the value; sending waits for the lift.
        lValue = progress + 1;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reads mDeviceVo at send time, so the id comes from the activity's latest copy.
        EHomeInterface.getINSTANCE().updateLightBrightness(
                ((LightDetailActivity) getActivity()).mDeviceVo.getDevice().getDevId(), lValue);
    }
}
