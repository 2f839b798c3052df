package com.evnevik.util.android;

import android.net.Uri;

/**
 * Two URI forms, file and content, for the photo with a given name.
 */
public interface CameraUriFactory {

    Uri getFileUri(String name);

    Uri getProviderUri(String name);
}
