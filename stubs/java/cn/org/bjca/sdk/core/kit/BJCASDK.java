package cn.org.bjca.sdk.core.kit;

/** Stands in for the BJCA SDK's entry point: hands out the one SDKManager as its SdkInterface. */
public final class BJCASDK {
    private static final SdkInterface INSTANCE = new SDKManager();

    public static SdkInterface getInstance() {
        return INSTANCE;
    }
}
