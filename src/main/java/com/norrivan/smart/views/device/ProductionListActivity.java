/*
 * Shows the products of one product sort, passed in through the Intent, as a vertical list, and
 * opens ConfirmDeviceActivity for the product the user taps. initDatas reads the ProductSortVo
 * extra and shows or hides the empty-list message. It then builds an adapter whose bindData turns
 * each product name into a display label, loads its thumbnail and attaches the tap handler. The
 * view fields are filled by ProductionListActivity_ViewBinding. The title-left area closes the
 * screen, and the swipe refresh only resets its indicators.
 */
package com.norrivan.smart.views.device;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.Page;
import com.zendevo.ati.whatiesdk.bean.Product;
import com.zendevo.ati.whatiesdk.bean.ProductSortVo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Locale;

/**
 * @Description: 选择产品类型界面
 */

public class ProductionListActivity extends BaseActivity {
    private static final String TAG = "ProductListActivity";
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.xrv_product_type_list)
    XRecyclerView xrvProductTypeList;
    @BindView(R.id.srl_product_list)
    MySwipeRefreshLayout srlProductList;
    @BindView(R.id.tv_no_product)
    TextView tvNoProduct;
    /**
     * Typed as LinearLayoutManager so it can hold either the grid manager or the linear manager
     * that initViews creates.
     */
    LinearLayoutManager layoutManager;

    private BaseRecyclerAdapter<Product> mAdapter;
    /**
     * Starts empty but is replaced by the sort's product list in initDatas, and the adapter is
     * built on that list.
     */
    private ArrayList<Product> mProducts = new ArrayList<>();
    private Page<Product> mPage = new Page<>();
    private int lastVisibleItem;
    private ProductSortVo mProductSort;

    @Override
    protected int getContentViewId() {
        return R.layout.act_product_type_list;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getString(R.string.product_list_title));
        tvNoProduct.setVisibility(View.GONE);

        // The grid manager is set and then replaced two lines below, so the list ends up as a
        // single vertical column that is not reversed.
        layoutManager = new GridLayoutManager(mContext, 3);
        xrvProductTypeList.setLayoutManager(layoutManager);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        xrvProductTypeList.setLayoutManager(layoutManager);
        // The XRecyclerView's own pull-to-refresh is off; refreshing goes through the surrounding
        // swipe layout instead.
        xrvProductTypeList.setPullRefreshEnabled(false);
    }

    @Override
    protected void initEvents() {
        srlProductList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The dialog is shown and dismissed in the same call and no data is reloaded; this
                // only stops the swipe spinner and ends the XRecyclerView's refresh state.
                mLoadingDialog.show();
                srlProductList.setRefreshing(false);
                mLoadingDialog.dismiss();
                xrvProductTypeList.refreshComplete();

            }
        });

    }

    @Override
    protected void initDatas() {
        // Expects a serializable ProductSortVo under the key "products"; its product list is cast
        // to ArrayList, so the list it returns must be one.
        mProductSort = (ProductSortVo) getIntent().getSerializableExtra("products");
        mProducts = (ArrayList<Product>) mProductSort.getProductList();

        // A null or empty list shows the no-product message, but the adapter is still created and
        // attached below.
        if (mProducts == null || mProducts.isEmpty()) {
            tvNoProduct.setVisibility(View.VISIBLE);
        } else {
            tvNoProduct.setVisibility(View.GONE);
        }
        //更新列表
        mAdapter = new BaseRecyclerAdapter<Product>(mContext, mProducts) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, final Product item) {
                String rang = "";
                // Names are lowercased with Locale.ROOT so the device locale cannot change the
                // letters being matched. The label keeps the original casing, so "WE100A" becomes
                // "WE100A Series Wireless Smart Plug".
                switch (item.getName().toLowerCase(Locale.ROOT)) {
                    case "we100":
                    case "we100i":
                    case "we100a":
                    case "we100u":
                    case "we100ip":
                    case "we100e":
                    case "we200":
                    case "we200a":
                    case "we200e":
                    case "we300":
                        rang = item.getName() + " Series Wireless Smart Plug";
                        break;
                    case "we400":
                    case "we400a":
                        rang = item.getName() + " Series Waterproof Outdoor Smart Plug";
                        break;
                    case "tb100w":
                    case "tb200w":
                        rang = item.getName() + " Wireless Smart White LED Bulb";
                        break;
                    case "tb100y":
                    case "tb200y":
                        rang = item.getName() + " Wireless Smart Yellow LED Bulb";
                        break;
                    case "tb100":
                        rang = item.getName() +" Wireless Smart Multi Colored LED Bulb";
                        break;
                    case "cm100":
                    case "cm200":
                    case "db100":
                        rang = item.getName() + " Series Smart IP Camera";
                        break;
                    case "cm300":
                        rang = item.getName() + " Series Outdoor Smart IP Camera";
                        break;
                    // Names not listed, such as "WE500", are shown unchanged.
                    default:
                        rang = item.getName();
                        break;
                }
                holder.setText(R.id.tv_product_type_name, rang);
                // The list row loads the thumbnail picture, while the tap handler below passes on
                // the full picture path.
                holder.saveImageCache(R.id.iv_product_type_icon, item.getPictureThumb().getPath());
                holder.setClickListener(R.id.rl_product_type_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ConfirmDeviceActivity receives the raw product name, its product type
                        // and the full picture path, not the display label.
                        Intent intent = new Intent(ProductionListActivity.this, ConfirmDeviceActivity.class);
                        intent.putExtra("productName", item.getName());
                        intent.putExtra("productType", item.getProductType());
                        intent.putExtra("productImgPath", item.getPicture().getPath());
                        ProductionListActivity.this.startActivity(intent);
                    }
                });

            }

            @Override
            public int getItemLayoutId(int position) {
                return R.layout.item_product_type;
            }

        };

        xrvProductTypeList.setAdapter(mAdapter);
    }


    @OnClick(R.id.ll_title_left)
    public void onViewClicked() {
        finish();
    }
}
