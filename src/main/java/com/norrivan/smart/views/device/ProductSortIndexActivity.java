/*
 * Shows product categories as a two-column grid and opens a product list for the tapped category.
 * Data arrives from the SDK's getAllProductWithSort call, which runs once when data is initialised
 * and again on each swipe refresh. Its callback either replaces the shared list and notifies the
 * adapter, or ends the loading state and shows a toast. Both outcomes stop the swipe spinner and
 * dismiss the loading dialog.
 */
package com.norrivan.smart.views.device;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.ProductSortVo;
import com.zendevo.ati.whatiesdk.callback.ProductSortCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.profile.ScanQRcodeActivity;
import com.norrivan.smart.widget.MySwipeRefreshLayout;
import com.norrivan.smart.widget.ToastUtil;

import java.util.ArrayList;

public class ProductSortIndexActivity extends BaseActivity {
    private static final String TAG = "ProductSortActivity";
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_product_sort)
    RecyclerView rvProductSort;
    /**
     * Not view-bound; it is created in initViews with a span count of 2.
     */
    GridLayoutManager layoutManager;
    @BindView(R.id.btn_scan_barcode)
    LinearLayout btnScanBarcode;
    @BindView(R.id.srl_product_sort)
    MySwipeRefreshLayout srlProductSort;
    private BaseRecyclerAdapter<ProductSortVo> mAdapter;

    /**
     * This same list instance is handed to the adapter, and refreshes clear and refill it in
     * place, never replacing it.
     */
    private ArrayList<ProductSortVo> mProductSortVos = new ArrayList<>();


    @Override
    protected int getContentViewId() {
        return R.layout.act_product_sort_index;
    }

    @Override
    protected void initViews() {

        tvTitle.setText(getString(R.string.product_list_title));
        layoutManager = new GridLayoutManager(mContext, 2);
        rvProductSort.setLayoutManager(layoutManager);

    }

    @Override
    protected void initEvents() {
        srlProductSort.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the dialog as well as the swipe spinner; both success and failure paths
                // dismiss the dialog and stop the spinner.
                mLoadingDialog.show();
                refreshProductSorts();
            }
        });
    }

    @Override
    protected void initDatas() {
        // The request starts before mAdapter is assigned below, and onRefreshSortSuccess
        // dereferences mAdapter, so the adapter must be set before a success callback is
        // delivered.
        mLoadingDialog.show();
        refreshProductSorts();
        mAdapter = new BaseRecyclerAdapter<ProductSortVo>(mContext, mProductSortVos) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, ProductSortVo item) {
                holder.setText(R.id.tv_product_sort_name, item.getProductTypeNewName());
                // Loads the category image from the item's path into the row's image view.
                holder.saveImageCache(R.id.iv_product_sort, item.getPath());
                holder.setClickListener(R.id.rl_product_sort, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ProductSortIndexActivity.this, ProductionListActivity.class);
                        // The whole ProductSortVo travels as an extra under the key "products",
                        // which requires the type to be Serializable or Parcelable.
                        intent.putExtra("products", item);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_product_index_sort;
            }
        };

        rvProductSort.setAdapter(mAdapter);


    }

    /**
     * Stops both loading indicators, then swaps the list contents and redraws the grid. An empty
     * result leaves an empty grid.
     */
    public void onRefreshSortSuccess(ArrayList<ProductSortVo> products) {
        srlProductSort.setRefreshing(false);
        mLoadingDialog.dismiss();
        mProductSortVos.clear();
        mProductSortVos.addAll(products);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Only ends the loading state; the previously shown categories stay in place.
     */
    public void onRefreshSortFailed(String msg) {
        srlProductSort.setRefreshing(false);
        mLoadingDialog.dismiss();
    }


    public void refreshProductSorts() {
        EHomeInterface.getINSTANCE().getAllProductWithSort(mContext, new ProductSortCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<ProductSortVo>> response) {
                // Counts as success only when a body is present and reports isSuccess. An HTTP
                // response without a body goes to the error branch.
                if (response.body() != null && response.body().isSuccess()) {
                    Log.d(TAG, "onSuccess:  isSuccess");

                    onRefreshSortSuccess((ArrayList<ProductSortVo>) response.body().getList());
                } else {
                    // Logs the server's code when a body exists, otherwise the HTTP status code.
                    Log.d(TAG, "onSuccess:  error " + (response.body() != null ? response.body().getCode() : response.code()));
                    onRefreshSortFailed(response.body() != null ? response.body().getMessage() : "Network error");
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        // With no body, the toast is the network_error text followed directly by
                        // the status code; for example, status 500 gives that text ending in
                        // "500".
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }
            }

            @Override
            public void onError(Response<BaseListResponse<ProductSortVo>> response) {
                super.onError(response);
                // Ends the loading state first, so the dialog and spinner are cleared even if the
                // toast below fails.
                onRefreshSortFailed("Network error");
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    Log.d(TAG, "onError:  " + response.body().getCode());
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    Log.d(TAG, "onError:  " + response.code());

                }

            }
        });

    }


    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.btn_scan_barcode})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; the back area finishes the activity and the scan
        // button opens the QR scanner screen.
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.btn_scan_barcode:
                startActivity(new Intent(this, ScanQRcodeActivity.class));
                break;
        }
    }


}
