/*
 * Carries a parsed server response as one object or a raw List; nothing enforces that only one of
 * them is set.
 */
package com.solroto.weiguan.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回的 response 解析后的结果：单个对象（model）或列表（modelList）。
 * 列表从不为 null，没有数据时是空列表。
 */
@SuppressWarnings("rawtypes")
public class ResultModel {

    private Object model;

    private List modelList;

    public ResultModel() {
    }

    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
        this.model = model;
    }

    public List getModelList() {
        // Lazily stores an empty ArrayList, so items added to the returned list persist;
        // setModelList(null) brings this back.
        if (modelList == null) {
            modelList = new ArrayList();
        }
        return modelList;
    }

    public void setModelList(List modelList) {
        this.modelList = modelList;
    }
}
