/*
 * Finds the newest photo in the external image store and returns it as a file uri through an
 * RxJava Single. Each subscription runs one content-resolver query sorted newest first, reads only
 * the first row, and closes the cursor. If no cursor or no rows come back, the result is Uri.EMPTY
 * rather than an error.
 */
package com.evnevik.data.attachment;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import io.reactivex.Single;

import com.evnevik.domain.attachment.PhoneImageGalleryRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import java.util.concurrent.Callable;
import timber.log.Timber;

public final class MediaStoreLatestPhotoSource implements PhoneImageGalleryRepository {
    private final ContentResolver resolver;

    public MediaStoreLatestPhotoSource(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        this.resolver = contentResolver;
    }

    /**
     * Emits the uri of the most recently taken photo, or an empty uri when there is none.
     */
    @Override
    public Single<Uri> getPhotosTaken() {
        // fromCallable defers the query until subscription and runs it on the subscribing thread,
        // and an exception thrown by the query reaches the subscriber as an error.
        Single<Uri> single = Single.fromCallable(new Callable<Uri>() {
            @Override
            public Uri call() {
                return queryLatestPhotoUri();
            }
        });
        return single;
    }

    private final Uri queryLatestPhotoUri() {
        String[] projection = new String[]{"_data", "bucket_display_name"};
        // Descending datetaken order puts the newest photo in the first row, which is the only row
        // read.
        final Cursor cursor = this.resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken DESC");
        final Ref.ObjectRef<Uri> ref = new Ref.ObjectRef<>();
        // This default is what the caller gets when consumeFirstRow skips the action, for example
        // when the query returns null or zero rows.
        ref.element = Uri.EMPTY;
        consumeFirstRow(cursor, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                storeLatestPhotoPath();
                return Unit.INSTANCE;
            }

            public final void storeLatestPhotoPath() {
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                Timber.d("Got latest photo " + path);
                ref.element = Uri.parse("file://" + path);
            }
        });
        Uri latestPhotoUri = ref.element;
        return latestPhotoUri;
    }

    /**
     * Runs the action when the cursor has a first row, then closes the cursor.
     */
    private final void consumeFirstRow(Cursor cursor, Function0<Unit> aVar) {
        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToNext()) {
                aVar.invoke();
            }
            cursor.close();
        }
    }
}
