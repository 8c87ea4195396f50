package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;

/**
 * A file record of the server (an image's id and path), not java.io.File.
 */
public class File implements Serializable {

    private int id;
    private String path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
