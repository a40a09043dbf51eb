package cn.org.bjca.signet.component.core.utils;

import com.google.gson.Gson;

/** Stands in for the signet core's JSON helper (Gson). */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T json2Object(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String object2Json(Object object) {
        return GSON.toJson(object);
    }
}
