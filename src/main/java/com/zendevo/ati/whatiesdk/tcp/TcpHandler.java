/*
 * Reassembles TCP reads into "###"-delimited text messages and dispatches each one to a
 * ZigbeeTcpListener. Reads are appended to a byte buffer until the decoded text ends with the
 * delimiter, then the buffer is cut to its 0..0 sub-range and the text is parsed. A message equal
 * to "isAlive" only resets the session. One containing "devId" but not "header" becomes a
 * DeviceTcp update, and one containing "header" is parsed as JSON into a Header and a payload
 * string for a ZigbeeReceiveEvent. Any other message is dropped, and each dispatched update or
 * event is followed by a session reset.
 */
package com.zendevo.ati.whatiesdk.tcp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendevo.ati.whatiesdk.bean.DeviceTcp;
import com.zendevo.ati.whatiesdk.bean.Header;
import com.zendevo.ati.whatiesdk.event.ZigbeeReceiveEvent;
import com.zendevo.ati.whatiesdk.util.ByteMergeUtil;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.zendevo.ati.whatiesdk.util.LogUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class TcpHandler extends SimpleChannelInboundHandler {
    private ZigbeeTcpListener listener;

    public TcpHandler(ZigbeeTcpListener listener) {
        this.listener = listener;
    }

    /**
     * Carries bytes across reads until a delimiter ends the decoded text. There is one instance
     * per channel, because TcpInitializer creates a new handler for each pipeline.
     */
    private byte[] bytes = new byte[0];

    @Override
    protected void messageReceived(ChannelHandlerContext ctx, Object msg) {
        handleMessage(ctx, (ByteBuf) msg);
    }

    protected void handleMessage(ChannelHandlerContext ctx, ByteBuf msg) {
        byte[] temp = new byte[msg.readableBytes()];
        msg.readBytes(temp);

        bytes = ByteMergeUtil.merge(bytes, temp);
        // Decoding uses the platform default charset, and a frame split across reads is parsed
        // only after a later read completes it with "###".
        String merged = new String(bytes);
        if (!merged.endsWith("###")) {
            return;
        }
        bytes = ByteMergeUtil.subBytes(bytes, 0, 0);
        // Each removed separator shortens the string by three characters. For "a###b###" (8 chars)
        // the text is "ab" (2), a difference of 6, which takes the split path. "isAlive###"
        // differs by 3 and takes the single-message path.
        String text = merged.replace("###", "");
        LogUtil.log("TcpHandler", "channelRead0: " + text);
        // more than one separator: the buffer holds several messages
        if (merged.length() - text.length() > 3) {

            String[] messages = merged.split("###");
            for (String message : messages) {
                if (message.equals("isAlive")) {
                    listener.onSessionReset();
                    continue;
                }
                // The checks run in this order, so a message holding both "devId" and "header" is
                // treated as a Zigbee event.
                if (message.contains("devId") && !message.contains("header")) {
                    DeviceTcp deviceTcp = FastjsonUtils.deserialize(message, DeviceTcp.class);
                    listener.onDeviceTcpUpdate(deviceTcp);
                } else if (message.contains("header")) {
                    JSONObject object = JSON.parseObject(message);
                    String header = object.getString("header");
                    Header ehomeHeader = FastjsonUtils.deserialize(header, Header.class);

                    String payload = object.getString("payload");

                    ZigbeeReceiveEvent event = new ZigbeeReceiveEvent(ehomeHeader, payload);
                    listener.onZigbeeReceived(event);
                } else {
                    // Unrecognised messages skip the session reset below.
                    continue;
                }
                listener.onSessionReset();
            }
        } else {
            if (text.equals("isAlive")) {
                listener.onSessionReset();
                return;
            }

            if (text.contains("devId") && !text.contains("header")) {
                DeviceTcp deviceTcp = FastjsonUtils.deserialize(text, DeviceTcp.class);
                listener.onDeviceTcpUpdate(deviceTcp);
            } else if (text.contains("header")) {
                JSONObject object = JSON.parseObject(text);
                String header = object.getString("header");
                Header ehomeHeader = FastjsonUtils.deserialize(header, Header.class);
                String payload = object.getString("payload");
                ZigbeeReceiveEvent event = new ZigbeeReceiveEvent(ehomeHeader, payload);
                listener.onZigbeeReceived(event);
            } else {
                return;
            }
            listener.onSessionReset();
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
    }

}
