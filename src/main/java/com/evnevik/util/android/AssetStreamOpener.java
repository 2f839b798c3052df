/*
 * Opens a file from the app's bundled assets through the context's AssetManager; a missing asset
 * surfaces as IOException, and the caller must close the returned stream.
 */
package com.evnevik.util.android;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * {@link StreamOpener} that obtains the stream from the device assets.
 */
public final class AssetStreamOpener implements StreamOpener {

    private final Context context;

    public AssetStreamOpener(Context context) {
        this.context = context;
    }

    @Override
    public InputStream openStream(String file) throws IOException {
        AssetManager assets = context.getAssets();
        return assets.open(file);
    }
}
