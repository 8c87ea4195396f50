/*
 * Wraps a Room with an int type code and the id of the home it belongs to.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;

public class RoomVo implements Serializable {

    private Room room;
    private int type;
    /**
     * Holds only the home's id, not a Home object.
     */
    private int homeId;

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }
}
