package com.norrivan.smart.views;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.database.db.DeviceDaoOpe;
import com.norrivan.smart.database.db.RoomDaoOpe;
import com.norrivan.smart.views.home.HomeDeviceListFragment;
import com.norrivan.smart.views.mall.MallFragment;
import com.norrivan.smart.views.profile.ProfileFragment;
import com.norrivan.smart.views.scene.SceneFragment;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.RoomVo;
import com.zendevo.ati.whatiesdk.callback.DevicesCallback;
import com.zendevo.ati.whatiesdk.callback.RoomListCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;

/**
 * The launcher: hosts the four tabs (devices of a home, scenes, mall, profile). Tabs are switched by
 * showing and hiding, so each fragment refreshes in onHiddenChanged.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String[] TAGS = {"home", "scene", "mall", "profile"};
    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_scene, R.id.tv_tab_mall, R.id.tv_tab_profile};
    private final Fragment[] mFragments = new Fragment[TAGS.length];
    private int mCurrent = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < TAGS.length; i++) {
            // On recreation the fragments that the manager restored are reused by tag.
            mFragments[i] = fm.findFragmentByTag(TAGS[i]);
        }
    }

    @Override
    protected void initEvents() {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initDatas() {
        showTab(0);
        loadRoomsAndDevices(this);
    }

    /**
     * Keeps the user's rooms and the devices of every home locally, where the screens read them:
     * the room names offered when a device is added or moved, a home's room count, and the devices
     * of a home chosen in the homes menu. The context is also the requests' tag.
     */
    public static void loadRoomsAndDevices(final Context context) {
        EHomeInterface.getINSTANCE().getRoomList(context, new RoomListCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<RoomVo>> response) {
                if (response.body().isSuccess()) {
                    RoomDaoOpe.deleteAllRooms(context);
                    RoomDaoOpe.saveRoomVos(context, response.body().getList());
                }
            }
        });
        EHomeInterface.getINSTANCE().getMyDevices(context, new DevicesCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<DeviceVo>> response) {
                if (response.body().isSuccess()) {
                    DeviceDaoOpe.saveDevices(context, response.body().getList());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    public void showTab(int index) {
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i != index && mFragments[i] != null && !mFragments[i].isHidden()) {
                ft.hide(mFragments[i]);
            }
        }
        if (mFragments[index] == null) {
            mFragments[index] = newTab(index);
            ft.add(R.id.fl_main_content, mFragments[index], TAGS[index]);
        } else {
            ft.show(mFragments[index]);
        }
        ft.commitNow();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        mCurrent = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return HomeDeviceListFragment.newInstance();
            case 1:
                return SceneFragment.newInstance();
            case 2:
                return MallFragment.newInstance();
            default:
                return new ProfileFragment();
        }
    }
}
