// Stand-in for Rx2 Android Networking (com.rx2androidnetworking), which Maven Central does not
// serve: a request that OkHttp carries out (asynchronously, on OkHttp's own threads) when its
// Observable is subscribed to, and cancels when that is disposed.
package com.rx2androidnetworking;

import com.androidnetworking.common.Priority;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class Rx2ANRequest {
    private final OkHttpClient client;
    private final Request request;
    private final File downloadFile;
    private DownloadProgressListener downloadProgressListener;

    private Rx2ANRequest(OkHttpClient client, Request request, File downloadFile) {
        this.client = client == null ? new OkHttpClient() : client;
        this.request = request;
        this.downloadFile = downloadFile;
    }

    public Rx2ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.downloadProgressListener = listener;
        return this;
    }

    /**
     * Emits the response body as text, then completes; a response that is not 2xx is an error.
     */
    public Observable<String> getStringObservable() {
        return execute(false);
    }

    /**
     * Saves the response body to the download file, telling the progress listener as it goes;
     * emits the file's path, then completes.
     */
    public Observable<String> getDownloadObservable() {
        return execute(true);
    }

    private Observable<String> execute(final boolean download) {
        return Observable.create(emitter -> {
            final Call call = client.newCall(request);
            emitter.setCancellable(call::cancel);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call failed, IOException e) {
                    emitter.tryOnError(e);
                }

                @Override
                public void onResponse(Call done, Response response) {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " " + response.message() + " for " + request.url());
                        }
                        emit(emitter, download ? save(body) : body.string());
                    } catch (IOException e) {
                        emitter.tryOnError(e);
                    }
                }
            });
        });
    }

    private static void emit(ObservableEmitter<String> emitter, String value) {
        emitter.onNext(value);
        emitter.onComplete();
    }

    private String save(ResponseBody body) throws IOException {
        File dir = downloadFile.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        long total = body.contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(downloadFile)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (downloadProgressListener != null) {
                    // Progress is reported on OkHttp's callback thread after each buffer is
                    // written, whereas Fast Android Networking posts download progress to the main
                    // thread.
                    downloadProgressListener.onProgress(done, total);
                }
            }
        }
        return downloadFile.getPath();
    }

    public abstract static class Builder<B extends Builder<B>> {
        final String url;
        OkHttpClient client;
        Object tag;

        Builder(String url) {
            this.url = url;
        }

        abstract B self();

        public B setOkHttpClient(OkHttpClient client) {
            this.client = client;
            return self();
        }

        public B setTag(Object tag) {
            this.tag = tag;
            return self();
        }

        /**
         * OkHttp runs requests in the order they come, so the priority is not used.
         */
        public B setPriority(Priority priority) {
            return self();
        }
    }

    public static final class PutRequestBuilder extends Builder<PutRequestBuilder> {
        private File file;

        PutRequestBuilder(String url) {
            super(url);
        }

        @Override
        PutRequestBuilder self() {
            return this;
        }

        public PutRequestBuilder addFileBody(File file) {
            this.file = file;
            return this;
        }

        public Rx2ANRequest build() {
            RequestBody body = RequestBody.create(null, file);
            Request request = new Request.Builder().url(url).tag(tag).put(body).build();
            return new Rx2ANRequest(client, request, null);
        }
    }

    public static final class DownloadBuilder extends Builder<DownloadBuilder> {
        private final File file;

        DownloadBuilder(String url, String dirPath, String fileName) {
            super(url);
            this.file = new File(dirPath, fileName);
        }

        @Override
        DownloadBuilder self() {
            return this;
        }

        public Rx2ANRequest build() {
            Request request = new Request.Builder().url(url).tag(tag).get().build();
            return new Rx2ANRequest(client, request, file);
        }
    }
}
