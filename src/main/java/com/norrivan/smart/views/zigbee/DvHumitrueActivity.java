/*
 * Displays a temperature and humidity sensor's current readings, taken from the DeviceVo passed
 * under the extra key humitrueDevice, with a unit string appended to each. The settings icon on
 * the right is shown only for a host device. Tapping the right title area opens
 * DeviceSettingActivity for the same device, and the left area closes the screen.
 */
package com.norrivan.smart.views.zigbee;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.device.DeviceSettingActivity;

public class DvHumitrueActivity extends BaseActivity {

    private static final String TAG = "DvHumitrueActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_temp_degree)
    TextView tvTempDegree;
    @BindView(R.id.tv_humidity_degree)
    TextView tvHumidityDegree;
    private int gatewayId;
    /**
     * The device from the intent, kept so onViewClicked can pass it to the settings screen.
     */
    DeviceVo item;

    public static void actionStart(Context context, DeviceVo deviceVo) {
        Intent intent = new Intent(context, DvHumitrueActivity.class);
        intent.putExtra("humitrueDevice", deviceVo);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_temp_sensor;
    }

    @Override
    protected void initViews() {
        setTitleBarColor(R.color.transparent);
        setStatusBarColor(R.color.transparent);
        ivTitleRight.setImageResource(R.drawable.ic_zigbee_set);
        ivTitleRight.setVisibility(View.VISIBLE);
        item = (DeviceVo) getIntent().getSerializableExtra("humitrueDevice");
        // Readings of 0 are shown when no device was passed; a missing map key instead gives null,
        // which the concatenation below prints as the text null.
        String temperature = "0", humitrue = "0";
        if (item != null) {
            temperature = item.getFunctionValuesMap().get("TEMPERATURE");
            humitrue = item.getFunctionValuesMap().get("HUMIDITY");
        }
        tvTitle.setText(getString(R.string.zigbee_tempert_sensor));
        tvTempDegree.setText(temperature + getString(R.string.zigbee_humitrue_temp));
        tvHumidityDegree.setText(humitrue + getString(R.string.zigbee_humitrue_hum));


        // Overrides the VISIBLE set above: only a host device keeps the settings icon.
        if (item.isHost()) {
            ivTitleRight.setVisibility(View.VISIBLE);
        } else {
            ivTitleRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initEvents() {
        // The back area is wired here by hand rather than through a bound click method.
        llTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Bound by DvHumitrueActivity_ViewBinding; mContext comes from BaseActivity.
     */
    @OnClick(R.id.ll_title_right)
    public void onViewClicked() {
        // 跳转设置
        DeviceSettingActivity.actionStart(mContext, item);
    }
}
