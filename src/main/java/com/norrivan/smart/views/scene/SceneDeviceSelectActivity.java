/*
 * Builds the scene's device picker once, in initDatas. Each device the EHome singleton holds is
 * kept only if targetOf finds a settings page for it, and the kept list feeds a one-column list
 * with no refresh. targetOf is the single place that decides both which devices appear and which
 * page a tap opens, so the two cannot disagree. Each row shows the product thumbnail, the device
 * name and its room.
 */
package com.norrivan.smart.views.scene;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.util.Code;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.views.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the home's devices that a scene can set (lights, plugs and power strips). A tap opens the
 * page that sets the device's action with action "fromAdd" and the "device" extra.
 */
public class SceneDeviceSelectActivity extends BaseActivity {

    public static final int BACK_FROM_ADD = 4;
    public static final int BACK_FROM_EDIT = 5;

    /**
     * Filled once in initDatas and handed to the adapter. It stays empty when EHome has no device
     * list.
     */
    private final List<DeviceVo> mDeviceVos = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.act_scene_device_select;
    }

    @Override
    protected void initViews() {
        setStatusBarColor(R.color.main_theme_color);
        setTitleBarColor(R.color.main_theme_color);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.scene_device_select_title);
        findViewById(R.id.ll_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initDatas() {
        // A null device list leaves the picker empty instead of failing.
        if (EHome.getInstance().getmDeviceVos() != null) {
            for (DeviceVo deviceVo : EHome.getInstance().getmDeviceVos()) {
                if (targetOf(deviceVo) != null) {
                    mDeviceVos.add(deviceVo);
                }
            }
        }
        XRecyclerView xrvDevices = findViewById(R.id.xrv_scene_device_select);
        // A grid of one column lays the rows out as a plain vertical list.
        xrvDevices.setLayoutManager(new GridLayoutManager(mContext, 1));
        // Pull to refresh and load more are both off, since the list is built once from what EHome
        // already holds.
        xrvDevices.setPullRefreshEnabled(false);
        xrvDevices.setLoadingMoreEnabled(false);
        xrvDevices.setAdapter(new BaseRecyclerAdapter<DeviceVo>(mContext, mDeviceVos) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_scene_device;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, final DeviceVo item) {
                // The status text and icon of the shared row layout are hidden; the status line
                // shows the room name instead.
                holder.setVisibility(R.id.tv_scene_device_status, View.GONE);
                holder.setVisibility(R.id.iv_scene_device_status, View.GONE);
                holder.saveImageCache(R.id.iv_scene_device_normal_icon, item.getDevice().getProduct().getPictureThumb().getPath());
                holder.setText(R.id.tv_scene_device_normal_name, item.getDevice().getName());
                holder.setText(R.id.tv_scene_device_normal_status, item.getRoomName());
                holder.setClickListener(R.id.ll_scene_device_normal_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // targetOf can't return null here, because only devices it accepts were
                        // added to mDeviceVos.
                        Intent intent = new Intent(mContext, targetOf(item));
                        intent.setAction("fromAdd");
                        intent.putExtra("device", item);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * The page that sets a device's scene action, or null for a device that scenes can't set.
     */
    private static Class<?> targetOf(DeviceVo deviceVo) {
        String productName = deviceVo.getProductName();
        // The constants are the receivers of equals, so a device with a null product name is
        // simply left out. For example, a plug or a power strip opens ScenePlugSwitchActivity, and
        // any other product gets null.
        if (Code.PRODUCT_TYPE_RGBLIGHT.equals(productName) || Code.PRODUCT_TYPE_MONOLIGHT.equals(productName)) {
            return SceneLightFunctionsActivity.class;
        }
        if (Code.PRODUCT_TYPE_PLUG.equals(productName) || Code.PRODUCT_TYPE_STRIP.equals(productName)) {
            return ScenePlugSwitchActivity.class;
        }
        return null;
    }
}
