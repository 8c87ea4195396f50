/*
 * Lazily created singleton that binds a broadcast-enabled UDP channel on a fixed port and routes
 * datagrams through one shared UdpHandler to the registered UdpCallback. setCallback has to come
 * before startServer, because startServer copies the callback into the handler. startServer blocks
 * until the bind completes and reports its result. stopServer shuts the group down, drops the
 * group and bootstrap so the next start builds new ones, and reports the unbind.
 */
package com.zendevo.ati.whatiesdk.udp;

import android.util.Log;

import com.zendevo.ati.whatiesdk.util.Code;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;

public class UdpServer {
    private static UdpServer instance;

    private Bootstrap bootstrap;
    private EventLoopGroup group;
    /**
     * Static, so isRunning can read it without an instance. It is set after the bind attempt and
     * cleared by stopServer.
     */
    private static boolean running ;
    private UdpHandler handler = new UdpHandler();
    private UdpCallback callback;

    public static boolean isRunning() {
        return running;
    }

    public static UdpServer getInstance() {
        if (instance == null) {
            instance = new UdpServer();
        }
        return instance;
    }

    public synchronized void startServer() {
        Log.d("UdpClient", "initServer: ");
        if (group == null) {
            group = new NioEventLoopGroup();
        }

        try {
            if (bootstrap == null) {
                bootstrap = new Bootstrap();
            }
            handler.setCallback(callback);
            bootstrap.group(group)
                    .channel(NioDatagramChannel.class)
                    .option(ChannelOption.SO_BROADCAST, true)
                    .handler(handler);
            // await lets the bind finish before the listener is added, so the listener sees the
            // completed result.
            bootstrap.bind(Code.UDP_SERVER_PORT).await().addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) {
                    if (future.isSuccess()) {
                        callback.onBindSuccess();
                    } else {
                        callback.onBindFailed();
                    }
                }
            });
            running = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void stopServer() {
        Log.d("UdpClient", "stopServer: ");

        if (group != null) {
            group.shutdownGracefully();
            group = null;
        }
        if (bootstrap != null) {
            bootstrap = null;
        }
        if (null != callback) {
            callback.onUnbind();

        }
        running = false;
    }

    public void setCallback(UdpCallback callback) {
        this.callback = callback;
    }
}
