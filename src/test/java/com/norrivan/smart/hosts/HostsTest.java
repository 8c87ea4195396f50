/*
 * Drives the SDK's singleton EHomeInterface against Hosts and checks what comes back: a REST room
 * list and a rename, a device command answered as an EventBus event, zigbee commands answered as
 * gateway events, and a gateway found on the LAN that gets a TCP link. Answers arrive through
 * callbacks and EventBus, so each test uses Hosts.await, with a time limit, to wait for a holder
 * to fill before it asserts.
 */
package com.norrivan.smart.hosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.norrivan.smart.testing.Hosts;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.bean.Header;
import com.zendevo.ati.whatiesdk.bean.RoomVo;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.callback.RoomListCallback;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.GatewaySmartSceneStatusEvent;
import com.zendevo.ati.whatiesdk.event.GatewayStatusChangeEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveOffEvent;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendEvent;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The app's hosts through the SDK: the cloud over REST, the devices and gateway over MQTT and the LAN. */
@RunWith(RobolectricTestRunner.class)
public class HostsTest {
    /**
     * A single slot that each subscriber overwrites with the latest event, so the tests wait for
     * the event type they expect, not just for the slot to be set.
     */
    private final Object[] got = new Object[1];

    @Before
    public void setUp() throws Exception {
        Hosts.start();
        Hosts.reset();
        Hosts.signIn();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws InterruptedException {
        // Unregistering first means events posted while the hosts stop no longer reach this
        // instance.
        EventBus.getDefault().unregister(this);
        Hosts.stop();
    }

    @Subscribe
    public void on(MqttReceiveOffEvent e) {
        got[0] = e;
    }

    @Subscribe
    public void on(GatewaySmartSceneStatusEvent e) {
        got[0] = e;
    }

    @Subscribe
    public void on(GatewayStatusChangeEvent e) {
        got[0] = e;
    }

    private List<RoomVo> rooms() {
        // A one-element array lets the anonymous callback hand the list back, since a captured
        // local must be effectively final.
        final List<?>[] list = new List<?>[1];
        EHomeInterface.getINSTANCE().getRoomListByHome(null, Hosts.HOME_ID, new RoomListCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<RoomVo>> response) {
                list[0] = response.body().getList();
            }
        });
        Hosts.await(() -> list[0] != null, 5000);
        // getList was stored through a wildcard type, hence the unchecked cast.
        @SuppressWarnings("unchecked") List<RoomVo> rooms = (List<RoomVo>) list[0];
        return rooms;
    }

    @Test
    public void restReadComesBackParsedAndAChangeIsKept() {
        List<RoomVo> rooms = rooms();
        // Hosts serve two rooms, and the second is Bedroom; after room id 2 is renamed to Study, a
        // fresh read shows the new name at the same index.
        assertEquals(2, rooms.size());
        assertEquals("Bedroom", rooms.get(1).getRoom().getName());
        final BaseResponse[] done = new BaseResponse[1];
        EHomeInterface.getINSTANCE().changeRoomName(null, 2, "Study", new BaseCallback() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                done[0] = response.body();
            }
        });
        Hosts.await(() -> done[0] != null, 5000);
        assertEquals("Study", rooms().get(1).getRoom().getName());
    }

    @Test
    public void deviceCommandComesBackAsStatusEvent() {
        // Hosts.online launches the launcher activity before the command is sent.
        Hosts.online();
        EHomeInterface.getINSTANCE().updateOutletsStatus("plug01", false);
        Hosts.await(() -> got[0] instanceof MqttReceiveOffEvent, 10000);
        assertEquals("plug01", ((MqttReceiveOffEvent) got[0]).getDevId());
        // Switching plug01 off comes back as MqttReceiveOffEvent and also changes the cached first
        // device: its power value becomes the text false.
        assertEquals("false", EHome.getInstance().getmDeviceVos().get(0).getFunctionValuesMap().get("power"));
    }

    private static ZigbeeSendEvent zigbee(int protocol, String payload) {
        // Builds a command to gateway gw01 with the given protocol and the current time; the
        // payload is the parsed JSON text.
        return new ZigbeeSendEvent(new Header("gw01", "1", protocol, System.currentTimeMillis(), "1"), JSON.parseObject(payload));
    }

    @Test
    public void zigbeeCommandComesBackAsGatewayEvent() {
        Hosts.online();
        // A protocol 57 command for scene 11 with type 5 comes back as a smart-scene status whose
        // first scene has type 7.
        EHomeInterface.getINSTANCE().setZigbeeMqttMsg(zigbee(57, "{\"scenes\":[{\"sceneId\":11,\"type\":5}]}"));
        Hosts.await(() -> got[0] instanceof GatewaySmartSceneStatusEvent, 10000);
        GatewaySmartSceneStatusEvent e = (GatewaySmartSceneStatusEvent) got[0];
        assertEquals(7, JSON.parseObject(e.getPayload().toString()).getJSONArray("scenes").getJSONObject(0).getIntValue("type"));
    }

    @Test
    public void gatewayFoundOverUdpGetsTcpLink() {
        Hosts.online();
        // A plain Activity is set up, and then the test waits up to 15 seconds for gw01 to appear
        // in EHome's linked TCP map.
        Robolectric.buildActivity(Activity.class).setup();
        Hosts.await(() -> EHome.getLinkedTcp().containsKey("gw01"), 15000);
        // A protocol 56 status for gw01 then comes back as GatewayStatusChangeEvent, whose topic
        // is null.
        EHomeInterface.getINSTANCE().setZigbeeMqttMsg(zigbee(56, "{\"devId\":\"gw01\",\"dps\":[{\"nameEn\":3,\"value\":40}]}"));
        Hosts.await(() -> got[0] instanceof GatewayStatusChangeEvent, 10000);
        assertNull(((GatewayStatusChangeEvent) got[0]).getTopic());
    }
}
