/*
 * Wraps a VideoPlayerParam so it can travel in an Android Parcel, storing only its encrypted media
 * content as a Serializable. Writing and reading both go through an IdentityCollection: write
 * emits an integer id and, only the first time an instance is seen, follows it with the payload,
 * while read uses the same ids to return an already built instance or build a new one. CREATOR is
 * the entry point Android uses to rebuild the wrapper, and each call starts a fresh
 * IdentityCollection.
 */
package com.evnevik.mvp.player.video.param

import android.os.Parcel
import android.os.Parcelable
import com.evnevik.domain.messaging.attachment.EncryptedMediaContent
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `VideoPlayerParam$$Parcelable`(private var videoPlayerParam: VideoPlayerParam) :
    Parcelable, ParcelWrapper<VideoPlayerParam> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(videoPlayerParam, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): VideoPlayerParam {
        return videoPlayerParam
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoPlayerParam$$Parcelable`> =
            object : Parcelable.Creator<`VideoPlayerParam$$Parcelable`> {
                override fun createFromParcel(`in`: Parcel?): `VideoPlayerParam$$Parcelable` {
                    // A null parcel is rejected here with a NullPointerException.
                    return `VideoPlayerParam$$Parcelable`.readParcelable(`in`!!)
                }

                override fun newArray(size: Int): Array<`VideoPlayerParam$$Parcelable`?> {
                    return `VideoPlayerParam$$Parcelable`.createArray(size)
                }
            }

        private fun createArray(size: Int): Array<`VideoPlayerParam$$Parcelable`?> {
            return arrayOfNulls(size)
        }

        private fun readParcelable(parcel: Parcel): `VideoPlayerParam$$Parcelable` {
            return `VideoPlayerParam$$Parcelable`(read(parcel, IdentityCollection()))
        }

        @JvmStatic
        fun write(
            videoPlayerParam: VideoPlayerParam,
            parcel: Parcel,
            i: Int,
            identity: IdentityCollection
        ) {
            // getKey gives -1 for an instance not yet written in this pass; a repeat writes only
            // its id, which read resolves from its own collection.
            val id = identity.getKey(videoPlayerParam)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // The id comes before the payload, so read must consume an int and then a
                // Serializable in that order.
                parcel.writeInt(identity.put(videoPlayerParam))
                parcel.writeSerializable(videoPlayerParam.encryptedMediaContent)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): VideoPlayerParam {
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                // A reserved id belongs to an instance still under construction, so returning it
                // would hand out an incomplete object.
                return if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                } else {
                    identity.get(id) as VideoPlayerParam
                }
            } else {
                // The new instance is stored under both the reserved id and the id read from the
                // parcel, so later references to either id resolve to the same object.
                val realId = identity.reserve()
                val parcel2 = parcel.readSerializable() as EncryptedMediaContent
                val videoPlayerParam = VideoPlayerParam(parcel2)
                identity.put(realId, videoPlayerParam)
                identity.put(id, videoPlayerParam)
                return videoPlayerParam
            }
        }
    }
}
