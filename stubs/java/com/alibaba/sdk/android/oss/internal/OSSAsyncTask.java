// Stand-in for the Aliyun OSS SDK's OSSAsyncTask: a running request of the stand-in OSSClient.
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.Future;

public class OSSAsyncTask<T> {
    private final Future<?> future;

    public OSSAsyncTask(Future<?> future) {
        this.future = future;
    }

    public void cancel() {
        future.cancel(true);
    }

    public boolean isCompleted() {
        return future.isDone();
    }

    public void waitUntilFinished() {
        try {
            future.get();
        } catch (Exception ignored) {
        }
    }
}
