// Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer-core/-ui), which Maven Central
// does not serve: a source of media bytes, as the app's decrypting data source implements it.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {
    /**
     * @return the number of bytes that can be read, or -1 when not known
     */
    long open(DataSpec dataSpec) throws IOException;

    /**
     * @return the number of bytes read, or -1 at the end of the data
     */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    Uri getUri();

    void close() throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
