// Stand-in for the Aliyun OSS SDK's OSSAuthCredentialsProvider (STS tokens from an auth server).
// The stand-in OSSClient needs no token, so the server is never asked.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSAuthCredentialsProvider implements OSSCredentialProvider {
    public OSSAuthCredentialsProvider(String authServerUrl) {
    }
}
