/*
 * Bundles a Scene with its scene devices and its time string. Serializable, so every element type
 * in the list, SceneDeviceVo included, must be Serializable too.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A scene with its devices; finishTimeApp is the time of a timed scene as "HHmm".
 */
public class SceneVo implements Serializable {

    private Scene scene;
    private List<SceneDeviceVo> sceneDeviceVos;
    /**
     * For example "0730"; Scene itself has no time field, so the time of a timed scene is held
     * only here.
     */
    private String finishTimeApp;

    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public List<SceneDeviceVo> getSceneDeviceVos() {
        return sceneDeviceVos;
    }

    public void setSceneDeviceVos(List<SceneDeviceVo> sceneDeviceVos) {
        this.sceneDeviceVos = sceneDeviceVos;
    }

    public String getFinishTimeApp() {
        return finishTimeApp;
    }

    public void setFinishTimeApp(String finishTimeApp) {
        this.finishTimeApp = finishTimeApp;
    }
}
