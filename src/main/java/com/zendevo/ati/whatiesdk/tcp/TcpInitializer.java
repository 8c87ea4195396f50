/*
 * Sets up each new TCP channel's pipeline with a UTF-8 StringEncoder for outbound String writes,
 * followed by a new TcpHandler bound to the listener. No decoder is added, so inbound data reaches
 * TcpHandler as raw ByteBuf.
 */
package com.zendevo.ati.whatiesdk.tcp;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.string.StringEncoder;

import java.nio.charset.Charset;

public class TcpInitializer extends ChannelInitializer {

    private ZigbeeTcpListener listener;

    public TcpInitializer(ZigbeeTcpListener listener) {
        this.listener =listener;
    }

    @Override
    protected void initChannel(Channel channel) {
        initPipeline((SocketChannel) channel);
    }

    protected void initPipeline(SocketChannel socketChannel) {

        try {
            ChannelPipeline pipeline = socketChannel.pipeline();
            pipeline.addLast(new StringEncoder(Charset.forName("UTF-8")));
            pipeline.addLast(new TcpHandler(listener));

        } catch (Exception e) {

        }

    }

}
