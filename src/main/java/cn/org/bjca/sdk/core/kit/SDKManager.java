/*
 * Front door of the SDK. Almost every public call first runs checkParamIsEmpty, which reports code
 * 1003 to the listener, then calls init to load the local stores and global settings for the given
 * context and client id. Signing calls are then gated by enableSignP1, which checks permissions
 * and then whether a certificate exists, before the work goes to a manager class. Results reach
 * the caller as JSON strings through YWXListener.callback, while query methods return their values
 * directly. Shared state lives in singletons and static models such as GlobalValue, UserModel and
 * LocalDataManager, and init refreshes them on each call.
 */
package cn.org.bjca.sdk.core.kit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.org.bjca.sdk.core.bean.ActionbarBean;
import cn.org.bjca.sdk.core.bean.CertResultBean;
import cn.org.bjca.sdk.core.bean.FingerSignState;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.bean.UserBean;
import cn.org.bjca.sdk.core.inner.activity.StampActivity;
import cn.org.bjca.sdk.core.inner.bean.DataBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.manage.AutoSignManager;
import cn.org.bjca.sdk.core.inner.manage.CertManage;
import cn.org.bjca.sdk.core.inner.manage.FirmSignManager;
import cn.org.bjca.sdk.core.inner.manage.PinManager;
import cn.org.bjca.sdk.core.inner.manage.QrSignManager;
import cn.org.bjca.sdk.core.inner.manage.TeamSignManager;
import cn.org.bjca.sdk.core.inner.model.LogModel;
import cn.org.bjca.sdk.core.inner.model.NetModel;
import cn.org.bjca.sdk.core.inner.model.ServerConfigModel;
import cn.org.bjca.sdk.core.inner.model.StampModel;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.inner.values.CertEnvType;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.inner.values.GlobalValue;
import cn.org.bjca.sdk.core.manage.LocalDataManager;
import cn.org.bjca.sdk.core.manage.ModelProvider;
import cn.org.bjca.sdk.core.manage.SignetManager;
import cn.org.bjca.sdk.core.manage.StampManager;
import cn.org.bjca.sdk.core.permission.PermissionActivity;
import cn.org.bjca.sdk.core.permission.PermissionChecker;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.sdk.core.utils.ValidatorUtil;
import cn.org.bjca.sdk.core.utils.network.NetHeaderManager;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.sdk.core.values.EnvCheck;
import cn.org.bjca.sdk.core.values.EnvType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SDKManager implements SdkInterface {
    /**
     * Set in the static block to the simple name of SdkInterface, not SDKManager, so log lines
     * from this class carry the interface's name.
     */
    private static final String TAG;
    /**
     * Upper limit on documents per batch in signWithFirmId and signForTeam. A list of 100 passes,
     * but a list of 101 is rejected with code 1006 and a message formatted with 100.
     */
    private static final int SIGN_BATCH_MAX_NUM = 100;

    static {
        TAG = SdkInterface.class.getSimpleName();
    }

    /**
     * SDK版本
     */
    @Override
    public String getVersion() {
        // Fixed version string reported to callers; no other state is read.
        return "3.4.1";
    }


    /**
     * 初始化参数
     */
    private void init(Context context) {
        // Context-only overload used by the query methods; it passes a null client id through to
        // GlobalValue.initLocalData.
        init(context, null);
    }

    /**
     * 初始化参数
     */
    public void init(Context context, String clientID) {
        // Runs on every entry point rather than once, so each call reloads the local stores, user
        // model, server config, global values and logging with the context it was given.
        LocalDataManager.init(context);
        UserModel.init(context);
        ServerConfigModel.getInstance().init(context);
        GlobalValue.getInstance().initLocalData(context, clientID);
        LogModel.getInstance().init(context);
    }

    /**
     * Returns true at the first argument that is null, an empty String or an empty List. Other
     * types, such as a boxed int or an enum, fail only when null. For the arguments (activity, "",
     * list) the loop stops at index 1. A null varargs array counts as nothing empty and returns
     * false.
     */
    private boolean checkParamIsEmpty(final YWXListener ywxListener, Object... params) {
        boolean hasEmpty = false;
        if (null != params) {
            for (int i = 0; i < params.length; i++) {
                if (params[i] == null ||
                        (params[i] instanceof String && TextUtils.isEmpty(String.valueOf(params[i]))) ||
                        (params[i] instanceof List && ((List) params[i]).size() == 0)) {
                    hasEmpty = true;
                    break;
                }
            }
        }
        if (hasEmpty) {
            // Query methods pass a null listener, so for them the failure is only logged, and the
            // caller sees the method's own fallback return value.
            if (null == ywxListener) {
                Log.e(TAG, "回调接口YWXListener不能为空");
            } else {
                ywxListener.callback(new ResultBean("1003", ErrorHint.PARAMS_NULL).toJson());
            }
        }

        return hasEmpty;
    }

    /**
     * 查看服务端环境类型
     */
    @Override
    public EnvType getServerEnvType() {
        return GlobalValue.getInstance().getEnvType();
    }


    /*********************************************************************** 签名 ***********************************************************************/
    /**
     * 普通签名
     */
    @Override
    public void sign(final Activity activity, final String clientID, final List<String> base64StringList, final YWXListener ywxListener) {
        signWithFirmId(activity, clientID, "", base64StringList, ywxListener);
    }


    /**
     * 按厂商标识签名
     */
    @Override
    public void signWithFirmId(final Activity activity, final String clientID, final String firmId, final List<String> base64StringList, final YWXListener ywxListener) {
        if (checkParamIsEmpty(ywxListener, activity, clientID, base64StringList)) {
            return;
        }
        // Runs only after checkParamIsEmpty has ruled out a null or empty list, so size() is safe
        // here.
        if (base64StringList.size() > SIGN_BATCH_MAX_NUM) {
            ywxListener.callback(new ResultBean("1006", String.format(ErrorHint.SIGN_BATCH_LIMIT_NUMBER, SIGN_BATCH_MAX_NUM)).toJson());
            return;
        }
        // init must come before enableSignP1, because the permission and certificate checks read
        // the models it loads.
        init(activity, clientID);
        if (!enableSignP1(activity, ywxListener)) {
            return;
        }
        // The plain sign method reaches this path with an empty firm id.
        FirmSignManager.sign(activity, clientID, firmId, base64StringList, ywxListener);
    }


    /**
     * 开通指定签章签名
     */
    @Override
    public void signAutoInfo(final Activity activity, final String clientID, final YWXListener ywxListener) {
        // Only the activity and client id are validated; on success the work goes to
        // AutoSignManager.signAuto.
        if (checkParamIsEmpty(ywxListener, activity, clientID)) {
            return;
        }
        init(activity, clientID);
        if (!enableSignP1(activity, ywxListener)) {
            return;
        }
        AutoSignManager.signAuto(activity, clientID, ywxListener);
    }


    /**
     * 指定签章签名
     */
    @Override
    public void signForSignAuto(final Activity activity, final String clientID, final String base64String, final YWXListener ywxListener) {
        // Only the activity and client id are validated here; base64String goes to AutoSignManager
        // unchecked.
        if (checkParamIsEmpty(ywxListener, activity, clientID)) {
            return;
        }
        init(activity, clientID);
        if (!enableSignP1(activity, ywxListener)) {
            return;
        }
        AutoSignManager.signForSignAuto(activity, clientID, base64String, ywxListener);
    }


    /**
     * 总开关关闭签章签名
     */
    @Override
    public void stopSignAuto(final Activity activity, final String clientID, final String openID, final YWXListener ywxListener) {
        // openID is not part of the emptiness check and is passed to AutoSignManager.stopSign as
        // the last argument.
        if (checkParamIsEmpty(ywxListener, activity, clientID)) {
            return;
        }
        init(activity, clientID);
        if (!enableSignP1(activity, ywxListener)) {
            return;
        }
        AutoSignManager.stopSign(activity, clientID, ywxListener, openID);
    }


    /**
     * 智能批量签名
     */
    @Override
    public void signForTeam(final Activity activity, final String clientID, final List<String> base64StringList, final YWXListener ywxListener) {
        if (checkParamIsEmpty(ywxListener, activity, clientID, base64StringList)) {
            return;
        }
        // Same 100-document limit as signWithFirmId, applied before init so an oversized batch
        // triggers no local loading.
        if (base64StringList.size() > SIGN_BATCH_MAX_NUM) {
            ywxListener.callback(new ResultBean("1006", String.format(ErrorHint.SIGN_BATCH_LIMIT_NUMBER, SIGN_BATCH_MAX_NUM)).toJson());
            return;
        }
        init(activity, clientID);
        if (!enableSignP1(activity, ywxListener)) {
            return;
        }
        TeamSignManager.sign(activity, clientID, base64StringList, ywxListener);
    }


    /**
     * 二维码签名
     */
    @Override
    public void qrDispose(final Activity activity, final String clientID, final String qrStr, final YWXListener ywxListener) {
        // qrStr is validated together with the activity and client id, so an empty QR string
        // returns code 1003.
        if (checkParamIsEmpty(ywxListener, activity, clientID, qrStr)) {
            return;
        }
        init(activity, clientID);
        if (!enableSignP1(activity, ywxListener)) {
            return;
        }
        QrSignManager.sign(activity, clientID, qrStr, ywxListener);
    }


    /**
     * 生成印章
     */
    @Override
    public void drawStamp(Activity activity, String clientID, YWXListener ywxListener) {
        if (checkParamIsEmpty(ywxListener, activity, clientID)) {
            return;
        }
        // Can only be reached with a null listener: if the activity or client id were missing,
        // checkParamIsEmpty would already have returned. It throws an unchecked Error instead of
        // reporting through a callback.
        if (activity == null || TextUtils.isEmpty(clientID) || ywxListener == null) {
            throw new Error("参数不能为空");
        }
        init(activity, clientID);
        // Checks the certificate directly without the permission gate used for signing. It reports
        // code 1001 through CertResultBean, not ResultBean.
        if (!UserModel.existsCert()) {
            ywxListener.callback(new CertResultBean("1001", ErrorHint.CERT_NOT_EXISTS).toJson());
            return;
        }
        // StampModel keeps the activity and listener so that StampActivity can report its result
        // later; they must be set before the activity starts.
        StampModel.getInstance().setActivity(activity);
        StampModel.getInstance().setListener(ywxListener);
        Intent intent = new Intent(activity, StampActivity.class);
        // StampActivity receives the client id and the current user id as intent extras.
        intent.putExtra("clientId", clientID);
        intent.putExtra("userId", UserModel.getUserId());
        activity.startActivity(intent);
    }


    /**
     * 判断证书是否存在
     */
    @Override
    public boolean existsCert(Context context) {
        // A null context gives false, not an exception.
        if (checkParamIsEmpty(null, context)) {
            return false;
        }
        init(context);
        return UserModel.existsCert();
    }

    /**
     * 判断签名图章是否存在
     */
    @Override
    public boolean existsStamp(Context context) {
        // getStampPic returns null for a null context, and TextUtils.isEmpty(null) is true, so
        // that case yields false.
        return !TextUtils.isEmpty(getStampPic(context));
    }

    /*********************************************************************** 权限认证 ***********************************************************************/

    private boolean lackPermissions(final Activity activity) {
        // Callers treat a true result as missing permissions, so this returns true when at least
        // one entry in PermissionChecker.permissions needs requesting.
        PermissionChecker permissionChecker = new PermissionChecker(activity);
        return permissionChecker.check(PermissionChecker.permissions);
    }


    /**
     * Permissions are checked before the certificate. A permission failure opens
     * PermissionActivity with request code 101 and reports 1004; a missing certificate reports
     * 1001. With a null listener the permission screen is not opened and the method only returns
     * false.
     */
    private boolean enableSignP1(final Activity activity, final YWXListener ywxListener) {
        if (lackPermissions(activity)) {
            if (null != ywxListener) {
                PermissionActivity.start(activity, 101, PermissionChecker.permissions);
                ywxListener.callback(new ResultBean("1004", ErrorHint.PERMISSION_REFUSE).toJson());
            }
            return false;
        }
        // existsCert calls init(context) again, this time without a client id.
        if (!existsCert(activity)) {
            if (null != ywxListener) {
                ywxListener.callback(new ResultBean("1001", ErrorHint.CERT_NOT_EXISTS).toJson());
            }
            return false;
        }
        return true;
    }


    /****************************************************************** 拓展 *****************************************************************************/

    /**
     * 修改ActionBar样式
     *
     * @param actionbarBean ActionBar样式
     */
    @Override
    public void changeActionBar(ActionbarBean actionbarBean) {
        // Only stores the bean in GlobalValue; it needs no context or init and can be called at
        // any time.
        GlobalValue.getInstance().setActionBarBean(actionbarBean);
    }

    /**
     * 获取当前证书的OpenId
     *
     * @return String openid
     */
    @Override
    public String getOpenId(Context context) {
        // Returns null both for a null context and for whatever UserModel reports when no
        // certificate is present.
        if (checkParamIsEmpty(null, context)) {
            return null;
        }
        init(context);
        return UserModel.getOpenId();
    }


    /****************************************************************** 证书下载 *****************************************************************************/
    /**
     * 下载证书
     */
    @Override
    public void certDown(final Activity activity, final String clientID, final String phone, final YWXListener ywxListener) {
        if (checkParamIsEmpty(ywxListener, activity, clientID, phone)) {
            return;
        }
        // The phone format is checked before init, so a badly formed number is rejected with code
        // 1009 without loading local data.
        if (!ValidatorUtil.isPhone(phone)) {
            ywxListener.callback(new ResultBean("1009", ErrorHint.PHONE_ERROR).toJson());
            return;
        }
        init(activity, clientID);
        // Repeats the permission part of enableSignP1 but skips the certificate check, so a
        // download can run when no certificate is stored.
        if (lackPermissions(activity)) {
            if (null != ywxListener) {
                PermissionActivity.start(activity, 101, PermissionChecker.permissions);
                ywxListener.callback(new ResultBean("1004", ErrorHint.PERMISSION_REFUSE).toJson());
            }
            return;
        }
        CertManage certManage = new CertManage();
        certManage.download(activity, clientID, phone, ywxListener);
    }


    /****************************************************************** 签名图章 *****************************************************************************/

    /**
     * 修改签名图章状态
     */
    @Override
    public void alterFingerSignState(final Context context, final FingerSignState value, final YWXListener ywxListener) {
        // FingerSignState is an object argument, so only null fails the check.
        if (checkParamIsEmpty(ywxListener, context, value)) {
            return;
        }
        init(context);

        SignetManager.alterFingerSignState(context, value, ywxListener);
    }

    /**
     * 获取签名图章状态
     *
     * @return 签名图章状态
     */
    @Override
    public FingerSignState getFingerSignState(final Context context) {
        // Runs init without any argument check, unlike alterFingerSignState.
        init(context);
        return SignetManager.getFingerSignState();
    }

    /*********************************************************************** 证书 ***********************************************************************/

    /**
     * 删除证书
     *
     * @return 删除证书的openid
     */
    @Override
    public String clearCert(Context context) {
        // Three distinct results: an empty string for a null context, null when no certificate
        // exists, otherwise the open id read before deletion.
        if (checkParamIsEmpty(null, context)) {
            return "";
        }
        // The returned NetModel is discarded; the call runs before init.
        ModelProvider.getNetModel(context);
        init(context);
        //判断证书是否存在
        if (!UserModel.existsCert()) {
            return null;
        }
        //获取证书OpenId
        String result = UserModel.getOpenId();
        //删除证书
        try {
            UserModel.clearLocalCert();
        } catch (Exception e) {
            // A failure while deleting is only logged, and the open id read earlier is still
            // returned, so a non-null result does not prove the deletion succeeded.
            Logs.e("clearCert()", e);
        }
        return result;
    }


    /**
     * 删除鉴权信息
     *
     * @return 是否删除成功
     */
    @Override
    public boolean clearPin(Context context) {
        if (checkParamIsEmpty(null, context)) {
            return false;
        }
        init(context);
        // With no open id there is nothing to clear, and false is returned without touching
        // storage.
        if (TextUtils.isEmpty(UserModel.getOpenId())) {
            return false;
        }
        // Both stored PIN keys are removed; true is returned once both removals have been called.
        LocalDataManager.remove("savePin");
        LocalDataManager.remove("savePinSafe");
        return true;
    }


    /**
     * 判断是否离线或免密状态
     */
    @Override
    public boolean isPinExempt(Context context) {
        if (checkParamIsEmpty(null, context)) {
            return false;
        }
        init(context);
        return PinManager.isExempt();
    }


    /**
     * 保持登录状态
     */
    @Override
    public void keepPin(final Activity activity, final String clientID, final int password, final YWXListener ywxListener) {
        // password is boxed to an Integer, so it is never empty; a value of 0 passes this check.
        if (checkParamIsEmpty(ywxListener, activity, clientID, password)) {
            return;
        }
        init(activity, clientID);
        PinManager.keepPin(activity, clientID, password, ywxListener);
    }


    /**
     * 显示证书
     */
    @Override
    public void showCertActivity(final Activity activity, final String clientID, final YWXListener ywxListener) {
        // No emptiness check or permission gate here: init and CertManage.show receive the
        // arguments as given.
        init(activity, clientID);
        CertManage certManage = new CertManage();
        certManage.show(activity, clientID, ywxListener);
    }

    /**
     * 证书重置口令
     */
    @Override
    public void certResetPin(final Activity activity, final String clientID, final YWXListener ywxListener) {
        if (checkParamIsEmpty(ywxListener, activity, clientID)) {
            return;
        }
        init(activity, clientID);
        // A new CertManage is created per call, so no state carries over between certificate
        // operations.
        CertManage certManage = new CertManage();
        certManage.resetPin(activity, clientID, ywxListener);
    }

    /**
     * 证书升级
     */
    @Override
    public void certUpdate(final Activity activity, final String clientID, final YWXListener ywxListener) {
        if (checkParamIsEmpty(ywxListener, activity, clientID)) {
            return;
        }
        init(activity, clientID);
        CertManage certManage = new CertManage();
        certManage.update(activity, clientID, ywxListener);
    }


    /*********************************************************************** 服务 ***********************************************************************/

    /**
     * 获取签名图章
     */
    @Override
    public String getStampPic(Context context) {
        if (checkParamIsEmpty(null, context)) {
            return null;
        }
        init(context);
        // Goes through init first so that StampManager reads storage loaded for this context.
        return StampManager.getPic(context);
    }

    /**
     * 查询用户信息等
     */
    @Override
    public void getUserInfo(Context context, String clientId, final YWXListener listener) {
        if (checkParamIsEmpty(listener, context, clientId)) {
            return;
        }
        init(context, clientId);
        NetModel netModel = ModelProvider.getNetModel(context);

        // Both branches end in callbackUserBean, so the listener gets the same UserBean JSON shape
        // whether or not a request was sent.
        if (UserModel.existsCert()) {
            String url = DoctorUrl.getInstance(context).getUserInfo();
            // The user id is read from local storage, not from UserModel.
            String userId = LocalDataManager.getString("userId");
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", userId);
            params.put("openId", UserModel.getOpenId());
            params.put("clientId", clientId);
            netModel.request(url, params, new INet() {
                @Override
                public void callback(NetBean netBean) {
                    callbackUserBean(netBean, listener);
                }
            });
        } else {
            // Builds a local NetBean with status 1001 in place of a server reply, so no network
            // call is made when no certificate is present.
            NetBean netBean = new NetBean();
            netBean.setStatus("1001");
            netBean.setMessage(ErrorHint.CERT_NOT_EXISTS);
            callbackUserBean(netBean, listener);
        }
    }

    /**
     * 获取用户信息后台回调
     */
    private void callbackUserBean(NetBean netBean, YWXListener listener) {
        // Status is copied first. deviceFit is set only when the status is "0": it compares the
        // deviceId header sent with requests against the deviceId in the reply's DataBean. On any
        // other status deviceFit keeps UserBean's default. A null listener drops the result.
        UserBean userBean = new UserBean();
        userBean.setStatus(netBean.getStatus());
        if (TextUtils.equals(netBean.getStatus(), "0")) {
            // The cast assumes a successful reply carries a DataBean as its data.
            userBean.setDeviceFit(
                    TextUtils.equals(
                            NetHeaderManager.getInstance().getNetHeaderMap().get("deviceId"),
                            ((DataBean) netBean.getData()).getDeviceId()
                    )
            );
        }
        userBean.setValues(netBean);
        String json = userBean.toJson();
        if (listener != null) {
            listener.callback(json);
        }
    }

    /**
     * 设置使用的运行环境
     */
    @Override
    public String setServerUrl(EnvType env) {
        // Needs no context and runs no init, so it can be called before any other method. A null
        // env returns null and changes nothing.
        if (checkParamIsEmpty(null, env)) {
            return null;
        }
        // The env type is written to both GlobalValue and ServerConfigModel so that the two stay
        // in step.
        GlobalValue.getInstance().setEnvType(env);
        ServerConfigModel.getInstance().setEnvType(env);
        // The returned value is the URL EnvCheck maps to the chosen environment.
        return EnvCheck.getUrlByEnvType(env);
    }

    @Override
    public void initCertEnvType(CertEnvType certEnvType){
        // Passes the certificate environment straight to GlobalValue, with no null check and no
        // init.
        GlobalValue.getInstance().initCertEnvType(certEnvType);
    }

}
