/*
 * Checks the user's device list screen with the device cloud's MQTT connection up. setUp signs in,
 * starts the MQTT service and waits until it reports on, then opens the list and waits for its ten
 * rows. The tests tap a row to open its detail screen, long-press a row to delete it through the
 * popup, and post a gateway event on the EventBus to change a sensor row's state text.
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

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norrivan.smart.R;
import com.norrivan.smart.testing.Hosts;
import com.norrivan.smart.views.device.LightDetailActivity;
import com.norrivan.smart.views.home.AreaTesting;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.event.GatewayStatusChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signed-in user's devices, as the profile tab opens them, with the device cloud connected. */
@RunWith(RobolectricTestRunner.class)
public class MyDeviceListActivityTest {
    /**
     * Set by setUp; every test reads its rows from this screen's list.
     */
    private MyDeviceListActivity devices;

    @Before
    public void setUp() throws Exception {
        AreaTesting.signIn();
        // The service is started and awaited before the list opens, so the screen finds the
        // connection already on.
        EHome.getInstance().startMqttService();
        await(() -> EHome.getInstance().isMqttOn());
        devices = AreaTesting.open(MyDeviceListActivity.class, null);
        await(() -> count(devices.xrvMyDeviceList) == 10);
    }

    @After
    public void tearDown() throws Exception {
        AreaTesting.close();
    }

    /**
     * Returns the tappable item view inside the row at position.
     */
    private View device(int position) {
        return row(devices.xrvMyDeviceList, position).findViewById(R.id.rl_device_item);
    }

    @Test
    public void tappingADeviceOpensTheScreenOfItsKind() {
        click(device(1));
        Intent light = started();
        assertEquals(LightDetailActivity.class.getName(), light.getComponent().getClassName());
        assertEquals("rgb01", ((DeviceVo) light.getSerializableExtra("device")).getDevice().getDevId());
    }

    @Test
    public void theHostDeletesADeviceFromItsMenu() {
        longClick(device(0));
        assertEquals(View.VISIBLE, popup(R.id.tv_select_device_change_room).getVisibility());
        click(popup(R.id.tv_select_device_delete));
        await(() -> count(devices.xrvMyDeviceList) == 9);
        assertEquals(9, Hosts.cloud.records("devices").size());
    }

    @Test
    public void aGatewayReportShowsTheSensorsNumbers() {
        EventBus.getDefault().post(new GatewayStatusChangeEvent(null,
                "{\"endpoints\": [{\"devId\": \"zbhum01\", \"dps\": [{\"nameEn\": 7, \"value\": 23.5}, {\"nameEn\": 8, \"value\": 41}]}]}"));
        TextView state = (TextView) device(5).findViewById(R.id.tv_device_item_state);
        assertEquals("23.5℃ 41%", state.getText().toString());
    }
}
