/*
 * Runs the login screen, where a user signs in with a phone number plus either an SMS code or a
 * password. Each input command stores its text in a field and then calls setLoginEnable, which
 * posts through uc.loginEvent whether login may proceed. The phone and picture-code handlers also
 * turn the send-code button on or off through setClickable, but they never turn it on while a
 * countdown is running. verifyPicture chooses a userToken, either the phone number or a random
 * six-digit number, and loads a captcha bitmap for it; the code request and the password login
 * send that same token with the typed captcha. A sent code starts a 60-second countdown, and a
 * successful login stores the user, opens the main screen and finishes this one.
 */
package com.normeno.app.saas.pharmacist.ui.viewmodel.login;

import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.base.AppManager;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.Observable;
import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import cn.jpush.android.api.JPushInterface;

import com.normeno.app.saas.pharmacist.PharmacistApp;
import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.bean.UserInfoBean;
import com.normeno.app.saas.pharmacist.bean.VersionInfo;
import com.normeno.app.saas.pharmacist.model.login.LoginModel;
import com.normeno.app.saas.pharmacist.net.RequestParams;
import com.normeno.app.saas.pharmacist.net.api.PharmacistAPI;
import com.normeno.app.saas.pharmacist.net.callback.BaseException;
import com.normeno.app.saas.pharmacist.net.callback.CallBackObserver;
import com.normeno.app.saas.pharmacist.net.manager.RetrofitCreateHelper;
import com.normeno.app.saas.pharmacist.net.manager.RxManager;
import com.normeno.app.saas.pharmacist.net.manager.UrlManager;
import com.normeno.app.saas.pharmacist.ui.view.login.ChangeEnviActivity;
import com.normeno.app.saas.pharmacist.ui.view.login.ForgetPwActivity;
import com.normeno.app.saas.pharmacist.ui.view.login.RegisterActivity;
import com.normeno.app.saas.pharmacist.ui.view.main.MainActivity;
import com.normeno.app.saas.pharmacist.ui.view.webview.CommonWebViewActivity;
import com.normeno.app.saas.pharmacist.ui.view.webview.PrivacyWebViewActivity;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AppUtils;
import unnamed.EncryptUtils;
import unnamed.UserPrefs;
import unnamed.VersionUpdateDialogHelper;

public class LoginViewModel extends BaseViewModel<LoginModel> {
    /**
     * The loginType field holds one of these two values, and it starts as LOGIN_TYPE_CODE.
     */
    public static final int LOGIN_TYPE_CODE = 0;
    public static final int LOGIN_TYPE_PW = 1;

    /**
     * Holds the current countdown subscription. It is null until the first code is sent, and the
     * handlers treat null or disposed as meaning no countdown is running.
     */
    private Disposable disposable;
    // 手机号
    private ObservableField<String> phone = new ObservableField<>("");
    // 图形验证码
    private ObservableField<String> pictureCode = new ObservableField<>("");
    // 验证码
    private ObservableField<String> code = new ObservableField<>("");
    // 发送验证码
    public ObservableField<String> sendCodeText = new ObservableField<>("");
    // 密码
    public ObservableField<String> pw = new ObservableField<>("");
    // 手机号底部线条颜色
    public ObservableInt phoneLineColor = new ObservableInt();
    // 验证码底部线条颜色
    public ObservableInt codeLineColor = new ObservableInt();
    // 图形验证码底部线条颜色
    public ObservableInt pictureCodeLineColor = new ObservableInt();
    // 密码底部线条颜色
    public ObservableInt pwLineColor = new ObservableInt();
    // 当前登录状态
    public ObservableInt loginType = new ObservableInt(LOGIN_TYPE_CODE);
    // 是否展示密码明文
    public ObservableBoolean isShowPwIcon = new ObservableBoolean(false);
    // 密码明文图标
    public ObservableField<Drawable> showPwIcon = new ObservableField<>(getApplication().getResources().getDrawable(R.drawable.icon_pwd_show));
    // 发送验证码是否可点击
    public ObservableBoolean sendClickable = new ObservableBoolean();
    // 验证码按钮字体颜色
    public ObservableInt sendTextColor = new ObservableInt();

    // 界面状态变化事件
    public UIChangeObservable uc = new UIChangeObservable();
    // 图形验证码需要用的标识
    public String userToken = "";
    // 发送验证码倒计时读秒
    private long count = 60L;
    // 是否同意服务协议
    private boolean mServiceChecked;

