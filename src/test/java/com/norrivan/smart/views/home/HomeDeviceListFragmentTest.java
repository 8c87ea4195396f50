/*
 * Checks the launcher's devices tab against the hosts' demo data. Each test signs in fresh,
 * launches MainActivity, finds the fragment by its "home" tag and waits for the demo home's ten
 * devices. Extra cloud records are added before launch, so the app's first fetch already sees
 * them. Taps and long presses go through AreaTesting. Each started screen is read with started(),
 * which empties the started-intent queue and returns only the last intent, so every check sees
 * just what its own click started.
 */
package com.norrivan.smart.views.home;

import static com.norrivan.smart.views.home.AreaTesting.await;
import static com.norrivan.smart.views.home.AreaTesting.count;
import static com.norrivan.smart.views.home.AreaTesting.click;
import static com.norrivan.smart.views.home.AreaTesting.longClick;
import static com.norrivan.smart.views.home.AreaTesting.popup;
import static com.norrivan.smart.views.home.AreaTesting.row;
import static com.norrivan.smart.views.home.AreaTesting.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrivan.smart.BuildConfig;
import com.norrivan.smart.R;
import com.norrivan.smart.testing.Hosts;
import com.norrivan.smart.views.MainActivity;
import com.norrivan.smart.views.ShareActivity;
import com.norrivan.smart.views.device.AddDeviceTest;
import com.norrivan.smart.views.device.ChangeDeviceNameActivity;
import com.norrivan.smart.views.device.DeviceStartActivity;
import com.norrivan.smart.views.device.PlugDetailActivity;
import com.norrivan.smart.views.tuyacamera.CameraDetailActivity;
import com.norrivan.smart.views.zigbee.GatewayMainActivity;
import com.norrivan.smart.widget.FlowTag.FlowTagLayout;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The devices tab of the launcher: the signed-in user's home, its devices and their menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeDeviceListFragmentTest {
    /**
     * Kept so that tests can pause and resume the launcher, which makes the tab fetch its devices
     * again.
     */
    private ActivityController<MainActivity> main;
    /**
     * Set by open() or by the Tuya test before any use; it stays null until then.
     */
    private HomeDeviceListFragment fragment;

    @Before
    public void setUp() throws Exception {
        // Every test starts from reset hosts and a signed-in demo user.
        AreaTesting.signIn();
    }

    @After
    public void tearDown() throws Exception {
        AreaTesting.close();
    }

    /** Opens the app on its first tab and waits for the 10 devices of the demo home. */
    private void open() {
        main = AreaTesting.launch(MainActivity.class, null);
        fragment = (HomeDeviceListFragment) main.get().getSupportFragmentManager().findFragmentByTag("home");
        // Ten is the demo home's device count; the counts asserted later in these tests (9, 10)
        // start from it.
        await(() -> count(fragment.xrvDeviceList) == 10);
    }

    private View device(int position) {
        // Taps and long presses are sent to the row's rl_item_device_list view rather than to the
        // row root.
        return row(fragment.xrvDeviceList, position).findViewById(R.id.rl_item_device_list);
    }

    @Test
    public void tabsShowTheHomesDevicesThenTheReceivedOnes() {
        // The received plug30 is added to the shares collection before launch, so the hosts
        // already hold it when the tab first asks.
        AreaTesting.record("shares", "{\"guestId\": 1, \"received\": {\"device\": {\"id\": 30, \"devId\": \"plug30\", \"name\": \"Lent plug\","
                + " \"status\": \"Online\", \"product\": {\"pictureThumb\": {\"path\": \"img/plug.png\"}}},"
                + " \"productName\": \"Plug\", \"customerId\": 2, \"host\": false, \"functionValuesMap\": {}}}");
        open();
        click(fragment.getView().findViewById(R.id.ll_tab_shared));
        // The tab shows what is stored; nothing has fetched the received devices yet.
        assertEquals(View.VISIBLE, fragment.llDeviceEmpty.getVisibility());
        // Pausing and resuming makes the tab fetch the received devices; the one share gives one
        // row and hides the empty view.
        main.pause().resume();
        await(() -> count(fragment.xrvDeviceList) == 1);
        assertEquals(View.GONE, fragment.llDeviceEmpty.getVisibility());

        click(fragment.getView().findViewById(R.id.ll_tab_mine));
        // Back on the own tab, the ten home devices show again without any wait.
        assertEquals(10, count(fragment.xrvDeviceList));
    }

    @Test
    public void showsTheHomesNameThenAnotherHomesDevicesWhenPicked() {
        // Home 3 and its single device are added before launch, so the homes popup lists the new
        // home.
        AreaTesting.record("homes", "{\"id\": 3, \"name\": \"Cottage\", \"customerId\": 1, \"host\": {\"id\": 1}}");
        AreaTesting.record("devices", "{\"device\": {\"id\": 31, \"devId\": \"plug31\", \"name\": \"Barn plug\","
                + " \"status\": \"Online\", \"product\": {\"pictureThumb\": {\"path\": \"img/plug.png\"}}},"
                + " \"productName\": \"Plug\", \"homeId\": 3, \"customerId\": 1, \"host\": true, \"functionValuesMap\": {}}");
        open();
        assertEquals("My home", fragment.tvLeftMenuNotice.getText().toString());
        click(fragment.getView().findViewById(R.id.ll_left_menu));
        // Row 1 of the homes popup is the added home; the demo home takes row 0.
        click(row((RecyclerView) popup(R.id.rv_homes_dialog), 1).findViewById(R.id.ll_homes_choose));

        assertEquals("Cottage", fragment.tvLeftMenuNotice.getText().toString());
        // Picking a home stores its id under homeId and reloads the SDK's device list with that
        // home's only device.
        assertEquals(3, SharedPreferenceUtils.get(RuntimeEnvironment.getApplication(), "homeId", -1));
        assertEquals(1, count(fragment.xrvDeviceList));
        assertEquals("plug31", EHome.getInstance().getmDeviceVos().get(0).getDevice().getDevId());
        assertEquals(View.GONE, fragment.llDeviceEmpty.getVisibility());
    }

    @Test
    public void tappingADeviceOpensTheScreenOfItsKind() {
        open();
        click(device(0));
        // started() empties the queue as it reads it, so the gateway check below sees only what
        // the second tap started.
        Intent plug = started();
        assertEquals(PlugDetailActivity.class.getName(), plug.getComponent().getClassName());
        // The plug screen gets the whole DeviceVo as a serializable extra.
        assertEquals("plug01", ((DeviceVo) plug.getSerializableExtra("device")).getDevice().getDevId());

        // Position 4 of the demo home is its gateway, which opens the gateway screen instead of a
        // plug screen.
        click(device(4));
        assertEquals(GatewayMainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theTuyaBuildListsTheTuyaHomesCamerasAndOpensOne() {
        // isTuya is a static flag the app reads; it is reset in finally so that later tests run as
        // the normal build even when this one fails.
        BuildConfig.isTuya = true;
        try {
            main = AreaTesting.launch(MainActivity.class, null);
            fragment = (HomeDeviceListFragment) main.get().getSupportFragmentManager().findFragmentByTag("home");
            // Waits until the first device is a camera, with a devId starting "cam-", so the tap
            // below lands on a camera.
            await(() -> count(fragment.xrvDeviceList) > 0
                    && EHome.getInstance().getmDeviceVos().get(0).getDevice().getDevId().startsWith("cam-"));
            click(device(0));
            Intent camera = started();
            assertEquals(CameraDetailActivity.class.getName(), camera.getComponent().getClassName());
            // The camera screen gets only the devId string, unlike the plug screen, which gets the
            // whole DeviceVo.
            assertEquals(EHome.getInstance().getmDeviceVos().get(0).getDevice().getDevId(), camera.getStringExtra("devId"));
        } finally {
            BuildConfig.isTuya = false;
        }
    }

    @Test
    public void longPressRenamesSharesAndMovesToAnotherRoom() {
        open();
        // Each menu option is reached through its own long press, which shows the popup again.
        longClick(device(0));
        click(popup(R.id.tv_select_device_change_name));
        Intent rename = started();
        assertEquals(ChangeDeviceNameActivity.class.getName(), rename.getComponent().getClassName());
        assertEquals("plug01", rename.getStringExtra("devId"));

        longClick(device(0));
        click(popup(R.id.tv_select_device_share));
        Intent share = started();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Sharing passes the numeric id 1 and a QRCode_usage of 2; both are read with -1 as the
        // default when missing.
        assertEquals(1, share.getIntExtra("deviceId", -1));
        assertEquals(2, share.getIntExtra("QRCode_usage", -1));

        longClick(device(0));
        click(popup(R.id.tv_select_device_change_room));
        Intent room = started();
        assertEquals(DeviceStartActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("from_change_room", room.getAction());
        DeviceStartActivity start = AreaTesting.open(DeviceStartActivity.class, room);
        // The device's room first, then the home's other rooms and the defaults of a host.
        assertEquals(Arrays.asList("Living room", "Bedroom", "Study", "Kitchen", "Dining room"), AddDeviceTest.tags(start));
        // Child 1 is "Bedroom" in the tag order asserted above.
        FlowTagLayout rooms = start.findViewById(R.id.ftl_start_room_tags);
        click(rooms.getChildAt(1));
        click(start.findViewById(R.id.tv_next));
        // The first cloud device record takes roomId "2" once the move is saved.
        await(() -> "2".equals(Hosts.cloud.records("devices").getJSONObject(0).getString("roomId")));
        // Resuming reloads the SDK's device list, which then carries the new room name.
        main.pause().resume();
        await(() -> "Bedroom".equals(EHome.getInstance().getmDeviceVos().get(0).getRoomName()));
    }

    @Test
    public void longPressDeleteRemovesTheDevice() {
        open();
        longClick(device(0));
        click(popup(R.id.tv_select_device_delete));

        // The delete option removes the device with no confirm dialog: the list and the cloud both
        // drop from ten to nine.
        await(() -> count(fragment.xrvDeviceList) == 9);
        assertEquals(9, Hosts.cloud.records("devices").size());
        assertEquals(AreaTesting.text(R.string.device_detail_delete), ShadowToast.getTextOfLatestToast());
    }
}
