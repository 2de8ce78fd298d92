/*
 * Receives one file move's lifecycle: onStart, throttled percent progress, the moved file, then
 * onFinish.
 */
package com.jalmeza.android.parent.utils.filemovement;

import java.io.File;

/**
 * 文件移动的进度回调，均在工作线程调用
 */
public interface Callback {

    void onStart();

    void onProgress(int progress);

    /**
     * 移动完成后的目标文件，可交给媒体库扫描
     */
    void onScan(File fileScan);

    void onFinish();

    /**
     * 两次 onProgress 之间的最短间隔（毫秒）
     */
    int getInterval();
}
