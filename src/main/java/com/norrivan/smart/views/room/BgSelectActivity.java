/*
 * Lets the user pick a room background from a two-column grid of pictures supplied by the server.
 * initViews sets up the grid, starts the picture request and reads the "type" and "roomId" extras.
 * initDatas creates the adapter over mRoomBg, and a successful request refills that list and
 * refreshes the adapter. The "type" extra decides what a tap does: 1 returns the picture's id and
 * path with result code 1, and 2 asks the server to set it as the room's background, then returns
 * the path with result code 3. The back row returns result code 2.
 */
package com.norrivan.smart.views.room;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.bean.Picture;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.callback.PictureCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BgSelectActivity extends BaseActivity {

    private static final String INIT_ROOM_BG_LIST = "initRoomBgList";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_room_bg)
    RecyclerView rvRoomBg;
    /**
     * Backing list shared with the adapter. BgSelectSuccess replaces its contents in place so the
     * adapter sees the new pictures.
     */
    private ArrayList<Picture> mRoomBg = new ArrayList<>();
    private BaseRecyclerAdapter<Picture> mAdapter;
    private Intent bgIntent;
    private int defaultPictureId;
    private int roomId;
    /**
     * Read from the "type" extra, with a default of 0. For any value other than 1 or 2, tiles get
     * no click listener.
     */
    private int type;


    @Override
    protected int getContentViewId() {
        return R.layout.act_room_bg_add;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.room_bg_add);
        // A span count of 2 lays the pictures out two per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        rvRoomBg.setLayoutManager(manager);
        getDefaultPicture(0, true);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        roomId = intent.getIntExtra("roomId", 0);

    }

    /**
     * Requests the background picture list through EHomeInterface. On success the list goes to
     * BgSelectSuccess. Otherwise a toast shows the server's error code as a string or, when there
     * is no body, the network error text followed by the HTTP status.
     */
    private void getDefaultPicture(int index, Boolean needProcess) {
        EHomeInterface.getINSTANCE().getBackGround(mContext, index, needProcess, new PictureCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<Picture>> response) {
                // A reply counts as a success only when its body is non-null and isSuccess is
                // true. Anything else is handled as a failure.
                if (response.body() != null && response.body().isSuccess()) {
                    BgSelectSuccess(response.body().getList());
                } else {
                    mLoadingDialog.dismiss();
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        // Example: a reply with no body and status 500 shows the network error
                        // text followed by "500".
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }
            }

            @Override
            public void onError(Response<BaseListResponse<Picture>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }
        });
    }


    @Override
    protected void initDatas() {

        mAdapter = new BaseRecyclerAdapter<Picture>(mContext, mRoomBg) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, final Picture item) {
                // Each tile loads the picture's file path through the holder's scaling image cache
                // helper.
                holder.saveScaleImageCache(R.id.iv_room_background, item.getFile().getPath(), 2);
                // type is read once in initViews, and bindData checks it for every row to choose
                // the tap behavior.
                if (type == 1) {

                    holder.setClickListener(R.id.iv_room_background, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Result code 1 carries "backgroundId" and "backgroundUrl" back to the
                            // caller. No server request is made in this mode.
                            bgIntent = new Intent();
                            bgIntent.putExtra("backgroundId", item.getId());
                            bgIntent.putExtra("backgroundUrl", item.getFile().getPath());
                            setResult(1, bgIntent);
                            finish();
                        }
                    });
                } else if (type == 2) {
                    holder.setClickListener(R.id.iv_room_background, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // In this mode the change goes to the server first, and the activity
                            // closes only after that succeeds.
                            changeRoomBg(item.getId(), item.getFile().getPath());
                        }
                    });
                }
            }

            @Override
            public int getItemLayoutId(int position) {
                return R.layout.item_room_bg;
            }
        };

        rvRoomBg.setAdapter(mAdapter);
    }

    /**
     * Sends roomId and the chosen picture id through EHomeInterface. On success it shows a toast,
     * returns the picture path under "roomBg_url" with result code 3 and finishes. On failure it
     * dismisses the loading dialog and shows the error code or network status, and the activity
     * stays open.
     */
    public void changeRoomBg(int pictureId, final String url) {
        EHomeInterface.getINSTANCE().changeRoomBg(mContext, roomId, pictureId, new BaseCallback() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {

                    ToastUtil.showShort(mContext, R.string.toast_change_room_bg_success);
                    Intent intent = new Intent();
                    intent.putExtra("roomBg_url", url);
                    BgSelectActivity.this.setResult(3, intent);
                    Log.d("urlurlurl", "onSuccess: " + url);
                    finish();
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
     * Replaces the shown pictures with backgrounds and redraws the grid. It is called from the
     * picture request callback.
     */
    public void BgSelectSuccess(List<Picture> backgrounds) {
        mLoadingDialog.dismiss();
        // Clearing before adding stops a repeated load from duplicating tiles.
        mRoomBg.clear();
        mRoomBg.addAll(backgrounds);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvents() {

    }

    @OnClick(R.id.ll_title_left)
    public void onViewClicked(View view) {
        // Result code 2 is returned without data, unlike codes 1 and 3, which are sent when a
        // picture is chosen.
        setResult(2);
        finish();
    }
}
