// Stand-in for Rx2 Android Networking (com.rx2androidnetworking), which Maven Central does not
// serve: starts the requests that Rx2ANRequest carries out with OkHttp.
package com.rx2androidnetworking;

public final class Rx2AndroidNetworking {
    private Rx2AndroidNetworking() {
    }

    /**
     * A PUT of a file's bytes as the request body.
     */
    public static Rx2ANRequest.PutRequestBuilder put(String url) {
        return new Rx2ANRequest.PutRequestBuilder(url);
    }

    /**
     * A GET whose response body is saved as dirPath/fileName.
     */
    public static Rx2ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new Rx2ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}
