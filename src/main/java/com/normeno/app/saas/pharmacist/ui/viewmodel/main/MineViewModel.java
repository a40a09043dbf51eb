/*
 * Backs the profile screen: initData reads the stored user under the key "user" and, only when one
 * exists, starts the user-info and audit-count requests whose callbacks fill the ObservableFields
 * the layout binds to, and sets the version label locally. Binding commands route taps to the
 * settings screen, the login screen or a web page opened through CommonWebViewActivity. Every
 * request builds its JSON body and its sign map from one RequestParams builder, wraps the model
 * call with RxManager.setDefaultObservable and hands the Disposable to addSubscribe on subscribe.
 * infoBean is shared state: initData sets it, and the prescription command and requestLogout read
 * it later.
 */
package com.normeno.app.saas.pharmacist.ui.viewmodel.main;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.base.AppManager;
import io.reactivex.disposables.Disposable;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.normeno.app.saas.pharmacist.bean.PrescriptionNumBean;
import com.normeno.app.saas.pharmacist.bean.UserInfo;
import com.normeno.app.saas.pharmacist.bean.UserInfoBean;
import com.normeno.app.saas.pharmacist.model.main.MineModel;
import com.normeno.app.saas.pharmacist.net.RequestParams;
import com.normeno.app.saas.pharmacist.net.callback.CallBackObserver;
import com.normeno.app.saas.pharmacist.net.manager.RxManager;
import com.normeno.app.saas.pharmacist.net.manager.UrlManager;
import com.normeno.app.saas.pharmacist.ui.view.login.LoginActivity;
import com.normeno.app.saas.pharmacist.ui.view.setting.SettingActivity;
import com.normeno.app.saas.pharmacist.ui.view.webview.CommonWebViewActivity;

import java.util.Map;


import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

import unnamed.AppUtils;
import unnamed.StringUtils;
import unnamed.UserPrefs;

public class MineViewModel extends BaseViewModel<MineModel> {
    //用户名
    public ObservableField<String> nameField = new ObservableField<>("");
    //医院
    public ObservableField<String> hospitalField = new ObservableField<>("");
    //执业资格认证
    private ObservableField<String> authenticationField = new ObservableField<>("");
    //本月审方量
    public ObservableField<String> monthAuditCount = new ObservableField<>("0");
    //累计审方量
    public ObservableField<String> totalAuditCount = new ObservableField<>("0");
    //版本号
    public ObservableField<String> versionField = new ObservableField<>("v1.0.0");
    //头像
    public ObservableField<String> headIcon = new ObservableField<>("");
    public UIChangeObservable uc = new UIChangeObservable();
    //存放用户的所有信息
    private UserInfoBean infoBean;

    public class UIChangeObservable {
        //退出登录事件
        public SingleLiveEvent logoutEvent = new SingleLiveEvent<>();
    }


