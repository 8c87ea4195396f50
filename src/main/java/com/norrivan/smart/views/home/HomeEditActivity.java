/*
 * Shows the settings screen for one home as a list with three kinds of rows: a header with the
 * home name and room count, one row per member, and a footer with invite, transfer and delete/exit
 * actions. initDatas reads the serialized "home" extra, loads room names from the local database
 * and starts the first member fetch. onResume, swipe-to-refresh and load-more fetch again.
 * refresHomeUsers calls the SDK, and on success onRefreshSuccess replaces mUsers, finds the host
 * again and rebuilds the adapter. Rename and exit use their own SDK calls. The stored "userId" is
 * compared with hostUserId to decide which footer actions and member taps are allowed.
 */
package com.norrivan.smart.views.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.bean.Home;
import com.zendevo.ati.whatiesdk.bean.UserHasIdentity;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.callback.UsersHasIdentityCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.UserHeaderBottomAdapter;
import com.norrivan.smart.database.db.RoomDaoOpe;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.utils.WindowUtil;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.ShareActivity;
import com.norrivan.smart.views.profile.RoomManageActivity;
import com.norrivan.smart.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeEditActivity extends BaseActivity {

    /**
     * Set once in initDatas from the intent. Every fetch, click and SDK call uses its id, and its
     * name is changed locally after a successful rename.
     */
    Home mHome;
    /**
     * Created on the first rename and then reused, so it stays null until the dialog has been
     * opened once; onChangeHomeNameSuccess relies on that null check.
     */
    private PopupWindow homeRenameWindow;
    private View homeRenameView;
    /**
     * Backs the adapter and is cleared and refilled in place on each successful fetch. Each
     * entry's getType() chooses whether it binds as header, member or footer.
     */
    private ArrayList<UserHasIdentity> mUsers = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl_home_user_list)
    SwipeRefreshLayout srlHomeUserList;
    @BindView(R.id.xrv_home_user_list)
    XRecyclerView xrvHomeUserList;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    /**
     * Loaded only in initDatas, so the header's room count does not change when the screen
     * resumes.
     */
    private List<String> roomNames;
    private UserHeaderBottomAdapter mAdapter;
    /**
     * Customer id of the first member flagged as host. It is -1 after a fetch that finds no host
     * and 0 before the first fetch returns.
     */
    int hostUserId;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The list and hostUserId are filled before initData builds the new adapter, so its bindings
     * compare against the current host. notifyDataSetChanged then acts on that new adapter.
     */
    public void onRefreshSuccess(List<UserHasIdentity> users) {
        mLoadingDialog.dismiss();
        mUsers.clear();
        mUsers.addAll(users);
        hostUserId = findHostId(users);
        initData();
        srlHomeUserList.setRefreshing(false);

        mAdapter.notifyDataSetChanged();
        xrvHomeUserList.refreshComplete();
    }

    /**
     * desc is not used. Only the three progress indicators are stopped, so the previous list stays
     * on screen.
     */
    public void onRefreshFailed(String desc) {
        srlHomeUserList.setRefreshing(false);
        mLoadingDialog.dismiss();
        xrvHomeUserList.refreshComplete();
    }

    /**
     * Changing mHome and notifying the adapter rebinds the header with the new name. The popup is
     * closed and the dimmed background restored only if the popup was ever created.
     */
    public void onChangeHomeNameSuccess(String newName) {
        mHome.setName(newName);
        mAdapter.notifyDataSetChanged();
        if (homeRenameWindow != null) {
            homeRenameWindow.dismiss();
            WindowUtil.setBackgroundAlpha(mContext, 1.0f);
        }
    }

    public void onExitHomeSuccess() {
        finish();
    }

    /**
     * Runs on every return to the foreground. On first launch it runs right after initDatas, so
     * two fetches start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mLoadingDialog.show();
        refresHomeUsers(mHome.getId());
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes a visible loading dialog, and a second press leaves the
        // screen.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getString(R.string.home_setting));//设置标题
        // A one-column grid behaves as a vertical list. Pull refresh on the XRecyclerView is off
        // because the surrounding SwipeRefreshLayout handles pull-down.
        GridLayoutManager manager1 = new GridLayoutManager(mContext, 1);
        xrvHomeUserList.setLayoutManager(manager1);
        xrvHomeUserList.setPullRefreshEnabled(false);
    }

    @Override
    protected void initEvents() {
        // onRefresh is empty because pull refresh is disabled. Load-more refetches the whole list
        // and marks loading complete at once, without waiting for the response.
        xrvHomeUserList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                mLoadingDialog.show();
                refresHomeUsers(mHome.getId());
                xrvHomeUserList.loadMoreComplete();
            }
        });
        srlHomeUserList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mLoadingDialog.show();
                refresHomeUsers(mHome.getId());
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_home_edit_rv;
    }

    @Override
    protected void initDatas() {
        getIntent();
        // Requires the "home" extra. Without it mHome is null and the next line throws.
        mHome = (Home) getIntent().getSerializableExtra("home");
        roomNames = RoomDaoOpe.queryRoomNamesByHomeId(mContext, mHome.getId());
        Log.d("HomeEditActivity", "onRefresh: " + mHome.getId());
        mLoadingDialog.show();
        refresHomeUsers(mHome.getId());
    }

    private void initData() {
        // A new adapter over the same mUsers is created and set on every successful refresh.
        mAdapter = new UserHeaderBottomAdapter(mContext, mUsers) {
            // item types: 0 = header, 1 = member, 2 = footer
            @Override
            public int getItemLayoutId(int viewType) {
                // Any view type other than 0, 1 or 2 returns 0, which is not a layout id.
                switch (viewType) {
                    case 0:
                        return R.layout.act_home_edit_header;
                    case 2:
                        return R.layout.act_home_edit_footer;
                    case 1:
                        return R.layout.item_home_user_type;
                }
                return 0;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, UserHasIdentity userHasIdentity) {
                switch (userHasIdentity.getType()) {
                    case 0:
                        holder.setText(R.id.tv_home_rename, mHome.getName());
                        // Shows the count followed by a localized suffix; for example, three names
                        // give "3" plus the room_count string.
                        holder.setText(R.id.tv_room_count, roomNames.size() + getString(R.string.room_count));

                        holder.setClickListener(R.id.ll_home_rename, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showNameEditDialog();
                            }
                        });
                        holder.setClickListener(R.id.ll_room_management, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(HomeEditActivity.this, RoomManageActivity.class);
                                intent.putExtra("homeId", mHome.getId());
                                startActivity(intent);
                            }
                        });
                        break;
                    case 2:
                        // Read at bind time with -1 when absent. Any mismatch, including
                        // hostUserId of -1 when no host was found, hides the transfer action and
                        // relabels delete as exit.
                        int userId = (int) SharedPreferenceUtils.get(mContext, "userId", -1);
                        if (userId != hostUserId) {//ONLY HOST CAN TRANSFER HOME
                            holder.setVisibility(R.id.tv_home_edit_transfer, View.GONE);//隐藏管理员移交家庭
                            holder.setVisibility(R.id.tv_home_edit_transfer_title, View.GONE);//隐藏移交家庭标题
                            holder.setText(R.id.tv_home_edit_delete, getString(R.string.home_member_exit));
                            holder.setText(R.id.tv_home_edit_delete_title, getString(R.string.home_member_exit_title));
                        }
                        holder.setClickListener(R.id.tv_home_edit_invite, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(HomeEditActivity.this, ShareActivity.class);
                                intent.putExtra("QRCode_usage", 1);
                                intent.putExtra("homeId", mHome.getId());
                                startActivity(intent);
                            }
                        });
                        // Transfer also passes the current hostUserId, unlike invite.
                        holder.setClickListener(R.id.tv_home_edit_transfer, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(HomeEditActivity.this, ShareActivity.class);
                                intent.putExtra("QRCode_usage", 3);
                                intent.putExtra("homeId", mHome.getId());
                                intent.putExtra("hostId", hostUserId);
                                startActivity(intent);
                            }
                        });
                        // Both host and member reach exitHome through this button, and only the
                        // label differs.
                        holder.setClickListener(R.id.tv_home_edit_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exitHome(mHome.getId());
                            }
                        });
                        break;
                    case 1:
                        // The role label depends only on whether this customer's id equals
                        // hostUserId.
                        holder.saveCircleImageCache(R.id.iv_home_edit_icon, userHasIdentity.getCustomer().getPortraitThumb().getPath());
                        holder.setText(R.id.tv_home_user_name, userHasIdentity.getCustomer().getName());
                        if (userHasIdentity.getCustomer().getId() == hostUserId) {
                            holder.setText(R.id.tv_user_identity, getString(R.string.home_edit_host));
                        } else {
                            holder.setText(R.id.tv_user_identity, getString(R.string.home_edit_member));
                        }
                        Log.d("ITEM_TYPE_CONTENTbin", "bindData: " + userHasIdentity.getCustomer().getName());
                        holder.setClickListener(R.id.rl_home_user_type, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The stored id is read at tap time. Only the host opens the
                                // member detail screen with this entry and the home id, and
                                // everyone else gets a denial toast.
                                int userId = (int) SharedPreferenceUtils.get(mContext, "userId", -1);
                                if (userId == hostUserId) {
                                    Intent intent = new Intent(HomeEditActivity.this, HomeMemberActivity.class);
                                    intent.putExtra("userHasIdentity", userHasIdentity);
                                    intent.putExtra("homeId", mHome.getId());
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showShort(mContext, R.string.home_edit_deny);
                                }
                            }
                        });
                        break;
                }
            }
        };
        xrvHomeUserList.setAdapter(mAdapter);
    }

    /**
     * The first member flagged as host wins. An empty list or one with no flagged member returns
     * -1.
     */
    private int findHostId(List<UserHasIdentity> users) {
        for (UserHasIdentity user : users) {
            if (user.isHost()) return user.getCustomer().getId();
        }
        return -1;
    }

    @OnClick(R.id.ll_title_left)
    public void onViewClicked(View view) {
        // Only ll_title_left is bound to this handler.
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
        }
    }

    /**
     * Success needs a non-null body with isSuccess. Otherwise the refresh stops and a toast shows
     * either the text mapped from the body's code or network_error followed by the HTTP code (for
     * example, the text plus "500").
     */
    public void refresHomeUsers(int homeId) {
        EHomeInterface.getINSTANCE().getHomeUsers(mContext, homeId, new UsersHasIdentityCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<UserHasIdentity>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    onRefreshSuccess(response.body().getList());
                } else {
                    onRefreshFailed(response.body() != null ? response.body().getMessage() : "Network error");
                    if (response.body() != null)
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    else
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }

            @Override
            public void onError(Response<BaseListResponse<UserHasIdentity>> response) {
                super.onError(response);
                // A transport error also stops the indicators before the toast, so the spinner
                // never stays on.
                onRefreshFailed("Network error");
                if (response.body() != null) //server_error
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                else                //disconnection  or  connection
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
            }
        });
    }

    /**
     * Only an exact empty string is rejected before any request, so a name of spaces is still
     * sent.
     */
    public void changeHomeName(int homeId, final String newName) {
        if (newName.equals("")) {
            Toast.makeText(mContext, R.string.home_name_cannot_empty, Toast.LENGTH_SHORT).show();
        } else {
            EHomeInterface.getINSTANCE().changeHomeName(mContext, homeId, newName, new BaseCallback() {
                @Override
                public void onSuccess(Response<BaseResponse> response) {
                    if (response.body() != null && response.body().isSuccess()) {
                        // The new name is stored under "homeName" before the screen updates, and
                        // only after the server confirms it.
                        SharedPreferenceUtils.put(mContext, "homeName", newName);
                        onChangeHomeNameSuccess(newName);
                    } else {
                        if (response.body() != null)
                            ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                        else
                            ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }

                @Override
                public void onError(Response<BaseResponse> response) {
                    super.onError(response);
                    if (response.body() != null) //server_error
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    else                //disconnection  or  connection
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            });
        }
    }

    /**
     * Success closes the screen. Every failure only shows a toast and leaves the screen open.
     */
    public void exitHome(int homeId) {
        EHomeInterface.getINSTANCE().exitHome(mContext, homeId, new BaseCallback() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    onExitHomeSuccess();
                } else {
                    if (response.body() != null)
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    else
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (response.body() != null) //server_error
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                else                //disconnection  or  connection
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
            }
        });
    }

    /**
     * The popup and its view are inflated once. Its settings, listeners and text are applied again
     * on every show. The background dims to 0.4, and the popup appears centred at the top, a sixth
     * of the screen height down; for example, a 1920-pixel screen places it 320 down.
     */
    private void showNameEditDialog() {
        if (homeRenameWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);

            homeRenameView = inflater.inflate(R.layout.edittext_dialog, null,
                    false);
            // 创建一个PopuWidow对象
            homeRenameWindow = new PopupWindow(homeRenameView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // 设置动画效果
        WindowUtil.setBackgroundAlpha(mContext, 0.4f);
        homeRenameWindow.setAnimationStyle(R.style.PopupWindowAnimationFade);
        homeRenameWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        homeRenameWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focusable, with outside touches allowed and a background drawable set, so a tap outside
        // closes the popup.
        homeRenameWindow.setFocusable(true);
        homeRenameWindow.setOutsideTouchable(true);
        homeRenameWindow.setBackgroundDrawable(new BitmapDrawable());
        homeRenameWindow.showAtLocation((View) findViewById(R.id.ll_home_edit_content),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, WindowUtil.getScreenHeight(mContext) / 6);
        // Restores full background alpha however the popup is dismissed: outside tap, cancel or
        // successful rename.
        homeRenameWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                homeRenameWindow.dismiss();
                WindowUtil.setBackgroundAlpha(mContext, 1.0f);
            }
        });
        // Returning false lets every touch go through the popup's normal handling.
        homeRenameWindow.setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // These views are looked up again on each show, and their listeners replace the earlier
        // ones.
        TextView btnCancel = (TextView) homeRenameView.findViewById(R.id.btn_dialog_et_cancel);
        TextView btnConfirm = (TextView) homeRenameView.findViewById(R.id.btn_dialog_et_confirm);
        final EditText etRename = (EditText) homeRenameView.findViewById(R.id.et_dialog_et);
        // Prefilled with the current name, so confirming without edits sends the same name.
        etRename.setText(mHome.getName());
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                homeRenameWindow.dismiss();
                WindowUtil.setBackgroundAlpha(mContext, 1.0f);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                // Confirm does not close the popup. It closes only in onChangeHomeNameSuccess, so
                // an empty name or a failed request leaves it open.
                changeHomeName(mHome.getId(), etRename.getText().toString());
            }
        });
    }

}
