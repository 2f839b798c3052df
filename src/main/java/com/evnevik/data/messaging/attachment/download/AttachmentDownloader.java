/*
 * Downloads message attachments and sticker packs to local files, and reports their progress,
 * completion and failure as events on the one subject that observeTransfers exposes. Each public
 * entry point resolves a target path and URL, builds an event, and hands off to one of two
 * download paths. Thumbnails, photos, documents and sticker packs use the networking library's Rx
 * download. Videos use a plain OkHttp call whose body passes through the media cipher. Both paths
 * record a key in activeDownloads and a cancel handle in disposables, and finishDownload removes
 * both once an outcome is published; cancelTransfer uses the same state to stop a conversation's
 * downloads and delete their partial files.
 */
package com.evnevik.data.messaging.attachment.download;

import android.annotation.SuppressLint;

import io.reactivex.Observable;

import com.androidnetworking.common.Priority;
import com.annimon.stream.Stream;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaCipher;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;
import com.evnevik.domain.messaging.attachment.transfer.TransferStateStore;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.util.StreamCopier;
import com.evnevik.util.crypto.CryptoException;

import kotlin.Unit;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.PublishSubject;

public class AttachmentDownloader implements TransferStateStore {
	/**
	 * Keys of in-flight downloads; a key stays here from registration until finishDownload or
	 * cancelTransfer removes it, and progress callbacks for keys no longer present are dropped.
	 */
	private final Set<DownloadKey> activeDownloads = Collections.synchronizedSet(new HashSet<>());
	/**
	 * Hot subject: observers receive only events published after they subscribe.
	 */
	private final PublishSubject<AttachmentTransferEvent> eventSubject = PublishSubject.create();
	/**
	 * Per-key handle that stops a download: the Rx subscription, or a wrapper around the OkHttp
	 * call's cancel.
	 */
	private final Map<DownloadKey, Disposable> disposables = Collections.synchronizedMap(new HashMap<>());
	
	private final OkHttpClient client;
	private final MediaPathResolver storagePaths;
	private final SchedulerProvider schedulers;
	private final MediaCipher cryptoProvider;
	/**
	 * Prefix for the sticker pack URLs built in recordOutputPath.
	 */
	private final String baseUrl;
	
	public AttachmentDownloader(final OkHttpClient client, final MediaPathResolver storagePaths,
	                            final SchedulerProvider schedulers, final MediaCipher cryptoProvider,
	                            final String baseUrl) {
		this.client = client;
		this.storagePaths = storagePaths;
		this.schedulers = schedulers;
		this.cryptoProvider = cryptoProvider;
		this.baseUrl = baseUrl;
	}
	
	
	/**
	 * Downloads the message's thumbnail through the Rx path; a message without a thumbnail is
	 * skipped with only a log line.
	 */
	@Override
	public void startTransfer(final PlainChatMessage message) {
		if (!message.getContent().hasMediaThumbnail()) {
			Timber.d("Thumbnail for %s is null", message);
			return;
		}
		
		final String path = storagePaths.resolvePath(AttachmentType.THUMBNAIL, message.getHeader().getId());
		final String url = message.getContent().getMediaThumbnailUrl();
		Timber.i("Downloading thumbnail to %s, from %s", path, url);
		
		final AttachmentTransferEvent downloadEvent = new AttachmentTransferEvent(message.getHeader().getId(), AttachmentType.THUMBNAIL);
		downloadWithRx(message.getHeader().getConversationId(), url, path, downloadEvent);
	}
	
	/**
	 * Downloads the full photo from the media download URL into the photo path, through the Rx
	 * path.
	 */
	@Override
	public void completeTransfer(final PlainChatMessage message) {
		final String path = storagePaths.resolvePath(AttachmentType.PHOTO, message.getHeader().getId());
		final String url = message.getContent().getMediaDownloadUrl();
		Timber.i("Downloading photo to %s, from %s", path, url);
		
		final AttachmentTransferEvent downloadEvent = new AttachmentTransferEvent(message.getHeader().getId(), AttachmentType.PHOTO);
		downloadWithRx(message.getHeader().getConversationId(), url, path, downloadEvent);
	}
	