    /**
     * Field initializers run before this body, so the commands and the drawable field already
     * exist here. All input lines start gray, and the send button starts disabled with its default
     * label.
     */
    public LoginViewModel(Application application, LoginModel model) {
        super(application, model);
        phoneLineColor.set(getApplication().getResources().getColor(R.color.color_line_gray));
        codeLineColor.set(getApplication().getResources().getColor(R.color.color_line_gray));
        pictureCodeLineColor.set(getApplication().getResources().getColor(R.color.color_line_gray));
        pwLineColor.set(getApplication().getResources().getColor(R.color.color_line_gray));
        sendCodeText.set(getApplication().getResources().getString(R.string.text_send_code));
        sendClickable.set(false);
        sendTextColor.set(getApplication().getResources().getColor(R.color.white));
        // The empty mobile makes verifyPicture use a random token, so a captcha is loaded before
        // any phone number is typed.
        verifyPicture("");
    }

    /**
     * 手机号焦点改变时回调
     */
    public BindingCommand<Boolean> onPhoneFocusChangeCommand = new BindingCommand<>(
            this::updatePhoneLineColor
    );

    /**
     * 验证码焦点改变时回调
     */
    public BindingCommand<Boolean> onCodeFocusChangeCommand = new BindingCommand<>(
            this::updateCodeLineColor
    );

    /**
     * 图形验证码焦点改变时回调
     */
    public BindingCommand<Boolean> onPictureCodeFocusChangeCommand = new BindingCommand<>(
            this::updatePictureCodeLineColor
    );

    /**
     * 密码焦点改变时回调
     */
    public BindingCommand<Boolean> onPwFocusChangeCommand = new BindingCommand<>(
            this::updatePwLineColor
    );

    /**
     * 手机号输入变化时回调
     */
    public BindingCommand<String> onPhoneChangeCommand = new BindingCommand<>(new BindingConsumer<String>() {
        // The send button is enabled only when the phone number has 11 characters, the picture
        // code is not empty and no countdown is running. For example, typing the 11th digit while
        // the picture code holds "ab" and no countdown runs enables it.
        @Override
        public void call(String text) {
            String imageCode;
            if (text.length() == 11) {
                imageCode = pictureCode.get();
                // This throws NullPointerException if pictureCode holds null. It starts as "" and
                // is set only from input text.
                Objects.requireNonNull(imageCode);
                if (imageCode.length() > 0) {
                    // While a countdown runs, the button is left disabled and its countdown label
                    // is left unchanged.
                    if (disposable == null || disposable.isDisposed()) {
                        setClickable(true);
                    }
                } else {
                    setClickable(false);
                }
            } else {
                setClickable(false);
            }
            // The phone is stored after the check but before setLoginEnable, because
            // setLoginEnable reads the stored field rather than the text argument.
            phone.set(text);
            setLoginEnable();
        }
    });

    /**
     * 验证码输入变化时回调
     */
    public BindingCommand<String> onCodeChangeCommand = new BindingCommand<>(
            this::onCodeChanged
    );

    /**
     * 图形验证码输入变化时回调
     */
    public BindingCommand<String> onPictureCodeChangeCommand = new BindingCommand<>(
            this::onPictureCodeChanged
    );

    /**
     * 密码输入变化时回调
     */
    public BindingCommand<String> onPwChangeCommand = new BindingCommand<>(
            this::onPwChanged
    );

    /**
     * 验证码 密码 登录选择点击回调
     */
    public BindingCommand switchLoginTypeClickCommand = new BindingCommand(
            this::switchLoginType
    );

    /**
     * 忘记密码点击回调
     */
    public BindingCommand forgetPwClickCommand = new BindingCommand(
            this::openForgetPw
    );

    /**
     * 密码显示明文开关点击事件回调
     */
    public BindingCommand showPwClickCommand = new BindingCommand(
            this::togglePwIcon
    );

    /**
     * 打开用户服务协议
     */
    public BindingCommand serviceOnClickCommand = new BindingCommand(
            this::openServiceAgreement
    );

    /**
     * 打开隐私政策
     */
    public BindingCommand privacyOnClickCommand = new BindingCommand(
            this::openPrivacyPolicy
    );

    /**
     * 同意服务协议事件
     */
    public BindingCommand<Boolean> serviceCbOnCheckedChangedCommand = new BindingCommand<>(
            new BindingConsumer<Boolean>() {
                @Override
                public void call(Boolean isChecked) {
                    // Login is refused while this flag is false.
                    mServiceChecked = isChecked;
                }
            }
    );

