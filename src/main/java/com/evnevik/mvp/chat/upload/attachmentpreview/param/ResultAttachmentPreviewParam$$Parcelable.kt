/*
 * Wraps a ResultAttachmentPreviewParam so Android can pass it in a Parcel. writeToParcel and
 * CREATOR each create a new IdentityCollection and call the static write and read. Both keep one
 * field order: identity int, type name, attachment Uri, thumbnail Uri, then message. Changing one
 * side without the other misreads every later field. The shared cache maps each instance to an id,
 * so repeats are written as the id alone and resolved back to one object.
 */
package com.evnevik.mvp.chat.upload.attachmentpreview.param

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.evnevik.domain.attachment.AttachmentType
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ResultAttachmentPreviewParam$$Parcelable`(
        private val resultAttachmentPreviewParam: ResultAttachmentPreviewParam?
) : Parcelable, ParcelWrapper<ResultAttachmentPreviewParam> {

    override fun getParcel(): ResultAttachmentPreviewParam? {
        return resultAttachmentPreviewParam
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        write(resultAttachmentPreviewParam, out, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ResultAttachmentPreviewParam$$Parcelable`> = object : Parcelable.Creator<`ResultAttachmentPreviewParam$$Parcelable`> {

            override fun newArray(size: Int): Array<`ResultAttachmentPreviewParam$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(par1: Parcel): `ResultAttachmentPreviewParam$$Parcelable` {
                return `ResultAttachmentPreviewParam$$Parcelable`(read(par1, IdentityCollection()))
            }

        }

        @JvmStatic
        fun write(resultAttachmentPreviewParam: ResultAttachmentPreviewParam?, parcel: Parcel?, flags: Int, cache: IdentityCollection) {
            // -1 means this cache has not seen the instance. A known instance is written as its id
            // only, and its fields are not repeated.
            var identity = cache.getKey(resultAttachmentPreviewParam)
            if (identity != -1) {
                parcel!!.writeInt(identity)
                return
            }
            identity = cache.put(resultAttachmentPreviewParam)
            parcel!!.writeInt(identity)
            parcel.writeString(resultAttachmentPreviewParam!!.attachmentPreviewType.name)
            parcel.writeParcelable(resultAttachmentPreviewParam.attachmentUri, flags)
            // thumbnailAttachmentUri may be null, and writeParcelable and readParcelable carry
            // that null through. By contrast, read asserts that attachmentUri and message are
            // non-null.
            parcel.writeParcelable(resultAttachmentPreviewParam.thumbnailAttachmentUri, flags)
            parcel.writeString(resultAttachmentPreviewParam.message)
        }

        @JvmStatic
        fun read(parcel: Parcel?, cache: IdentityCollection): ResultAttachmentPreviewParam? {
            val identity = parcel!!.readInt()
            if (cache.containsKey(identity)) {
                if (cache.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return cache.get<ResultAttachmentPreviewParam>(identity)
            }
            // reserve claims a slot before the fields are read, so a nested read reaching the same
            // id would find it reserved. Once the object is built, it is stored under both the
            // reserved slot and the incoming id.
            val `object` = cache.reserve()
            var resultAttachmentPreviewParam: ResultAttachmentPreviewParam? = null
            val attachmentPreviewType = AttachmentType.valueOf(parcel.readString()!!)
            // This class's loader is used to instantiate each Uri read from the parcel.
            val attachmentUri = parcel.readParcelable<Uri>(`ResultAttachmentPreviewParam$$Parcelable`::class.java.classLoader)
            val thumbnailAttachmentUri = parcel.readParcelable<Uri>(`ResultAttachmentPreviewParam$$Parcelable`::class.java.classLoader)
            val message = parcel.readString()
            resultAttachmentPreviewParam = ResultAttachmentPreviewParam(attachmentPreviewType, attachmentUri!!, thumbnailAttachmentUri, message!!)
            cache.put(`object`, resultAttachmentPreviewParam)
            cache.put(identity, resultAttachmentPreviewParam)
            return resultAttachmentPreviewParam
        }
    }

}
