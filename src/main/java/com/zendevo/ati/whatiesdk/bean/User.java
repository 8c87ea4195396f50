/*
 * A customer's profile: id, name, email, topic, and File records for the portrait and its
 * thumbnail. Home's host and UserHasIdentity's customer are both of this type. Because its field
 * types are Serializable, those holders serialize whole.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;

/**
 * A customer. topic names the user's MQTT topics.
 */
public class User implements Serializable {

    private int id;
    private String name;
    private String email;
    private String topic;
    /**
     * Portrait and thumbnail are separate File records, each with its own id and path, so each
     * must be set on its own.
     */
    private File portrait;
    private File portraitThumb;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public File getPortrait() {
        return portrait;
    }

    public void setPortrait(File portrait) {
        this.portrait = portrait;
    }

    public File getPortraitThumb() {
        return portraitThumb;
    }

    public void setPortraitThumb(File portraitThumb) {
        this.portraitThumb = portraitThumb;
    }
}
