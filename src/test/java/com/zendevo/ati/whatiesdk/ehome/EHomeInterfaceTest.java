/*
 * Runs two of the SDK's jobs through EHomeInterface and checks what leaves the app. The first is a
 * form POST to a MockWebServer whose JSON answer must reach the DevicesCallback parsed. The second
 * is a device command that must become an MQTT or TCP send event on the default EventBus. setUp
 * initialises the SDK, sets a user with id 42, starts the server, points OkGo at it and registers
 * a recording subscriber. tearDown switches MQTT off, clears the linked TCP clients and
 * unregisters, because EHome and the default bus are singletons that later tests reuse.
 */
package com.zendevo.ati.whatiesdk.ehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.User;
import com.zendevo.ati.whatiesdk.callback.DevicesCallback;
import com.zendevo.ati.whatiesdk.event.MqttSendEvent;
import com.zendevo.ati.whatiesdk.event.TcpSendInstEvent;
import com.zendevo.ati.whatiesdk.tcp.TcpClient;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's jobs as the app calls them through EHomeInterface: a REST request and a device command.
 */
@RunWith(RobolectricTestRunner.class)
public class EHomeInterfaceTest {

    /**
     * A fresh server per test, since JUnit builds a new instance for each test method; it is
     * started in setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Captured send events in the order they were posted; the assertions read them by position, so
     * call order in a test matters.
     */
    private final List<Object> sent = new ArrayList<>();

    public class Sent {
        @Subscribe
        public void on(MqttSendEvent event) {
            sent.add(event);
        }

        @Subscribe
        public void on(TcpSendInstEvent event) {
            sent.add(event);
        }
    }

    /**
     * One subscriber instance, so the same object registered in setUp is the one unregistered in
     * tearDown.
     */
    private final Sent subscriber = new Sent();

    @Before
    public void setUp() throws Exception {
        // Robolectric's application stands in for the app's context.
        EHomeInterface.getINSTANCE().init(RuntimeEnvironment.getApplication());
        User user = new User();
        // The 42 must come back as customerId in the posted form (see the device-list test).
        user.setId(42);
        EHome.getInstance().setmUser(user);
        // The server is started before the interceptor below is built, because the interceptor
        // reads its bound host and port.
        server.start();
        // Every request goes to the mock server, whatever host HttpApi names.
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            // Only scheme, host and port are replaced, so the path and query HttpApi built stay as
            // they are and the recorded request's path can be asserted.
            HttpUrl url = chain.request().url().newBuilder()
                    .scheme("http").host(server.getHostName()).port(server.getPort()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build());
        // Registered last, after the SDK is set up.
        EventBus.getDefault().register(subscriber);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(subscriber);
        // Reset shared singleton state, otherwise a later test could find MQTT on or a TCP link
        // for d7 still present and its commands would take a different route.
        EHome.getInstance().setMqttOn(false);
        EHome.getLinkedTcp().clear();
        server.shutdown();
    }

    @Test
    public void homeDeviceListIsPostedAndItsAnswerParsed() throws Exception {
        // One DeviceVo in the answer: device id 7, devId d7, room Hall; these are the values read
        // back after parsing.
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"list\":[{\"device\":{\"id\":7,"
                + "\"devId\":\"d7\",\"name\":\"Lamp\",\"status\":\"Online\"},\"roomName\":\"Hall\"}]}"));
        final List<Response<BaseListResponse<DeviceVo>>> answers = new ArrayList<>();

        EHomeInterface.getINSTANCE().getHomeDeviceList(this, 3, new DevicesCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<DeviceVo>> response) {
                answers.add(response);
            }
        });

        // takeRequest blocks until the request reaches the server, so no polling is needed for the
        // request itself, only for the callback.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/device/appDevice/getHomeDeviceList", request.getPath());
        String form = request.getBody().readUtf8();
        // The whole form is the failure message; accessId is only checked to be present, not for
        // any value.
        assertTrue(form, form.contains("homeId=3") && form.contains("customerId=42") && form.contains("accessId="));
        // The callback is delivered on the main looper, which Robolectric does not run by itself,
        // so this polls up to 250 times with 20 ms sleeps (about 5 seconds) and idles the looper
        // each time, stopping as soon as an answer has arrived.
        for (int i = 0; i < 250 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one callback, so the answer was not delivered twice.
        assertEquals(1, answers.size());
        BaseListResponse<DeviceVo> body = answers.get(0).body();
        assertTrue(body.isSuccess());
        assertEquals("d7", body.getList().get(0).getDevice().getDevId());
        assertEquals(7, body.getList().get(0).getDevice().getId());
        assertEquals("Hall", body.getList().get(0).getRoomName());
    }

    @Test
    public void outletCommandLeavesAsTheMqttPayload() {
        // With MQTT on and no TCP link, the test expects both commands to leave as MqttSendEvent.
        EHome.getInstance().setMqttOn(true);

        // updateOutletsStatus(true) is expected to set both dps "1" and "2";
        // updateLightPower(false) sends its state as the string "false".
        EHomeInterface.getINSTANCE().updateOutletsStatus("d7", true);
        EHomeInterface.getINSTANCE().updateLightPower("d8", false);

        assertEquals(2, sent.size());
        // MyMqttService publishes the event serialized like this to d9lab/device/in/<devId>.
        JSONObject outlet = JSON.parseObject(FastjsonUtils.serialize(sent.get(0)));
        // The outlet command is protocol 2 with a positive timestamp and the devId inside data.
        assertEquals(2, outlet.getIntValue("protocol"));
        assertTrue(outlet.getLongValue("timestamp") > 0);
        assertEquals("d7", outlet.getJSONObject("data").getString("devId"));
        assertEquals(true, outlet.getJSONObject("data").getJSONObject("dps").getBoolean("1"));
        assertEquals(true, outlet.getJSONObject("data").getJSONObject("dps").getBoolean("2"));
        JSONObject light = JSON.parseObject(FastjsonUtils.serialize(sent.get(1)));
        // The light command is protocol 18 with lightMode 4.
        assertEquals(18, light.getIntValue("protocol"));
        assertEquals(4, light.getJSONObject("data").getIntValue("lightMode"));
        assertEquals("false", light.getJSONObject("data").getJSONObject("dps").getString("status"));
    }

    @Test
    public void commandTakesTheTcpLinkWhenThereIsOneAndIsDroppedWithNeither() {
        // MQTT is off here (reset in tearDown and not set in this test), so only d7, which has a
        // linked TCP client, has a route.
        EHome.getLinkedTcp().put("d7", new TcpClient("d7", null));

        EHomeInterface.getINSTANCE().updateOutletsStatus("d7", false);
        // d9 has neither a TCP link nor MQTT; the single recorded event below shows that this
        // command posts nothing.
        EHomeInterface.getINSTANCE().updateOutletsStatus("d9", false);

        assertEquals(1, sent.size());
        TcpSendInstEvent tcp = (TcpSendInstEvent) sent.get(0);
        assertEquals("d7", tcp.getDeviceTcp().getDevId());
        // The TCP event carries the devId and the outlet state under dps "1".
        assertEquals(false, tcp.getDeviceTcp().getDps().get("1"));
    }
}
