/*
 * Drives a reset-password screen. Bound text commands copy each input into an observable field and
 * then recompute whether submit is enabled, which is published through uc.submitEvent. The
 * send-code button is enabled only when the phone has 11 characters, a picture code is entered and
 * no countdown subscription is active. getVerifyPicture sets userToken and loads the captcha
 * image; getCode later sends that same token with the phone and picture code, and a successful
 * reply starts a countdown that holds the button disabled. submit checks the phone and passwords
 * locally, encrypts the passwords and posts the reset; on failure it clears the code inputs and
 * loads a new captcha.
 */
package com.normeno.app.saas.pharmacist.ui.viewmodel.login;

import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.Observable;
import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.model.login.LoginModel;
import com.normeno.app.saas.pharmacist.net.RequestParams;
import com.normeno.app.saas.pharmacist.net.callback.BaseException;
import com.normeno.app.saas.pharmacist.net.callback.CallBackObserver;
import com.normeno.app.saas.pharmacist.net.manager.RxManager;
import com.normeno.app.saas.pharmacist.ui.viewmodel.ToolbarViewModel;

import java.io.InputStream;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.EncryptUtils;

/**
 * Network work goes through the LoginModel methods verifyPicture, getCodeForForgetRequest and
 * resetPw; the results come back to the view through the uc events and the bound fields.
 */
public class ForgetPwViewModel extends ToolbarViewModel<LoginModel> {


    public ObservableField<String> phone = new ObservableField<>("");         //  手机
    public ObservableField<String> pictureCode = new ObservableField<>("");  //  图片验证码
    public ObservableField<String> code = new ObservableField<>("");         //  接收验证码
    public ObservableField<String> pw = new ObservableField<>("");           //  密码
    public ObservableField<String> ensurePw = new ObservableField<>("");           //  确认密码

    /**
     * setClickable(true) replaces this text with the text_send_again resource, and while the
     * countdown runs onNext overwrites it with the remaining seconds.
     */
    public ObservableField<String> sendCodeText = new ObservableField<>("获取验证码");  //  获取接收验证码的文字
    /**
     * A new ObservableBoolean starts false, so the send button stays disabled until the phone or
     * picture-code handler enables it.
     */
    public ObservableBoolean sendClickable = new ObservableBoolean();
    public ObservableInt codeColor = new ObservableInt();  //  获取接收验证码文字颜色

    public ObservableBoolean isShowPwIcon = new ObservableBoolean(false);  //  是否显示密码的图标
    public ObservableBoolean isShowEnsurePwIcon = new ObservableBoolean(false);  //  是否确认密码显示密码的图标

    /**
     * Both icons start as icon_pwd_show while their flags are false; each click command swaps the
     * drawable and flips the flag together, so the two stay paired.
     */
    public ObservableField<Drawable> showPwIcon = new ObservableField<>(getApplication().getResources().getDrawable(R.drawable.icon_pwd_show));  // 显示密码的图标
    public ObservableField<Drawable> showEnsurePwIcon = new ObservableField<>(getApplication().getResources().getDrawable(R.drawable.icon_pwd_show));  // 显示密码的图标

    //View得改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();


    /**
     * Set only by getVerifyPicture. Until a captcha has been fetched, getCode sends this initial
     * value.
     */
    private String userToken = "";
    private Disposable disposable;             //    获取验证码的订阅
    /**
     * Used both as the emission limit of the countdown and as the starting number that
     * toRemainingSeconds subtracts from.
     */
    private int count =  60;                   //    页面取验证码的间隔
    /**
     * The lookaheads require at least one digit, one lowercase and one uppercase letter, and the
     * class allows only ASCII letters and digits, 8 to 20 long; "Abcdefg1" matches, while
     * "abcdefg1" fails for lack of an uppercase letter.
     */
    private String passwordMatches = "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[a-zA-Z0-9]{8,20}$"; //    密码格式

    public ForgetPwViewModel(@NonNull Application application, LoginModel model) {
        super(application, model);
        // Starts with the same hint colour that setClickable(false) uses, matching the disabled
        // start state.
        codeColor.set(getApplication().getResources().getColor(R.color.text_cembant_hint_color));

    }