    /**
     * 发送验证码按钮点击请求
     */
    public BindingCommand sendCodeOnClickCommand = new BindingCommand(
            this::requestCode
    );
    /**
     * 更新图像验证码
     */
    public BindingCommand sendPictureCodeOnClickCommand = new BindingCommand(
            this::refreshPictureCode
    );
    /**
     * 登录点击
     */
    public BindingCommand loginOnClickCommand = new BindingCommand(
            this::login
    );

    /**
     * 切换环境点击
     */
    public BindingCommand changeEnvirClickCommand = new BindingCommand(
            this::openChangeEnvironment
    );

    /**
     * 前往注册点击
     */
    public BindingCommand toRegisterOnClickCommand = new BindingCommand(
            this::openRegister
    );

    // 切换验证码或者密码登录
    private void switchLoginType() {
        // After the toggle, login enablement is recomputed because each mode checks a different
        // field. A fresh captcha is then requested with the phone as its token, or with a random
        // token if the phone is empty.
        if (loginType.get() == LOGIN_TYPE_CODE) {
            loginType.set(LOGIN_TYPE_PW);
        } else {
            loginType.set(LOGIN_TYPE_CODE);
        }
        setLoginEnable();
        verifyPicture(phone.get());
    }

    // 打开忘记密码
    private void openForgetPw() {
        startActivity(ForgetPwActivity.class);
    }


    /**
     * 切换展示密码明文状态
     */
    private void togglePwIcon() {
        // The icon is picked from the state before the flip. When isShowPwIcon ends up false the
        // icon is icon_pwd_show, matching the initial state, and when it ends up true the icon is
        // icon_pwd_show_cunrrent.
        if (isShowPwIcon.get()) {
            showPwIcon.set(getApplication().getResources().getDrawable(R.drawable.icon_pwd_show));
        } else {
            showPwIcon.set(getApplication().getResources().getDrawable(R.drawable.icon_pwd_show_cunrrent));
        }
        isShowPwIcon.set(!isShowPwIcon.get());
    }

    //每秒的切换
    private Long remainingSeconds(Long v) throws Exception {
        // Converts the tick index into seconds remaining. The interval emits 0 to 60, so with
        // count 60 a tick of 15 gives 45 and the last tick gives 0.
        return count - v;
    }

    /**
     * Runs when the countdown is subscribed, so the button is disabled before the first tick
     * arrives.
     */
    private void disableSendOnSubscribe(Disposable d) throws Exception {
        setClickable(false);
    }

    // 改变手机号输入框底部线颜色
    private void updatePhoneLineColor(Boolean isFocus) {
        // Focus gives the accent color and blur gives gray. The other line-color methods follow
        // the same rule.
        if (isFocus) {
            phoneLineColor.set(getApplication().getResources().getColor(R.color.color_accent));
        } else {
            phoneLineColor.set(getApplication().getResources().getColor(R.color.color_line_gray));
        }
    }

    // 改变验证码输入框底部线颜色
    private void updateCodeLineColor(Boolean isFocus) {
        if (isFocus) {
            codeLineColor.set(getApplication().getResources().getColor(R.color.color_accent));
        } else {
            codeLineColor.set(getApplication().getResources().getColor(R.color.color_line_gray));
        }
    }

    // 打开服务协议
    private void openServiceAgreement() {
        Bundle bundle = new Bundle();
        // The service agreement and the privacy page share this path and differ only in num. The
        // current time is added as t, so each opening requests a distinct URL.
        bundle.putString("url", UrlManager.H5_URL + "pharmacist/serviceagreement?num=1&t=" + System.currentTimeMillis());
        bundle.putBoolean("showTitle", true);
        bundle.putString("titleName", "示例平台用户服务协议");
        startActivity(CommonWebViewActivity.class, bundle);
    }

