package com.zendevo.ati.whatiesdk.bean;

import java.util.List;

/**
 * Server answer that carries a list, directly or as a page.
 */
public class BaseListResponse<T> extends BaseResponse {

    private List<T> list;
    private Page<T> page;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public Page<T> getPage() {
        return page;
    }

    public void setPage(Page<T> page) {
        this.page = page;
    }
}
