/*
 * Feeds TcpHandler raw UTF-8 buffers through handleMessage with a null channel context, and
 * records each listener call as a string. It checks that frames end at "###", that a partial frame
 * waits for the rest, and that several frames in one buffer are split. In these cases each
 * heartbeat or frame is followed by a session reset callback.
 */
package com.zendevo.ati.whatiesdk.tcp;

import static org.junit.Assert.assertEquals;

import com.zendevo.ati.whatiesdk.bean.DeviceTcp;
import com.zendevo.ati.whatiesdk.event.ZigbeeReceiveEvent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.Unpooled;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The LAN link's framing: frames end with "###", may come in pieces or several at once, and the
 * heartbeat "isAlive" keeps the session.
 */
@RunWith(RobolectricTestRunner.class)
public class TcpHandlerTest {

    private final List<String> heard = new ArrayList<>();

    /**
     * Each callback leaves a comparable string: a device update as devId=value of dps "1", a
     * zigbee frame by its header devId, a reset as "reset".
     */
    private final TcpHandler handler = new TcpHandler(new ZigbeeTcpListener() {
        @Override
        public void onDeviceTcpUpdate(DeviceTcp deviceTcp) {
            heard.add(deviceTcp.getDevId() + "=" + deviceTcp.getDps().get("1"));
        }

        @Override
        public void onZigbeeReceived(ZigbeeReceiveEvent event) {
            heard.add("zigbee " + event.getHeader().getDevId());
        }

        @Override
        public void onSessionReset() {
            heard.add("reset");
        }
    });

    /**
     * handleMessage gets a null context; the test expects these frames to be handled without one.
     */
    private void receive(String text) {
        handler.handleMessage(null, Unpooled.wrappedBuffer(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void heartbeatKeepsTheSessionAloneAndInABatch() {
        // One heartbeat alone, then two in one buffer.
        receive("isAlive###");
        receive("isAlive###isAlive###");

        // Three heartbeats give three calls, and the first is a reset, so each heartbeat resets
        // the session.
        assertEquals(3, heard.size());
        assertEquals("reset", heard.get(0));
    }

    @Test
    public void framesAreJoinedAndSplitOnTheirEnd() {
        // The first piece ends mid-value ("tr"); the expected list starts with d1=true, so nothing
        // is reported until "ue}}###" completes the frame.
        receive("{\"devId\":\"d1\",\"dps\":{\"1\":tr");
        receive("ue}}###{\"header\":{\"devId\":\"g1\"},\"payload\":{}}###");

        // Each frame's callback comes before its reset: a frame with devId and dps goes to
        // onDeviceTcpUpdate, one with a header to onZigbeeReceived.
        assertEquals("[d1=true, reset, zigbee g1, reset]", heard.toString());
    }
}