    //跳转到设置页面
    public BindingCommand settingOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(SettingActivity.class);
        }
    });

    //未登录则跳转登录页，否则打开处方H5页面
    public BindingCommand prescriptionOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // A missing stored user and an empty token both count as signed out. Login is started
            // first, and then finishAllActivity closes the screens already open behind it.
            if (infoBean == null || TextUtils.isEmpty(infoBean.getToken())) {
                startActivity(LoginActivity.class);
                AppManager.getAppManager().finishAllActivity();
            } else {
                // The t parameter is the current time in milliseconds, so each tap builds a
                // different address, e.g. ...prescrip?t=<millis>, and no earlier address is
                // matched again.
                toH5Activity(UrlManager.H5_URL + "pharmacist/prescrip" + "?t=" + System.currentTimeMillis());
            }
        }
    });
    public BindingCommand logoutOnClickCommand = new BindingCommand<>(() -> {
        logout();
    });

    private void logout() {
    }

    public MineViewModel(Application application, MineModel model) {
        super(application, model);
    }

    //初始化数据
    public void initData() {
        // When nothing is stored, infoBean stays null and no request runs. The fields then keep
        // their defaults: empty strings, "0" counts and "v1.0.0".
        infoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (infoBean == null) {
            return;
        }
        // Both requests are started without waiting for each other. Each callback writes only its
        // own fields, so the order in which they finish does not matter.
        getUserInfo(infoBean);
        getPrescriptionNum(infoBean);
        getVersion();
    }

    //获取审方数据
    private void getPrescriptionNum(UserInfoBean infoBean) {
        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", infoBean.getGuid())
                .add("flag", 3);
        // The body and the sign map are taken from the same builder after every add call, and they
        // are passed together to the model call.
        RequestBody body = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();
        RxManager.setDefaultObservable(model.getPrescriptionNum(signMap, body))
                .subscribe(new CallBackObserver<PrescriptionNumBean>() {
                    @Override
                    public void onFinish(BaseResponse<PrescriptionNumBean> response) {
                        PrescriptionNumBean prescriptionNumBean = response.getResult();
                        // The month label is filled from getOtherAuditCount and the total label
                        // from getTotalAuditCount, each turned into text, e.g. 12 becomes "12".
                        monthAuditCount.set(String.valueOf(prescriptionNumBean.getOtherAuditCount()));
                        totalAuditCount.set(String.valueOf(prescriptionNumBean.getTotalAuditCount()));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Passing the Disposable to addSubscribe lets the base view model dispose
                        // this request along with its other subscriptions.
                        addSubscribe(d);
                    }
                });
    }

    //获取版本号
    private void getVersion() {
        // Prefixes the installed version name with v, e.g. "2.3.1" becomes "v2.3.1", and replaces
        // the "v1.0.0" placeholder.
        versionField.set("v" + AppUtils.getAppVersionName(BaseApplication.getInstance()));
    }



    //跳转H5页面
    private void toH5Activity(String url) {
        Bundle bundle = new Bundle();
        // The page address is passed in the bundle under the key "url".
        bundle.putString("url", url);
        startActivity(CommonWebViewActivity.class, bundle);
    }

    /**
     * 获取用户信息接口
     */
    private void getUserInfo(UserInfoBean user) {
        String guid = user.getGuid();
        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", guid);
        RequestBody body = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();
        RxManager.setDefaultObservable(model.getUserInfo(signMap, body))
                .subscribe(new CallBackObserver<UserInfo>() {
                    @Override
                    public void onFinish(BaseResponse<UserInfo> response) {
                        UserInfo userInfo = response.getResult();
                        String headPortrait = userInfo.getHeadPortrait();
                        // The avatar field holds the string returned by
                        // StringUtils.getInsuranceImage for the stored portrait value, not the raw
                        // value.
                        String imageUrl = StringUtils.getInsuranceImage(headPortrait);
                        headIcon.set(imageUrl);
                        nameField.set(userInfo.getName());
                        String orgName = userInfo.getOrgName();
                        hospitalField.set(orgName);
                        // Only the exact string "1" gives the certified label. Any other status,
                        // null included because TextUtils.equals accepts null, gives the
                        // uncertified one.
                        if (TextUtils.equals("1", userInfo.getAuthenticationStatus()))
                            authenticationField.set("已认证");
                        else {
                            authenticationField.set("未认证");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }
                });
    }

    //退出登录请求，成功后清除用户并跳转登录页
    public void requestLogout() {
        // Reads guid from the infoBean set by initData, so this relies on initData having found a
        // stored user.
        RequestParams.Builder builder = RequestParams.builder()
                .add("guid", infoBean.getGuid());
        RequestBody body = builder.jsonNoSignBody();
        Map<String, String> signMap = builder.getSignMap();
        RxManager.setDefaultObservable(model.logoutRequest(signMap, body))
                .subscribe(new CallBackObserver<Object>() {
                    @Override
                    public void onFinish(BaseResponse<Object> response) {
                        // The stored user is cleared before login opens, so a later initData finds
                        // nothing and the prescription command treats the user as signed out.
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
}
