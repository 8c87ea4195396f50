package com.norrivan.smart.zigbeeBean;

import java.util.List;

/**
 * Payload of a gateway report: the endpoints whose dps changed.
 */
public class PayloadReceive {
    private List<Endpoints> endpoints;

    public PayloadReceive() {
    }

    public List<Endpoints> getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(List<Endpoints> endpoints) {
        this.endpoints = endpoints;
    }
}
