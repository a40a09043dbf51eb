package cn.org.bjca.signet.component.core.factory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Stands in for the signet core's shared results, which its runnables hand on to each other and to the caller. */
public final class SignetResultFactory {
    public static final Map<String, String> tmpResult = Collections.synchronizedMap(new HashMap<String, String>());
    public static final Map<String, Object> resultMap = Collections.synchronizedMap(new HashMap<String, Object>());
    public static final Map<String, String> ocrInfoMap = Collections.synchronizedMap(new HashMap<String, String>());
}
