/*
 * Generic response envelope holding a numeric code, an info message and a payload of type R.
 * Serializing it succeeds only if the data value is itself serializable.
 */
package com.neo.ssp.mvp.model;

import java.io.Serializable;

public class BaseModel<R> implements Serializable{
    public int code;
    public String info;
    public R data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public R getData() {
        return data;
    }

    public void setData(R data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
