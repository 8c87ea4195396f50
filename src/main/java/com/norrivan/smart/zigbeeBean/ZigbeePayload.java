package com.norrivan.smart.zigbeeBean;

import java.util.List;

/**
 * Payload of a gateway scene message: the scenes it adds, edits or runs.
 */
public class ZigbeePayload {
    private List<Scenes> scenes;

    public ZigbeePayload() {
    }

    public List<Scenes> getScenes() {
        return scenes;
    }

    public void setScenes(List<Scenes> scenes) {
        this.scenes = scenes;
    }
}
