/*
 * Forms a step of pairing between picking a product and joining Wi-Fi. The picture loads only for
 * a non-empty path; otherwise the ImageView keeps what the layout gives it. Next passes on the
 * name and type but not the image path, and this screen stays on the back stack, so going back
 * from WiFiConnectActivity returns here.
 */
package com.norrivan.smart.views.device;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseActivity;

/**
 * Shows the product picked for pairing ("productName", "productType", "productImgPath" extras)
 * and, once the user confirms the device is ready, goes on to WiFiConnectActivity.
 */
public class ConfirmDeviceActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentViewId() {
        return R.layout.act_confirm_device;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.confirm_device_title);
        ((TextView) findViewById(R.id.tv_confirm_product_name)).setText(getIntent().getStringExtra("productName"));
        String path = getIntent().getStringExtra("productImgPath");
        // A null or empty path skips Picasso altogether. When a path is given, the grey
        // placeholder shows while loading and stays if the load fails.
        if (path != null && !path.isEmpty()) {
            Picasso.with(mContext).load(path).placeholder(R.color.placeholder_gray)
                    .error(R.color.placeholder_gray).into((ImageView) findViewById(R.id.iv_confirm_product));
        }
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.ll_title_left).setOnClickListener(this);
        findViewById(R.id.tv_confirm_device_next).setOnClickListener(this);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_confirm_device_next:
                Intent intent = new Intent(mContext, WiFiConnectActivity.class);
                intent.putExtra("productName", getIntent().getStringExtra("productName"));
                // When the extra is missing, the type is forwarded as -1.
                intent.putExtra("productType", getIntent().getIntExtra("productType", -1));
                // No finish here, so this screen stays under WiFiConnectActivity.
                startActivity(intent);
                break;
        }
    }
}
