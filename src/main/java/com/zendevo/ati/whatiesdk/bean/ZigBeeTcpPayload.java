/*
 * Payload of a Zigbee frame on the TCP link: its list of Endpoint entries, null until set.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.util.List;

public class ZigBeeTcpPayload {

    private List<Endpoint> endpoints;

    public List<Endpoint> getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(List<Endpoint> endpoints) {
        this.endpoints = endpoints;
    }
}
