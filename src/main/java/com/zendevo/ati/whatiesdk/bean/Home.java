/*
 * A home with its id, name and host User. It is Serializable, which holds only because User is
 * Serializable too.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;

public class Home implements Serializable {

    private int id;
    private String name;
    private User host;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public User getHost() {
        return host;
    }

    public void setHost(User host) {
        this.host = host;
    }
}
