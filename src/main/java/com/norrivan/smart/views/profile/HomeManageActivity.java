/*
 * Keeps one list of names, mNames, as the adapter's data and refills it either from the fetched
 * homes or from one home's rooms. A row position therefore indexes mHomes or mRooms, depending on
 * which is shown. mPickedHome tells the two apart: it is null while homes are shown and set once a
 * home's rooms have loaded. Homes are fetched in onResume only while no home is picked, and rooms
 * are fetched on a tap. Both requests go through the EHomeInterface singleton, whose callbacks
 * update the rows and the title.
 */
package com.norrivan.smart.views.profile;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.Home;
import com.zendevo.ati.whatiesdk.bean.RoomVo;
import com.zendevo.ati.whatiesdk.callback.HomeListCallback;
import com.zendevo.ati.whatiesdk.callback.RoomListCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.device.DeviceLocateActivity;
import com.norrivan.smart.views.home.HomeEditActivity;
import com.norrivan.smart.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's homes. Opened with the action "DeviceLocateActivity", a home's rooms follow
 * and the picked home and room go back to DeviceLocateActivity as a new intent ("homeName",
 * "roomName", "homeId", "roomId"). Opened plain, a home opens HomeEditActivity to be managed.
 */
public class HomeManageActivity extends BaseActivity {

    private TextView tvTitle;
    /**
     * The adapter is built on this list, so it is cleared and refilled in place. Assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<String> mNames = new ArrayList<>();
    private List<Home> mHomes = new ArrayList<>();
    private List<RoomVo> mRooms = new ArrayList<>();
    /**
     * Set only after a home's rooms load successfully, so a failed room request leaves the homes
     * shown and tappable.
     */
    private Home mPickedHome;
    private BaseRecyclerAdapter<String> mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.act_home_manage;
    }

    @Override
    protected void initViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.home_manage_title);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_home_manage);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseRecyclerAdapter<String>(mContext, mNames) {
            @Override
            public void bindData(RecyclerViewHolder holder, final int position, String item) {
                holder.setText(R.id.tv_home_manage_name, item);
                holder.setClickListener(R.id.rl_home_manage_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is the row's index when it was bound. With homes A and B
                        // shown, tapping B gives 1, which onItemClicked reads as mHomes.get(1).
                        onItemClicked(position);
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_home_manage;
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.ll_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from a home's rooms shows the homes again.
                if (mPickedHome != null) {
                    showHomes();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // No refetch runs while rooms are shown, since a successful fetch calls showHomes and
        // would drop the picked home. Otherwise each resume, including the return from
        // HomeEditActivity, reloads the homes.
        if (mPickedHome == null) {
            getHomes();
        }
    }

    private boolean picking() {
        // Calling equals on the literal makes an intent with no action count as not picking.
        return "DeviceLocateActivity".equals(getIntent().getAction());
    }

    private void onItemClicked(int position) {
        // The rooms case is tested first, so once rooms are shown, a row is a room whatever the
        // intent.
        if (mPickedHome != null) {
            RoomVo roomVo = mRooms.get(position);
            Intent intent = new Intent(mContext, DeviceLocateActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, a DeviceLocateActivity already in the task is brought
            // forward with the activities above it closed. It receives these extras as a new
            // intent instead of a second instance starting.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("homeName", mPickedHome.getName());
            intent.putExtra("homeId", mPickedHome.getId());
            intent.putExtra("roomName", roomVo.getRoom().getName());
            intent.putExtra("roomId", roomVo.getRoom().getId());
            startActivity(intent);
            // Finishing keeps this picker off the back stack once a room is chosen.
            finish();
        } else if (picking()) {
            getRooms(mHomes.get(position));
        } else {
            Intent intent = new Intent(mContext, HomeEditActivity.class);
            intent.putExtra("home", mHomes.get(position));
            startActivity(intent);
        }
    }

    private void showHomes() {
        mPickedHome = null;
        tvTitle.setText(R.string.home_manage_title);
        mNames.clear();
        // Rebuilds the names from the cached homes without a new request, so going back from rooms
        // shows the homes as last fetched.
        for (Home home : mHomes) {
            mNames.add(home.getName());
        }
        mAdapter.notifyDataSetChanged();
    }

    private void getHomes() {
        EHomeInterface.getINSTANCE().getUserHomeList(mContext, new HomeListCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<Home>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // Clearing first keeps repeated resumes from appending the same homes twice.
                    mHomes.clear();
                    mHomes.addAll(response.body().getList());
                    showHomes();
                } else if (response.body() != null) {
                    // A failed response with a body shows the message for its code. A null body
                    // shows nothing and keeps the current list.
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                }
            }

            @Override
            public void onError(Response<BaseListResponse<Home>> response) {
                super.onError(response);
                // The HTTP status code is appended to the network error text.
                ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
            }
        });
    }

    private void getRooms(final Home home) {
        EHomeInterface.getINSTANCE().getRoomListByHome(mContext, home.getId(), new RoomListCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<RoomVo>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // Only a successful room list switches the screen; the picked home, title and
                    // rows change together here.
                    mPickedHome = home;
                    tvTitle.setText(home.getName());
                    mRooms.clear();
                    mRooms.addAll(response.body().getList());
                    mNames.clear();
                    for (RoomVo roomVo : mRooms) {
                        mNames.add(roomVo.getRoom().getName());
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                }
            }

            @Override
            public void onError(Response<BaseListResponse<RoomVo>> response) {
                super.onError(response);
                ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
            }
        });
    }
}
