/*
 * Checks the received and sent tabs of the shared-devices screen for the demo user and for Bob.
 * setUp records a share in which customer 3, Ann, lends device 30 to guest 1. It then opens the
 * launcher, long-presses the first home device, chooses share and scans Bob's email, so every test
 * starts with one received and one sent share. open signs in as the given email, reaches the
 * screen through the profile tab and stores it in sharing for the tests to inspect.
 */
package com.norrivan.smart.views.profile;

import static com.norrivan.smart.views.home.AreaTesting.await;
import static com.norrivan.smart.views.home.AreaTesting.count;
import static com.norrivan.smart.views.home.AreaTesting.click;
import static com.norrivan.smart.views.home.AreaTesting.longClick;
import static com.norrivan.smart.views.home.AreaTesting.popup;
import static com.norrivan.smart.views.home.AreaTesting.row;
import static com.norrivan.smart.views.home.AreaTesting.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norrivan.smart.R;
import com.norrivan.smart.database.db.SharedDeviceDaoOpe;
import com.norrivan.smart.testing.Hosts;
import com.norrivan.smart.views.MainActivity;
import com.norrivan.smart.views.home.AreaTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Devices shared with the user and by the user, as the profile tab opens them: the demo user
 * shares the plug from the home tab and Bob takes it up; Ann has lent the demo user a plug.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedDeviceListActivityTest {
    /**
     * The launcher opened in setUp; open reuses it for whichever user signs in.
     */
    private MainActivity main;
    /**
     * Set by open; null until a test calls it.
     */
    private SharedDeviceListActivity sharing;

    @Before
    public void setUp() throws Exception {
        AreaTesting.signIn();
        AreaTesting.record("shares", "{\"deviceId\": 30, \"customerId\": 3, \"guestId\": 1, \"received\": {\"device\": {\"id\": 30,"
                + " \"devId\": \"plug30\", \"name\": \"Lent plug\", \"status\": \"Online\", \"product\": {\"pictureThumb\": {\"path\":"
                + " \"img/plug.png\"}}}, \"productName\": \"Plug\", \"host\": false, \"customer\": {\"id\": 3, \"name\": \"Ann\"},"
                + " \"functionValuesMap\": {}}}");
        main = AreaTesting.open(MainActivity.class, null);
        RecyclerView home = main.findViewById(R.id.xrv_device_list);
        await(() -> count(home) == 10);
        // The long-press on row 0 opens the menu whose share entry starts the scan intent that
        // Bob's email answers.
        longClick(row(home, 0).findViewById(R.id.rl_item_device_list));
        click(popup(R.id.tv_select_device_share));
        AreaTesting.scan(started(), "bob@home.example");
    }

    @After
    public void tearDown() throws Exception {
        AreaTesting.close();
    }

    /** The user of that email opens their shared devices from the profile tab. */
    private void open(String email) {
        Hosts.signIn(email);
        click(main.findViewById(R.id.tv_tab_profile));
        click(main.getSupportFragmentManager().findFragmentByTag("profile").getView().findViewById(R.id.rl_profile_menu_devices_sharing));
        sharing = AreaTesting.open(SharedDeviceListActivity.class, started());
    }

    /** The rows that the list shows once the screen has drawn its changes. */
    private static int shown(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildCount();
    }

    /**
     * The text of tv_device_local in row 0, which ends with the other user's name, e.g. Ann on the
     * received tab.
     */
    private String owner(RecyclerView list) {
        return ((TextView) row(list, 0).findViewById(R.id.tv_device_local)).getText().toString();
    }

    @Test
    public void receivedAndSentTabsNameTheOtherUser() {
        open(Hosts.EMAIL);
        await(() -> count(sharing.xrvDeviceSharingListReceived) == 1);
        assertTrue(owner(sharing.xrvDeviceSharingListReceived).endsWith("Ann"));
        click(sharing.findViewById(R.id.ll_tab_sent));
        await(() -> count(sharing.xrvDeviceSharingListSent) == 1);
        assertTrue(owner(sharing.xrvDeviceSharingListSent).endsWith("Bob"));
        // Refreshing the sent tab leaves the received devices alone.
        assertEquals(1, count(sharing.xrvDeviceSharingListReceived));
    }

    @Test
    public void endingASentShareKeepsTheOwnersDevice() {
        open(Hosts.EMAIL);
        click(sharing.findViewById(R.id.ll_tab_sent));
        await(() -> count(sharing.xrvDeviceSharingListSent) == 1);
        longClick(row(sharing.xrvDeviceSharingListSent, 0).findViewById(R.id.rl_device_item));
        assertEquals(View.GONE, popup(R.id.tv_select_device_change_name).getVisibility());
        click(popup(R.id.tv_select_device_delete));
        await(() -> sharing.llNoSharingDevices.getVisibility() == View.VISIBLE);
        assertEquals(0, shown(sharing.xrvDeviceSharingListSent));
        assertEquals(10, Hosts.cloud.records("devices").size());
    }

    @Test
    public void deletingAReceivedDeviceDropsItFromTheStore() {
        open(Hosts.EMAIL);
        click(sharing.findViewById(R.id.ll_tab_sent));
        await(() -> count(sharing.xrvDeviceSharingListSent) == 1);
        longClick(row(sharing.xrvDeviceSharingListSent, 0).findViewById(R.id.rl_device_item));
        click(popup(R.id.tv_select_device_cancel));
        click(sharing.findViewById(R.id.ll_tab_received));
        // The tab's refresh answers before the delete, which it would otherwise undo.
        Hosts.settle();
        assertEquals(1, count(sharing.xrvDeviceSharingListReceived));
        longClick(row(sharing.xrvDeviceSharingListReceived, 0).findViewById(R.id.rl_device_item));
        // The sent tab's menu hid renaming; a received device may be renamed again.
        assertEquals(View.VISIBLE, popup(R.id.tv_select_device_change_name).getVisibility());
        click(popup(R.id.tv_select_device_delete));
        await(() -> count(sharing.xrvDeviceSharingListReceived) == 0);
        assertEquals(0, SharedDeviceDaoOpe.queryAllSharedDevices(sharing).size());
    }

    @Test
    public void theReceiverSeesTheSharerAndDroppingTheDeviceKeepsItForTheOwner() {
        open("bob@home.example");
        await(() -> count(sharing.xrvDeviceSharingListReceived) == 1);
        assertTrue(owner(sharing.xrvDeviceSharingListReceived).endsWith("Demo"));
        longClick(row(sharing.xrvDeviceSharingListReceived, 0).findViewById(R.id.rl_device_item));
        click(popup(R.id.tv_select_device_delete));
        await(() -> sharing.llNoSharedDevices.getVisibility() == View.VISIBLE);
        // Drawn child views are counted here, confirming that no row remains on screen.
        assertEquals(0, shown(sharing.xrvDeviceSharingListReceived));
        assertEquals(10, Hosts.cloud.records("devices").size());
        // Bob has shared nothing either; each tab shows its own "none" text alone.
        click(sharing.findViewById(R.id.ll_tab_sent));
        await(() -> sharing.llNoSharingDevices.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sharing.llNoSharedDevices.getVisibility());
        click(sharing.findViewById(R.id.ll_tab_received));
        await(() -> sharing.llNoSharedDevices.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sharing.llNoSharingDevices.getVisibility());
    }
}
