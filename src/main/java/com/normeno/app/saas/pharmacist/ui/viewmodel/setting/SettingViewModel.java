/*
 * Drives the settings screen: the constructor builds the click commands, which raise logoutEvent
 * for the view, toggle the strong-push switch, open the account-cancel web page or open the
 * signature web page. Each request method reads the stored user under "user" and sends its guid.
 * The CA and strong-push requests report back through the single-shot events in uc, while
 * requestLogout clears the stored user and opens login. getCaAuthenticationStatus caches its
 * result in caAuthenticationStatusBean, and the signature command checks that field before opening
 * its page. The strong-push query and update both persist the status with UserPrefs, and fall back
 * to the persisted value when the reply has no result or the call fails.
 */
package com.normeno.app.saas.pharmacist.ui.viewmodel.setting;

import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.base.AppManager;
import io.reactivex.disposables.Disposable;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.normeno.app.saas.pharmacist.bean.CaAuthenticationStatusBean;
import com.normeno.app.saas.pharmacist.bean.StrongPushStatusBean;
import com.normeno.app.saas.pharmacist.bean.UserInfoBean;
import com.normeno.app.saas.pharmacist.model.setting.SettingModel;
import com.normeno.app.saas.pharmacist.net.RequestParams;
import com.normeno.app.saas.pharmacist.net.callback.CallBackObserver;
import com.normeno.app.saas.pharmacist.net.manager.RxManager;
import com.normeno.app.saas.pharmacist.net.manager.UrlManager;
import com.normeno.app.saas.pharmacist.ui.view.login.LoginActivity;
import com.normeno.app.saas.pharmacist.ui.view.webview.CommonWebViewActivity;
import com.normeno.app.saas.pharmacist.ui.viewmodel.ToolbarViewModel;

import java.util.Map;


import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

import unnamed.UserPrefs;

public class SettingViewModel extends ToolbarViewModel<SettingModel> {

    /**
     * Only raises logoutEvent. The network logout is the separate requestLogout method.
     */
    public BindingCommand exitOnClickCommand;

    /**
     * Null until getCaAuthenticationStatus receives a result. While it is null, the signature
     * command shows a toast instead of opening the page.
     */
    private CaAuthenticationStatusBean caAuthenticationStatusBean;

    public class UIChangeObservable {

        //退出登录事件
        public SingleLiveEvent logoutEvent = new SingleLiveEvent<>();

        /**
         * Carries the strongpushStatus integer, taken from the server or, when the server gives
         * none, from UserPrefs.
         */
        public SingleLiveEvent<Integer> strongPushStatusEvent = new SingleLiveEvent<>();

        /**
         * Carries isDownFlag of the CA authentication result.
         */
        public SingleLiveEvent<Boolean> signStatusEvent = new SingleLiveEvent<>();
    }

    public UIChangeObservable uc = new UIChangeObservable();

