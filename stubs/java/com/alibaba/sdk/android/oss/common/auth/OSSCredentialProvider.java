// Stand-in for the Aliyun OSS SDK's OSSCredentialProvider: where OSSClient gets its credentials.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
