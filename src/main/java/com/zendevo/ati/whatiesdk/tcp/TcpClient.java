/*
 * Opens one TCP connection through Netty to a given host on a fixed port and relays what the
 * pipeline's handler parses to a TcpStateListener. connect builds a new event loop group and
 * blocks until the attempt finishes, and the outcome is reported through the listener. send writes
 * a string followed by the "###" delimiter. Incoming traffic reaches this object through its
 * ZigbeeTcpListener methods, and each onSessionReset restarts a six-second timer whose expiry
 * reports the connection as lost.
 */
package com.zendevo.ati.whatiesdk.tcp;

import android.os.CountDownTimer;
import android.util.Log;

import com.zendevo.ati.whatiesdk.util.Code;

import com.zendevo.ati.whatiesdk.bean.DeviceTcp;
import com.zendevo.ati.whatiesdk.event.ZigbeeReceiveEvent;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.AdaptiveRecvByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

public class TcpClient implements ZigbeeTcpListener {
    private String address;
    private boolean connected = false;
    private EventLoopGroup group;
    private Channel channel;
    private TcpStateListener listener = null;
    private TcpClient self;
    private int groupCount = 0;
    /**
     * Counts down 6000 ms with 1000 ms ticks that do nothing. It is started after a successful
     * connect, and if no onSessionReset restarts it within six seconds it reports the connection
     * as lost.
     */
    private CountDownTimer timeoutTimer = new CountDownTimer(6 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }
        @Override
        public void onFinish() {
            listener.onTcpConnectLost(self);
        }
    };

    public TcpClient(String address, TcpStateListener listener) {
        this.address = address;
        this.listener = listener;
        self = this;
    }

    @Override
    public void onSessionReset() {
        // Cancelling first clears the pending countdown, so start begins a new full six-second
        // window.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutTimer.start();
    }

    public String getAddress() {
        return address;
    }

    @Override
    public void onDeviceTcpUpdate(DeviceTcp deviceTcp) {
        listener.onDeviceTcpUpdate(deviceTcp);
    }

    @Override
    public void onZigbeeReceived(ZigbeeReceiveEvent event) {
        listener.onZigbeeReceived(event);
    }

    public void disconnect() {
        timeoutTimer.cancel();
        group.shutdownGracefully();
    }

    public synchronized TcpClient connect(String address) {
        // Every call builds a new group rather than reusing one from an earlier attempt, and
        // groupCount only numbers these groups in the log.
        group = new NioEventLoopGroup();
        Log.d("TcpClient", "connect:  new NioEventLoopGroup " + groupCount++);
        Bootstrap bootstrap = new Bootstrap();
        bootstrap.group(group)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.RCVBUF_ALLOCATOR, AdaptiveRecvByteBufAllocator.DEFAULT)
                .channel(NioSocketChannel.class)
                .remoteAddress(address, Code.TCP_INST_PORT)
                .handler(new TcpInitializer(self));

        try {
            Log.d("TcpClient", "connect:  new Listener " + groupCount);
            // Uses the address parameter, not the field set in the constructor.
            // awaitUninterruptibly blocks the caller until the attempt completes, and the returned
            // client does not show whether it succeeded, which only the listener callbacks report.
            bootstrap.connect(address, Code.TCP_INST_PORT).addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) {
                    if (future.isSuccess()) {
                        Log.d("TcpClient", "connect operationComplete: success");
                        connected = true;
                        channel = future.channel();

                        listener.onTcpConnected(self);
                        timeoutTimer.start();
                    } else {
                        Log.d("TcpClient", "connect operationComplete: failed");
                        connected = false;
                        group.shutdownGracefully();
                        listener.onTcpConnectFinished(self);
                    }
                }
            }).awaitUninterruptibly();

        } catch (Exception e) {

            Log.d("TcpClient", "connect:  catch exception");
            e.printStackTrace();
            group.shutdownGracefully();
            listener.onTcpConnectFinished(self);
        }


        return this;
    }

    public void send(String msg) {

        // The "###" suffix is the frame delimiter that TcpHandler splits on, and the pipeline's
        // StringEncoder turns the String into UTF-8 bytes. channel is only set after a successful
        // connect.
        channel.write(msg + "###");
        channel.flush();

    }

}
