/*
 * A device's product data: its name, an int productType, and File records for its picture and
 * thumbnail.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;

/**
 * Serializable along with File, so a Device that holds a Product serializes with it.
 */
public class Product implements Serializable {

    private String name;
    /**
     * No productType codes are defined here; the value is 0 until set.
     */
    private int productType;
    private File picture;
    private File pictureThumb;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public File getPicture() {
        return picture;
    }

    public void setPicture(File picture) {
        this.picture = picture;
    }

    public File getPictureThumb() {
        return pictureThumb;
    }

    public void setPictureThumb(File pictureThumb) {
        this.pictureThumb = pictureThumb;
    }
}
