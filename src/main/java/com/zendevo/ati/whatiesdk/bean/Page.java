package com.zendevo.ati.whatiesdk.bean;

import java.util.List;

/**
 * One page of a paged list; current is the page number.
 */
public class Page<T> {

    private int current;
    private List<T> list;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
