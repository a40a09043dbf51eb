/*
 * Passed as a subscribe error callback, it swallows the error so RxJava does not treat it as
 * unhandled.
 */
package com.normeno.app.saas.pharmacist.net;

import io.reactivex.functions.Consumer;


/**
 * 功能: 默认处理错误结果的 Consumer, 忽略错误
 */
public class SimpleErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {}
}
