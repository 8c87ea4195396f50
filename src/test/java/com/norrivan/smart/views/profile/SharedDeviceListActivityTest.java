package com.norrivan.smart.views.profile;

import static com.norrivan.smart.views.home.AreaTesting.await;
import static com.norrivan.smart.views.home.AreaTesting.count;
import static com.norrivan.smart.views.home.AreaTesting.click;
import static com.norrivan.smart.views.home.AreaTesting.longClick;
import static com.norrivan.smart.views.home.AreaTesting.popup;
import static com.norrivan.smart.views.home.AreaTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.norrivan.smart.R;
import com.norrivan.smart.database.db.SharedDeviceDaoOpe;
import com.norrivan.smart.testing.Hosts;
import com.norrivan.smart.views.home.AreaTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Devices shared with the user and by the user, as the profile tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class SharedDeviceListActivityTest {
    private SharedDeviceListActivity sharing;

    @Before
    public void setUp() throws Exception {
        AreaTesting.signIn();
        // Ann lends the demo user a plug; the demo user lends Bob the first plug.
        AreaTesting.record("devices", "{\"device\": {\"id\": 30, \"devId\": \"plug30\", \"name\": \"Lent plug\","
                + " \"status\": \"Online\", \"product\": {\"pictureThumb\": {\"path\": \"img/plug.png\"}}},"
                + " \"productName\": \"Plug\", \"customerId\": 3, \"guestId\": \"1\", \"host\": false,"
                + " \"customer\": {\"id\": 3, \"name\": \"Ann\"}, \"functionValuesMap\": {}}");
        Hosts.cloud.records("devices").getJSONObject(0).fluentPut("sharing", "true")
                .fluentPut("customer", com.alibaba.fastjson.JSON.parseObject("{\"id\": 2, \"name\": \"Bob\"}"));
        sharing = AreaTesting.open(SharedDeviceListActivity.class, null);
        await(() -> count(sharing.xrvDeviceSharingListReceived) == 1);
    }

    @After
    public void tearDown() throws Exception {
        AreaTesting.close();
    }

    private String owner(int id) {
        return ((TextView) row((android.support.v7.widget.RecyclerView) sharing.findViewById(id), 0)
                .findViewById(R.id.tv_device_local)).getText().toString();
    }

    @Test
    public void receivedAndSentTabsNameTheOtherUser() {
        assertTrue(owner(R.id.xrv_device_sharing_received_list).endsWith("Ann"));
        click(sharing.findViewById(R.id.ll_tab_sent));
        await(() -> count(sharing.xrvDeviceSharingListSent) == 1);
        assertTrue(owner(R.id.xrv_device_sharing_sent_list).endsWith("Bob"));
        // Refreshing the sent tab leaves the received devices alone.
        assertEquals(1, count(sharing.xrvDeviceSharingListReceived));
    }

    @Test
    public void deletingASentShareEmptiesTheSentTab() {
        click(sharing.findViewById(R.id.ll_tab_sent));
        await(() -> count(sharing.xrvDeviceSharingListSent) == 1);
        longClick(row(sharing.xrvDeviceSharingListSent, 0).findViewById(R.id.rl_device_item));
        assertEquals(View.GONE, popup(R.id.tv_select_device_change_name).getVisibility());
        click(popup(R.id.tv_select_device_delete));
        await(() -> sharing.llNoSharingDevices.getVisibility() == View.VISIBLE);
        assertEquals(0, count(sharing.xrvDeviceSharingListSent));
    }

    @Test
    public void deletingAReceivedDeviceDropsItFromTheStore() {
        click(sharing.findViewById(R.id.ll_tab_sent));
        await(() -> count(sharing.xrvDeviceSharingListSent) == 1);
        longClick(row(sharing.xrvDeviceSharingListSent, 0).findViewById(R.id.rl_device_item));
        click(popup(R.id.tv_select_device_cancel));
        click(sharing.findViewById(R.id.ll_tab_received));
        await(() -> count(sharing.xrvDeviceSharingListReceived) == 1);
        longClick(row(sharing.xrvDeviceSharingListReceived, 0).findViewById(R.id.rl_device_item));
        // The sent tab's menu hid renaming; a received device may be renamed again.
        assertEquals(View.VISIBLE, popup(R.id.tv_select_device_change_name).getVisibility());
        click(popup(R.id.tv_select_device_delete));
        await(() -> count(sharing.xrvDeviceSharingListReceived) == 0);
        assertEquals(0, SharedDeviceDaoOpe.queryAllSharedDevices(sharing).size());
    }
}
