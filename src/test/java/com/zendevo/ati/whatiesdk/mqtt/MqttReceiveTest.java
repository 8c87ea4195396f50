/*
 * Passes MqttReceiveEvents, deserialised from JSON payloads as an arriving message would be, to
 * MyMqttService.onMqttReceive. It then checks how EHome's device lists change and which events
 * reach an app-side subscriber. Each test seeds the own or shared list with Offline devices that
 * have empty function maps. tearDown empties both lists and unregisters, since EHome and the
 * default EventBus are shared by every test.
 */
package com.zendevo.ati.whatiesdk.mqtt;

import static org.junit.Assert.assertEquals;

import com.zendevo.ati.whatiesdk.bean.Device;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.User;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.event.MqttReceiveEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveSharedOnEvent;
import com.zendevo.ati.whatiesdk.event.MqttReceiveUnbindEvent;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A device's report, parsed as MqttConnection parses an arriving message, updates EHome's lists
 * and tells the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttReceiveTest {

    /**
     * Events the service posted to the app, in posting order.
     */
    private final List<Object> posted = new ArrayList<>();

    /**
     * Public methods are needed for EventBus to deliver; delivery is synchronous on the posting
     * thread, so the events are here once onMqttReceive returns.
     */
    public class App {
        @Subscribe
        public void on(MqttReceiveSharedOnEvent event) {
            posted.add(event);
        }

        @Subscribe
        public void on(MqttReceiveUnbindEvent event) {
            posted.add(event);
        }
    }

    private final App app = new App();

    /**
     * Each device starts Offline with an empty, writable function map, so a report's effect shows
     * as a status change and a new map entry.
     */
    private static DeviceVo vo(String devId) {
        Device device = new Device();
        device.setDevId(devId);
        device.setStatus("Offline");
        DeviceVo vo = new DeviceVo(device);
        vo.setFunctionValuesMap(new HashMap<String, String>());
        return vo;
    }

    /**
     * The topic is set by hand because the payload does not carry it; its last segment "x" names
     * no seeded device, so the tests expect the device to be found by data.devId.
     */
    private static MqttReceiveEvent arrived(String payload) {
        MqttReceiveEvent event = FastjsonUtils.deserialize(payload, MqttReceiveEvent.class);
        event.setTopic("d9lab/device/out/x");
        return event;
    }

    @Before
    public void setUp() {
        EHome.getInstance().init(RuntimeEnvironment.getApplication());
        User user = new User();
        user.setTopic("u1");
        EHome.getInstance().setmUser(user);
        EventBus.getDefault().register(app);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(app);
        EHome.getInstance().saveDevices(Collections.<DeviceVo>emptyList());
        EHome.getInstance().saveSharedDevices(Collections.<DeviceVo>emptyList());
    }

    @Test
    public void powerReportOfASharedDeviceSetsItOnline() {
        // s1 is put at index 1 of the shared list so that the index in the posted event can be
        // checked against its position.
        EHome.getInstance().saveSharedDevices(Arrays.asList(vo("s0"), vo("s1")));

        // Protocol 1 with dps "1": true is expected to set the shared device Online and store
        // "power" as the string "true".
        new MyMqttService().onMqttReceive(arrived(
                "{\"protocol\":1,\"timestamp\":5,\"data\":{\"devId\":\"s1\",\"dps\":{\"1\":true}}}"));

        DeviceVo s1 = EHome.getInstance().getmSharedDeviceVos().get(1);
        assertEquals("Online", s1.getDevice().getStatus());
        assertEquals("true", s1.getFunctionValuesMap().get("power"));
        assertEquals(1, posted.size());
        // The event's index is the device's position in the shared list, here 1.
        assertEquals(1, ((MqttReceiveSharedOnEvent) posted.get(0)).getIndex());
    }

    @Test
    public void unbindReportDropsTheDeviceAtItsIndex() {
        // "b" at index 1 of the own list, between two others, so the removal has to shift "c".
        EHome.getInstance().saveDevices(Arrays.asList(vo("a"), vo("b"), vo("c")));

        // Protocol 8 names only a devId; the test expects it to unbind that device.
        new MyMqttService().onMqttReceive(arrived(
                "{\"protocol\":8,\"timestamp\":5,\"data\":{\"devId\":\"b\"}}"));

        assertEquals(Arrays.asList("a", "c"), EHome.getInstance().getmDevId());
        assertEquals("c", EHome.getInstance().getmDeviceVos().get(1).getDevice().getDevId());
        MqttReceiveUnbindEvent unbind = (MqttReceiveUnbindEvent) posted.get(0);
        // The event reports the index "b" had before removal and that it came from the own devices
        // list.
        assertEquals(1, unbind.getIndex());
        assertEquals(MqttReceiveUnbindEvent.ListType.DEVICES_LIST, unbind.getListType());
    }
}
