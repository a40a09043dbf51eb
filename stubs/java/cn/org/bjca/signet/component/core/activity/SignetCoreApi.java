package cn.org.bjca.signet.component.core.activity;

import android.content.pm.PackageManager;

import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.callback.SetFingerCallBack;
import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.enums.SetFingerOperType;

/**
 * Stands in for the signet core's entry for its functions; the one called is the fingerprint
 * switch, kept per user ("_FINGER"): switching it on needs a fingerprint sensor and a user.
 */
public final class SignetCoreApi {
    public static void useCoreFunc(SetFingerCallBack callBack) {
        boolean enable = callBack.getOperType() == SetFingerOperType.ENABLE_FINGER;
        SignetBaseResult result;
        if (callBack.getMsspId() == null || callBack.getMsspId().isEmpty()) {
            result = new SignetBaseResult("0x81200001", "用户不存在");
        } else if (enable && !callBack.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            result = new SignetBaseResult("0x81200002", "设备不支持指纹");
        } else {
            CoreDataBaseDao.getDaoInstance(callBack.getContext()).updateInfo(callBack.getMsspId(), "_FINGER", enable ? "1" : null);
            result = new SignetBaseResult("0x00000000", "成功");
        }
        callBack.onSetFingerResult(result);
    }
}
