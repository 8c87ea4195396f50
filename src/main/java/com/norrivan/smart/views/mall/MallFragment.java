/*
 * Shows a two-column grid of mall goods fetched through EHomeInterface, and when a cell is tapped,
 * shows an overlay listing the shop platforms that item links to. initDatas builds the adapter
 * over mallGoodsVOList and makes the first request, and the swipe gesture set up in initEvents
 * repeats it. A tap on a cell stores that item's link paths and flags in fields, which the
 * platform-row click handlers then read to open the link in an installed app or through the
 * system's URL handler. Those fields are shared between the cell handler and the row handlers, so
 * a row click always uses the paths of the last item tapped.
 */
package com.norrivan.smart.views.mall;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.MallGoodsDetailList;
import com.zendevo.ati.whatiesdk.bean.MallGoodsVO;
import com.zendevo.ati.whatiesdk.callback.MallGoodsVOListCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.views.BaseFragment;
import com.norrivan.smart.widget.MySwipeRefreshLayout;
import com.norrivan.smart.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MallFragment extends BaseFragment {

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.srl_mallgoods_list)
    MySwipeRefreshLayout srlMallGoodsList;
    @BindView(R.id.xrv_mallgoods_list)
    XRecyclerView xrvlMallGoodsList;
    @BindView(R.id.ll_platform_select)
    LinearLayout llPlatformSelect;
    @BindView(R.id.ll_platform_taobao)
    LinearLayout llPlatformTaobao;
    @BindView(R.id.ll_platform_jd)
    LinearLayout llPlatformJD;

    /**
     * Created in initDatas; the success callback of getMallGoodList calls notifyDataSetChanged on
     * it, so it has to exist before a response arrives.
     */
    private BaseRecyclerAdapter<MallGoodsVO> mAdapter;
    /**
     * Handed to the adapter in initDatas and then cleared and refilled in place by
     * getMallGoodList.
     */
    private List<MallGoodsVO> mallGoodsVOList = new ArrayList<>();

    /**
     * Set only by the click handler on a goods cell, then read when the overlay rows are shown.
     */
    private boolean hasJD;
    private boolean hasTaobao;
    /**
     * Both paths stay null until a cell whose detail list holds a link of the matching type is
     * tapped.
     */
    private String jdPath;
    private String tbPath;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frag_mall;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getString(R.string.mall_title));
        llTitleLeft.setVisibility(View.GONE);
        // The second argument is the span count, so the goods are laid out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,2);

        xrvlMallGoodsList.setLayoutManager(layoutManager);
        // A zero change duration makes refreshed cells redraw at once, without the change fade.
        xrvlMallGoodsList.getItemAnimator().setChangeDuration(0);
        // Pull-to-refresh and load-more on the list are off; refreshing comes from the surrounding
        // swipe layout, and the whole list arrives in one response.
        xrvlMallGoodsList.setPullRefreshEnabled(false);
        xrvlMallGoodsList.setLoadingMoreEnabled(false);
        hasJD = false;
        hasTaobao = false;
    }

    public static MallFragment newInstance() {
        // The fragment gets an empty argument bundle; nothing in this class reads it.
        Bundle bundle = new Bundle();
        MallFragment contactUsFragment = new MallFragment();
        contactUsFragment.setArguments(bundle);
        return contactUsFragment;
    }

    @Override
    protected void initEvents() {
        // Each swipe refetches the full list; both callbacks in getMallGoodList stop the spinner.
        srlMallGoodsList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMallGoodList();
            }
        });
        llPlatformTaobao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the app is installed, the link goes to that app's detail screen and a toast
                // is shown; otherwise the same path is opened through an implicit intent. The
                // overlay is hidden in both branches.
                if(checkPackage("com.taobao.taobao")) {
                    openTaobao();
                    llPlatformSelect.setVisibility(View.GONE);
                    ToastUtil.showShort(mContext, R.string.mall_to_taobao);
                }else{
                    openTaobaoInBrowser();
                    llPlatformSelect.setVisibility(View.GONE);
                }
            }
        });
        llPlatformJD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openJD();
            }
        });
        // The platform rows take their own clicks, so this fires for taps elsewhere on the overlay
        // and dismisses it.
        llPlatformSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPlatformSelect.setVisibility(View.GONE);
            }
        });
    }

    /**
     * An implicit VIEW intent lets Android pick whatever handler is registered for the URL in
     * tbPath, such as a browser.
     */
    private void openTaobaoInBrowser(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(tbPath));
        startActivity(intent);

    }

    /**
     * The request is asynchronous. On a successful body the list is replaced, so an empty result
     * empties the grid; an unsuccessful body leaves the old items on screen.
     */
    private void getMallGoodList() {
        EHomeInterface.getINSTANCE().getMallGoodsVOList(mContext, new MallGoodsVOListCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<MallGoodsVO>> response) {
                srlMallGoodsList.setRefreshing(false);
                if (response.body().isSuccess()) {
                    mallGoodsVOList.clear();
                    if (!response.body().getList().isEmpty()) {
                        mallGoodsVOList.addAll(response.body().getList());
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<BaseListResponse<MallGoodsVO>> response) {
                super.onError(response);
                srlMallGoodsList.setRefreshing(false);
                // With a body, the server's code is mapped to a message through codeToStringId;
                // without one, the network error text is shown with the HTTP status appended, e.g.
                // the text followed by 500.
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
        mAdapter = new BaseRecyclerAdapter<MallGoodsVO>(mContext, mallGoodsVOList) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_mallgood;
            }

            @Override
            public void bindData(final RecyclerViewHolder holder, int position, final MallGoodsVO item) {
                // The cell's picture is taken from the first entry of the item's detail list.
                holder.saveImageCache(R.id.iv_image_item_mallgood, item.getMallGoodsDetailList().get(0).getPictureUrl());
                holder.setText(R.id.tv_name_item_mallgood, item.getName());
                holder.setText(R.id.tv_price_item_mallgood, "￥ "+ item.getPrice());
                holder.setClickListener(R.id.ll_item_mallgoods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The overlay shows only the platform rows whose flags are set when the
                        // item is tapped.
                        // Mall type 0 marks a Taobao link and 1 a JD link. A later entry of the same type
                        // overwrites the earlier path. The fields are set from the tapped item.
                        hasTaobao = false;
                        for (MallGoodsDetailList goods :
                                item.getMallGoodsDetailList()) {
                            // The two checks are separate ifs; an entry whose type is neither
                            // value sets no flag or path.
                            if(goods.getMallType() == 0) {
                                hasTaobao = true;
                                tbPath = goods.getGoodsPath();
                            }
                            if (goods.getMallType() == 1) {
                                hasJD = true;
                                jdPath = goods.getGoodsPath();
                            }
                        }
                        hasJD=false;
                        if (hasTaobao) {
                            llPlatformTaobao.setVisibility(View.VISIBLE);
                        } else {
                            llPlatformTaobao.setVisibility(View.GONE);
                        }
                        if (hasJD) {
                            llPlatformJD.setVisibility(View.VISIBLE);
                        } else {
                            llPlatformJD.setVisibility(View.GONE);
                        }
                        llPlatformSelect.setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        // The adapter is attached before the first fetch, so the success callback refreshes a grid
        // that already has it.
        xrvlMallGoodsList.setAdapter(mAdapter);
        getMallGoodList();
    }

    //判断对应的包名是否安装成功
    public boolean checkPackage(String packageName) {
        // Null or empty names return false without asking the PackageManager.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }

        try {
            // getApplicationInfo throws NameNotFoundException when no package has this name, and
            // that exception is the "not installed" result.
            mContext.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The explicit class name sends the intent to that one activity. It is called only after
     * checkPackage has found the package.
     */
    public void openTaobao() {
        Intent intent = new Intent();
        intent.setAction("Android.intent.action.VIEW");
        Uri uri = Uri.parse(tbPath);
        intent.setData(uri);
        intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
        startActivity(intent);
    }



    private void openJD() {
    }
}