    public SettingViewModel(Application application, SettingModel model) {
        super(application, model);
        exitOnClickCommand = new BindingCommand<>(() -> {
            logout();
        });
        changePushStatusOnClickCommand = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                updateStrongPushStatus();
            }
        });
        closeAccountOnClickCommand = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                Bundle bundle = new Bundle();
                // The t parameter is the current time in milliseconds, so each open gets a
                // different address, e.g. .../cancelPage?t=<millis>.
                bundle.putString("url", UrlManager.H5_URL + "pharmacist/cancelAccount/cancelPage" + "?t=" + System.currentTimeMillis());
                startActivity(CommonWebViewActivity.class,bundle);
            }
        });
        pharmacistSignOnClickCommand = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                // The only check is whether a cached result exists. None of its fields are read
                // here, so the page opens whatever isDownFlag holds.
                if (caAuthenticationStatusBean == null){
                    ToastUtils.showShortSafe("获取用户数据失败，请重新进入设置界面");
                    return;
                }
                toH5Activity(UrlManager.H5_URL + "" +
                        "pharmacist/settingSign?t="  + System.currentTimeMillis());
            }
        });
    }

    private void logout() {
        // call() fires the event without a value. What follows is up to the view that observes it.
        uc.logoutEvent.call();
    }

    /**
     * These three fields have no initializer, so they keep the commands the constructor assigned
     * even though they are declared after it. Field initializers run before the constructor body,
     * never after it.
     */
    public BindingCommand changePushStatusOnClickCommand;
    //跳转到注销账户界面
    public BindingCommand closeAccountOnClickCommand;
    //跳转到配置/更换签名的界面
    public BindingCommand pharmacistSignOnClickCommand;

    public void initTitle() {
        setTitleText("设置");
    }

    //跳转到H5
    private void toH5Activity(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        startActivity(CommonWebViewActivity.class, bundle);
    }

    //跳转到H5
    private void toH5Activity(String url,boolean showTitle,String titleName) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("showTitle",showTitle);
        // showTitle is always put, but titleName only when it is non-empty, so an empty or null
        // name leaves that key out of the bundle.
        if (!TextUtils.isEmpty(titleName)){
            bundle.putString("titleName",titleName);
        }
        startActivity(CommonWebViewActivity.class, bundle);
    }

    //退出登录请求，成功后清除用户并跳转登录页
    public void requestLogout() {
        // With no stored user, the request is still sent, with an empty guid.
        UserInfoBean user = UserPrefs.getUser("user", UserInfoBean.class);
        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", user != null ? user.getGuid() : "");
        RequestBody body = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();
        RxManager.setDefaultObservable(model.logoutRequest(signMap, body))
                .subscribe(new CallBackObserver<Object>() {
                    @Override
                    public void onFinish(BaseResponse<Object> response) {
                        // The stored user is cleared before login opens, so later reads of "user"
                        // in this class get null.
                        UserPrefs.clearUser();
                        startActivity(LoginActivity.class);
                        AppManager.getAppManager().finishAllActivity();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }
                });
    }

    public void getCaAuthenticationStatus() {
        UserInfoBean user = UserPrefs.getUser("user", UserInfoBean.class);
        // Without a stored user, nothing is sent and caAuthenticationStatusBean stays null, which
        // keeps the signature command showing its toast.
        if (user == null) {
            return;
        }
        RequestParams.Builder builder = RequestParams.builder().add("guid", user.getGuid());
        RequestBody body = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();
        RxManager.setDefaultObservable(model.getCaAuthenticationStatus(signMap, body))
                .subscribe(new CallBackObserver<CaAuthenticationStatusBean>() {
                    @Override
                    public void onFinish(BaseResponse<CaAuthenticationStatusBean> response) {
                        // The result is cached before the event fires, so the signature command
                        // can already open its page once observers learn the status.
                        caAuthenticationStatusBean = response.getResult();
                        uc.signStatusEvent.setValue(caAuthenticationStatusBean.isDownFlag());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    //查询强推送开关状态
    public void requestStrongPushStatus() {
        UserInfoBean user = UserPrefs.getUser("user", UserInfoBean.class);
        // This request uses the key pharmacistGuid rather than guid, and sends an empty string
        // when no user is stored.
        RequestParams.Builder builder = RequestParams.builder()
                .add("pharmacistGuid", user != null ? user.getGuid() : "");
        RequestBody body = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();
        RxManager.setDefaultObservable(model.strongPushStatusRequest(signMap, body))
                .subscribe(new CallBackObserver<StrongPushStatusBean>() {
                    @Override
                    public void onFinish(BaseResponse<StrongPushStatusBean> response) {
                        // A reply without a result keeps the last persisted status and emits it
                        // again, so observers receive a value either way.
                        if (response != null && response.getResult() != null) {
                            uc.strongPushStatusEvent.setValue(response.getResult().strongpushStatus);
                            // The server status is persisted so that the next toggle computes its
                            // request from it.
                            UserPrefs.saveUserStrongPushStatus(response.getResult().strongpushStatus);
                        } else {
                            uc.strongPushStatusEvent.setValue(UserPrefs.getUserStrongPushStatus());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //如果网络请求失败以上一个状态为结果来赋值
                        uc.strongPushStatusEvent.setValue(UserPrefs.getUserStrongPushStatus());
                    }
                });

    }

    public void toPharmacistSettingSignActivity() {
        // Builds the same address as the signature command, but skips that command's check on
        // caAuthenticationStatusBean.
        toH5Activity(UrlManager.H5_URL + "pharmacist/settingSign?t="  + System.currentTimeMillis());
    }

    public void updateStrongPushStatus() {
        // The dialog is dismissed in both onFinish and onError, so it closes on either outcome.
        showDialog();
        UserInfoBean user = UserPrefs.getUser("user", UserInfoBean.class);
        // The requested state is the opposite of the persisted one: a stored 0 sends 1, and any
        // other stored value, 1 included, sends 0. It comes from UserPrefs, not from the switch,
        // so it depends on the last persisted status.
        RequestParams.Builder builder = RequestParams.builder()
                .add("strongpushStatus", UserPrefs.getUserStrongPushStatus() == 0 ? 1 : 0)
                .add("pharmacistGuid", user != null ? user.getGuid() : "");
        RequestBody body = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();
        RxManager.setDefaultObservable(model.updateStrongPushStatusRequest(signMap, body))
                .subscribe(new CallBackObserver<StrongPushStatusBean>() {
                    @Override
                    public void onFinish(BaseResponse<StrongPushStatusBean> response) {
                        dismissDialog();
                        if (response != null && response.getResult() != null) {
                            uc.strongPushStatusEvent.setValue(response.getResult().strongpushStatus);
                            // Only a reply with a result changes the persisted status. Otherwise
                            // the unchanged stored value is emitted again, so observers return to
                            // it.
                            UserPrefs.saveUserStrongPushStatus(response.getResult().strongpushStatus);
                        } else {
                            uc.strongPushStatusEvent.setValue(UserPrefs.getUserStrongPushStatus());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        // On failure the stored status is unchanged and is emitted again, so
                        // observers get back the state from before the tap.
                        uc.strongPushStatusEvent.setValue(UserPrefs.getUserStrongPushStatus());
                    }
                });

    }
}
