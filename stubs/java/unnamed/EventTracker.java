package unnamed;

import org.json.JSONObject;

/**
 * Stand-in for the in-house analytics service's event call of the screens and the signing flow:
 * the event goes to the AnalyticsManager stand-in, which keeps it in memory and logs it.
 */
public class EventTracker {

    public static void record(String eventName, JSONObject properties) {
        AnalyticsManager.getInstance().track(eventName, properties);
    }
}
