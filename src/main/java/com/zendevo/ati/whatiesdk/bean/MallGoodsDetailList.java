/*
 * One entry in a goods item's detail list: a picture URL, a goods path and an int mallType.
 * MallGoodsVO holds a list of these.
 */
package com.zendevo.ati.whatiesdk.bean;

public class MallGoodsDetailList {

    private String pictureUrl;
    private String goodsPath;
    /**
     * No mallType codes are defined here; the value is 0 until set.
     */
    private int mallType;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getGoodsPath() {
        return goodsPath;
    }

    public void setGoodsPath(String goodsPath) {
        this.goodsPath = goodsPath;
    }

    public int getMallType() {
        return mallType;
    }

    public void setMallType(int mallType) {
        this.mallType = mallType;
    }
}
