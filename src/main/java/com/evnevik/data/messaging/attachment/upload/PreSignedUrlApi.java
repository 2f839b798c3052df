/*
 * Retrofit interface for the storage service that hands out presigned URLs: one POST for private
 * attachment URLs, one for public ones. The leading slash makes both paths resolve from the base
 * URL's host root.
 */
package com.evnevik.data.messaging.attachment.upload;

import io.reactivex.Observable;

import com.evnevik.data.messaging.attachment.upload.model.PresignedPublicUrlRequest;
import com.evnevik.data.messaging.attachment.upload.model.PresignedPublicUrlResponse;
import com.evnevik.data.messaging.attachment.upload.model.PresignedUrlRequest;
import com.evnevik.data.messaging.attachment.upload.model.PresignedUrlResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PreSignedUrlApi {

    @POST("/storage_service/presigned_url")
    Observable<PresignedUrlResponse> createPresignedUrl(@Body PresignedUrlRequest request);

    @POST("/storage_service/presigned_public_url")
    Observable<PresignedPublicUrlResponse> createPresignedPublicUrl(@Body PresignedPublicUrlRequest request);

}
