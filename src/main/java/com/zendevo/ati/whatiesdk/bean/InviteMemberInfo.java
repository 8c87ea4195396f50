/*
 * Pairs a home id with a timestamp for a member invitation, as a serializable bean whose only
 * logic is toString.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;

public class InviteMemberInfo implements Serializable {
    private int homeId;
    private long timestamp;

    public InviteMemberInfo() {
    }

    public InviteMemberInfo(int homeId, long timestamp) {
        this.homeId = homeId;
        this.timestamp = timestamp;
    }

    public int getHomeId() {
        return homeId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Prints both fields; for example homeId 5 and timestamp 100 give InviteMemberInfo{homeId=5,
     * timestamp=100}.
     */
    @Override
    public String toString() {
        return "InviteMemberInfo{" +
                "homeId=" + homeId +
                ", timestamp=" + timestamp +
                '}';
    }
}
