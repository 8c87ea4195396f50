package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;

/**
 * What a scene does to a light: a brightness l, a colour rgb, four strip colours rgb1..rgb4 with a
 * colour temperature t, or only the power. Each constructor sets the fields of its kind.
 */
public class SceneActionDetail implements Serializable {

    private int l;
    private int t;
    private int[] rgb;
    private int[] rgb1;
    private int[] rgb2;
    private int[] rgb3;
    private int[] rgb4;
    private boolean power;

    public SceneActionDetail(int l) {
        this.l = l;
    }

    public SceneActionDetail(int[] rgb, int l) {
        this.rgb = rgb;
        this.l = l;
    }

    public SceneActionDetail(int[] rgb1, int[] rgb2, int[] rgb3, int[] rgb4, int t, int l) {
        this.rgb1 = rgb1;
        this.rgb2 = rgb2;
        this.rgb3 = rgb3;
        this.rgb4 = rgb4;
        this.t = t;
        this.l = l;
    }

    public SceneActionDetail(boolean power) {
        this.power = power;
    }

    public int getL() {
        return l;
    }

    public int getT() {
        return t;
    }

    public int[] getRgb() {
        return rgb;
    }

    public int[] getRgb1() {
        return rgb1;
    }

    public int[] getRgb2() {
        return rgb2;
    }

    public int[] getRgb3() {
        return rgb3;
    }

    public int[] getRgb4() {
        return rgb4;
    }

    public boolean getPower() {
        return power;
    }
}
