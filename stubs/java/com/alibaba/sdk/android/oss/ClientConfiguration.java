// Stand-in for the Aliyun OSS SDK's ClientConfiguration. Only the number of concurrent requests
// matters to the stand-in OSSClient, which uses no network.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    int maxConcurrentRequest = 5;

    public void setConnectionTimeout(int connectionTimeout) {
    }

    public void setSocketTimeout(int socketTimeout) {
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
    }
}
