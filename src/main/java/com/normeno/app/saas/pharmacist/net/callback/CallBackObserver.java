/*
 * Adapts an RxJava observer to BaseResponse results, sending accepted codes to the subclass and
 * turning other outcomes into a toast. onSubscribe must run first, because onNext does nothing
 * until a live Disposable is stored. Codes other than the accepted ones and 10000 are rethrown
 * into onError as a BaseException, so server errors and transport failures share one message path.
 */
package com.normeno.app.saas.pharmacist.net.callback;

import org.greenrobot.eventbus.EventBus;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.base.AppManager;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import android.content.Intent;

import com.google.gson.JsonSyntaxException;
import com.normeno.app.saas.pharmacist.ui.view.login.LoginActivity;

import java.net.SocketTimeoutException;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.jessyan.autosize.utils.LogUtils;

import retrofit2.HttpException;


/*****************************
 * 功能说明：处理自定义状态码逻辑的观察者
 ******************************/
public abstract class CallBackObserver<T> implements Observer<BaseResponse<T>> {

    private Disposable mDisposable;

    /**
     * 设置是否需要toast提示 默认为true
     */
    public boolean isShowToast = true;

    public CallBackObserver() {
    }

    public CallBackObserver(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    /**
     * Posts the bare integer 502503 on the default EventBus for listeners to react to.
     */
    private void showPauseServiceDialog() {
        EventBus.getDefault().post(502503);
    }

    /**
     * For example, an HttpException with code 503 yields the server-error text ending in (503) and
     * posts the EventBus event, while a 404 keeps its own exception message. Failures inside are
     * caught and printed, so onError never throws.
     */
    @Override
    public void onError(Throwable t) {
        LogUtils.d("=========onError" + t.getMessage());
        try {
            String error = t.getMessage();
            //根据异常类型显示错误信息
            if (t instanceof SocketTimeoutException) {
                error = "请求超时,请检查网络连接";
            } else if (t instanceof JsonSyntaxException) {
                error = "数据错误，请重试";
            } else if (t instanceof HttpException) {
                HttpException httpException = (HttpException) t;
                if (httpException.code() >= 500) {
                    error = "服务器异常，请稍后再试(" + httpException.code() + "）";
                    if (httpException.code() == 502 || httpException.code() == 503) {
                        showPauseServiceDialog();
                    }
                }
            } else if (t instanceof BaseException) {
                BaseException e = (BaseException) t;
                error = e.getMessage();
                // Codes 40016 and 40020 clear isShowToast on this instance, silencing this error
                // and all later ones reported here.
                if (40016 == e.getCode() || 40020 == e.getCode()) {
                    isShowToast = false;
                }
            } else {
                error = "网络请求错误,请稍后再试";
            }

            if (isShowToast) {
                ToastUtils.showShort(error);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.mDisposable = d;
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            //正常返回
            if (response.getCode() == 0 || response.getCode() == 1000) {
                // Codes 0 and 1000 here and 20009 below all reach onFinish, which must check the
                // code itself to tell them apart.
                onFinish(response);
            } else if(response.getCode() ==  20009) {
                onFinish(response);
            } else if (response.getCode() == 10000) {
                //登陆过期
                Intent it = new Intent(BaseApplication.getInstance(), LoginActivity.class);
                // Starting an activity from the application context requires
                // FLAG_ACTIVITY_NEW_TASK on Android.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getInstance().startActivity(it);
                // onFinish is not called for an expired session.
                AppManager.getAppManager().finishAllActivity();
                ToastUtils.showShort("登陆已过期,请重新登陆");
            } else {
                onError(new BaseException(response.getCode(), response.getMessage()));
            }
        }
    }

    public abstract void onFinish(BaseResponse<T> response);


}
