package com.norriren.framework.apiplugin.common;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Base of the response models that plugin functions answer with, sent back as JSON. A non-zero
 * apiErrNo makes the answer a failure with that code.
 */
public class LKBaseResponseModel implements Serializable {
    @JSONField(serialize = false)
    private int apiErrNo;

    public int getApiErrNo() {
        return apiErrNo;
    }

    public void setApiErrNo(int apiErrNo) {
        this.apiErrNo = apiErrNo;
    }
}
