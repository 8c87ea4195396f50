/*
 * The core fields of a scene: id, name, type, weekday flags and an on/off status. SceneVo pairs a
 * Scene with its devices and its time.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;

/**
 * type is 0 for a timed scene and 1 for a manual one; timerType holds the seven weekday flags.
 */
public class Scene implements Serializable {

    private int id;
    private String name;
    private int type;
    /**
     * A String of flags, not a number. No day order is defined in this class.
     */
    private String timerType;
    /**
     * False until set, so a Scene built without setStatus(true) reads as off.
     */
    private boolean status;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTimerType() {
        return timerType;
    }

    public void setTimerType(String timerType) {
        this.timerType = timerType;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
