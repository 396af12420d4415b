/*
 * Uploads a local file to a bucket through an OSS client and reports progress and the outcome to a
 * UIDisplayer. The main upload can be followed by a second one that stores a JPEG of a cover
 * bitmap under the same key with a .jpg extension. In that case the listener is told only after
 * both finish. Both uploads go through put, which attaches a percentage progress callback, and
 * PutCallback, whose shared failure path logs and shows one error message. setUpdateNum is read
 * when an upload starts, so it must be called before asyncPutImage.
 */
package com.jalrevel.ysyy.oss;

import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jalrevel.ysyy.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 上传本地文件到 OSS 的 bucket，进度与结果交给 UIDisplayer
 */
public class OssService {

    private OSSClient oss;
    private String bucket;
    private UIDisplayer displayer;
    // 本次是第几个文件、共几个，显示在进度框上
    private int updateNum = 1;
    private int updateTotal = 1;

    public OssService(OSSClient oss, String bucket, UIDisplayer displayer) {
        this.oss = oss;
        this.bucket = bucket;
        this.displayer = displayer;
    }

    /**
     * These values only affect the label of uploads started afterwards; 2 and 3 give a label
     * ending in (2/3).
     */
    public void setUpdateNum(int updateNum, int updateTotal) {
        this.updateNum = updateNum;
        this.updateTotal = updateTotal;
    }

    /**
     * The flag defaults to the local file's name, which the listener receives as its third
     * argument.
     */
    public void asyncPutImage(String object, String localFile) {
        asyncPutImage(object, localFile, null, false, new File(localFile).getName());
    }

    public void asyncPutImage(String object, String localFile, Bitmap cover, boolean uploadCover) {
        asyncPutImage(object, localFile, cover, uploadCover, new File(localFile).getName());
    }

    /**
     * 上传 localFile 为 object；uploadCover 且有 cover 时，再把封面存成 jpg 上传（object 换成 .jpg 后缀），
     * 都成功后回调 getOssUrl(文件地址, 封面地址或 object, flag)
     */
    public void asyncPutImage(final String object, String localFile, final Bitmap cover, final boolean uploadCover, final String flag) {
        // The label is built once, so the file upload and the cover upload show the same count.
        final String msg = "上传中(" + updateNum + "/" + updateTotal + ")";
        put(object, localFile, msg, new PutCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The main file's URL is taken once it is stored and kept for the final callback,
                // which may come after the cover upload.
                final String ossUrl = oss.presignPublicObjectURL(bucket, object);
                // Without a cover, the second value passed on is the object key rather than a
                // cover URL.
                if (!uploadCover || cover == null) {
                    displayer.uploadComplete(ossUrl, object, flag);
                    return;
                }
                final File coverFile;
                try {
                    // A failure while writing the cover goes through this callback's onFailure, so
                    // the user sees the same upload error.
                    coverFile = saveCover(cover);
                } catch (IOException e) {
                    onFailure(request, new ClientException(e), null);
                    return;
                }
                // Only the last extension is replaced: "video/a.mp4" becomes "video/a.jpg",
                // "a.b.mp4" becomes "a.b.jpg", and a key with no dot just gets ".jpg" appended.
                final String coverObject = (object.contains(".") ? object.substring(0, object.lastIndexOf(".")) : object) + ".jpg";
                put(coverObject, coverFile.getPath(), msg, new PutCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The temp cover file is deleted whether the cover upload succeeds or
                        // fails.
                        coverFile.delete();
                        displayer.uploadComplete(ossUrl, oss.presignPublicObjectURL(bucket, coverObject), flag);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        coverFile.delete();
                        // super is PutCallback's shared failure handler, so cover failures are
                        // logged and reported the same way as main-file failures.
                        super.onFailure(request, clientException, serviceException);
                    }
                });
            }
        });
    }

    private void put(String object, String localFile, final String msg, PutCallback callback) {
        PutObjectRequest put = new PutObjectRequest(bucket, object, localFile);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The percentage uses long arithmetic to avoid overflow on large files; 150 of 600
                // bytes gives 25. An unknown or zero total shows 100 instead of dividing by zero.
                displayer.updateProgress(totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 100, msg);
            }
        });
        oss.asyncPutObject(put, callback);
    }

    private static File saveCover(Bitmap cover) throws IOException {
        // The file goes in the default temp directory. try-with-resources closes the stream even
        // if compress throws.
        File file = File.createTempFile("oss_cover", ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cover.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Anonymous subclasses supply onSuccess and inherit the shared failure handling.
     */
    private abstract class PutCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            // The service exception's raw message is used whenever the client exception is null.
            LogUtils.LogE("OSS上传失败", request.getObjectKey() + " " + (clientException != null ? clientException.getMessage() : serviceException.getRawMessage()));
            displayer.uploadFail("上传失败，请稍后重试");
        }
    }
}
