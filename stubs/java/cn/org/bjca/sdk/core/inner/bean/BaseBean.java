package cn.org.bjca.sdk.core.inner.bean;

import com.google.gson.Gson;

/** Stands in for the BJCA SDK's bean base: a bean goes to the caller as its JSON. */
public abstract class BaseBean {
    public String toJson() {
        return new Gson().toJson(this);
    }
}
