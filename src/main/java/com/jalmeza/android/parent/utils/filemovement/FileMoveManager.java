/*
 * A process-wide singleton runs file moves on one worker thread, so moves run one at a time in the
 * order they were submitted. moveNow drives the Callback: onStart, then a rename or a copy
 * followed by deleting the source, then onProgress(100) and onScan on success, and finally
 * onFinish.
 */
package com.jalmeza.android.parent.utils.filemovement;

import com.jalmeza.android.parent.utils.GLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在工作线程里移动文件：同一文件系统直接改名，否则复制后删除源文件
 */
public class FileMoveManager {

    private static volatile FileMoveManager instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private FileMoveManager() {
    }

    public static FileMoveManager getInstance() {
        if (instance == null) {
            synchronized (FileMoveManager.class) {
                if (instance == null) {
                    instance = new FileMoveManager();
                }
            }
        }
        return instance;
    }

    public void move(final String srcPath, final String destPath, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                moveNow(new File(srcPath), new File(destPath), callback);
            }
        });
    }

    /**
     * Runs on the calling thread; move() is the asynchronous entry point. After an IOException the
     * error is logged, onProgress(100) and onScan are skipped, and onFinish is still called.
     */
    void moveNow(File src, File dest, Callback callback) {
        callback.onStart();
        try {
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // If the rename fails, for example across file systems, the file is copied with
            // progress reports and the source is then deleted.
            if (!src.renameTo(dest)) {
                copy(src, dest, callback);
                src.delete();
            }
            callback.onProgress(100);
            callback.onScan(dest);
        } catch (IOException e) {
            GLogger.eSuper("FileMoveManager", "move " + src + " -> " + dest + " failed: " + e.getMessage());
        }
        callback.onFinish();
    }

    private void copy(File src, File dest, Callback callback) throws IOException {
        long total = src.length();
        long copied = 0;
        long lastReport = 0;
        byte[] buffer = new byte[64 * 1024];
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    copied += read;
                    long now = System.currentTimeMillis();
                    // lastReport starts at 0, so the first chunk normally reports. A zero-length
                    // source gets no reports in this loop, but moveNow still sends 100. Example:
                    // 65,536 of 1,000,000 bytes copied gives 6. Multiplying in long keeps large
                    // files from overflowing.
                    if (total > 0 && now - lastReport >= callback.getInterval()) {
                        lastReport = now;
                        callback.onProgress((int) (copied * 100 / total));
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