	/**
	 * Downloads the document attachment from the media download URL into the document path,
	 * through the Rx path.
	 */
	@Override
	public void failTransfer(final PlainChatMessage message) {
		final String path = storagePaths.resolvePath(AttachmentType.DOCUMENT, message.getHeader().getId());
		final String url = message.getContent().getMediaDownloadUrl();
		Timber.i("Downloading document attachment to %s, from %s", path, url);
		
		final AttachmentTransferEvent downloadEvent = new AttachmentTransferEvent(message.getHeader().getId(), AttachmentType.DOCUMENT);
		downloadWithRx(message.getHeader().getConversationId(), url, path, downloadEvent);
	}
	
	/**
	 * Downloads the video through the OkHttp path, handing the message's encryption parameters to
	 * the cipher that runs while the body is written.
	 */
	@Override
	public void retryTransfer(final PlainChatMessage message) {
		final String path = storagePaths.resolvePath(AttachmentType.VIDEO, message.getHeader().getId());
		final String url = message.getContent().getMediaDownloadUrl();
		Timber.i("Downloading video attachment to %s, from %s", path, url);
		
		final AttachmentTransferEvent downloadEvent = new AttachmentTransferEvent(message.getHeader().getId(), AttachmentType.VIDEO);
		downloadWithOkHttp(message.getHeader().getConversationId(), url, path, downloadEvent, message.getHeader().getEncryptionKey());
	}
	
	/**
	 * Downloads a sticker pack from baseUrl + "/sticker_packs/" + id into the caller's path, so id
	 * "abc" gives ".../sticker_packs/abc". All packs share one fixed conversation id, so a
	 * cancelTransfer call with that id stops every pack download at once.
	 */
	@Override
	public void recordOutputPath(final String stickerPackId, final String path) {
		final AttachmentTransferEvent downloadEvent = new AttachmentTransferEvent(stickerPackId, AttachmentType.STICKER_PACK);
		downloadWithRx("sticker_pack_conversation_id", baseUrl.concat("/sticker_packs/").concat(stickerPackId), path, downloadEvent);
	}
	
	@Override
	public Observable<AttachmentTransferEvent> observeTransfers() {
		return eventSubject;
	}
	
	@Override
	public void cancelTransfer(final String conversationId) {
		// A synchronized set must be locked by hand while it is iterated; holding the lock also
		// blocks new registrations until the loop ends.
		synchronized (activeDownloads) {
			final Iterator<DownloadKey> downloadsIterator = activeDownloads.iterator();
			while (downloadsIterator.hasNext()) {
				final DownloadKey key = downloadsIterator.next();
				
				if (key.conversationId.equals(conversationId)) {
					Timber.i("Cancelling download for url %s, in conversation %s", key.url, key.conversationId);
					
					// Removing the key first makes any late progress callback for this download
					// return early in onDownloadProgress.
					downloadsIterator.remove();
					
					final Disposable disposable = disposables.get(key);
					if (disposable != null && !disposable.isDisposed()) {
						disposable.dispose();
					}
					
					// Deletes whatever part of the file was already written, so a cancelled
					// download leaves no partial file at its path.
					deleteFileAt(key.path);
					
					disposables.remove(key);
				}
			}
		}
	}
	
	/**
	 * True when any in-flight download writes to exactly this path; this is plain string equality,
	 * so two spellings of the same file don't match.
	 */
	@Override
	public boolean hasTransfer(final String path) {
		return Stream.of(activeDownloads).anyMatch(key -> matchesPath(path, key));
	}
	
	private static boolean matchesPath(final String path, final DownloadKey d) {
		return d.path.equals(path);
	}
	
