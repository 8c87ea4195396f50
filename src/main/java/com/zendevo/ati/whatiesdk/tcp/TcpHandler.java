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

    private byte[] bytes = new byte[0];

    @Override
    protected void messageReceived(ChannelHandlerContext ctx, Object msg) {
        handleMessage(ctx, (ByteBuf) msg);
    }

    protected void handleMessage(ChannelHandlerContext ctx, ByteBuf msg) {
        byte[] temp = new byte[msg.readableBytes()];
        msg.readBytes(temp);

        String temptxt = new String(temp);
        bytes = ByteMergeUtil.merge(bytes, temp);
        String merged = new String(bytes);
        if (!merged.endsWith("###")) {
            return;
        }
        bytes = ByteMergeUtil.subBytes(bytes, 0, 0);
        String temstr = merged.replace("###", "");
        LogUtil.log("TcpHandler", "channelRead0: " + temstr);
        // more than one separator: the buffer holds several messages
        if (merged.length() - temstr.length() > 3) {

            String[] str = merged.split("###");
            for (String tem : str) {
                if (tem.equals("isAlive")) {
                    listener.onSessionReset();
                    continue;
                }
                if (tem.contains("devId") && !tem.contains("header")) {
                    DeviceTcp deviceTcp = FastjsonUtils.deserialize(tem, DeviceTcp.class);
                    listener.onDeviceTcpUpdate(deviceTcp);
                } else if (tem.contains("header")) {
                    JSONObject object = JSON.parseObject(tem);
                    String header = object.getString("header");
                    Header ehomeHeader = FastjsonUtils.deserialize(header, Header.class);

                    String payload = object.getString("payload");

                    ZigbeeReceiveEvent event = new ZigbeeReceiveEvent(ehomeHeader, payload);
                    listener.onZigbeeReceived(event);
                } else {
                    continue;
                }
                listener.onSessionReset();
            }
        } else {
            if (temstr.equals("isAlive")) {
                listener.onSessionReset();
                return;
            }

            if (temstr.contains("devId") && !temstr.contains("header")) {
                DeviceTcp deviceTcp = FastjsonUtils.deserialize(temstr, DeviceTcp.class);
                listener.onDeviceTcpUpdate(deviceTcp);
            } else if (temstr.contains("header")) {
                JSONObject object = JSON.parseObject(temstr);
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