    public BindingCommand<String> onPhoneChangeCommand = new BindingCommand<>((s) -> { //  手机号码
                // Only the character count is checked here; the digits-only and leading "1" rules
                // are applied in submit.
                if (s.length() == 11) {

                    if (!pictureCode.get().isEmpty()) {  //  有图片验证码了就设置为可点击
                        // While a countdown is running, disposable is set and not disposed, so
                        // typing cannot re-enable the button early.
                        if (disposable == null||disposable.isDisposed()) {
                            setClickable(true);
                        }
                    } else {
                        setClickable(false);
                    }
                } else {
                    setClickable(false);
                }
                // The field is stored before setLoginEnable so that the check reads the new value
                // rather than the previous one.
                phone.set(s);
                setLoginEnable();  //  判断设置登录按钮的状态
            }
    );

    public BindingCommand<String> onCodeChangeCommand = new BindingCommand<>((s) -> {  //  验证码的变化
        code.set(s);
        setLoginEnable();  //  判断设置登录按钮的状态
    });
    public BindingCommand<String> onPictureCodeChangeCommand = new BindingCommand<>((s) -> {  //  图片验证码
        // Reads the stored phone, because s is the new picture code and pictureCode is only
        // updated below.
        if (!phone.get().isEmpty() && phone.get().length() == 11 && !s.isEmpty()) {
            if (disposable == null || disposable.isDisposed()) {
                setClickable(true);
            }
        } else {
            setClickable(false);
        }
        pictureCode.set(s);
        setLoginEnable();  //  判断设置登录按钮的状态
    });


    public BindingCommand<String> onPwChangeCommand = new BindingCommand<>((s) -> {  //  密码
        pw.set(s);
        setLoginEnable();  //  判断设置登录按钮的状态
    });

    public BindingCommand<String> onEnsurePwChangeCommand = new BindingCommand<>((s) -> {   //   二次确认密码
        ensurePw.set(s);
        setLoginEnable();  //  判断设置登录按钮的状态
    });


    //刷新图片验证码
    public BindingCommand onPictureCodeClickCommand = new BindingCommand<>(() -> {   //   刷新图片验证码
        // The current phone text is passed as the token; when it is empty, getVerifyPicture
        // generates a random one instead.
        getVerifyPicture(phone.get());
    });

    //点击获取验证码
    public BindingCommand onCodeClickCommand = new BindingCommand<>(this::getCode);

    //提交重置密码
    public BindingCommand onSubmitCommand = new BindingCommand<>(this::submit);


    public BindingCommand onPwClickCommand = new BindingCommand<>(() -> {  //  密码显示/隐藏切换
        if (isShowPwIcon.get()) {
            showPwIcon.set(getApplication().getResources().getDrawable(R.drawable.icon_pwd_show));
        } else {
            showPwIcon.set(getApplication().getResources().getDrawable(R.drawable.icon_pwd_show_cunrrent));
        }
        isShowPwIcon.set(!isShowPwIcon.get());
    });

    public BindingCommand onEnsurePwClickCommand = new BindingCommand<>(() -> {  //  密码显示/隐藏切换
        if (isShowEnsurePwIcon.get()) {
            showEnsurePwIcon.set(getApplication().getResources().getDrawable(R.drawable.icon_pwd_show));
        } else {
            showEnsurePwIcon.set(getApplication().getResources().getDrawable(R.drawable.icon_pwd_show_cunrrent));
        }
        isShowEnsurePwIcon.set(!isShowEnsurePwIcon.get());
    });
    /*************************************    逻辑处理层    ************************************************/

    //获取验证码的文字
    private Long toRemainingSeconds(Long aLong) throws Exception {  //  转换成剩余的时间
        // interval emits 0 to 60, so this gives 60 - 0 = 60 on the first tick down to 60 - 60 = 0
        // on the last.
        return count - aLong;
    }

    //获取验证码的时候   按钮失效和文字颜色的变化   在事件之外
    @SuppressLint("CheckResult")
    private void disableSendButton(Disposable disposable) throws Exception {
        // Runs from doOnSubscribe, so the button is disabled before the first tick arrives.
        setClickable(false);
    }

