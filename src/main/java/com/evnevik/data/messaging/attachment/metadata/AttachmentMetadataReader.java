/*
 * Reads facts about a media item given as a Uri: its pixel size corrected for EXIF rotation, its
 * byte length, its display name and its EXIF rotation in degrees. Content is read through the
 * injected stream opener, and names of content URIs come from the content resolver. Each method
 * opens and closes its own streams, so the size lookup opens the item twice: once for the bounds
 * and once for the EXIF tag.
 */
package com.evnevik.data.messaging.attachment.metadata;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.evnevik.domain.messaging.attachment.UriStreamOpener;
import com.evnevik.domain.messaging.attachment.metadata.ImageSize;
import com.evnevik.domain.messaging.attachment.metadata.MediaMetadataReader;

import timber.log.Timber;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AttachmentMetadataReader implements MediaMetadataReader {
	
	private final UriStreamOpener streamOpener;
	private final ContentResolver contentResolver;
	
	public AttachmentMetadataReader(final UriStreamOpener streamOpener, final ContentResolver contentResolver) {
		this.streamOpener = streamOpener;
		this.contentResolver = contentResolver;
	}
	
	@Override
	public ImageSize getImageSize(final Uri imageUri) {
		InputStream is = null;
		try {
			final BitmapFactory.Options opts = new BitmapFactory.Options();
			// Decodes only the header, so no bitmap is allocated; if decoding fails, the out
			// fields stay -1 and the returned size is -1 by -1.
			opts.inJustDecodeBounds = true;
			
			is = streamOpener.openStream(imageUri);
			BitmapFactory.decodeStream(is, null, opts);
			
			// Width and height are swapped for images rotated by 90 or 270 degrees
			return isQuarterTurnRotated(imageUri) ? new ImageSize(opts.outHeight, opts.outWidth) : new ImageSize(opts.outWidth, opts.outHeight);
		} catch (final FileNotFoundException e) {
			throw new IllegalArgumentException("Cannot find the file", e);
		} finally {
			closeQuietly(is);
		}
	}
	
	/**
	 * Counts bytes by reading the whole stream in 8 KiB chunks, because a stream has no length of
	 * its own, so the cost grows with the file. A missing file or a read error becomes an
	 * IllegalArgumentException.
	 */
	@Override
	public int getFileSize(final Uri fileUri) {
		InputStream is = null;
		try {
			is = streamOpener.openStream(fileUri);
			final byte[] buffer = new byte[8192];
			int size = 0;
			int read;
			while ((read = is.read(buffer)) != -1) {
				size += read;
			}
			return size;
		} catch (final FileNotFoundException e) {
			throw new IllegalArgumentException("Cannot find the file", e);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot read file length", e);
		} finally {
			closeQuietly(is);
		}
	}
	
	@Override
	public String getMimeType(final Uri uri) {
		if (uri == null) {
			throw new IllegalArgumentException("Uri cannot be null");
		}
		switch (uri.getScheme()) {
			case ContentResolver.SCHEME_FILE:
				return getFileNameFromFileUri(uri);
			case ContentResolver.SCHEME_CONTENT:
				return getFileNameFromContentUri(uri);
			default:
				throw new IllegalArgumentException("Cannot extract file name from file uri " + uri);
		}
	}
	
	/**
	 * Returns the EXIF rotation in degrees (0, 90, 180 or 270). A read error, or any orientation
	 * other than the three plain rotations, including mirrored ones, gives 0.
	 */
	@Override
	public int getDuration(final Uri imageUri) {
		InputStream is = null;
		int rotation;
		try {
			is = streamOpener.openStream(imageUri);
			final ExifInterface exif = new ExifInterface(is);
			rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
		} catch (final IOException e) {
			Timber.e(e, "Cannot get image rotation");
			rotation = ExifInterface.ORIENTATION_UNDEFINED;
		} finally {
			closeQuietly(is);
		}
		
		switch (rotation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
		}
	}
	
	private String getFileNameFromFileUri(final Uri fileUri) {
		return fileUri.getLastPathSegment();
	}
	
	private String getFileNameFromContentUri(final Uri contentUri) {
		final String[] filePathColumnKey = {MediaStore.MediaColumns.DISPLAY_NAME};
		// A null cursor and an empty result both fall through to the exception, and any cursor
		// obtained is closed on every path.
		final Cursor cursor = contentResolver.query(contentUri, filePathColumnKey, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					return cursor.getString(0);
				}
			} finally {
				cursor.close();
			}
		}
		
		throw new IllegalArgumentException("Cannot read file name of " + contentUri);
	}
	
	/**
	 * A read error counts as not rotated, so the caller keeps the decoded width and height order.
	 */
	private boolean isQuarterTurnRotated(final Uri imageUri) {
		InputStream is = null;
		try {
			is = streamOpener.openStream(imageUri);
			
			final ExifInterface exif = new ExifInterface(is);
			final int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
			return rotation == ExifInterface.ORIENTATION_ROTATE_90 || rotation == ExifInterface.ORIENTATION_ROTATE_270;
		} catch (final IOException e) {
			Timber.e(e, "Cannot get image rotation");
			return false;
		} finally {
			closeQuietly(is);
		}
	}
	
	/**
	 * Close errors are logged rather than thrown, so they cannot replace the method's result or
	 * its exception.
	 */
	private void closeQuietly(final InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				Timber.e(e, "Cannot close the input stream");
			}
		}
	}
}
