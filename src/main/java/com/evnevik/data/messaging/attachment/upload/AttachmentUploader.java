/*
 * Uploads message attachments to storage through presigned URLs and republishes upload progress as
 * one stream. sendMessage picks a path by content type; each file upload first asks
 * PreSignedUrlApi for a URL, writes the returned download URL into the MessageContent, then PUTs
 * the file through a one-off OkHttp client whose network interceptor wraps the request body and
 * passes this uploader along, so progress can come back through onProgress. All progress events go
 * into a single PublishSubject exposed by observeUploads, so subscribers see only events emitted
 * after they subscribe. Photos and videos chain thumbnail then main file with andThen.
 */
package com.evnevik.data.messaging.attachment.upload;

import io.reactivex.Completable;
import io.reactivex.Observable;

import com.evnevik.data.messaging.attachment.upload.model.PresignedPublicUrlRequest;
import com.evnevik.data.messaging.attachment.upload.model.PresignedPublicUrlResponse;
import com.evnevik.data.messaging.attachment.upload.model.PresignedUrlRequest;
import com.evnevik.data.messaging.attachment.upload.model.PresignedUrlResponse;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageHeader;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaCipher;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;
import com.evnevik.domain.message.upload.MessageUploadRepository;

import java.io.File;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.androidnetworking.common.Priority;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

