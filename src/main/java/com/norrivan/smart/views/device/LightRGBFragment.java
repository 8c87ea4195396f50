/*
 * Keeps one colour and a brightness for the activity's light and sends both through
 * updateLightRGBL. initViews reads the "r_g_b" colour and the brightness from the activity's map.
 * Moving the colour bar updates rgbValue and the drop preview at once, while moving the brightness
 * bar only updates lValue. Lifting the finger from either bar sends both values.
 */
package com.norrivan.smart.views.device;

import android.graphics.Color;
import android.widget.SeekBar;

import butterknife.BindView;

import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.util.Code;
import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseFragment;
import com.norrivan.smart.widget.ColorBar;
import com.norrivan.smart.widget.DropView;

/**
 * Colour page of LightDetailActivity: the colour bar and the brightness bar send the colour and
 * brightness to the light when the finger is lifted.
 */
public class LightRGBFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.cb_rgbl_color)
    ColorBar cbRgblColor;
    @BindView(R.id.sb_light)
    SeekBar sbLight;
    @BindView(R.id.dv_color_preview)
    DropView dvColorPreview;

    /**
     * Red is used when the device has no stored colour; the colour bar is then left where it
     * starts.
     */
    private int[] rgbValue = {0xff, 0, 0};
    /**
     * Brightness is 1-based: seek bar progress 0 is brightness 1.
     */
    private int lValue = 50;

    public static LightRGBFragment newInstance() {
        return new LightRGBFragment();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frg_light_rgbl;
    }

    @Override
    protected void initViews() {
        LightDetailActivity activity = (LightDetailActivity) getActivity();
        String rgb = activity.value(Code.FUNCTION_MAP_LOCAL_RGB, null);
        if (rgb != null) {
            String[] parts = rgb.split("_");
            // E.g. "0_255_0" becomes {0, 255, 0}; fewer than three parts or non-numeric parts
            // throw.
            rgbValue = new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
            cbRgblColor.setProgress(rgbValue);
        }
        lValue = Integer.parseInt(activity.value(Code.FUNCTION_MAP_LOCAL_L, String.valueOf(lValue)));
        // Bar progress is brightness minus 1, so a stored 50 shows as 49.
        sbLight.setProgress(lValue - 1);
        dvColorPreview.setFillColor(Color.rgb(rgbValue[0], rgbValue[1], rgbValue[2]));
    }

    @Override
    protected void initEvents() {
        cbRgblColor.setOnSeekBarChangeListener(this);
        sbLight.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The colour is read from the bar's getRGBValue, not from progress.
        if (seekBar.getId() == R.id.cb_rgbl_color) {
            rgbValue = cbRgblColor.getRGBValue();
            dvColorPreview.setFillColor(Color.rgb(rgbValue[0], rgbValue[1], rgbValue[2]));
        } else {
            lValue = progress + 1;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Either bar's lift sends both values, so a brightness change also sends the colour again.
        EHomeInterface.getINSTANCE().updateLightRGBL(
                ((LightDetailActivity) getActivity()).mDeviceVo.getDevice().getDevId(), rgbValue, lValue);
    }
}
