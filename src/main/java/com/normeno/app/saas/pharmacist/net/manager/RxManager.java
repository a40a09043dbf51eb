/*
 * Applies default threading to a request: subscription and disposal run on the io scheduler, and
 * results arrive on the Android main thread, so observers can touch the UI.
 */
package com.normeno.app.saas.pharmacist.net.manager;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;


/*****************************
 * 功能说明：网络请求管理类，可以设置请求在哪个线程进行等
 ******************************/
public class RxManager {
    /**
     * 设置网络请求默认的线程调度：io 线程订阅，主线程观察
     */
    public static <T> Observable<T> setDefaultObservable(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