    // 发送验证码请求
    private void getCode() {
        // The phone, userToken and typed picture code go together so the server can check the
        // captcha issued for that token. The body and the sign map both come from the same
        // builder.
        RequestParams.Builder builder = RequestParams.builder()
                .add("telephone", phone.get())
                .add("userToken", userToken)
                .add("verifyCode", pictureCode.get());

        RequestBody body = builder.jsonNoSignBody();

        Map<String, String> map = builder.getSignMap();

        RxManager.setDefaultObservable(model.getCodeRequest(map, body))
                .subscribe(new CallBackObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        // When the error code is 20008, the captcha input is cleared through
                        // pictureCodeEvent and a new captcha is fetched under a random token.
                        BaseException exception = (BaseException) e;
                        if (exception.getCode() == 20008) {
                            uc.pictureCodeEvent.setValue("");
                            verifyPicture("");
                        }
                    }

                    @Override
                    public void onFinish(BaseResponse<Object> resultBody) {
                        dismissDialog();
                        // Only a response with code 0 starts the countdown and shows the toast.
                        // Other codes just close the dialog.
                        if (resultBody != null && resultBody.getCode() == 0) {
                            sendCode();
                            ToastUtils.showShort("验证码已发送");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the subscription with the base view model ties its lifetime
                        // to this view model.
                        addSubscribe(d);
                    }
                });
    }

    // 登录响应
    private CallBackObserver<UserInfoBean> getLoginCallBackObserver(boolean isPwLogin) {
        // Both login modes share this observer. On success it saves the user under the key "user",
        // registers the push alias, opens MainActivity and finishes this screen.
        return new CallBackObserver<UserInfoBean>() {
            @Override
            public void onFinish(BaseResponse<UserInfoBean> resultBody) {
                UserInfoBean bean = resultBody.getResult();
                UserPrefs.saveUser("user", bean);
                setAlias(bean.getGuid());
                startActivity(MainActivity.class);
                finish();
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
                // A failed login requests a new captcha for the phone-based token, because the
                // typed captcha is sent again on the next password login.
                verifyPicture(phone.get());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The success path does not close the dialog, so it is closed here when the stream
                // completes.
                dismissDialog();
            }
        };
    }

    // 打开隐私协议
    private void openPrivacyPolicy() {
        Bundle bundle = new Bundle();
        bundle.putString("url", UrlManager.H5_URL + "pharmacist/serviceagreement?num=0&t=" + System.currentTimeMillis());
        bundle.putBoolean("showTitle", true);
        bundle.putString("titleName", "隐私政策");
        startActivity(PrivacyWebViewActivity.class, bundle);
    }

    // 请求获取验证码
    private void requestCode() {
        // The dialog opened here is closed by getCode's onFinish or onError.
        showDialog();
        getCode();
    }

    // 刷新图形验证码
    private void refreshPictureCode() {
        verifyPicture(phone.get());
    }

    /**
     * 登录
     */
    private void login() {
        // Without agreement to the terms no dialog is shown and no request is made.
        if (!mServiceChecked) {
            ToastUtils.showShortSafe("请先同意示例平台用户服务协议");
            return;
        }
        showDialog();
        if (loginType.get() == LOGIN_TYPE_CODE) {
            // 验证码登录
            loginWithCode();
        } else {
            // 密码登录
            loginWithPw();
        }
    }

    // 验证码登录
    private void loginWithCode() {
        // Code login sends only the phone number and the SMS code, without the captcha or the
        // token. The API is created directly rather than through the model.
        RequestParams.Builder builder = RequestParams.builder()
                .add("telephone", phone.get())
                .add("verifyCode", code.get());

        RequestBody body = builder.jsonNoSignBody();

        Map<String, String> map = builder.getSignMap();

        RxManager.setDefaultObservable(RetrofitCreateHelper.createApi(PharmacistAPI.class).loginRequest(map, body))
                .subscribe(getLoginCallBackObserver(false));
    }

    // 密码登录
    private void loginWithPw() {
        // A null password skips encryption and is passed on as null. Otherwise the value is
        // AES-encrypted before it is sent.
        String password = pw.get();
        if (password != null) {
            try {
                password = EncryptUtils.aesEncryptString(password);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Password login sends the typed captcha together with the userToken it was issued for.
        RequestParams.Builder builder = RequestParams.builder()
                .add("telephone", phone.get())
                .add("verifyCode", pictureCode.get())
                .add("userToken", userToken)
                .add("password", password);


        RequestBody body = builder.jsonNoSignBody();

        Map<String, String> map = builder.getSignMap();

        RxManager.setDefaultObservable(RetrofitCreateHelper.createApi(PharmacistAPI.class).loginWithPwRequest(map, body))
                .subscribe(getLoginCallBackObserver(true));
    }

    /**
     * 打开环境切换
     */
    private void openChangeEnvironment() {
        // Outside production the environment switcher opens, and in production the click does
        // nothing.
        if (!PharmacistApp.isProd())
            startActivity(ChangeEnviActivity.class);
    }

    // 打开注册页
    private void openRegister() {
        startActivity(RegisterActivity.class);
    }

    // 更新图形验证码输入框底部线颜色
    private void updatePictureCodeLineColor(Boolean isFocus) {
        if (isFocus) {
            pictureCodeLineColor.set(getApplication().getResources().getColor(R.color.color_accent));
        } else {
            pictureCodeLineColor.set(getApplication().getResources().getColor(R.color.color_line_gray));
        }
    }

    /**
     * The interval starts without delay and ticks every second. take(count + 1) keeps 61 ticks,
     * which are mapped to 60 down to 0 and shown as "Ns后重发", and onComplete then re-enables the
     * button and restores its default label.
     */
    private void sendCode() {
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(count + 1)
                //设置0延迟，每隔一秒发送一条消息
                .map(v -> this.remainingSeconds(v))
                //通过映射转换每秒的数据
                .observeOn(AndroidSchedulers.mainThread())
                //在主线程中操作
                .doOnSubscribe(d -> this.disableSendOnSubscribe(d))
                //设置按钮颜色onSubscribe在观察者订阅时。但是调用位置很重要

                .subscribe(new Observer<Long>() {

                    @Override
                    public void onComplete() {
                        //重新启用按钮
                        setClickable(true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the phone and picture code handlers can tell a countdown is
                        // running (non-null and not disposed) and leave the send button disabled
                        // until it ends. It is also disposed when the view model is cleared.
                        disposable = d;
                        addSubscribe(d);
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onNext(Long v) {
                        //每秒回调当前剩余时间
                        sendCodeText.set(v + "s后重发");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }

    // 登录成功，设置 JPush 别名
    private void setAlias(String guid) {
        // The alias is registered only for a non-empty guid.
        if (!guid.isEmpty()) {
            JPushInterface.setAlias(BaseApplication.getInstance(), 888, guid);
        }
    }

    // 根据手机号和验证码状态更新登录点击是否可用
    private void setLoginEnable() {
        // Login is enabled only when the phone has 11 characters, the picture code is not empty,
        // and the field for the current mode is not empty. For example, phone 13800000000, captcha
        // "x" and code "1234" in code mode give true, while the same values in password mode with
        // an empty pw give false.
        String string = phone.get();
        Objects.requireNonNull(string);
        boolean isPhoneLegal = string.length() == 11;
        boolean isPhotoCodeLegal = false;
        // The picture code is checked only when the phone is valid, and it is required in both
        // modes.
        if (isPhoneLegal) {
            string = pictureCode.get();
            Objects.requireNonNull(string);
            isPhotoCodeLegal = string.length() > 0;
        }
        boolean isCodeLegal = false;
        if (loginType.get() == LOGIN_TYPE_CODE) {
            string = code.get();
            Objects.requireNonNull(string);
            isCodeLegal = string.length() > 0;
        }
        boolean isPwLegal = false;
        if (loginType.get() == LOGIN_TYPE_PW) {
            string = pw.get();
            Objects.requireNonNull(string);
            isPwLegal = string.length() > 0;
        }
        uc.loginEvent.setValue(isPhoneLegal && isPhotoCodeLegal && (isCodeLegal || isPwLegal));
    }

    // 改变密码输入框底部线颜色
    private void updatePwLineColor(Boolean isFocus) {
        if (isFocus) {
            pwLineColor.set(getApplication().getResources().getColor(R.color.color_accent));
        } else {
            pwLineColor.set(getApplication().getResources().getColor(R.color.color_line_gray));
        }
    }

    // 验证码更新监听
    private void onCodeChanged(String text) {
        // Only the code field and the login state change here, and the send button is left as it
        // is.
        code.set(text);
        setLoginEnable();
    }

    // 更新图形验证码监听
    private void onPictureCodeChanged(String text) {
        // Mirrors the phone handler, except that it checks the new text before storing it. An
        // 11-character phone with a non-empty captcha enables sending unless a countdown is
        // running.
        String string = phone.get();
        Objects.requireNonNull(string);
        if (string.length() == 11 && text.length() > 0) {
            if (disposable == null || disposable.isDisposed()) {
                setClickable(true);
            }
        } else {
            setClickable(false);
        }
        pictureCode.set(text);
        setLoginEnable();
    }

    // 密码输入监听
    private void onPwChanged(String text) {
        // Stores the password and recomputes whether login is allowed.
        pw.set(text);
        setLoginEnable();
    }

    /**
     * 版本检测更新
     */
    public void checkUpdate() {
        // The request reports the installed version code. The update dialog is shown only when the
        // server returns a greater code, and a null result is ignored.
        String versionUrl = UrlManager.BASE_URL + "appVersionManager/checkVersionForUpdate?appType=ANDROID&appSource=3&versionCode=" + AppUtils.getAppVersionCode(getApplication());
        RxManager.setDefaultObservable(model.checkUpdate(versionUrl))
                .subscribe(new CallBackObserver<VersionInfo>() {
                    @Override
                    public void onFinish(BaseResponse<VersionInfo> resultBody) {
                        VersionInfo versionInfo = resultBody.getResult();
                        if (versionInfo == null) {
                            return;
                        }
                        if (versionInfo.getVersionCode() > AppUtils.getAppVersionCode(BaseApplication.getInstance())) {
                            new VersionUpdateDialogHelper(AppManager.getAppManager().currentActivity()).showVersionUpdateDialog(versionInfo, false);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }
                });
    }

    /**
     * The view observes these events. loginEvent and pSwitchEvent carry the enabled state of the
     * login and send buttons, and pictureVerifyEvent carries each decoded captcha image.
     */
    public class UIChangeObservable {

        // 改变是否发送验证码按钮可点监听
        public SingleLiveEvent<Boolean> pSwitchEvent = new SingleLiveEvent<>();
        // 改变登录按钮可点状态监听
        public SingleLiveEvent<Boolean> loginEvent = new SingleLiveEvent<>();
        /**
         * Fired by getSystemStatus when the server status is "1".
         */
        public SingleLiveEvent showPauseServiceDialog = new SingleLiveEvent<>();
        // 改变图形验证码内容
        public SingleLiveEvent<String> pictureCodeEvent = new SingleLiveEvent<>();
        // 改变图形验证码图片
        public SingleLiveEvent<Bitmap> pictureVerifyEvent = new SingleLiveEvent<>();
    }

    /**
     * 设置发送验证码可否点击
     */
    public void setClickable(boolean clickable) {
        // Enabling resets the label to the default send text, which replaces any countdown text.
        // Disabling changes only the color, so the countdown label stays visible while it runs.
        sendClickable.set(clickable);
        uc.pSwitchEvent.setValue(clickable);
        if (clickable) {
            sendTextColor.set(getApplication().getResources().getColor(R.color.color_accent));
            sendCodeText.set(getApplication().getResources().getString(R.string.text_send_code));
        } else {
            sendTextColor.set(getApplication().getResources().getColor(R.color.white));
        }
    }

    /**
     * Only a status of exactly "1" raises the pause dialog, while other values, a null response
     * and errors do nothing.
     */
    public void getSystemStatus() {
        RxManager.setDefaultObservable(model.getSystemStatus())
                .subscribe(new CallBackObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFinish(BaseResponse<String> resultBody) {
                        if (resultBody != null) {
                            String status = resultBody.getResult();
                            if ("1".equals(status)) {
                                uc.showPauseServiceDialog.call();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }
                });
    }

    /**
     * 获取图形验证码
     */
    public void verifyPicture(String mobile) {
        // 判断两次点击间隔
        if (AppUtils.isFastDoubleClick(-1, 1000L)) {
            // When AppUtils reports a repeat within the 1000 ms window, the call ends with a
            // toast. This applies to every caller, including the constructor, the type switch and
            // the error handlers.
            ToastUtils.showShortSafe("图形验证码不可频繁点击");
            return;
        }

        // With no model there is nothing to call, and userToken is left unchanged.
        if (model == null) {
            return;
        }
        if (mobile.isEmpty()) {
            // (Math.random() * 9 + 1) * 100000 falls between 100000 and 1000000, so the token is a
            // six-digit number from 100000 to 999999.
            userToken = String.valueOf((int) ((Math.random() * 9 + 1) * 100000));
        } else {
            userToken = mobile;
        }

        // On Android, Retrofit delivers this callback on the main thread, so calling setValue on
        // the event is allowed here. Failures are ignored and the previous image stays.
        model.verifyPicture(userToken).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = (ResponseBody) response.body();
                if (body != null && body.byteStream() != null) {
                    // The stream is decoded and then closed before the bitmap is posted. A null
                    // decode result is still posted.
                    Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                    body.close();
                    uc.pictureVerifyEvent.setValue(bitmap);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }
}
