/*
 * Abstract download subscriber, fitting a Flowable of ResponseBody. Each body it receives goes to
 * a SaveManager together with the file name fixed at construction. Every progress report from that
 * save is moved to the Android main thread and passed to the subclass's onSuccess. Errors are only
 * printed and completion does nothing, so a subclass must override onError or onComplete to react
 * to them.
 */
package com.normeno.app.saas.pharmacist.net;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import android.annotation.SuppressLint;

import com.normeno.app.saas.pharmacist.net.manager.ProgressListener;
import com.normeno.app.saas.pharmacist.net.manager.SaveManager;

import okhttp3.ResponseBody;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * 文件下载监听类
 */
public abstract class DownloadObserver extends DisposableSubscriber<ResponseBody> {

    /**
     * 文件名称
     */
    private String fileName;

    /**
     * 构造方法
     *
     * @param fileName 文件名称
     */
    public DownloadObserver(String fileName) {
        this.fileName = fileName;
    }

    /**
     * 下载进度回调（在主线程）
     *
     * @param soFarBytes  已下载字节
     * @param totalBytes  总字节大小
     * @param percent 下载百分比
     * @param done 是否下载完成
     * @param filePath 文件保存路径
     */
    public abstract void onSuccess(long soFarBytes, long totalBytes, float percent, boolean done, String filePath);

    /**
     * 下载失败
     *
     * @param e Throwable
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * 下载完成
     */
    @Override
    public void onComplete() {
    }

    /**
     * 下载中
     *
     * @param responseBody ResponseBody
     */
    @SuppressLint("CheckResult")
    @Override
    public void onNext(ResponseBody responseBody) {
        // A new SaveManager is made for each emitted body, and saveFile is called on whichever
        // thread delivers onNext; only the progress callbacks below are switched to the main
        // thread.
        SaveManager saveManager = new SaveManager();
        saveManager.saveFile(responseBody, fileName, new ProgressListener() {
            @Override
            public void onResponseProgress(final long soFarBytes, final long totalBytes, final int percent, final boolean done, final String filePath) {
                // Each progress report becomes a one-item stream observed on the main thread, so
                // onSuccess always runs there; the int percent is widened to the float parameter,
                // e.g. 42 arrives as 42.0.
                Observable.just(percent)
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) {
                                onSuccess(soFarBytes, totalBytes, percent, done, filePath);
                            }
                        });

            }
        });

    }
}
