/*
 * Pairs a User, kept as customer, with an int type and a host flag. host is false unless set, and
 * no type codes are defined here.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;

public class UserHasIdentity implements Serializable {

    private User customer;
    private int type;
    private boolean host;

    public User getCustomer() {
        return customer;
    }

    public void setCustomer(User customer) {
        this.customer = customer;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }
}
