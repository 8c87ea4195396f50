/*
 * Runs the camera scanner and handles each decoded text in two steps. ShareActivity.accept gets
 * the first claim on it, and only when accept returns false is the text looked up as a product
 * barcode. A recognised product opens ConfirmDeviceActivity with its name, type and picture path,
 * and this screen finishes. Any failure shows a message and restarts the scanner after 1000 ms so
 * another code can be read. The scanner follows the activity's resume and pause.
 */
package com.norrivan.smart.views.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;
import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.bean.Product;
import com.zendevo.ati.whatiesdk.callback.ProductTypeCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.views.MainActivity;
import com.norrivan.smart.views.ShareActivity;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.device.ConfirmDeviceActivity;
import com.norrivan.smart.widget.ToastUtil;

/**
 * Scans the code on a product's box, asks the cloud which product it is and goes on to
 * ConfirmDeviceActivity with it, as a pick from the product list does.
 */
public class ScanQRcodeActivity extends BaseActivity implements OnScannerCompletionListener {

    /**
     * Set in initViews; initEvents and the lifecycle methods below use it without a null check.
     */
    private ScannerView mScannerView;

    @Override
    protected int getContentViewId() {
        return R.layout.act_scan_qrcode;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.scan_qrcode_title);
        mScannerView = (ScannerView) findViewById(R.id.scanner_view);
    }

    @Override
    protected void initEvents() {
        mScannerView.setOnScannerCompletionListener(this);
        findViewById(R.id.ll_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner is resumed after the activity's own onResume and paused before its onPause,
        // so the camera sits inside the activity's foreground time.
        mScannerView.onResume();
    }

    @Override
    protected void onPause() {
        mScannerView.onPause();
        super.onPause();
    }

    /**
     * A true return from accept means it has taken the text and the callback below reports the
     * outcome. False lets the barcode lookup run.
     */
    @Override
    public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        // A code that another user's ShareActivity shows: join the home, take the device or the home.
        if (ShareActivity.accept(mContext, rawResult.getText(), new BaseCallback() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // A home joined or taken over: its rooms and devices are kept as at start-up.
                    MainActivity.loadRoomsAndDevices(getApplicationContext());
                    finish();
                } else {
                    // A null body gives an empty toast.
                    ToastUtil.showShort(mContext, response.body() == null ? "" : response.body().getMessage());
                    // Restarting after 1000 ms lets another code be read once the message is up.
                    mScannerView.restartPreviewAfterDelay(1000);
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                mScannerView.restartPreviewAfterDelay(1000);
            }
        })) {
            return;
        }
        EHomeInterface.getINSTANCE().getProductTypeByBarcode(mContext, rawResult.getText(), new ProductTypeCallback() {
            @Override
            public void onSuccess(Response<BaseModelResponse<Product>> response) {
                // A success with a null value counts as an unknown code, the same as a failed
                // lookup.
                if (response.body() != null && response.body().isSuccess() && response.body().getValue() != null) {
                    Product product = response.body().getValue();
                    Intent intent = new Intent(mContext, ConfirmDeviceActivity.class);
                    intent.putExtra("productName", product.getName());
                    intent.putExtra("productType", product.getProductType());
                    // A product with no picture passes a null path.
                    intent.putExtra("productImgPath", product.getPicture() == null ? null : product.getPicture().getPath());
                    startActivity(intent);
                    // Finishing keeps the scanner off the back stack, so back from the confirm
                    // screen does not return here.
                    finish();
                } else {
                    ToastUtil.showShort(mContext, R.string.scan_qrcode_unknown);
                    mScannerView.restartPreviewAfterDelay(1000);
                }
            }

            @Override
            public void onError(Response<BaseModelResponse<Product>> response) {
                super.onError(response);
                // The HTTP status code is appended to the network error text, and then scanning
                // restarts as it does on an unknown code.
                ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                mScannerView.restartPreviewAfterDelay(1000);
            }
        });
    }
}
