/*
 * Links a picture's own id to a server File record, which has a separate id and a path.
 */
package com.zendevo.ati.whatiesdk.bean;

public class Picture {

    private int id;
    private File file;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
