package com.zendevo.ati.whatiesdk.util;

import com.zendevo.ati.whatiesdk.bean.SceneVo;

import java.util.Comparator;

public class Comparators {

    /**
     * Manual scenes (type 1) before timed ones (type 0); the order within a type stays.
     */
    public static class SceneSortComparator implements Comparator<SceneVo> {
        @Override
        public int compare(SceneVo a, SceneVo b) {
            return b.getScene().getType() - a.getScene().getType();
        }
    }
}
