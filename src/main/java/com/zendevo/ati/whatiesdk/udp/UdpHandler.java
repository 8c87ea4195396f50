/*
 * Decodes each received UDP datagram's payload as UTF-8 and hands the text to a UdpCallback. It is
 * marked sharable so UdpServer can reuse its single instance across binds. The callback has to be
 * set before datagrams arrive, and UdpServer.startServer sets it.
 */
package com.zendevo.ati.whatiesdk.udp;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;
import io.netty.util.CharsetUtil;

@ChannelHandler.Sharable
public class UdpHandler extends SimpleChannelInboundHandler {

    private UdpCallback callback;

    public UdpHandler() {
    }

    @Override
    protected void messageReceived(ChannelHandlerContext ctx, Object msg) {
        handleDatagram(ctx, (DatagramPacket) msg);
    }

    protected void handleDatagram(ChannelHandlerContext ctx, DatagramPacket msg) {
        String temp = msg.content().toString(CharsetUtil.UTF_8);
        callback.onReceiveMsg(temp);
    }

    public void setCallback(UdpCallback callback) {
        this.callback = callback;
    }
}
