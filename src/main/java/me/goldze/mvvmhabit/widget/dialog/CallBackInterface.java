package me.goldze.mvvmhabit.widget.dialog;

/**
 * 对话框回调接口
 */

public interface CallBackInterface {
    /**
     * 处理回调事件
     */
    void callback(Object tag);
}
