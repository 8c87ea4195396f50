/*
 * Drives the add-device screens under Robolectric and checks what the app sent, through the
 * cloud's records and the intents each screen starts. pair fakes a Wi-Fi connection and walks from
 * the launcher through category, product, confirmation, Wi-Fi and pairing screens, each reached by
 * following the intent the last one started, then returns the naming screen. The two naming tests
 * finish that flow for a user with a home and for one without. The other tests open single screens
 * directly from hand-built intents.
 */
package com.norrivan.smart.views.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mylhyl.zxing.scanner.ScannerView;
import com.norrivan.smart.R;
import com.norrivan.smart.testing.Hosts;
import com.norrivan.smart.views.MainActivity;
import com.norrivan.smart.views.profile.HomeManageActivity;
import com.norrivan.smart.views.profile.ScanQRcodeActivity;
import com.norrivan.smart.widget.FlowTag.FlowTagLayout;
import com.zendevo.ati.whatiesdk.ehome.EHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A new device added: product, confirmation, Wi-Fi, pairing with the stand-in plug, name and room. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest extends Screens {

    /**
     * The list fills asynchronously, so this first waits until an adapter exists and holds more
     * than position items, since a click before that would find no row. idle() then lets the
     * click's work run on the main looper.
     */
    private static void tap(RecyclerView list, int position, int id) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        row(list, position).findViewById(id).performClick();
        idle();
    }

    @Test
    public void addsADeviceToARoomOfTheHome() {
        // The naming screen's intent carries the devId of the paired device, which is used below
        // to find its cloud record.
        DeviceStartActivity start = pair(online().get());
        String devId = start.getIntent().getStringExtra("devId");
        type(start, R.id.et_start_device_name, "Hall plug");
        // The home's own rooms, then the default ones that a host may add.
        assertEquals(Arrays.asList("Living room", "Bedroom", "Study", "Kitchen", "Dining room"), tags(start));
        FlowTagLayout rooms = start.findViewById(R.id.ftl_start_room_tags);
        // Child 1 is the second chip, Bedroom, in the order asserted above, and the checks below
        // expect its roomId of 2.
        rooms.getChildAt(1).performClick();
        click(start, R.id.tv_next);
        // Saving ends by starting MainActivity. Peeking waits for that intent without removing it
        // from the queue, so the next line can still take it.
        await(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        JSONObject added = record("devices", "device.devId", devId);
        assertEquals("Hall plug", added.getJSONObject("device").getString("name"));
        assertEquals("Bedroom", added.getString("roomName"));
        assertEquals("2", added.getString("roomId"));
        assertEquals("1", added.getString("homeId"));
        // Back on the launcher, the home tab lists it.
        launcher.pause().resume();
        // The reload on resume has refreshed EHome's device id list once it holds the new devId.
        await(() -> EHome.getInstance().getmDevId().contains(devId));
    }

    @Test
    public void aUserWithoutAHomeNamesTheNewDevice() {
        // Clearing members and homes before signIn leaves the user with an empty home list, so
        // signIn stores -1 and "-1" as the default home id and name.
        Hosts.cloud.records("members").clear();
        Hosts.cloud.records("homes").clear();
        Hosts.signIn();
        DeviceStartActivity start = pair(online().get());
        type(start, R.id.et_start_device_name, "Hall plug");
        // With no home there are no rooms, so no chips are offered.
        assertEquals(Arrays.asList(), tags(start));
        click(start, R.id.tv_next);
        await(() -> shadowOf(start).peekNextStartedActivity() != null);
        JSONObject added = record("devices", "device.devId", start.getIntent().getStringExtra("devId"));
        assertEquals("Hall plug", added.getJSONObject("device").getString("name"));
        // No room was picked, so the record has no roomName.
        assertNull(added.get("roomName"));
    }

    /** Adds the stand-in plug from the launcher, on the home's Wi-Fi, up to its naming screen. */
    private static DeviceStartActivity pair(MainActivity main) {
        // The phone is on the home's Wi-Fi.
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        // This connection info gives the Wi-Fi screen its SSID, asserted below as HomeNet.
        // theWifiPageOpensWithNoWifi sets none.
        shadowOf(wifiInfo).setSSID("HomeNet");
        shadowOf(wifiInfo).setNetworkId(1);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        click(main, R.id.ll_title_right);
        ProductSortIndexActivity sorts = follow(main, ProductSortIndexActivity.class);
        // Row 0 of the categories leads to a product list whose row 0 is the Plug, as the name
        // check on the confirmation screen shows.
        tap(sorts.findViewById(R.id.rv_product_sort), 0, R.id.rl_product_sort);
        ProductionListActivity products = follow(sorts, ProductionListActivity.class);
        tap(products.findViewById(R.id.xrv_product_type_list), 0, R.id.rl_product_type_item);
        ConfirmDeviceActivity confirm = follow(products, ConfirmDeviceActivity.class);
        assertEquals("Plug", text(confirm, R.id.tv_confirm_product_name));
        click(confirm, R.id.tv_confirm_device_next);
        WiFiConnectActivity wifi = follow(confirm, WiFiConnectActivity.class);
        type(wifi, R.id.et_wifi_password, "secret99");
        click(wifi, R.id.tv_confirm_wifi);
        await(() -> shadowOf(wifi).peekNextStartedActivity() != null);
        // The intent is peeked rather than taken, so it stays queued for follow to open
        // SmartconfigActivity from it.
        Intent pairing = shadowOf(wifi).peekNextStartedActivity();
        assertEquals("Plug", pairing.getStringExtra("productName"));
        assertEquals("secret99", pairing.getStringExtra("password"));
        assertEquals("HomeNet", text(wifi, R.id.tv_wifi_name));
        SmartconfigActivity smartconfig = follow(wifi, SmartconfigActivity.class);
        // The stand-in plug takes the settings and the cloud binds it: the screen goes on to naming.
        await(() -> shadowOf(smartconfig).peekNextStartedActivity() != null);
        // The naming screen only starts after pairing, so a pairing that never ends shows up as
        // the await above failing.
        return follow(smartconfig, DeviceStartActivity.class);
    }

    /** The room names that the naming screen offers. */
    public static List<String> tags(Activity screen) {
        FlowTagLayout rooms = screen.findViewById(R.id.ftl_start_room_tags);
        List<String> names = new ArrayList<>();
        // Each chip is read as a TextView in layout order, so the list matches what the user sees.
        // An empty layout gives an empty list.
        for (int i = 0; i < rooms.getChildCount(); i++) {
            names.add(((TextView) rooms.getChildAt(i)).getText().toString());
        }
        return names;
    }

    /**
     * Unlike pair, this test sets no Wi-Fi connection info, and both the network name and the
     * password open empty.
     */
    @Test
    public void theWifiPageOpensWithNoWifi() {
        online();
        WiFiConnectActivity wifi = open(WiFiConnectActivity.class, with(WiFiConnectActivity.class, "productName", "Plug"));
        assertEquals("", text(wifi, R.id.tv_wifi_name));
        assertEquals("", text(wifi, R.id.et_wifi_password));
    }

    @Test
    public void offersTheLightsToo() {
        online();
        ProductSortIndexActivity sorts = open(ProductSortIndexActivity.class, with(ProductSortIndexActivity.class, "none", null));
        // Index 1 in both lists, the second category and then its second product, leads to
        // MonochromeLight.
        tap(sorts.findViewById(R.id.rv_product_sort), 1, R.id.rl_product_sort);
        ProductionListActivity lights = follow(sorts, ProductionListActivity.class);
        tap(lights.findViewById(R.id.xrv_product_type_list), 1, R.id.rl_product_type_item);
        assertEquals("MonochromeLight", text(follow(lights, ConfirmDeviceActivity.class), R.id.tv_confirm_product_name));
    }

    @Test
    public void scansAProductCode() {
        online();
        ScanQRcodeActivity scan = open(ScanQRcodeActivity.class, with(ScanQRcodeActivity.class, "none", null));
        ((ScannerView) scan.findViewById(R.id.scanner_view)).decode("P1");
        await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        ConfirmDeviceActivity confirm = follow(scan, ConfirmDeviceActivity.class);
        assertEquals("Plug", text(confirm, R.id.tv_confirm_product_name));
        assertEquals(1, confirm.getIntent().getIntExtra("productType", -1));
    }

    @Test
    public void picksAHomeAndARoomForTheDevice() {
        online();
        // The DeviceLocateActivity action makes the home list act as a room picker that returns to
        // DeviceLocateActivity.
        HomeManageActivity homes = open(HomeManageActivity.class,
                with(HomeManageActivity.class, "none", null).setAction("DeviceLocateActivity"));
        RecyclerView list = homes.findViewById(R.id.rv_home_manage);
        // Tapping the first home shows its rooms in the same list and retitles the screen with the
        // home's name. The title is awaited before row 1 is tapped.
        tap(list, 0, R.id.rl_home_manage_item);
        await(() -> "My home".equals(text(homes, R.id.tv_title)));
        tap(list, 1, R.id.rl_home_manage_item);
        // This takes the intent off the queue. Its extras carry the picked room and home, and the
        // single-top flag reuses a DeviceLocateActivity already on top instead of stacking a new
        // one.
        Intent back = shadowOf(homes).getNextStartedActivity();
        assertEquals(DeviceLocateActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("Bedroom", back.getStringExtra("roomName"));
        assertEquals(2, back.getIntExtra("roomId", -1));
        assertEquals("My home", back.getStringExtra("homeName"));
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
