package unnamed;

import org.json.JSONObject;

/**
 * Stand-in for the in-house analytics service's event call of the push service: the event goes to
 * the AnalyticsManager stand-in, which keeps it in memory and logs it.
 */
public class EventReporter {

    public static void saveXyyIo(String eventName, JSONObject properties) {
        AnalyticsManager.getInstance().track(eventName, properties);
    }
}