	/**
	 * Starts the OkHttp path, or returns false and does nothing when a download with the same
	 * conversation, URL and path is already active. The key is registered before the call is
	 * enqueued, so a second request made during the transfer is rejected.
	 */
	@SuppressLint("CheckResult")
	boolean downloadWithOkHttp(final String conversationId, final String url, final String path, final AttachmentTransferEvent event,
	                           final CipherParams cipherParams) {
		final DownloadKey key = new DownloadKey(conversationId, url, path);
		if (activeDownloads.contains(key)) {
			Timber.i("Download of %s already in progress", url);
			return false;
		}
		
		final File file = new File(path);
		activeDownloads.add(key);
		final Call call = client.newCall(new Request.Builder().url(url).get().build());
		// Disposing this handle cancels the call; OkHttp then ends it with an IOException, which
		// one of the failure branches below handles.
		disposables.put(key, Disposables.fromAction(call::cancel));
		call
				.enqueue(new Callback() {
					@Override
					public void onFailure(final Call call, final IOException e) {
						Timber.e(e, "cannot download file");
						event.markFailed();
						finishDownload(key, event);
					}
					
					@Override
					public void onResponse(final Call call, final Response response) throws IOException {
						// Any IOException from saving, including a non-success status or a cipher
						// error wrapped by saveResponseBody, deletes the file, publishes a failed
						// event and clears the key before it is rethrown to OkHttp.
						try {
							saveResponseBody(response, event, cipherParams, key, file);
						} catch (IOException e) {
							deleteFile(file);
							event.markFailed();
							finishDownload(key, event);
							throw e;
						}
					}
				});
		
		return true;
	}
	
	/**
	 * Starts the Rx path with the same duplicate check as downloadWithOkHttp, but registers the
	 * key in doOnSubscribe, which runs when subscribe is called below. The network work runs on
	 * the io scheduler, while the completion and error handlers run on the ui scheduler.
	 */
	@SuppressLint("CheckResult")
	boolean downloadWithRx(final String conversationId, final String url, final String path, final AttachmentTransferEvent event) {
		final DownloadKey key = new DownloadKey(conversationId, url, path);
		if (activeDownloads.contains(key)) {
			Timber.i("Download of %s already in progress", url);
			return false;
		}
		
		final File file = new File(path);
		Rx2AndroidNetworking.download(url, file.getParent(), file.getName())
				.setOkHttpClient(client)
				.setTag(path)
				.setPriority(Priority.HIGH)
				.build()
				.setDownloadProgressListener((token1, token2) -> onDownloadProgress(key, event, token1, token2))
				.getDownloadObservable()
				.subscribeOn(schedulers.io())
				.observeOn(schedulers.ui())
				.doOnSubscribe(disposable -> registerDownload(key, disposable))
				.subscribe(body -> onDownloadComplete(event, key, body),
						error -> onDownloadError(file, event, key, error));
		
		return true;
	}
	
	/**
	 * Turns bytes into a whole percent and publishes only when it rises. For example, 512 of 2048
	 * bytes gives 25; a later 600 bytes (29) is published, while a repeat at 25 is not. An unknown
	 * or zero total yields 0, which never exceeds the stored value, so nothing is published for
	 * it.
	 */
	private void onDownloadProgress(final DownloadKey key, final AttachmentTransferEvent event, final long bytesDownloaded, final long totalBytes) {
		if (!activeDownloads.contains(key)) {
			return;
		}
		
		final int progress = totalBytes > 0 ? (int) ((((float) bytesDownloaded) * 100) / totalBytes) : 0;
		if (progress > key.progress) {
			key.progress = progress;
			Timber.v("Download progress: %d", progress);
			event.setProgress(progress);
			publishEvent(event);
		}
	}
	
	/**
	 * Pairs the key with its subscription so cancelTransfer can dispose it.
	 */
	private void registerDownload(final DownloadKey key, final Disposable disposable) throws Exception {
		activeDownloads.add(key);
		disposables.put(key, disposable);
	}
	
	private void onDownloadComplete(final AttachmentTransferEvent event, final DownloadKey key, final String body) throws Exception {
		Timber.d("Download completed with response: %s", body);
		event.markCompleted();
		finishDownload(key, event);
	}
	
