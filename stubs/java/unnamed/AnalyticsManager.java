package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the in-house analytics service's client (its entry point), which can't be had: it
 * keeps the identified user and every event in memory and logs them; nothing is sent anywhere.
 * EventTracker and EventReporter record through it.
 */
public class AnalyticsManager {
    private static final String TAG = "Analytics";
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    /** The events in the order they came: {"event", "userId", "time", "properties"}. */
    public final List<JSONObject> events = new CopyOnWriteArrayList<>();
    public volatile String userId;
    public volatile JSONObject traits;

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    /** Events recorded from now on carry this user. */
    public void identify(String userId, JSONObject traits) {
        this.userId = userId;
        this.traits = traits;
        Log.i(TAG, "identify " + userId + " " + traits);
    }

    public void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            event.put("userId", userId);
            event.put("time", System.currentTimeMillis());
            event.put("properties", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        events.add(event);
        Log.i(TAG, event.toString());
    }
}
