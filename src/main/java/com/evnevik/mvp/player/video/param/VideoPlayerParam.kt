/*
 * Holds the encrypted media content that is passed to the video player; Parceler serializes it.
 */
package com.evnevik.mvp.player.video.param

import com.evnevik.domain.messaging.attachment.EncryptedMediaContent
import org.parceler.Parcel

@Parcel
data class VideoPlayerParam(val encryptedMediaContent: EncryptedMediaContent)
