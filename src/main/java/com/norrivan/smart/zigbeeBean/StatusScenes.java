package com.norrivan.smart.zigbeeBean;

/**
 * A scene's state as the gateway reports it; sceneId is a primitive so it compares by value.
 */
public class StatusScenes {
    private int sceneId;
    private int type;

    public StatusScenes() {
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
