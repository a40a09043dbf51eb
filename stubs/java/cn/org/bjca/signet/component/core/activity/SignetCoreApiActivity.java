package cn.org.bjca.signet.component.core.activity;

/** Stands in for the signet core's screen, of which its runnables use the worker thread of the current request. */
public final class SignetCoreApiActivity {
    public static Thread signetReqThread;
}