    private void setLoginEnable() {  //  如果有一个没填就不能点类登录
        // Needs an 11-character phone and non-empty picture code, SMS code, password and
        // confirmation; password format and equality are checked only in submit. requireNonNull
        // throws if any field has been set to null.
        boolean enable = Objects.requireNonNull(phone.get()).length() == 11 && !Objects.requireNonNull(pictureCode.get()).isEmpty() &&
                !Objects.requireNonNull(code.get()).isEmpty() && !Objects.requireNonNull(pw.get()).isEmpty() && !Objects.requireNonNull(ensurePw.get()).isEmpty();
        uc.submitEvent.setValue(enable);
    }


    public void getVerifyPicture(String userToken) {
        // Without a model, neither the token nor the image is updated.
        if(this.model == null) {
            return;
        }
        if (userToken.isEmpty()) {
            double random = Math.random();
            // Math.random() is in [0,1), so this gives [100000, 1000000) and the int cast yields
            // six digits; for example, 0.5 gives (4.5 + 1) * 100000 = 550000.
            random = (random * 9 + 1) * 100000;
            this.userToken = String.valueOf((int) random);
        } else {
            this.userToken = userToken;
        }
        model.verifyPicture(this.userToken).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = (ResponseBody) response.body();
                // BitmapFactory.decodeStream returns null for data it cannot decode, and the event
                // then carries that null.
                if (body != null && body.byteStream() != null) {
                    InputStream isImage = body.byteStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(isImage);
                    body.close();
                    uc.pictureVerifyEvent.setValue(bitmap);
                }
            }
        });
    }

    public void initTitle() {
        setTitleText("重置密码");
    }

    //设置获取验证码的点击颜色和按钮的点击状态
    public void setClickable(boolean clickable) {
        sendClickable.set(clickable);  //  false不能点击  ture 可以点击
        uc.codeClickableEvent.setValue(clickable);  //  修改颜色
        // Enabling also resets the label, which replaces the final "0s后重发" once the countdown
        // completes; disabling leaves the text alone so the countdown text can show.
        if (clickable) {
            sendCodeText.set(getApplication().getResources().getString(R.string.text_send_again));
            codeColor.set(getApplication().getResources().getColor(R.color.text_begin_color));
        } else {
            codeColor.set(getApplication().getResources().getColor(R.color.text_cembant_hint_color));
        }
    }


    //页面倒计时
    private void startCountDown() {
        // take(count + 1) gives 61 emissions, with the first immediate and the last after 60
        // seconds, and then onComplete fires.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(count + 1)
                .map(this::toRemainingSeconds)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::disableSendButton)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onComplete() {
                        // Re-enables the button after the 0-second tick, whether or not the phone
                        // and picture code are still filled in.
                        setClickable(true);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(Long aLong) {
                        // For example, the first tick shows "60s后重发".
                        sendCodeText.set(aLong + "s后重发");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Keeping this handle lets the phone and picture-code handlers check for a
                        // running countdown. They only re-enable the button while disposable is
                        // null or disposed. It is also disposed when the view model is cleared.
                        disposable = d;
                        addSubscribe(d);
                    }
                });
    }


    //获取重置密码验证码
    public void getCode() {
        String value = phone.get();
        // userToken ties this request to the captcha image last fetched, and verifyCode carries
        // the picture code the user typed.
        RequestParams.Builder builder = RequestParams.builder()
                .add("telephone", value)
                .add("userToken", userToken)
                .add("verifyCode",pictureCode.get());
        // The JSON body and the header map both come from the same builder, so they carry the same
        // parameters.
        RequestBody body = builder.jsonNoSignBody();
        Map<String, String> headMap = builder.getSignMap();
        RxManager.setDefaultObservable(model.getCodeForForgetRequest(headMap,body)).subscribe(new CallBackObserver<Object>() {
            @Override
            public void onFinish(BaseResponse<Object> baseResponse) {
                dismissDialog();
                // Only a non-null response with code 0 starts the countdown and shows the toast;
                // any other code leaves the button enabled.
                if (baseResponse != null && baseResponse.getCode() == 0) {
                    startCountDown(); //  设置手机验证码的倒计时
                    ToastUtils.showShort("验证码已发送");
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }


            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dismissDialog();
                // For error code 20008, the picture-code input is cleared and a new captcha is
                // loaded.
                if (((BaseException) t).getCode() == 20008) {
                    uc.pictureCodeEvent.setValue(""); //  这样可以保证照片验证框得到改变,否则第二次错误无法进入
                    // Passing an empty string makes getVerifyPicture generate a fresh random
                    // token, so the new image and the next getCode share it.
                    getVerifyPicture(""); //  刷新图片验证码
                }
            }
        });
    }



    //忘记密码准备提交
    public void submit() {
        String value = phone.get();
        if (value == null) {
            return;
        }
        // The pattern allows a leading minus sign, but the startsWith("1") check below rejects it.
        // Together the checks require digits only, a leading "1" and at least 11 characters.
        boolean matches = Pattern.compile("^-?[0-9]+$").matcher(value).matches();
        if (!matches) {  //  手机号码正确性校验
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        if (!value.startsWith("1") || value.length() < 11) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        String password = pw.get();
        String ensurePassword = ensurePw.get();
        if (password == null || ensurePassword == null)
            return;

        Pattern p = Pattern.compile(passwordMatches);
        Matcher m = p.matcher(password);
        Matcher m2 = p.matcher(ensurePassword);
        // Both inputs are matched against the same pattern before they are compared, so a pair
        // that differs but is valid reaches the mismatch toast.
        if (!m.matches() || !m2.matches()) {
            ToastUtils.showShort("请输入8-20位大小写字母+数字登录密码");
            return;
        }

        if (!password.equals(ensurePassword)) {
            ToastUtils.showShort("前后密码不一致");
            return;
        }

        try {
            // Each password is encrypted separately with EncryptUtils before being placed in the
            // body.
            password = EncryptUtils.aesEncryptString(password);
            ensurePassword = EncryptUtils.aesEncryptString(ensurePassword);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //请求
        RequestParams.Builder builder = RequestParams.builder()
                .add("telephone", value)
                .add("verifyCode", code.get())
                .add("newPwd", password)
                .add("newPwdAgain", ensurePassword);
        RequestBody body = builder.jsonNoSignBody();
        Map<String, String> headMap = builder.getSignMap();
        // The dialog opens before the request and is closed in both onFinish and onError.
        showDialog();
        RxManager.setDefaultObservable(model.resetPw(headMap,body)).subscribe(new CallBackObserver<String>() {


            @Override
            public void onFinish(BaseResponse<String> baseResponse) {
                dismissDialog();

                // finish() closes the screen only when the response reports success; otherwise the
                // inputs stay as entered.
                if (baseResponse.isOk()) {
                    finish();
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dismissDialog();
                // Any failed reset clears both code inputs and loads a new captcha under a fresh
                // random token, so the user has to enter the picture code again.
                uc.pictureCodeEvent.setValue(""); //  这样可以保证照片验证框得到改变,否则第二次错误无法进入
                uc.codeEvent.setValue(""); //  这样可以保证验证码框得到改变,否则第二次错误无法进入
                getVerifyPicture("");  //  刷新图片验证码
            }
        });


    }


    /**
     * 封装View变化
     */
    public class UIChangeObservable {
        //图片验证码  每次变化
        public SingleLiveEvent<Bitmap> pictureVerifyEvent = new SingleLiveEvent<>();  //  图片验证码
        /**
         * Raised by setClickable alongside sendClickable, so the view learns every change in the
         * send button's state.
         */
        public SingleLiveEvent<Boolean> codeClickableEvent = new SingleLiveEvent<>();  //  验证可点击
        public SingleLiveEvent<String> pictureCodeEvent = new SingleLiveEvent<>();  //  重置图片验证码输入
        public SingleLiveEvent<String> codeEvent = new SingleLiveEvent<>();  //  重置验证码输入
        /**
         * Carries the result of setLoginEnable after each input change.
         */
        public SingleLiveEvent<Boolean> submitEvent = new SingleLiveEvent<>();  //  提交
    }

}
