/*
 * Lists the user's homes in one column, and tapping a row opens HomeEditActivity with that Home.
 * Each onResume and each swipe-down fetch the home list through EHomeInterface. A successful fetch
 * refills mHomes and falls back to the stored default when the stored current home
 * ("homeId"/"homeName") is no longer in the list. It also rewrites the local home table through
 * HomeDaoOpe. Failures stop the progress indicators and show a toast built from the response code
 * or HTTP status, while a load-more repeats the same request but only redraws the list.
 */
package com.norrivan.smart.views.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.Home;
import com.zendevo.ati.whatiesdk.callback.HomeListCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.database.db.HomeDaoOpe;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeEditChoiceActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl_home_edit_list)
    SwipeRefreshLayout srlHomeEditList;
    @BindView(R.id.xrv_home_edit_list)
    XRecyclerView xrvHomeEditList;


    private BaseRecyclerAdapter<Home> mAdapter;
    private List<Home> mHomes = new ArrayList<>();

    boolean homeIsDelete = false;

    /**
     * Handles a successful refresh fetch. Example: the stored homeId is 7 and the fetched ids are
     * [3, 5], so no row clears the flag, and "homeId"/"homeName" become the stored
     * defaultHomeId/defaultHomeName (-1 and "-1" when those keys are absent).
     */
    public void onRefreshSuccess(List<Home> homes) {
        mLoadingDialog.dismiss();
        // Refilled in place rather than reassigned, so the list object that initDatas handed to
        // the adapter stays the same one that notifyDataSetChanged redraws.
        this.mHomes.clear();
        this.mHomes.addAll(homes);
        boolean homeIsDelete = true;
        // -1 is returned when no current home is stored. Any matching id clears the flag, so
        // duplicate ids in the list change nothing.
        int queryHomeId = (int) SharedPreferenceUtils.get(mContext, "homeId", -1);
        for (Home homeTemp : homes
                ) {
            if (homeTemp.getId() == queryHomeId) {
                homeIsDelete = false;
            }
        }

        if (homeIsDelete) {
            int defaultHomeId = (int) SharedPreferenceUtils.get(mContext, "defaultHomeId", -1);
            String defaultHomeName = (String) SharedPreferenceUtils.get(mContext, "defaultHomeName", "-1");
            SharedPreferenceUtils.put(mContext, "homeId", defaultHomeId);
            SharedPreferenceUtils.put(mContext, "homeName", defaultHomeName);
        }
        //clear db
        HomeDaoOpe.deleteAllHomes(mContext);
        //add new data to db
        HomeDaoOpe.saveHomes(mContext, homes);

        // Stops the swipe spinner that the SwipeRefreshLayout listener started.
        srlHomeEditList.setRefreshing(false);
        mAdapter.notifyDataSetChanged();

        boolean homeIsDelete1 = true;
        int homeId = (int) SharedPreferenceUtils.get(mContext, "homeId", -1);
        for (Home homeTemp : homes
                ) {
            if (homeTemp.getId() == homeId) {
                homeIsDelete1 = false;
            }
        }

        if (homeIsDelete1) {
            int defaultHomeId = (int) SharedPreferenceUtils.get(mContext, "defaultHomeId", -1);
            String defaultHomeName = (String) SharedPreferenceUtils.get(mContext, "defaultHomeName", "-1");
            SharedPreferenceUtils.put(mContext, "homeId", defaultHomeId);
            SharedPreferenceUtils.put(mContext, "homeName", defaultHomeName);
        }
        //clear db
        HomeDaoOpe.deleteAllHomes(mContext);
        //add new data to db
        HomeDaoOpe.saveHomes(mContext, homes);

        xrvHomeEditList.refreshComplete();
    }

    /**
     * Failure path for a refresh: only the spinner, dialog and list state are reset, while mHomes,
     * the stored home and the database keep their previous contents. The caller shows the toast.
     */
    public void onRefreshFailed(String errorMsg) {
        srlHomeEditList.setRefreshing(false);
        mLoadingDialog.dismiss();
        xrvHomeEditList.refreshComplete();

    }

    /**
     * Redraws the list from mHomes as it stands and ends the XRecyclerView load-more footer.
     */
    public void onLoadMoreSuccess(List<Home> homes) {
        mLoadingDialog.dismiss();
        mAdapter.notifyDataSetChanged();
        xrvHomeEditList.loadMoreComplete();
    }

    public void onLoadMoreFailed(String errorMsg) {
        mLoadingDialog.dismiss();
        xrvHomeEditList.loadMoreComplete();
    }

    /**
     * While the loading dialog is up, Back only closes it and the screen stays, so a second press
     * is needed to leave.
     */
    @Override
    public void onBackPressed() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.act_home_edit_list;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getString(R.string.home_choice_list_title));
        // A span count of 1 gives a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,
                1);
        xrvHomeEditList.setLayoutManager(gridLayoutManager);
        // Pull-to-refresh on the recycler is off, so refresh comes only from the surrounding
        // SwipeRefreshLayout and the recycler only supplies load-more.
        xrvHomeEditList.setPullRefreshEnabled(false);


    }

    @Override
    protected void initEvents() {


        xrvHomeEditList.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Never fires, because pull refresh was disabled in initViews.
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The dialog is shown before the request, and every success and failure handler
                // dismisses it.
                mLoadingDialog.show();
                loadmorehomes();
            }
        });

        srlHomeEditList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mLoadingDialog.show();
                refreshHomes();
            }
        });

    }


    @Override
    protected void initDatas() {
        // Starts from the application's cached home list, so rows appear before the onResume fetch
        // returns.
        mHomes = WhatieApplication.getInstance().getmMyHomes();


        mAdapter = new BaseRecyclerAdapter<Home>(mContext, mHomes) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position,
                                    final Home item) {
                Log.d("HomeEditChoiceActivity", "bindData: " + item.getName());


                int queryHomeId = (int) SharedPreferenceUtils.get(mContext, "homeId", -1);
                if (queryHomeId == item.getId()) {
                    homeIsDelete = true;
                }

                holder.setText(R.id.tv_home_choice_item_name, item.getName());
                // The listener captures the final item, so each row opens the editor for its own
                // Home rather than whichever row was bound last.
                holder.setClickListener(R.id.ll_home_choice_item,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(HomeEditChoiceActivity.this, HomeEditActivity.class);
                                // The receiving activity reads the whole home under "home".
                                intent.putExtra("home", item);
                                startActivity(intent);
                            }
                        });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_home_type;
            }
        };

        xrvHomeEditList.setAdapter(mAdapter);


    }


    @OnClick(R.id.ll_title_left)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_title_left) {
            finish();
        }
    }

    /**
     * Refetches every time the screen becomes visible, including on return from HomeEditActivity,
     * so edits made there show up. No loading dialog is shown on this path.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshHomes();
    }

    /**
     * A response counts as success only when its body is non-null and isSuccess() is true.
     * Otherwise the body's message, or "Network error" when the body is null, goes to
     * onRefreshFailed.
     */
    public void refreshHomes() {
        EHomeInterface.getINSTANCE().getUserHomeList(mContext, new HomeListCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<Home>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    onRefreshSuccess(response.body().getList());
                } else {
                    onRefreshFailed(response.body() != null ? response.body().getMessage() : "Network error");
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        // With no body, the toast is the network_error text followed by the HTTP
                        // status number, such as 500.
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }

                }

            }

            @Override
            public void onError(Response<BaseListResponse<Home>> response) {
                // HomeListCallback's own error handling runs first, then the screen resets its
                // indicators.
                super.onError(response);
                onRefreshFailed("Network error");
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }

            }
        });
    }


    /**
     * Sends the same getUserHomeList request as refreshHomes and differs only in routing results
     * to the load-more handlers.
     */
    public void loadmorehomes() {
        EHomeInterface.getINSTANCE().getUserHomeList(mContext, new HomeListCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<Home>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    onLoadMoreSuccess(response.body().getList());
                } else {
                    onLoadMoreFailed(response.body() != null ? response.body().getMessage() : "Network error");
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }

                }

            }

            @Override
            public void onError(Response<BaseListResponse<Home>> response) {
                super.onError(response);
                onLoadMoreFailed("Network error");
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }
        });

    }


}
