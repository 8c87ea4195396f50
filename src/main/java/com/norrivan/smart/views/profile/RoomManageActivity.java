/*
 * Shows the rooms of one home as a list of header, room rows and a footer add button, with a
 * title-bar toggle into an edit mode where rows show a delete button instead of a next arrow. On
 * every resume and every swipe-down, getRooms fetches the list from the server, replaces the
 * home's rooms in the local database with it, and rebuilds the adapter through initData. The
 * isEdit flag is shared state: bindData reads it when a row is bound and the click listeners read
 * it again when tapped, so each toggle is followed by notifyDataSetChanged to rebind the rows.
 * Deleting goes through a reused popup confirmation, then deleteRoom, which refetches on success.
 * A failed fetch closes the activity.
 */
package com.norrivan.smart.views.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.bean.RoomVo;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.callback.RoomListCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.RoomHeaderBottomAdapter;
import com.norrivan.smart.database.db.RoomDaoOpe;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.utils.WindowUtil;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.room.RoomEditActivity;
import com.norrivan.smart.widget.MySwipeRefreshLayout;
import com.norrivan.smart.widget.ToastUtil;

import java.util.ArrayList;

public class RoomManageActivity extends BaseActivity {
    private static final String TAG = RoomManageActivity.class.getSimpleName();

