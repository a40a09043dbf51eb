package cn.org.bjca.sdk.core.kit;

/** Stands in for the BJCA SDK's result callback: each call ends in one JSON result. */
public interface YWXListener {
    void callback(String json);
}