public class AttachmentUploader implements UploadProgressStream.ProgressListener,
        MessageUploadRepository {

    /**
     * Fed only by onProgress and updateStatus; nothing here calls onComplete or onError on it, so
     * observeUploads subscribers stay open for the uploader's whole life.
     */
    private final PublishSubject<AttachmentTransferEvent> progressSubject;
    /**
     * Sent as the uploading user in every presigned URL request, private and public.
     */
    private final String userId;
    private final MediaPathResolver fileLocator;
    private final MediaTypeChecker mediaRepository;
    private final PreSignedUrlApi presignedUrlApi;
    /**
     * Source of the label placed in each private presigned URL request.
     */
    private final Labeled idProvider;
    /**
     * Used here only for video uploads, where it goes into EncryptedRequestBody.
     */
    private final MediaCipher encryptor;

    /**
     * Package-private, so instances come from AttachmentUploaderFactory or other code in this
     * package.
     */
    AttachmentUploader(String userId, MediaPathResolver fileLocator, MediaTypeChecker attachmentRepository,
                       PreSignedUrlApi presignedUrlApi, Labeled idProvider, MediaCipher encryptor) {
        this.progressSubject = PublishSubject.create();
        this.userId = userId;
        this.fileLocator = fileLocator;
        this.mediaRepository = attachmentRepository;
        this.presignedUrlApi = presignedUrlApi;
        this.idProvider = idProvider;
        this.encryptor = encryptor;
    }

    /**
     * Only PHOTO, VIDEO and DOCUMENT upload anything, because TEXT and TECHNICAL carry no file.
     * Any other type comes back as an IllegalArgumentException inside the Completable rather than being
     * thrown.
     */
    @Override
    public Completable sendMessage(MessageHeader header, MessageContent content) {
        switch (content.getType()) {
            case PHOTO:
                return uploadPhoto(header, content);
            case VIDEO:
                return uploadVideo(header, content);
            case DOCUMENT:
                return uploadDocument(header, content);
            case TEXT:
            case TECHNICAL:
                return Completable.complete();
            default:
                return Completable.error(new IllegalArgumentException("Message type not supported: " + content.getType()));
        }
    }

    /**
     * Typed as Observable, so callers subscribe but are not handed onNext.
     */
    @Override
    public Observable<AttachmentTransferEvent> observeUploads() {
        return progressSubject;
    }

    /**
     * Called by the wrapped request bodies during uploads and by updateStatus; the subject emits
     * synchronously on the calling thread.
     */
    @Override
    public void onProgress(AttachmentTransferEvent uploadState) {
        progressSubject.onNext(uploadState);
    }

    /**
     * Fails at once, before any network call, when no document is stored for the message id;
     * otherwise a single full-resolution upload stores its download URL in content.
     */
    private Completable uploadDocument(MessageHeader header, final MessageContent content) {
        if (!mediaRepository.isOfType(AttachmentType.DOCUMENT, header.getId()))
            return Completable.error(new IllegalArgumentException("Cannot find a document file for message: "
                    + header.getId()));
        String fullResolutionPath = fileLocator.resolvePath(AttachmentType.DOCUMENT, header.getId());
        AttachmentTransferEvent uploadState = new AttachmentTransferEvent(header.getId(), AttachmentType.DOCUMENT);

        return uploadFullResolutionFile(header, content, new File(fullResolutionPath), uploadState);
    }

    /**
     * A missing video file is an error, but a missing thumbnail is not: the video then goes up
     * alone.
     */
    private Completable uploadVideo(MessageHeader header, final MessageContent content) {
        if (!mediaRepository.isOfType(AttachmentType.VIDEO, header.getId()))
            return Completable.error(new IllegalArgumentException("Cannot find a video file for video: "
                    + header.getId()));

        String videoPath = fileLocator.resolvePath(AttachmentType.VIDEO, header.getId());
        AttachmentTransferEvent videoState = new AttachmentTransferEvent(header.getId(), AttachmentType.VIDEO);

        // With a thumbnail present, andThen subscribes to this only after the thumbnail upload
        // completes, so a thumbnail failure means the video is never sent.
        Completable result = uploadVideoFile(header, content, new File(videoPath), videoState);

        if (!mediaRepository.isOfType(AttachmentType.THUMBNAIL, header.getId())) {
            Timber.d("Sending message %s without thumbnail", header);
            return result;
        }
        String thumbnailPath = fileLocator.resolvePath(AttachmentType.THUMBNAIL, header.getId());
        AttachmentTransferEvent thumbnailState = new AttachmentTransferEvent(header.getId(), AttachmentType.THUMBNAIL);

        // Thumbnail first, so setMediaThumbnailUrl runs before setMediaDownloadUrl.
        return uploadThumbnailFile(header, content, new File(thumbnailPath), thumbnailState).andThen(result);
    }

    /**
     * Both a thumbnail and a photo must be stored; the thumbnail check runs first, so when both
     * are missing the error names the thumbnail.
     */
    private Completable uploadPhoto(MessageHeader header, MessageContent content) {
        if (!mediaRepository.isOfType(AttachmentType.THUMBNAIL, header.getId()))
            return Completable.error(new IllegalArgumentException("Cannot find a thumbnail for the image: "
                    + header.getId()));
        if (!mediaRepository.isOfType(AttachmentType.PHOTO, header.getId()))
            return Completable.error(new IllegalArgumentException("Cannot find image: " + header.getId()));

        String thumbnailPath = fileLocator.resolvePath(AttachmentType.THUMBNAIL, header.getId());
        AttachmentTransferEvent thumbnailState = new AttachmentTransferEvent(header.getId(), AttachmentType.THUMBNAIL);

        String fullResolutionPath = fileLocator.resolvePath(AttachmentType.PHOTO, header.getId());
        AttachmentTransferEvent fullResolutionState = new AttachmentTransferEvent(header.getId(), AttachmentType.PHOTO);

        // Each of the two uploads fetches its own presigned URL; the photo starts only after the
        // thumbnail completes.
        return uploadThumbnailFile(header, content, new File(thumbnailPath), thumbnailState)
                .andThen(uploadFullResolutionFile(header, content, new File(fullResolutionPath), fullResolutionState));
    }

    /**
     * Sends a local file through the public presigned URL endpoint. fileName is both the progress
     * event id and the name in the request, and the event type is DOCUMENT whatever mediaType
     * says. No download URL is stored anywhere.
     */
    @Override
    public Completable uploadMedia(final String path, final String fileName, final String mediaType) {
        final File file = new File(path);

        AttachmentTransferEvent uploadState = new AttachmentTransferEvent(fileName, AttachmentType.DOCUMENT);

        return uploadPublicFile(file, uploadState, mediaType, fileName);
    }

    private Completable uploadPublicFile(final File file, final AttachmentTransferEvent uploadState, final String mediaType, final String fileName) {

        return requestPresignedPublicUrl(mediaType, fileName)
                .map(response -> response.params.attachmentInfo.uploadUrl)
                .doOnNext(url -> Timber.i("New upload URL for the avatar %s", url))
                .firstOrError()
                .flatMapCompletable(url -> uploadFileToUrl(fileName, url, file, uploadState));
    }

    /**
     * The same filePath value fills two request fields, with userId between them.
     */
    private Observable<PresignedPublicUrlResponse> requestPresignedPublicUrl(final String mediaType, final String filePath) {
        PresignedPublicUrlRequest request = new PresignedPublicUrlRequest(filePath, userId,
                filePath, mediaType);
        return presignedUrlApi.createPresignedPublicUrl(request);
    }

    /**
     * Builds a new request on every call, so each upload step in a chain gets its own URL.
     */
    private Observable<PresignedUrlResponse> requestPresignedUrl() {
        PresignedUrlRequest request = new PresignedUrlRequest(idProvider.getLabel(), userId,
                idProvider.getLabel());
        return presignedUrlApi.createPresignedUrl(request);
    }

    private Completable uploadFullResolutionFile(final MessageHeader header, final MessageContent content,
                                        final File fullResolutionFile, final AttachmentTransferEvent uploadState) {
        // firstOrError keeps only the first response; an Observable that completes empty fails
        // with NoSuchElementException. The download URL is written into content before the PUT, so
        // it stays set even if the upload then fails.
        return requestPresignedUrl()
                .doOnNext(response -> content.setMediaDownloadUrl(response.params.attachmentInfo.downloadUrl))
                .map(response -> response.params.attachmentInfo.uploadUrl)
                .doOnNext(url -> Timber.i("New Upload URL for image/document: %s", url))
                .firstOrError()
                .flatMapCompletable(url -> uploadFileToUrl(header.getId(), url, fullResolutionFile, uploadState));
    }

    private Completable uploadVideoFile(final MessageHeader header, final MessageContent content,
                               final File videoFile, final AttachmentTransferEvent uploadState) {

        // Same steps as uploadFullResolutionFile, except the PUT goes through uploadChunkedFile
        // with the header's cipher params.
        return requestPresignedUrl()
                .doOnNext(response -> content.setMediaDownloadUrl(response.params.attachmentInfo.downloadUrl))
                .map(response -> response.params.attachmentInfo.uploadUrl)
                .doOnNext(url -> Timber.i("New Upload URL for the video %s", url))
                .firstOrError()
                .flatMapCompletable(url -> uploadChunkedFile(header.getId(), header.getEncryptionKey(), url, videoFile, uploadState));
    }

    private Completable uploadThumbnailFile(final MessageHeader header, final MessageContent content, final File thumbnailFile,
                                   final AttachmentTransferEvent uploadState) {
        // Stores the returned download URL as the thumbnail URL, not the media URL.
        return requestPresignedUrl()
                .doOnNext(response -> content.setMediaThumbnailUrl(response.params.attachmentInfo.downloadUrl))
                .map(response -> response.params.attachmentInfo.uploadUrl)
                .doOnNext(url -> Timber.i("New Upload URL for the thumbnail %s", url))
                .firstOrError()
                .flatMapCompletable(url -> uploadFileToUrl(header.getId(), url, thumbnailFile, uploadState));
    }

    /**
     * Builds a new OkHttp client per upload whose network interceptor replaces the file body with
     * a ProgressRequestBody around it, handing over this uploader. The tag groups the request
     * under the message id in the networking library. Only the first response counts: its string
     * body is dropped, and any network or HTTP error fails the Completable.
     */
    private Completable uploadFileToUrl(final String messageId, final String url, final File imageFile,
                               final AttachmentTransferEvent uploadState) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        ProgressRequestBody fileBody = new ProgressRequestBody(request.body(), uploadState, AttachmentUploader.this);
                        // Rebuilt as a PUT so the wrapped body replaces the original while the
                        // method stays what Rx2AndroidNetworking.put set.
                        return chain.proceed(request.newBuilder().put(fileBody).build());
                    }
                }).build();

        return Rx2AndroidNetworking.put(url)
                .setOkHttpClient(client)
                .addFileBody(imageFile)
                .setTag(messageId)
                .setPriority(Priority.MEDIUM)
                .build()
                .getStringObservable()
                .firstOrError()
                .ignoreElement();
    }

    /**
     * Same request as uploadFileToUrl; only the body wrapper and the length headers differ.
     */
    private Completable uploadChunkedFile(final String messageId, final CipherParams cipherParams, final String
            url, final File videoFile, final AttachmentTransferEvent uploadState) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        EncryptedRequestBody fileBody = new EncryptedRequestBody(request.body(), uploadState,
                                AttachmentUploader.this, cipherParams, encryptor);
                        // The wrapped body is sent with Transfer-Encoding: chunked instead of a
                        // fixed length (the file's length no longer applies: a request with both is refused).
                        return chain.proceed(request.newBuilder()
                                .put(fileBody)
                                .removeHeader("Content-Length")
                                .addHeader("Transfer-Encoding", "chunked")
                                .build());
                    }
                }).build();

        return Rx2AndroidNetworking.put(url)
                .setOkHttpClient(client)
                .addFileBody(videoFile)
                .setTag(messageId)
                .setPriority(Priority.MEDIUM)
                .build()
                .getStringObservable()
                .firstOrError()
                .ignoreElement();
    }

    /**
     * Pushes a fresh event for fileName and mediaType to observeUploads subscribers without
     * transferring anything; the event carries whatever state its constructor sets.
     */
    @Override
    public void updateStatus(String fileName, AttachmentType mediaType) {
        AttachmentTransferEvent uploadState = new AttachmentTransferEvent(fileName, mediaType);

        onProgress(uploadState);
    }
}