    public static final String FROM_DEVICE_ROOM_ADD = "fromDeviceRoomAdd";
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xrv_room_list)
    XRecyclerView xrvRoomList;
    @BindView(R.id.srl_room_list)
    MySwipeRefreshLayout srlRoomList;
    /**
     * Stays null until the first successful fetch, which is why the edit toggles check it before
     * notifying.
     */
    private RoomHeaderBottomAdapter mAdapter;
    //list that contains the data we want to display
    private ArrayList<RoomVo> mRooms = new ArrayList<>();
    //Activity是否可以进入编辑状态
    private boolean isEdit = false;
    //家庭的Id
    private int homeId;


    /**
     * Created on the first showConfirmDialog call and reused afterwards; confirmView is its
     * inflated layout, whose buttons are looked up and rewired on every show.
     */
    private PopupWindow confirmWindow;
    private View confirmView;

    /**
     * Refetching here also covers returning from RoomEditActivity after adding or editing a room,
     * so the list picks up those changes without any result handling.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Shown before the request; each branch of the fetch callback dismisses it again.
        mLoadingDialog.show();
        getRooms();
    }

    /**
     * Back is consumed in stages: first it closes a visible loading dialog, then it leaves edit
     * mode, and only then does it leave the screen. Pressing back during a fetch while in edit
     * mode therefore takes three presses to exit.
     */
    @Override
    public void onBackPressed() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            return;
        }
        if (isEdit) {
            //如果现在是编辑状态，退出编辑状态
            isEdit = false;
            tvTitleRight.setText(R.string.room_edit_text);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            //普通情况下，正常退出
            super.onBackPressed();
        }


    }

    /**
     * homeId falls back to -1 when the extra is absent, and that value is passed unchanged to the
     * room request.
     */
    @Override
    protected void initViews() {
        tvTitle.setText(getString(R.string.room_edit_tip1));
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(R.string.room_edit_text);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        xrvRoomList.setLayoutManager(manager);
        // The list's own pull-to-refresh and load-more are off, so the empty listener below never
        // fires; refreshing comes only from the surrounding swipe layout.
        xrvRoomList.setPullRefreshEnabled(false);
        xrvRoomList.setLoadingMoreEnabled(false);
        homeId = getIntent().getIntExtra("homeId", -1);
    }

    @Override
    protected void initEvents() {
        xrvRoomList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
        // A swipe-down repeats the same fetch as onResume, and the callback stops the refresh
        // spinner in every branch.
        srlRoomList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mLoadingDialog.show();
                getRooms();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_device_choice_room;
    }

    @Override
    protected void initDatas() {
    }

    /**
     * The left title area finishes directly, skipping the staged handling in onBackPressed; the
     * right one flips isEdit and its label.
     */
    @OnClick({R.id.ll_title_left, R.id.ll_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                if (isEdit) {
                    //如果现在是编辑状态，退出编辑状态
                    isEdit = false;
                    tvTitleRight.setText(R.string.room_edit_text);
                } else {
                    //如果现在不是编辑状态，进入编辑状态
                    isEdit = true;
                    tvTitleRight.setText(R.string.room_edit_finish);
                }
                // Rebinding every row makes bindData pick up the new isEdit value, swapping delete
                // buttons, arrows and the add button.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;

            default:

                break;
        }
    }

    /**
     * Each call builds a new adapter over the same mRooms list and replaces the previous adapter,
     * so the rows always reflect the latest fetch. Rows of type 1 are rooms and type 2 is the
     * footer; type 0, the header, and any other type bind nothing.
     */
    private void initData() {
        mAdapter = new RoomHeaderBottomAdapter(mContext, mRooms) {

            @Override
            public void bindData(RecyclerViewHolder holder, int position, RoomVo item) {
                // In edit mode a room row shows its delete button and hides the arrow; outside
                // edit mode it is the reverse.
                switch (item.getType()) {

                    case 1:
                        holder.setText(R.id.tv_room_item_name, item.getRoom().getName());
                        //如果现在是编辑状态
                        if (isEdit) {
                            holder.setVisibility(R.id.btn_room_item_delete, View.VISIBLE);
                            holder.setVisibility(R.id.iv_next, View.GONE);
                        } else {
                            //如果现在不是编辑状态
                            holder.setVisibility(R.id.btn_room_item_delete, View.GONE);
                            holder.setVisibility(R.id.iv_next, View.VISIBLE);
                        }
                        //删除按钮的响应点击事件
                        holder.setClickListener(R.id.btn_room_item_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The mode is checked again at tap time, so a tap only deletes if
                                // edit mode is still on when it happens.
                                if (isEdit) {
                                    // The room id captured for this row travels into the
                                    // confirmation dialog and from there to deleteRoom.
                                    showConfirmDialog(item.getRoom().getId());
                                }
                            }
                        });
                        holder.setClickListener(R.id.ll_room_manage_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Outside edit mode, tapping a row opens RoomEditActivity with
                                // addOrEdit 2 and the room object; in edit mode the tap does
                                // nothing.
                                if (!isEdit) {
                                    //进入房间编辑页面
                                    Intent intent = new Intent(RoomManageActivity.this, RoomEditActivity.class);
                                    intent.putExtra("addOrEdit", 2);
                                    intent.putExtra("room", item.getRoom());
                                    RoomManageActivity.this.startActivity(intent);
                                }
                            }
                        });
                        break;
                    case 2:
                        // The add button is hidden while editing, so creating a room is only
                        // possible outside edit mode.
                        if (isEdit) {
                            holder.setVisibility(R.id.btn_add_room, View.GONE);
                        } else {
                            holder.setVisibility(R.id.btn_add_room, View.VISIBLE);
                        }
                        holder.setClickListener(R.id.btn_add_room, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //进入房间创建页面
                                Intent intent = new Intent(RoomManageActivity.this, RoomEditActivity.class);
                                // addOrEdit 1 together with homeId asks RoomEditActivity to create
                                // a room in this home, in contrast to the value 2 used for
                                // editing.
                                intent.putExtra("addOrEdit", 1);
                                intent.putExtra("homeId", homeId);
                                RoomManageActivity.this.startActivity(intent);
                            }
                        });

                        break;
                    default:
                        break;
                }
            }


            @Override
            public int getItemLayoutId(int viewType) {
                switch (viewType) {
                    case 0:
                        return R.layout.act_room_manage_header;
                    case 1:
                        return R.layout.item_room_manage;
                    case 2:
                        return R.layout.act_room_manage_footer;
                    default:
                        return 0;
                }
            }
        };
        xrvRoomList.setAdapter(mAdapter);
    }

    /**
     * Requests the rooms of homeId. On success, mRooms is cleared and refilled, and the adapter is
     * rebuilt, so the add button shows even with no rooms. On failure, the server code is shown as a
     * message, or a network error with the HTTP status if there is no body. The activity then
     * closes.
     */
    private void getRooms() {

        EHomeInterface.getINSTANCE().getRoomListByHome(mContext, homeId, new RoomListCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<RoomVo>> response) {
                // Success needs both a body and a success flag. An empty or null list still clears
                // mRooms, so a home with no rooms ends up with an empty list rather than the
                // previous rooms.
                if (response.body() != null && response.body().isSuccess()) {
                    mRooms.clear();
                    if (response.body().getList() != null && response.body().getList().size() > 0) {
                        mRooms.addAll(response.body().getList());
                    }
                    // The home's local rooms follow, where adding or moving a device reads them.
                    RoomDaoOpe.deleteRooms(mContext, RoomDaoOpe.queryRoomVosByHomeId(mContext, homeId));
                    // The old local rooms of this home are deleted before the new ones are saved,
                    // so rooms removed on the server also disappear locally instead of lingering
                    // next to the fresh copies.
                    RoomDaoOpe.saveRoomVos(mContext, mRooms);
                    //初始化房间管理页面的数据
                    initData();
                    // The spinner and dialog are stopped only after the adapter is rebuilt.
                    srlRoomList.setRefreshing(false);
                    mLoadingDialog.dismiss();
                } else {
                    if (response.body() != null)
                    {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    }else {

                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                    // finish only schedules the close, so the spinner and dialog calls that follow
                    // still run on this instance.
                    finish();
                    srlRoomList.setRefreshing(false);
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Response<BaseListResponse<RoomVo>> response) {
                // A transport-level error also closes the screen, showing either the server code
                // or the network error text with the HTTP status.
                super.onError(response);
                srlRoomList.setRefreshing(false);
                mLoadingDialog.dismiss();

                finish();
                if (response.body() != null)
                {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                }else {

                    ToastUtil.showShort(mContext, getString(R.string.network_error)+response.code());
                }
            }
        });

    }

    /**
     * The popup is inflated only once, but every call reapplies its settings, dims the window to
     * 0.4 alpha, centres it over the content view, and reassigns the button listeners. Rewiring
     * the confirm button each time binds it to the current roomId, so a reused popup deletes the
     * room that was just tapped.
     */
    private void showConfirmDialog(int roomId) {

        if (confirmWindow == null) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            confirmView = inflater.inflate(R.layout.message_dialog, null);

            confirmWindow = new PopupWindow(confirmView,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);

        }
        // 设置背景颜色变暗
        WindowUtil.setBackgroundAlpha(mContext, 0.4f);
        //设置弹出窗体的动画效果
        confirmWindow.setAnimationStyle(R.style.PopupWindowAnimationFade);
        // 获取焦点
        confirmWindow.setFocusable(true);
        // 设置popupwindow外部可点击
        confirmWindow.setOutsideTouchable(true);
        // A background drawable is set so that the outside-touch and focus settings can dismiss
        // the popup when the user taps outside it or presses back.
        confirmWindow.setBackgroundDrawable(new BitmapDrawable());
        // 居中显示popupwindow
        confirmWindow.showAtLocation((View) this.findViewById(R.id.ll_room_manage_content),
                Gravity.CENTER,
                0, 0);
        // 设置消失监听
        confirmWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Every way of closing the popup (tapping outside, back, cancel, or dismissal after a
            // delete) ends here, which brings the window alpha back to 1.
            @Override
            public void onDismiss() {
                confirmWindow.dismiss();
                WindowUtil.setBackgroundAlpha(mContext, 1f);
            }
        });
        // 监听触屏事件
        confirmWindow.setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false leaves each touch to the popup's normal handling.
                return false;
            }
        });

        TextView btn_dialog_msg_cancel = confirmView.findViewById(R.id.btn_dialog_msg_cancel);
        TextView btn_dialog_msg_confirm = confirmView.findViewById(R.id.btn_dialog_msg_confirm);
        TextView tv_dialog_msg_title = confirmView.findViewById(R.id.tv_dialog_msg_title);
        TextView tv_dialog_msg_content = confirmView.findViewById(R.id.tv_dialog_msg_content);
        tv_dialog_msg_title.setText(R.string.room_detail_delete);
        tv_dialog_msg_content.setText(R.string.room_delete_confirm);
        btn_dialog_msg_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmWindow.dismiss();
                WindowUtil.setBackgroundAlpha(mContext, 1f);
            }
        });

        // Confirm does not close the popup itself; deleteRoom dismisses it in each of its callback
        // branches, which also restores the dimmed background through the dismiss listener.
        btn_dialog_msg_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRoom(roomId);
            }
        });
    }

    /**
     * Deletes one room on the server. On success it shows a toast, calls getRooms to rebuild the
     * list, and closes the popup; a failing refetch at that point would still close the activity.
     * On a rejected response or a transport error it dismisses the loading dialog, shows the
     * server code or the network error text with the HTTP status, and closes the popup.
     */
    public void deleteRoom(int roomId) {
        EHomeInterface.getINSTANCE()
                .deleteRoom(mContext, roomId, new BaseCallback() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            ToastUtil.showShort(mContext,R.string.toast_delete_room_success);
                            //请求最新的房间数据
                            getRooms();
                            if (confirmWindow != null)
                            confirmWindow.dismiss();

                        } else {
                            mLoadingDialog.dismiss();
                            if (response.body() != null){
                                ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                            }else {

                                ToastUtil.showShort(mContext, getString(R.string.network_error)+response.code());
                            }
                            if (confirmWindow != null)
                            confirmWindow.dismiss();

                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        mLoadingDialog.dismiss();
                        if (response.body() != null){
                            ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                        }else {

                            ToastUtil.showShort(mContext, getString(R.string.network_error)+response.code());
                        }
                        if (confirmWindow != null)
                            confirmWindow.dismiss();


                    }
                });
    }

}
