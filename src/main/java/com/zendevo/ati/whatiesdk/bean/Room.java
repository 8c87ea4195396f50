/*
 * A room with its id, its name and a File record for its background picture. Since File is
 * Serializable as well, a Room serializes whole.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;

public class Room implements Serializable {

    private int id;
    private String name;
    private File background;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public File getBackground() {
        return background;
    }

    public void setBackground(File background) {
        this.background = background;
    }
}
