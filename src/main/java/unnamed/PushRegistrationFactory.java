/*
 * Builds a PushRegistration by resolving a class name and a method name from the config, then
 * invoking that method reflectively with the context as its only argument.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class PushRegistrationFactory {
    public static PushRegistration create(Context context, com.xiaomi.mipush.sdk.d config) {
        return createInternal(context, config);
    }

    private static PushRegistration createInternal(Context context, com.xiaomi.mipush.sdk.d config) {
        PushServiceResolver.ServiceInfo serviceInfo = PushServiceResolver.resolve(config);

        // A missing resolution or an empty class or method name returns null, so callers must
        // handle a null registration.
        if (serviceInfo == null || TextUtils.isEmpty(serviceInfo.className)
                || TextUtils.isEmpty(serviceInfo.methodName)) {
            return null;
        }
        // Obtains the implementation reflectively from the resolved class and method
        return (PushRegistration) com.xiaomi.push.aw.a(serviceInfo.className, serviceInfo.methodName, new Object[]{context});
    }
}
