package com.evnevik.util.android;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import h.a.a_2;

import java.io.File;
import java.io.IOException;

public class CameraUriProvider implements CameraUriFactory {

    private final Context context;
    private com.j.a.b.a_2 cacheSelector;

    public CameraUriProvider(Context context, com.j.a.b.a_2 cacheSelector) {
        this.context = context;
        this.cacheSelector = cacheSelector;
    }

    /**
     * Gets the photo file in the app's internal or external cache directory.
     *
     * @return Photo file
     */
    public File getPhotoFile(String photoName) {
        File directory;
        // When cacheSelector.b() is true the internal cache is used; otherwise the external cache
        // is used.
        boolean memorySelected = cacheSelector.b();
        if (memorySelected) {
            directory = context.getCacheDir();
        } else {
            directory = context.getExternalCacheDir();
        }

        // For example, "front" gives camera_photo_front.jpg. The same name always maps to the same
        // file.
        return new File(directory, String.format("camera_photo_%s.jpg", photoName));
    }

    /**
     * Get a file uri for the photo
     *
     * @return File uri
     */
    @Override
    public Uri getFileUri(String photoName) {
        return Uri.fromFile(getPhotoFile(photoName));
    }

    /**
     * Get a content uri provided by a FileProvider. The file is created if it does not exist yet.
     *
     * @return Provider URI for the photo, or null if the file cannot be created
     */
    @Override
    public Uri getProviderUri(String photoName) {
        try {
            File photoFile = getPhotoFile(photoName);
            // createNewFile returns false for an existing file, which is then reused as it is.
            if (photoFile.createNewFile()) {
                a_2.b("Created new file %s", photoFile);
            }

            // The authority must match the FileProvider declared in the manifest. Only IOException
            // is caught below.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photoFile);
        } catch (IOException e) {
            a_2.c(e);

            return null;
        }
    }
}
