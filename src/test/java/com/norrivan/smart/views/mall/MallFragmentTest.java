/*
 * Opens the launcher's shop tab and checks its goods list against the mallGoods records of
 * Hosts.cloud. One test adds a good and follows a tap on the plug through the store chooser to a
 * browser intent. The other test empties the records and pulls to refresh.
 */
package com.norrivan.smart.views.mall;

import static com.norrivan.smart.views.home.AreaTesting.await;
import static com.norrivan.smart.views.home.AreaTesting.count;
import static com.norrivan.smart.views.home.AreaTesting.pull;
import static com.norrivan.smart.views.home.AreaTesting.click;
import static com.norrivan.smart.views.home.AreaTesting.row;
import static com.norrivan.smart.views.home.AreaTesting.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norrivan.smart.R;
import com.norrivan.smart.testing.Hosts;
import com.norrivan.smart.views.MainActivity;
import com.norrivan.smart.views.home.AreaTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop tab of the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MallFragmentTest {

    @Before
    public void setUp() throws Exception {
        AreaTesting.signIn();
    }

    @After
    public void tearDown() throws Exception {
        AreaTesting.close();
    }

    @Test
    public void tappingGoodsOffersItsStoreAndOpensItsPage() {
        AreaTesting.record("mallGoods", "{\"name\": \"Lamp\", \"price\": \"19.90\", \"mallGoodsDetailList\":"
                + " [{\"pictureUrl\": \"img/rgb.png\", \"goodsPath\": \"https://shop.example/lamp\", \"mallType\": 0}]}");
        MainActivity main = AreaTesting.open(MainActivity.class, null);
        click(main.findViewById(R.id.tv_tab_mall));
        MallFragment mall = (MallFragment) main.getSupportFragmentManager().findFragmentByTag("mall");
        await(() -> count(mall.xrvlMallGoodsList) == 2);
        View plug = row(mall.xrvlMallGoodsList, 0);
        row(mall.xrvlMallGoodsList, 1);
        assertEquals("￥ 9.90", ((TextView) plug.findViewById(R.id.tv_price_item_mallgood)).getText().toString());

        click(plug.findViewById(R.id.ll_item_mallgoods));
        // Tapping the plug opens the chooser, showing the Taobao option but not the JD one.
        assertEquals(View.VISIBLE, mall.llPlatformSelect.getVisibility());
        assertEquals(View.VISIBLE, mall.llPlatformTaobao.getVisibility());
        assertEquals(View.GONE, mall.llPlatformJD.getVisibility());
        // The store app is not installed: its page opens in the browser.
        click(mall.llPlatformTaobao);
        // Choosing the store hides the chooser again and starts a VIEW intent whose data is the
        // plug's page.
        Intent page = started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://shop.example/plug", page.getDataString());
        assertEquals(View.GONE, mall.llPlatformSelect.getVisibility());
    }

    @Test
    public void aRefreshWithNoGoodsShowsNone() throws Exception {
        MainActivity main = AreaTesting.open(MainActivity.class, null);
        click(main.findViewById(R.id.tv_tab_mall));
        MallFragment mall = (MallFragment) main.getSupportFragmentManager().findFragmentByTag("mall");
        await(() -> count(mall.xrvlMallGoodsList) == 1);
        row(mall.xrvlMallGoodsList, 0);
        Hosts.cloud.records("mallGoods").clear();
        pull(mall.srlMallGoodsList);
        await(() -> !mall.srlMallGoodsList.isRefreshing());
        // Laying out the root view at 1080 by 2400 makes the RecyclerView bind its rows now, so
        // the check sees the refreshed adapter.
        mall.xrvlMallGoodsList.getRootView().layout(0, 0, 1080, 2400);
        assertNull(mall.xrvlMallGoodsList.findViewHolderForAdapterPosition(0));
    }
}