	/**
	 * Removes the partly written file before the failure is reported.
	 */
	private void onDownloadError(final File file, final AttachmentTransferEvent event, final DownloadKey key, final Throwable throwable) throws Exception {
		Timber.e(throwable, "Cannot download attachment");
		deleteFile(file);
		event.markFailed();
		finishDownload(key, event);
	}
	
	private void deleteFileAt(final String path) {
		final File file = new File(path);
		deleteFile(file);
	}
	
	/**
	 * Deletes only an existing regular file, so a missing path or a directory is ignored; the
	 * result of delete is not checked, and a SecurityException is only logged.
	 */
	private void deleteFile(final File file) {
		if (file.exists() && file.isFile()) {
			try {
				file.delete();
			} catch (SecurityException e) {
				Timber.e(e, "Could not delete file %s", file.getAbsolutePath());
			}
		}
	}
	
	/**
	 * Streams a successful body through the cipher into the file, publishing 0, then running
	 * percentages, then 100, then the completed event. A non-success status deletes the file,
	 * closes the response and throws. A CryptoException is rethrown as an IOException, so both
	 * cases end in the caller's failure branch.
	 */
	private void saveResponseBody(final Response response, final AttachmentTransferEvent event, final CipherParams cipherParams,
	                              final DownloadKey key, final File file) throws IOException{
		if (!response.isSuccessful()) {
			deleteFile(file);
			response.close();
			throw new IOException("Cannot download file from the server, status: " + response.code());
		}
		try (final InputStream inputStream = response.body().byteStream()) {
			final long contentLength = response.body().contentLength();
			
			event.setProgress(0);
			publishEvent(event);
			
			// Writing the received bytes, their upload layer removed, to the file: what is left is
			// the video as the sender stores it, under the stream cipher the player and the save read
			final long written = new StreamCopier().copyToFile(cryptoProvider.decryptInput(inputStream, cipherParams),
					file,
					102400,
					v1 -> {
						// Percent of the count reported by the copier against the body's declared
						// length, so 51200 of 204800 gives 25, and an unknown length of -1 gives
						// 0. Unlike the Rx path, every callback publishes, even when the value has
						// not risen.
						event.setProgress(contentLength > 0 ? (int) ((v1 * 100f) / contentLength) : 0);
						publishEvent(event);
						return Unit.INSTANCE;
					});
			
			event.setProgress(100);
			publishEvent(event);
			
			event.markCompleted();
			finishDownload(key, event);
			Timber.i("Decrypted %d, input length %d", written, contentLength);
		} catch (CryptoException e) {
			throw new IOException(e);
		}
	}
	
	/**
	 * Publishes the final state before clearing the key, then drops the key and its cancel handle
	 * so the same download can be started again.
	 */
	private void finishDownload(final DownloadKey key, final AttachmentTransferEvent event) {
		publishEvent(event);
		activeDownloads.remove(key);
		disposables.remove(key);
	}
	
	private void publishEvent(final AttachmentTransferEvent event) {
		Timber.v("Propagating download event: %s", event);
		eventSubject.onNext(event);
	}
	
	/**
	 * Identity of a download: equals and hashCode use only the conversation id, URL and path, so
	 * the mutable progress field never moves a key within the hash-based set and map.
	 */
	private static final class DownloadKey {
		private final String conversationId;
		private final String url;
		private final String path;
		private int progress = 0; // highest progress percentage reported so far
		
		private DownloadKey(final String conversationId, final String url, final String path) {
			this.conversationId = conversationId;
			this.url = url;
			this.path = path;
		}
		
		@Override
		public boolean equals(final Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}
			final DownloadKey that = (DownloadKey) o;
			return Objects.equals(conversationId, that.conversationId)
					&& Objects.equals(url, that.url)
					&& Objects.equals(path, that.path);
		}
		
		@Override
		public int hashCode() {
			return Objects.hash(conversationId, url, path);
		}
	}
}
