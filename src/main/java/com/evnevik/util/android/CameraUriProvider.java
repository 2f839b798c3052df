package com.evnevik.util.android;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.j.core.config.CoreConfig;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;

public class CameraUriProvider implements CameraUriFactory {

    private final Context context;
    private CoreConfig cacheSelector;

    public CameraUriProvider(Context context, CoreConfig cacheSelector) {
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
        // When cacheSelector.isLogOnly() is true the internal cache is used; otherwise the external cache
        // is used.
        boolean memorySelected = cacheSelector.isLogOnly();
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
                Timber.d("Created new file %s", photoFile);
            }

            // The authority must match the FileProvider declared in the manifest. Only IOException
            // is caught below.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photoFile);
        } catch (IOException e) {
            Timber.i(e);

            return null;
        }
    }
}
