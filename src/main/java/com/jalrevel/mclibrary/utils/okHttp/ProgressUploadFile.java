/*
 * Uploads multipart bodies through a shared static OkHttp client whose dispatcher runs one call at
 * a time, so enqueued uploads run and answer in the order they were enqueued.
 * createProgressRequestBody wraps a file as a request part that reports a percentage through
 * InternetCallBack while OkHttp writes it. update posts the built form and turns the JSON reply
 * into one final onGetting call. All callbacks go through a per-instance main-looper handler.
 */
package com.jalrevel.mclibrary.utils.okHttp;

import android.os.Handler;
import android.os.Looper;

import com.jalrevel.mclibrary.port.InternetCallBack;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 带进度的文件上传（multipart），结果在主线程回调 InternetCallBack；上传按调用顺序一个接一个进行
 */
public class ProgressUploadFile {

    /**
     * The client and dispatcher are static, so the one-at-a-time ordering holds across all
     * instances of this class.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new ServerRedirectInterceptor())
            .dispatcher(oneAtATime())
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 调用方在最后一个上传的回调里提交，所以前面的回调须先到
    private static Dispatcher oneAtATime() {
        Dispatcher dispatcher = new Dispatcher();
        // With the limit at 1, further enqueued calls wait in the dispatcher's ready queue and
        // start first-in first-out once the running call finishes, whether it succeeded or failed.
        dispatcher.setMaxRequests(1);
        return dispatcher;
    }

    /**
     * 文件请求体
     *
     * @param contentType 为空时按 application/octet-stream
     * @param listener    不为空时写出过程中回调 onGetting(true, null, 进度0~100)
     */
    public RequestBody createProgressRequestBody(final MediaType contentType, final File file, final InternetCallBack listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType != null ? contentType : MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                // Read from the file each time it is called; the value serves both as
                // Content-Length and as the progress total.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = contentLength();
                long written = 0;
                // The file is reopened on every call, so a repeated write starts again from the
                // first byte and the source is always closed.
                try (Source source = Okio.source(file)) {
                    Buffer buffer = new Buffer();
                    long read;
                    // Each pass reads up to 8192 bytes into the buffer, and sink.write then moves
                    // exactly that count out, leaving the buffer empty for the next pass.
                    while ((read = source.read(buffer, 8192)) != -1) {
                        sink.write(buffer, read);
                        written += read;
                        if (listener != null && total > 0) {
                            // Example: for a 30,000-byte file, the first chunk gives 819200/30000
                            // = 27 and the last gives 100. A callback is posted for every chunk,
                            // even when the percentage has not changed.
                            final int progress = (int) (written * 100 / total);
                            // Progress calls carry isSuccess true and a null result, so a listener
                            // tells them apart from the final success call by the null result.
                            mainHandler.post(() -> listener.onGetting(true, null, progress));
                        }
                    }
                }
            }
        };
    }

    /**
     * 上传；接口返回 code == 1 时回调 onGetting(true, 返回的JSON, 100)，否则 onGetting(false, 错误信息, 0)
     */
    public void update(String url, MultipartBody.Builder builder, final InternetCallBack callBack) {
        // The builder is built here, so it may contain parts created by createProgressRequestBody,
        // whose progress is reported during this call.
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The message of an IOException can be null.
                post(callBack, false, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it.
                String body = response.body() == null ? "" : response.body().string();
                try {
                    JSONObject json = new JSONObject(body);
                    // Success needs both a 2xx status and a JSON "code" of 1; a missing code reads
                    // as 0. Example: 200 with {"code":0,"msg":"x"} gives onGetting(false, "x", 0),
                    // and if msg is missing the text is "上传失败".
                    boolean ok = response.isSuccessful() && json.optInt("code") == 1;
                    post(callBack, ok, ok ? body : json.optString("msg", "上传失败"));
                } catch (Exception e) {
                    // A non-JSON reply, such as an HTML error page or an empty body, which
                    // JSONObject rejects, ends here.
                    post(callBack, false, "上传失败");
                }
            }
        });
    }

    private void post(final InternetCallBack callBack, final boolean isSuccess, final String result) {
        // The final progress value is 100 on success and 0 on failure.
        mainHandler.post(() -> callBack.onGetting(isSuccess, result, isSuccess ? 100 : 0));
    }
}
