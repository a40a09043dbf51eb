package cn.org.bjca.sdk.core.utils;

/** Stands in for the BJCA SDK's validator: a mainland mobile number, 11 digits from 13 to 19. */
public final class ValidatorUtil {
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
