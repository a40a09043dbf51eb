/*
 * Enum singleton that keeps the privacy-agreement flag in preferences under the key in MENTION:
 * agreedPrivacy writes 1, and any non-zero value, with 0 by default, counts as agreed. init runs
 * the single registered callback, if one has been registered.
 */
package com.lannetia.xyyprivacylib;

import unnamed.PreferenceUtil;

public enum PrivacyManager {
    INSTANCE;
    public static String MENTION = "mention";
    private PrivacyInitCallback mPrivacyInitObject;

    public void agreedPrivacy(){
        PreferenceUtil.writeInt(MENTION,1);
    }
    // 是否已经同意了隐私
    public boolean isAgreedPrivacy(){
        return PreferenceUtil.readInt(MENTION, 0) != 0;
    }

    public void registerInitObject(PrivacyInitCallback initObject){
        this.mPrivacyInitObject = initObject;
    }

    public void init() {
        if (mPrivacyInitObject != null) {
            mPrivacyInitObject.onInit();
        }
    }

    public interface PrivacyInitCallback {
        void onInit();
    }
}
