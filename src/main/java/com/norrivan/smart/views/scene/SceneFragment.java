/*
 * Lists the scenes of the current home and lets the user add, edit, delete, enable or disable
 * them, and run manual scenes with a per-device result popup. Scene changes made here end in
 * getSceneList, which fetches the scenes for the stored homeId, sorts them, recounts manualCounts
 * and redraws through mAdapter. Running a manual scene fills mActionResultList and opens a result
 * popup. DeviceStatusNotifyEvent messages from EventBus then move matching rows from loading to
 * done, while mRunnable, posted three seconds after the run request answers, turns any rows still
 * loading into errors. The delete popup and the result popup share changeDeviceView and
 * changeDeviceWindow, and dismissing either one nulls the window so the next popup is inflated
 * fresh.
 */
package com.norrivan.smart.views.scene;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.bean.File;
import com.zendevo.ati.whatiesdk.bean.Product;
import com.zendevo.ati.whatiesdk.bean.Scene;
import com.zendevo.ati.whatiesdk.bean.SceneDeviceVo;
import com.zendevo.ati.whatiesdk.bean.SceneVo;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.callback.SceneCallback;
import com.zendevo.ati.whatiesdk.callback.SceneVoCallback;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.DeviceStatusNotifyEvent;
import com.zendevo.ati.whatiesdk.util.Code;
import com.zendevo.ati.whatiesdk.util.Comparators;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.database.db.DeviceDaoOpe;
import com.norrivan.smart.utils.ActionResultEntity;
import com.norrivan.smart.utils.NetworkUtils;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.views.BaseFragment;
import com.norrivan.smart.widget.LoadingDialog;
import com.norrivan.smart.widget.MySwipeRefreshLayout;
import com.norrivan.smart.widget.SwitchButton;
import com.norrivan.smart.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneFragment extends BaseFragment {
    /**
     * Log tag for the debug lines in bindData and countSceneSort.
     */
    private static String TAG = "SceneFragment";
    /**
     * Row states of the result popup: ACTION_LOADING while waiting for the device, ACTION_DONE
     * once a matching status event arrives, ACTION_ERROR after the timeout. The result adapter
     * picks the status icon from these values.
     */
    private static int ACTION_DONE = 0;
    private static int ACTION_LOADING = 1;
    private static int ACTION_ERROR = 2;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.xrv_scene_list)
    XRecyclerView xrvSceneList;
    @BindView(R.id.tv_add_scene_button)
    TextView tvAddScene;
    @BindView(R.id.ll_no_scene)
    LinearLayout llNoScene;
    @BindView(R.id.srl_scene_list)
    MySwipeRefreshLayout srlSceneList;
    /**
     * Backing list for mAdapter. getScenesSuccess refills it in place and an empty response clears
     * it, so the object handed to the adapter in initDatas stays the same.
     */
    private ArrayList<SceneVo> sceneVos = new ArrayList<>();
    private BaseRecyclerAdapter<SceneVo> mAdapter;
    private LoadingDialog mLoadingDialog;
    /**
     * Rows of the result popup, one per device of the manual scene being run. showResultDialog
     * fills it, and it is cleared whenever that popup closes.
     */
    private ArrayList<ActionResultEntity> mActionResultList = new ArrayList<>();
    private BaseRecyclerAdapter<ActionResultEntity> mActionResultAdapter;
    /**
     * Scratch entity that showResultDialog fills, appends and then replaces with a fresh one, so
     * each row is a separate object.
     */
    private ActionResultEntity actionResultEntity = new ActionResultEntity();
    /**
     * Request codes for screens started for a result. onActivityResult reloads only for the pairs
     * ADD_SCENE with result 3 and EDIT_SCENE with result 6.
     */
    private final int ADD_SCENE = 1, EDIT_SCENE = 2;
    /**
     * View and window shared by the delete popup and the result popup. A non-null window is
     * reused; otherwise the caller inflates its own layout into it.
     */
    private View changeDeviceView;
    private PopupWindow changeDeviceWindow;
    private MaterialDialog mConfirmExitDialog;
    /**
     * Set in showResultDialog from whether the reused window was already showing at that moment.
     */
    private boolean actionResultIsShowing;
    /**
     * When the sorted list puts every manual scene first, this count is also the position of the
     * first timing scene, and bindData shows the sort tag on the timing row at that position. For
     * example, three manual scenes put the tag on the row at position 3.
     */
    private int manualCounts;  //手动场景数量
    /**
     * Number of result rows confirmed by status events in the current run. It is reset in
     * showResultDialog and compared with mActionResultList.size() to cancel the timeout.
     */
    private int actionCounts = 0;
    /**
     * Handler tied to the looper of the thread that builds the fragment. It is used only to post
     * and cancel mRunnable.
     */
    private Handler mHandler = new Handler();
    /**
     * Marks every row still loading as an error and redraws; rows already done keep their state.
     * onEventMainThread cancels it once all rows are confirmed, and closing the popup cancels it
     * too.
     */
    private Runnable mRunnable = new Runnable() {  //指令执行超时
        @Override
        public void run() {
            for (ActionResultEntity entity : mActionResultList) {
                if (entity.getState() == ACTION_LOADING) {
                    entity.setState(ACTION_ERROR);
                }
            }
            mActionResultAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public SceneFragment() {
    }

    /**
     * Registers with EventBus so status events reach onEventMainThread; onDestroy unregisters.
     * Also creates the loading dialog that the reload and delete paths show and dismiss.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mLoadingDialog = new LoadingDialog(mContext);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reloads on every resume. The add flow is started with startActivity and returns no result,
     * so this is how new scenes appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        getSceneList();
    }

    /**
     * Fetches scenes for the homeId stored in shared preferences, using -1 when none is stored,
     * and routes the reply. A non-empty list goes to getScenesSuccess. An empty list shows the
     * empty view and clears sceneVos. An unsuccessful or failed reply stops the spinners and shows
     * a toast.
     */
    private void getSceneList() {
        // countSceneSort zeroes manualCounts before counting, and it is also zeroed here before each reload.
        // Otherwise counts from earlier loads would pile up and shift the timing tag.
        manualCounts = 0;
        EHomeInterface.getINSTANCE().getScenes(mContext, (Integer) SharedPreferenceUtils.get(mContext, "homeId", -1), new SceneVoCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<SceneVo>> response) {
                // A reply counts as a success only with a body whose isSuccess is true. Anything
                // else goes to the toast branch below.
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body().getList().isEmpty()) {
                        xrvSceneList.setVisibility(View.GONE);
                        llNoScene.setVisibility(View.VISIBLE);
                        srlSceneList.setRefreshing(false);
                        mLoadingDialog.dismiss();
                        sceneVos.clear();
                        // Recounts on the cleared list so manualCounts is 0 before the adapter
                        // redraws.
                        countSceneSort();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        xrvSceneList.setVisibility(View.VISIBLE);
                        llNoScene.setVisibility(View.GONE);
                        getScenesSuccess(response.body().getList());
                    }

                } else {
                    srlSceneList.setRefreshing(false);
                    mLoadingDialog.dismiss();
                    // With a body, the server code is mapped to a message. Without one, the
                    // network error text is shown followed by the HTTP status code, so a 500 reply
                    // shows that text with 500 appended. The other callbacks in this fragment
                    // report errors the same way.
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }
            }

            @Override
            public void onError(Response<BaseListResponse<SceneVo>> response) {
                // Transport failure: stops the swipe spinner and the loading dialog, then reports
                // the error as above.
                super.onError(response);
                srlSceneList.setRefreshing(false);
                mLoadingDialog.dismiss();
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }
        });
    }

    /**
     * Stops both spinners, sorts with SceneSortComparator and swaps the sorted scenes into
     * sceneVos in place. It recounts manual scenes before notifying, because bindData reads
     * manualCounts to place the timing tag.
     */
    private void getScenesSuccess(List<SceneVo> list) {
        srlSceneList.setRefreshing(false);
        mLoadingDialog.dismiss();
        Collections.sort(list, new Comparators.SceneSortComparator());
        sceneVos.clear();
        sceneVos.addAll(list);
        countSceneSort();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frg_scene;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getString(R.string.scene_title));
        llTitleLeft.setVisibility(View.GONE);
        setStatusBarColor(R.color.main_theme_color);
        setTitleBarColor(R.color.main_theme_color);

        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(R.string.room_list_add);

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        xrvSceneList.setLayoutManager(layoutManager);
        // A zero change duration stops the item animator from cross-fading rows each time
        // notifyDataSetChanged redraws them.
        xrvSceneList.getItemAnimator().setChangeDuration(0);
        // The list's own pull refresh and load-more are off; refreshing comes from the surrounding
        // srlSceneList instead.
        xrvSceneList.setPullRefreshEnabled(false);  // 设置是否可以下拉刷新
        xrvSceneList.setLoadingMoreEnabled(false); // 设置是否可以上拉刷新
    }

    @Override
    protected void initEvents() {
        srlSceneList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh also shows the loading dialog. Every branch of getSceneList's
                // callbacks dismisses it again.
                mLoadingDialog.show();
                getSceneList();
            }
        });
        // Handles the list's own pull refresh, which initViews turns off. onLoadMore does nothing
        // because load-more is off as well.
        xrvSceneList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getSceneList();
            }

            @Override
            public void onLoadMore() {

            }
        });
        tvAddScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a scene needs at least one device in the home. A null or empty device
                // list shows a toast and stops here.
                if(EHome.getInstance().getmDeviceVos() == null || EHome.getInstance().getmDeviceVos().size() == 0){
                    ToastUtil.showShort(mContext, R.string.scene_toast_home_no_device);
                    return;
                }
                Intent intent = new Intent(mContext, SelectSceneActivity.class);
                startActivity(intent);
            }
        });
        llTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check and target as the add button in the empty view.
                if(EHome.getInstance().getmDeviceVos() == null || EHome.getInstance().getmDeviceVos().size() == 0){
                    ToastUtil.showShort(mContext, R.string.scene_toast_home_no_device);
                    return;
                }
                Intent intent = new Intent(mContext, SelectSceneActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == ADD_SCENE && resultCode == 3){
            getSceneList();
        }
        if(requestCode == EDIT_SCENE && resultCode == 6){
            getSceneList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            llTitleLeft.setVisibility(View.GONE);
            getSceneList();
        }
    }

    @Override
    protected void initDatas() {
        mAdapter = new BaseRecyclerAdapter<SceneVo>(mContext, sceneVos) {

            @Override
            public int getItemViewType(int position) {
                // Scene types 0 and 1 become view types 0 and 1, and getItemLayoutId turns them
                // into the timing and manual layouts. Any other type gives -1.
                switch (sceneVos.get(position).getScene().getType()) {
                    case 0:
                        return 0;
                    case 1:
                        return 1;
                }
                return -1;
            }


            @Override
            public int getItemLayoutId(int viewType) {
                switch (viewType) {
                    case 0:
                        return R.layout.item_scene_timing;
                    case 1:
                        return R.layout.item_scene_manual;
                }
                return -1;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final SceneVo item) {
                holder.setText(R.id.tv_scene_name_item, item.getScene().getName());

                // All thumbnails and the more-icon start hidden because holders are recycled and
                // may still show a previous scene's icons.
                holder.setVisibility(R.id.iv_scene_product6, View.GONE);
                holder.setVisibility(R.id.iv_scene_product5, View.GONE);
                holder.setVisibility(R.id.iv_scene_product4, View.GONE);
                holder.setVisibility(R.id.iv_scene_product3, View.GONE);
                holder.setVisibility(R.id.iv_scene_product2, View.GONE);
                holder.setVisibility(R.id.iv_scene_product1, View.GONE);
                holder.setVisibility(R.id.iv_scene_moreproucts, View.GONE);
                // The cases fall through with no break until case 1. A scene with four devices
                // enters at case 4 and also runs cases 3, 2 and 1, filling slots 4 to 1 with
                // devices 3 to 0. Sizes above six match no case and are handled below.
                switch (item.getSceneDeviceVos().size()) {
                    case 6:
                        holder.setVisibility(R.id.iv_scene_product6, View.VISIBLE);
                        holder.saveImageCache(R.id.iv_scene_product6, item.getSceneDeviceVos().get(5).getDevice().getProduct().getPictureThumb().getPath());
                    case 5:
                        holder.setVisibility(R.id.iv_scene_product5, View.VISIBLE);
                        holder.saveImageCache(R.id.iv_scene_product5, item.getSceneDeviceVos().get(4).getDevice().getProduct().getPictureThumb().getPath());
                    case 4:
                        holder.setVisibility(R.id.iv_scene_product4, View.VISIBLE);
                        holder.saveImageCache(R.id.iv_scene_product4, item.getSceneDeviceVos().get(3).getDevice().getProduct().getPictureThumb().getPath());
                    case 3:
                        holder.setVisibility(R.id.iv_scene_product3, View.VISIBLE);
                        holder.saveImageCache(R.id.iv_scene_product3, item.getSceneDeviceVos().get(2).getDevice().getProduct().getPictureThumb().getPath());
                    case 2:
                        holder.setVisibility(R.id.iv_scene_product2, View.VISIBLE);
                        holder.saveImageCache(R.id.iv_scene_product2, item.getSceneDeviceVos().get(1).getDevice().getProduct().getPictureThumb().getPath());
                    case 1:
                        holder.setVisibility(R.id.iv_scene_product1, View.VISIBLE);
                        holder.saveImageCache(R.id.iv_scene_product1, item.getSceneDeviceVos().get(0).getDevice().getProduct().getPictureThumb().getPath());
                        break;
                }
                // Above six devices, the first six thumbnails are filled and the more-icon stands
                // for the rest. For example, nine devices show devices 0 to 5 plus the more-icon.
                if (item.getSceneDeviceVos().size() > 6) {
                    holder.setVisibility(R.id.iv_scene_moreproucts, View.VISIBLE);
                    holder.setVisibility(R.id.iv_scene_product6, View.VISIBLE);
                    holder.saveImageCache(R.id.iv_scene_product6, item.getSceneDeviceVos().get(5).getDevice().getProduct().getPictureThumb().getPath());
                    holder.setVisibility(R.id.iv_scene_product5, View.VISIBLE);
                    holder.saveImageCache(R.id.iv_scene_product5, item.getSceneDeviceVos().get(4).getDevice().getProduct().getPictureThumb().getPath());
                    holder.setVisibility(R.id.iv_scene_product4, View.VISIBLE);
                    holder.saveImageCache(R.id.iv_scene_product4, item.getSceneDeviceVos().get(3).getDevice().getProduct().getPictureThumb().getPath());
                    holder.setVisibility(R.id.iv_scene_product3, View.VISIBLE);
                    holder.saveImageCache(R.id.iv_scene_product3, item.getSceneDeviceVos().get(2).getDevice().getProduct().getPictureThumb().getPath());
                    holder.setVisibility(R.id.iv_scene_product2, View.VISIBLE);
                    holder.saveImageCache(R.id.iv_scene_product2, item.getSceneDeviceVos().get(1).getDevice().getProduct().getPictureThumb().getPath());
                    holder.setVisibility(R.id.iv_scene_product1, View.VISIBLE);
                    holder.saveImageCache(R.id.iv_scene_product1, item.getSceneDeviceVos().get(0).getDevice().getProduct().getPictureThumb().getPath());
                }
                // Timing scene: sort tag, trigger time and enable switch.
                if (item.getScene().getType() == Code.SCENE_TYPE_TIMING) {
                    Log.d(TAG, "bindData: position = "+ position);
                    // The tag appears only on the timing row at position manualCounts, which is
                    // the first timing row when manual scenes sort first.
                    if(position == manualCounts){
                        holder.setVisibility(R.id.tv_scene_sort_tag, View.VISIBLE);
                    }else {
                        holder.setVisibility(R.id.tv_scene_sort_tag, View.GONE);
                    }
                    // The first two and the next two characters of finishTimeApp are joined with a
                    // colon, so "0730" shows as "07:30". The string needs at least four
                    // characters.
                    holder.setText(R.id.tv_scene_timer_item, item.getFinishTimeApp().substring(0, 2) + ":" +
                            item.getFinishTimeApp().substring(2, 4));
                    // A tap on the switch requests the opposite of the current status: an enabled
                    // scene is disabled and a disabled one enabled. A successful change reloads
                    // the list, so the switch is redrawn from the server's data.
                    if (item.getScene().isStatus()) {
                        holder.setSwitchButtonState(R.id.sw_scene_item, true);
                        holder.setClickListener(R.id.sw_scene_item, new SwitchButton.OnShortClickListener() {
                            @Override
                            public void onClicked(SwitchButton sb) {
                                setSceneClose(position, item.getScene().getId());
                            }
                        });
                    } else {
                        holder.setSwitchButtonState(R.id.sw_scene_item, false);
                        holder.setClickListener(R.id.sw_scene_item, new SwitchButton.OnShortClickListener() {
                            @Override
                            public void onClicked(SwitchButton sb) {
                                setSceneOpen(position, item.getScene().getId());
                            }
                        });
                    }

                } else if (item.getScene().getType() == Code.SCENE_TYPE_MANUAL) {
                    // Manual scenes get the sort tag only on the first row of the list.
                    if(position == 0){
                        holder.setVisibility(R.id.tv_scene_sort_tag, View.VISIBLE);
                    }else {
                        holder.setVisibility(R.id.tv_scene_sort_tag, View.GONE);
                    }
                    // Runs the manual scene. The request is sent, and without waiting for its
                    // reply the result popup opens with one loading row per device. The reply
                    // starts the three-second timeout whether it reports success, failure or a
                    // transport error.
                    holder.setClickListener(R.id.iv_scene_execute_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EHomeInterface.getINSTANCE().exeManualScene(mContext, item.getScene().getId(), new BaseCallback() {
                                @Override
                                public void onSuccess(Response<BaseResponse> response) {
                                    if (response.body() != null && response.body().isSuccess()) {
                                        mHandler.postDelayed(mRunnable, 3000);
                                    }else {
                                        mHandler.postDelayed(mRunnable, 3000);
                                        if (response.body() != null) {
                                            ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                                        } else {
                                            ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                                        }
                                    }
                                }

                                @Override
                                public void onError(Response<BaseResponse> response) {
                                    super.onError(response);
                                    mHandler.postDelayed(mRunnable, 3000);
                                    if (response.body() != null) {
                                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                                    } else {
                                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                                    }
                                }
                            });
                                // A scene with no devices is still run but opens no result popup.
                                if (item.getSceneDeviceVos().size() != 0) {
                                showResultDialog(item.getSceneDeviceVos());
                            }
                        }
                    });
                }

                // A tap opens the editor with action "EditScene" and the scene under the "SceneVo"
                // extra. onActivityResult reloads when the editor returns result code 6.
                holder.setClickListener(R.id.fl_scene_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AddOrEditSceneActivity.class);
                        intent.setAction("EditScene");
                        intent.putExtra("SceneVo", item);
                        startActivityForResult(intent, EDIT_SCENE);
                    }
                });
                // A long press opens the delete popup. Returning true consumes the press, so no
                // click follows it.
                holder.setLongClickListener(R.id.fl_scene_item, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showDeleteSceneWindow(item);
                        return true;
                    }
                });
            }
        };
        xrvSceneList.setAdapter(mAdapter);

        // Result popup rows: device icon, name, room and online state, plus a status icon that
        // spins while the row is loading.
        mActionResultAdapter = new BaseRecyclerAdapter<ActionResultEntity>(mContext, mActionResultList) {
            @Override
            public int getItemLayoutId(int position) {
                return R.layout.item_action_result;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, ActionResultEntity item) {
                ImageView ivScene = ((ImageView) holder.getView(R.id.iv_scene_device_status));
                // Rotation starts on every bind and is cleared again for done or error rows, so
                // only loading rows keep spinning.
                startRotate(ivScene);
                if (item.getState() == ACTION_DONE) {
                    Log.d(TAG, "bindData:     DONE");
                    stopRotate(ivScene);
                    holder.setImageResource(R.id.iv_scene_device_status, R.drawable.ic_action_done);
                } else if (item.getState() == ACTION_ERROR) {
                    stopRotate(ivScene);
                    holder.setImageResource(R.id.iv_scene_device_status, R.drawable.ic_action_error);
                }

                holder.saveImageCache(R.id.iv_scene_device_normal_icon, item.getProduct().getPictureThumb().getPath());
                holder.setText(R.id.tv_scene_device_normal_name, item.getName());
                int id = item.getId();
                // The room name comes from the local device database, looked up by the row's id.
                String roomName = DeviceDaoOpe.queryDeviceVoById(mContext, id).getRoomName();
                // && binds tighter than ||. A device shows as online when its status is "Online"
                // and the network and MQTT are both up, or whenever its devId is in the linked TCP
                // map, whatever the other checks say.
                if (item.getStatus().equals("Online") && NetworkUtils.isAvailable(mContext) && EHome.getInstance().isMqttOn()
                        || EHome.getLinkedTcp().containsKey(item.getDevId())) {
                    holder.setText(R.id.tv_scene_device_normal_status, roomName + "/" + getString(R.string.device_online));
                } else {
                    holder.setText(R.id.tv_scene_device_normal_status, roomName + "/" + getString(R.string.device_offline));
                }
            }
        };
    }

    //设置添加屏幕的背景透明度
    private void setBackgroundAlpha(float bgAlpha) {
        // Dims or restores the whole activity window behind a popup: 0.4 while a popup shows, 1 to
        // restore full brightness. mContext must be an Activity for the cast to hold.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * 展示带动画的popupwindow
     *
     * @param item
     */
    private void showDeleteSceneWindow(final SceneVo item) {
        // Reuses the shared window if one is still set; otherwise it inflates the delete layout at
        // full width and content height.
        if (changeDeviceWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            changeDeviceView = inflater.inflate(R.layout.pop_change_delete_room, null);
            changeDeviceWindow = new PopupWindow(changeDeviceView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // Dims the screen behind the popup; every close path sets the alpha back to 1.
        setBackgroundAlpha(0.4f);
        changeDeviceWindow.setAnimationStyle(R.style.PopupWindowAnimationFromBottom);
        changeDeviceWindow.setFocusable(true);
        changeDeviceWindow.setOutsideTouchable(true);
        // A background drawable together with outside touch lets a tap outside the popup dismiss
        // it, which runs the dismiss listener below.
        changeDeviceWindow.setBackgroundDrawable(new BitmapDrawable());
        changeDeviceWindow.showAtLocation((View) getActivity().findViewById(R.id.rl_main_act), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
        changeDeviceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores brightness and drops the window, so the next popup of either kind
                // inflates its own layout.
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
                changeDeviceWindow = null;
            }
        });
        // Returning false lets every touch go on to the popup's normal handling.
        changeDeviceWindow.setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Scenes can only be deleted here, so the rename entry of this shared layout is hidden.
        TextView tvChangeName = changeDeviceView.findViewById(R.id.tv_select_device_change_name);
        tvChangeName.setVisibility(View.GONE);
        TextView tvDelete = changeDeviceView.findViewById(R.id.tv_select_device_delete);
        // Delete closes this popup first, then asks for confirmation in showExitConfirmDialog.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
                showExitConfirmDialog(item);
            }
        });
        TextView tvCancel = changeDeviceView.findViewById(R.id.tv_select_device_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Opens the full-screen result popup for a manual-scene run and adds one loading row per
     * device. Rows leave the loading state through onEventMainThread or mRunnable. Closing the
     * popup, by OK or by dismissal, clears the rows and cancels the timeout.
     */
    private void showResultDialog(List<SceneDeviceVo> list) {
        if (changeDeviceWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            changeDeviceView = inflater.inflate(R.layout.pop_action_result, null);
            changeDeviceWindow = new PopupWindow(changeDeviceView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        actionResultIsShowing = changeDeviceWindow.isShowing();
        // Counts the confirmations of this run only.
        actionCounts = 0;
        setBackgroundAlpha(0.4f);
        changeDeviceWindow.setFocusable(true);
        changeDeviceWindow.setTouchable(true);
        // Outside touches do not dismiss it and the root view consumes all touches, so the popup
        // stays until OK is pressed.
        changeDeviceWindow.setOutsideTouchable(false);
        changeDeviceWindow.setAnimationStyle(R.style.PopupWindowAnimationFade);

        changeDeviceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        changeDeviceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
                changeDeviceWindow = null;
                // Cancelling here keeps a pending timeout from firing after close. Clearing the
                // rows makes the next run start with an empty list, because rows are only ever
                // appended.
                mHandler.removeCallbacks(mRunnable);
                mActionResultList.clear();
            }
        });
        changeDeviceWindow.showAtLocation((View) getActivity().findViewById(R.id.rl_main_act), Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置

        TextView tvOK = changeDeviceView.findViewById(R.id.tv_ok_pop_result);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK repeats the cleanup of the dismiss listener: restore brightness, drop the
                // window, cancel the timeout and clear the rows.
                changeDeviceWindow.dismiss();
                setBackgroundAlpha(1f);
                changeDeviceWindow = null;
                mHandler.removeCallbacks(mRunnable);
                mActionResultList.clear();
            }
        });
        // Each row copies the name, status, dps and id from its device and gets a fresh Product
        // that holds only the thumbnail path. Its state starts at ACTION_LOADING.
        for (SceneDeviceVo sceneDeviceVo : list) {
            Product product = new Product();
            File file = new File();
            file.setPath(sceneDeviceVo.getDevice().getProduct().getPictureThumb().getPath());
            product.setPictureThumb(file);
            actionResultEntity.setName(sceneDeviceVo.getDevice().getName());
            actionResultEntity.setStatus(sceneDeviceVo.getDevice().getStatus());
            actionResultEntity.setProduct(product);
            actionResultEntity.setDps(sceneDeviceVo.getDps());
            actionResultEntity.setId(mContext, sceneDeviceVo.getDevice().getId());
            actionResultEntity.setState(ACTION_LOADING);
            mActionResultList.add(actionResultEntity);
            // A new scratch entity for the next device. Reusing the old one would make every row
            // the same object, holding the last device's data.
            actionResultEntity = new ActionResultEntity();
        }
        // The list inside the popup is set up on every call because the view may have just been
        // inflated.
        XRecyclerView xrvDeviceList = changeDeviceView.findViewById(R.id.xrv_device_list_pop_result);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        xrvDeviceList.setLayoutManager(layoutManager);
        xrvDeviceList.getItemAnimator().setChangeDuration(0);
        xrvDeviceList.setPullRefreshEnabled(false);  // 设置是否可以下拉刷新
        xrvDeviceList.setLoadingMoreEnabled(false); // 设置是否可以上拉刷新
        // The one result adapter is attached to whichever popup view is current, then redrawn with
        // the new rows.
        xrvDeviceList.setAdapter(mActionResultAdapter);
        mActionResultAdapter.notifyDataSetChanged();

    }

    private void showExitConfirmDialog(final SceneVo item) {
        // Drops any earlier confirm dialog before building a new one for this scene.
        if (mConfirmExitDialog != null) {
            mConfirmExitDialog.dismiss();
            mConfirmExitDialog = null;
        }
        mConfirmExitDialog = new MaterialDialog(mContext);
        mConfirmExitDialog.setTitle(getString(R.string.device_delete_title))
                .setMessage(getString(R.string.scene_delete_content))
                .setPositiveButton(getString(R.string.confirm_device_title), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mConfirmExitDialog.dismiss();
                        // On success the loading dialog stays up until the reload's callbacks
                        // dismiss it. The failure paths below dismiss it themselves.
                        mLoadingDialog.show();
                        EHomeInterface.getINSTANCE().deleteScene(mContext, item.getScene().getId(), new BaseCallback() {
                            @Override
                            public void onSuccess(Response<BaseResponse> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    ToastUtil.showShort(mContext, R.string.toast_delete_scene_success);
                                    getSceneList();
                                } else {
                                    mLoadingDialog.dismiss();
                                    if (response.body() != null) {
                                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                                    } else {
                                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<BaseResponse> response) {
                                super.onError(response);
                                mLoadingDialog.dismiss();
                                if (response.body() != null) {
                                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                                } else {
                                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                                }
                            }
                        });
                    }

                })
                .setNegativeButton(getString(R.string.download_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mConfirmExitDialog.dismiss();

                    }
                })
                .show();
    }

    /**
     * Enables the scene on the server. onSuccess reloads without checking the body, so the list
     * shows whatever the server now returns. onError only shows a toast.
     */
    private void setSceneOpen(final int position, int id) {
        EHomeInterface.getINSTANCE().updateSceneStatus(mContext, id, true, new SceneCallback() {
            @Override
            public void onSuccess(Response<BaseModelResponse<Scene>> response) {
                getSceneList();
            }

            @Override
            public void onError(Response<BaseModelResponse<Scene>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }
        });
    }

    /**
     * Same as setSceneOpen, but sends false to disable the scene.
     */
    private void setSceneClose(final int position, int id) {
        EHomeInterface.getINSTANCE().updateSceneStatus(mContext, id, false, new SceneCallback() {
            @Override
            public void onSuccess(Response<BaseModelResponse<Scene>> response) {
                getSceneList();
            }

            @Override
            public void onError(Response<BaseModelResponse<Scene>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }
        });
    }

    /**
     * Factory that returns a fragment with an empty arguments bundle.
     */
    public static SceneFragment newInstance() {
        Bundle args = new Bundle();
        SceneFragment fragment = new SceneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Counts the manual scenes in sceneVos into manualCounts, starting from 0; a null or empty
     * list leaves it at 0. For example, types manual, manual, timing give 2.
     */
    private void countSceneSort(){
        if(sceneVos == null || sceneVos.size() == 0){
            manualCounts = 0;
        }else {
            manualCounts = 0;
            for (SceneVo sceneVo : sceneVos) {
                if(sceneVo.getScene().getType() == Code.SCENE_TYPE_MANUAL){
                    manualCounts ++;
                    Log.d(TAG, "countSceneSort:  manualCount : "+manualCounts);
                }
            }
        }
    }
    //旋转动画
    public void startRotate(View v) {
        // A fresh animation is loaded on each call, so every bound status icon gets its own
        // rotation.
        Animation rotate = AnimationUtils.loadAnimation(mContext, R.anim.img_rotate);
        //上面是配置动画，下面则是开启动画
        rotate.setInterpolator(new LinearInterpolator());//线性旋转
        if (rotate != null) {
            v.startAnimation(rotate);
        }
    }

    //停止动画效果
    public void stopRotate(View v) {
        // Clearing the animation stops the spin and leaves the view at rest.
        v.clearAnimation();
    }

    /**
     * Sticky delivery hands over the last sticky status event when the fragment registers. MAIN
     * mode runs this on the UI thread, so it can update the adapter directly.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceStatusNotifyEvent event) {
        // Each loading row whose devId matches the event becomes done and is counted once; rows
        // already done or failed are skipped. With three rows, the third confirmation brings
        // actionCounts to 3, equal to the list size, and the timeout is cancelled.
        for (ActionResultEntity actionResultEntity : mActionResultList) {
            if (actionResultEntity.getDevId().equals(event.getDevId()) && actionResultEntity.getState() == ACTION_LOADING) {
                actionCounts++;
                actionResultEntity.setState(ACTION_DONE);
                if (actionCounts ==  mActionResultList.size()){
                    mHandler.removeCallbacks(mRunnable);
                }
            }
        }
        // Redraws the popup rows even when no row matched the event.
        mActionResultAdapter.notifyDataSetChanged();
    }
}
