package cn.jpush.android.api;

/**
 * Stand-in for JPush's CustomMessage (cn.jpush.android.api, not served): a message pushed to the
 * app without a notification. The stand-in push service sends none.
 */
public class CustomMessage {
}
