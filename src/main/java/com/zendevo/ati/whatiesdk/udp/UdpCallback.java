/*
 * Callbacks for UDP bind results, unbinding and received datagram text.
 */
package com.zendevo.ati.whatiesdk.udp;

public interface UdpCallback {

    void onBindSuccess();

    void onBindFailed();

    void onUnbind();

    void onReceiveMsg(String msg);

}
