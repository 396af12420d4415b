// Stand-in for the Aliyun OSS SDK's OSSClient: the cloud store can't be had, so a put object is
// stored as a file on this machine, under <java.io.tmpdir>/ysyy-oss/<bucket>/<key>. As with the
// real client, callbacks come on a worker thread: progress as the file is written, then success
// with its ETag (MD5), or failure when the file can't be read or written.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient {
    private final ExecutorService executor;

    /**
     * The context, endpoint and credential provider are ignored here, whereas the real client
     * sends each request to that endpoint, signed with the provider's credentials.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        executor = Executors.newFixedThreadPool(conf.maxConcurrentRequest, r -> {
            Thread t = new Thread(r, "oss-put");
            t.setDaemon(true);
            return t;
        });
    }

    private static File objectFile(String bucketName, String objectKey) {
        return new File(System.getProperty("java.io.tmpdir"), "ysyy-oss/" + bucketName + "/" + objectKey);
    }

    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
                                                        final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        return new OSSAsyncTask<>(executor.submit(() -> {
            PutObjectResult result;
            try {
                result = put(request);
            } catch (Exception e) {
                callback.onFailure(request, new ClientException(e), null);
                return;
            }
            callback.onSuccess(request, result);
        }));
    }

    private PutObjectResult put(PutObjectRequest request) throws Exception {
        File src = new File(request.getUploadFilePath());
        File dest = objectFile(request.getBucketName(), request.getObjectKey());
        if (!dest.getParentFile().isDirectory() && !dest.getParentFile().mkdirs()) {
            throw new IOException("cannot create " + dest.getParent());
        }
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
        long total = src.length();
        long done = 0;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[64 * 1024];
            for (int n; (n = in.read(buf)) != -1; ) {
                if (Thread.interrupted()) {
                    throw new IOException("cancelled");
                }
                out.write(buf, 0, n);
                md5.update(buf, 0, n);
                done += n;
                if (progress != null) {
                    progress.onProgress(request, done, total);
                }
            }
        }
        StringBuilder eTag = new StringBuilder();
        for (byte b : md5.digest()) {
            eTag.append(String.format("%02X", b));
        }
        if (OSSLog.isEnableLog()) {
            Log.d("OSS", "put " + request.getObjectKey() + " -> " + dest);
        }
        // The request id is a random UUID here, whereas the real client reports the id that the
        // service returned.
        return new PutObjectResult(eTag.toString(), UUID.randomUUID().toString());
    }

    /** The object's address: the file it was stored as. */
    public String presignPublicObjectURL(String bucketName, String objectKey) {
        return Uri.fromFile(objectFile(bucketName, objectKey)).toString();
    }
}
