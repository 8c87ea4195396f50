/*
 * A goods item with its name, its price and a list of detail entries.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.util.List;

public class MallGoodsVO {

    private String name;
    /**
     * Price arrives and is returned as text, so it must be parsed before prices can be compared or
     * added.
     */
    private String price;
    /**
     * Null until set; no empty list is created here.
     */
    private List<MallGoodsDetailList> mallGoodsDetailList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<MallGoodsDetailList> getMallGoodsDetailList() {
        return mallGoodsDetailList;
    }

    public void setMallGoodsDetailList(List<MallGoodsDetailList> mallGoodsDetailList) {
        this.mallGoodsDetailList = mallGoodsDetailList;
    }
}
