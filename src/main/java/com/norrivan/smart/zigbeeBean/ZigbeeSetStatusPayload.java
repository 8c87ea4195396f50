/*
 * Wraps a list of StatusScenes; getScenes returns that same list, so changes through it alter this
 * payload.
 */
package com.norrivan.smart.zigbeeBean;

import java.util.List;

public class ZigbeeSetStatusPayload {
    private List<StatusScenes> scenes;

    public ZigbeeSetStatusPayload() {
    }

    public ZigbeeSetStatusPayload(List<StatusScenes> scenes) {
        this.scenes = scenes;
    }

    public List<StatusScenes> getScenes() {
        return scenes;
    }

    public void setScenes(List<StatusScenes> scenes) {
        this.scenes = scenes;
    }
}
