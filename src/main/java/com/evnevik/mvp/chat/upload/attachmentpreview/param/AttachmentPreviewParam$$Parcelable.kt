/*
 * Wraps an AttachmentPreviewParam so Android can pass it in a Parcel. writeToParcel and CREATOR
 * each start a fresh IdentityCollection and hand off to the static write and read. Those two must
 * handle the values in the same order: identity int, type name, Uri, then addressee name. The
 * identity cache lets an instance already seen with the same cache be stored as just its id and
 * read back as the same object.
 */
package com.evnevik.mvp.chat.upload.attachmentpreview.param

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.evnevik.domain.attachment.AttachmentType
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AttachmentPreviewParam$$Parcelable`(
        private val attachmentPreviewParam: AttachmentPreviewParam?
) : Parcelable, ParcelWrapper<AttachmentPreviewParam> {

    override fun getParcel(): AttachmentPreviewParam? {
        return attachmentPreviewParam
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        write(attachmentPreviewParam, out, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`AttachmentPreviewParam$$Parcelable`> = object : Parcelable.Creator<`AttachmentPreviewParam$$Parcelable`> {

            override fun newArray(size: Int): Array<`AttachmentPreviewParam$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(par1: Parcel): `AttachmentPreviewParam$$Parcelable` {
                return `AttachmentPreviewParam$$Parcelable`(read(par1, IdentityCollection()))
            }

        }

        @JvmStatic
        fun write(attachmentPreviewParam: AttachmentPreviewParam?, parcel: Parcel?, flags: Int, cache: IdentityCollection) {
            // getKey returns -1 for an instance not yet in this cache. Otherwise only its id is
            // written as a back-reference, and read returns the cached object for that id.
            var identity = cache.getKey(attachmentPreviewParam)
            if (identity != -1) {
                parcel!!.writeInt(identity)
                return
            }
            identity = cache.put(attachmentPreviewParam)
            parcel!!.writeInt(identity)
            // The enum is stored by name, so valueOf in read throws IllegalArgumentException if
            // the name is not a constant of AttachmentType.
            parcel.writeString(attachmentPreviewParam!!.attachmentPreviewType.name)
            parcel.writeParcelable(attachmentPreviewParam.attachmentUri, flags)
            parcel.writeString(attachmentPreviewParam.addresseeName)
        }

        @JvmStatic
        fun read(parcel: Parcel?, cache: IdentityCollection): AttachmentPreviewParam? {
            val identity = parcel!!.readInt()
            if (cache.containsKey(identity)) {
                // A reserved id belongs to an instance still being built higher up in the same
                // read, so there is no finished object to return for it.
                if (cache.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return cache.get<AttachmentPreviewParam>(identity)
            }
            val `object` = cache.reserve()
            var attachmentPreviewParam: AttachmentPreviewParam? = null
            val attachmentPreviewType = AttachmentType.valueOf(parcel.readString()!!)
            val attachmentUri = parcel.readParcelable<Uri>(`AttachmentPreviewParam$$Parcelable`::class.java.classLoader)
            val addresseeName = parcel.readString()
            attachmentPreviewParam = AttachmentPreviewParam(attachmentPreviewType, attachmentUri!!, addresseeName!!)
            cache.put(`object`, attachmentPreviewParam)
            cache.put(identity, attachmentPreviewParam)
            return attachmentPreviewParam
        }
    }

}
