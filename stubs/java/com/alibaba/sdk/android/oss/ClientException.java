// Stand-in for the Aliyun OSS SDK's ClientException: the put failed on this side.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
