/*
 * Shows a three-column grid of gateway product types, fetched ten per page through
 * EHomeInterface.getGatewayProductTypes, and opens AddChildDeviceActivity with the product name
 * when a cell is tapped. initDatas shows the loading dialog, requests the first page and builds
 * the adapter over mProducts. The swipe layout reloads from page 1, while scrolling to the end or
 * the XRecyclerView load-more callback asks for the page after mPage. Each response callback
 * replaces mPage with the server's page and passes the list to a success or failure handler, which
 * updates mProducts, the empty-state label and the refresh and load-more indicators. The loading
 * dialog doubles as the single in-flight guard for paging.
 */
package com.norrivan.smart.views.zigbee;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.Page;
import com.zendevo.ati.whatiesdk.bean.Product;
import com.zendevo.ati.whatiesdk.callback.ProductionCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.util.ParseUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.MySwipeRefreshLayout;
import com.norrivan.smart.widget.ToastUtil;

import java.util.ArrayList;

public class GWChildDeviceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_no_product)
    TextView tvNoProduct;
    @BindView(R.id.xrv_product_type_list)
    XRecyclerView xrvProductTypeList;
    @BindView(R.id.srl_product_list)
    MySwipeRefreshLayout srlProductList;
    /**
     * Kept as a field because the scroll listener in initDatas reads child counts and the first
     * visible position from it.
     */
    GridLayoutManager layoutManager;
    /**
     * RecyclerView适配器
     */
    private BaseRecyclerAdapter<Product> mAdapter;
    /**
     * 产品数据
     */
    private ArrayList<Product> mProducts = new ArrayList<>();

    /**
     * 分页参数
     */
    private Page<Product> mPage = new Page<>();

    /**
     * Starts this screen from any context, with no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GWChildDeviceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getString(R.string.zigbee_add_child_device));
        tvNoProduct.setVisibility(View.GONE);

        // Three columns match the cell width set in bindData, which divides the usable screen
        // width by three.
        layoutManager = new GridLayoutManager(mContext, 3);
        xrvProductTypeList.setLayoutManager(layoutManager);
        // The surrounding swipe layout handles pull-to-refresh, so the list's own pull gesture is
        // off and its onRefresh listener stays empty.
        xrvProductTypeList.setPullRefreshEnabled(false);
    }

    /**
     * Replaces the whole list with the first page. It stops both indicators and shows the
     * no-product label only when that page is empty.
     */
    public void onRefreshProductionsSuccess(ArrayList<Product> products) {
        srlProductList.setRefreshing(false);
        mLoadingDialog.dismiss();
        mProducts.clear();
        mProducts.addAll(products);
        mAdapter.notifyDataSetChanged();
        xrvProductTypeList.refreshComplete();
        if (products.isEmpty()) {
            tvNoProduct.setVisibility(View.VISIBLE);
        } else {
            tvNoProduct.setVisibility(View.GONE);
        }
    }

    /**
     * Only stops the indicators and closes the dialog. The current list stays as it was, and the
     * callers show the toast.
     */
    public void onRefreshProductionFailed(String errmsg) {
        srlProductList.setRefreshing(false);
        mLoadingDialog.dismiss();
        xrvProductTypeList.refreshComplete();
    }

    /**
     * Appends the next page. An empty page shows a tip in place of new rows. loadMoreComplete runs
     * in both cases, so the footer can trigger again.
     */
    public void onLoadMoreProductionsSuccess(ArrayList<Product> products) {
        mLoadingDialog.dismiss();
        if (products.size() > 0) {
            mProducts.addAll(products);
        } else {
            ToastUtil.showShort(mContext, R.string.production_list_tip);
        }
        mAdapter.notifyDataSetChanged();
        xrvProductTypeList.loadMoreComplete();
    }

    /**
     * Resets the load-more footer and dialog so a later scroll can retry the same page, since
     * mPage is unchanged on failure.
     */
    public void onLoadMoreProductionFailed(String errmsg) {
        mLoadingDialog.dismiss();
        xrvProductTypeList.loadMoreComplete();
    }

    @Override
    protected void initEvents() {
        xrvProductTypeList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The loading dialog also acts as the in-flight flag: neither this listener nor the
                // scroll listener in initDatas requests another page while it is showing.
                if (mLoadingDialog.isShowing()) {
                    return;
                }
                mLoadingDialog.show();
                loadmoreProducts();
            }
        });

        srlProductList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The empty label is hidden while the request runs and shown again by
                // onRefreshProductionsSuccess only if page 1 comes back empty.
                mLoadingDialog.show();
                tvNoProduct.setVisibility(View.GONE);
                refreshProducts();
            }
        });
    }

    /**
     * 加载更多产品
     */
    public void loadmoreProducts() {
        // Requests page mPage.getCurrent() + 1 with page size 10. For example, after a refresh
        // whose page reports current 1, this asks for page 2.
        EHomeInterface.getINSTANCE().getGatewayProductTypes(mContext, mPage.getCurrent() + 1, 10, new ProductionCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<Product>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // mPage is replaced even when the returned list is empty, so the next request
                    // moves on from whatever page the server reported.
                    mPage = response.body().getPage();
                    onLoadMoreProductionsSuccess((ArrayList<Product>) response.body().getPage().getList());
                } else {
                    // On a failed business result, the body's message is passed along when there
                    // is a body. The toast maps the body's code to a string, or appends the HTTP
                    // status to the network-error text when there is no body.
                    onLoadMoreProductionFailed(response.body() != null ? response.body().getMessage() : "Network error");
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }
            }

            @Override
            public void onError(Response<BaseListResponse<Product>> response) {
                // Transport-level error: the same cleanup and the same toast choice as the failed
                // branch above.
                super.onError(response);
                onLoadMoreProductionFailed("Network error");
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }
        });
    }

    /**
     * 刷新产品列表
     */
    public void refreshProducts() {
        // Always page 1 with size 10, so a refresh discards any earlier paging position.
        EHomeInterface.getINSTANCE().getGatewayProductTypes(mContext, 1, 10, new ProductionCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<Product>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    mPage = response.body().getPage();
                    onRefreshProductionsSuccess((ArrayList<Product>) response.body().getPage().getList());
                } else {
                    onRefreshProductionFailed(response.body() != null ? response.body().getMessage() : "Network error");
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }
            }

            @Override
            public void onError(Response<BaseListResponse<Product>> response) {
                super.onError(response);
                onRefreshProductionFailed("Network error");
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
        // The dialog is shown before the first request, so the load-more and scroll guards do not
        // fire a second request during the initial load. The success handlers use mAdapter, which
        // is assigned just below.
        mLoadingDialog.show();
        refreshProducts();

        mAdapter = new BaseRecyclerAdapter<Product>(mContext, mProducts) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, final Product item) {
                holder.setText(R.id.tv_product_type_name, item.getName());
                holder.saveImageCache(R.id.iv_product_type_icon, item.getPictureThumb().getPath());

                // Cell size is worked in dp and converted back to pixels. For example, a 360 dp
                // wide screen gives (360 - 32) / 3 = 109 dp wide with integer division.
                int mScreenWidthDip = ParseUtil.px2dip(mContext, ParseUtil.getScreenWidth(mContext));
                RelativeLayout relativeLayout = holder.getRelativeLayout(R.id.rl_product_type_item);
                ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                layoutParams.width = ParseUtil.dip2px(mContext, (mScreenWidthDip - 32) / 3);
                // Height is 4/3 of the width, evaluated left to right in integers: 109 * 4 = 436,
                // then / 3 = 145 dp for the 360 dp example.
                layoutParams.height = ParseUtil.dip2px(mContext, (mScreenWidthDip - 32) / 3 * 4 / 3);
                relativeLayout.setLayoutParams(layoutParams);

                holder.setClickListener(R.id.rl_product_type_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped product's name is the only value handed to the
                        // add-child-device screen.
                        AddChildDeviceActivity.actionStart(mContext, item.getName());
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_product_type;
            }
        };

        xrvProductTypeList.setAdapter(mAdapter);
        xrvProductTypeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked, so scrolling up never requests a page.
                if (dy > 0) { //向下滚动
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    // The end is reached when the first visible position plus the visible child
                    // count reaches the item count. For example, with 12 items, first visible 6
                    // and 6 children, 12 >= 12, so the next page loads.
                    if ((!mLoadingDialog.isShowing()) && ((visibleItemCount + pastVisibleItems) >= totalItemCount)) {
                        mLoadingDialog.show();
                        loadmoreProducts();
                    }
                }
            }
        });
    }

    /**
     * The title bar's back area closes the screen.
     */
    @OnClick(R.id.ll_title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_product_type_list;
    }
}
