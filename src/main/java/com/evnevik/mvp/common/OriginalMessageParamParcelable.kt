/*
 * Lets an OriginalMessageParam travel in an Android Parcel through Parceler's wrapper interface.
 * write and read share one IdentityCollection per top-level operation, so an object already seen
 * is written as just its id and read back as the same instance. read must take the fields in
 * exactly the order write emits them, since the parcel records no names.
 */
package com.evnevik.mvp.common

import android.os.Parcel
import android.os.Parcelable
import com.evnevik.domain.conversations.models.MessageContent
import com.evnevik.domain.conversations.models.OriginalSender
import com.evnevik.domain.messaging.attachment.EncryptedMediaContent
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `OriginalMessageParam$$Parcelable`(
    private val originalMessageParam: OriginalMessageParam
): Parcelable, ParcelWrapper<OriginalMessageParam> {

    override fun getParcel(): OriginalMessageParam =
        originalMessageParam

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(originalMessageParam, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<`OriginalMessageParam$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `OriginalMessageParam$$Parcelable` =
                `OriginalMessageParam$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`OriginalMessageParam$$Parcelable`?> =
                arrayOfNulls(size)
        }

        @JvmStatic
        fun write(originalMessageParam: OriginalMessageParam, parcel: Parcel, flags: Int, parcelsContext: IdentityCollection) {
            // getKey gives -1 for an object not yet written; otherwise only its earlier id is
            // written and the fields are not repeated.
            val parcelId = parcelsContext.getKey(originalMessageParam)
            if (parcelId != -1) {
                parcel.writeInt(parcelId)
                return
            }
            val parcelID = parcelsContext.put(originalMessageParam)
            parcel.writeInt(parcelID)
            parcel.let {
                it.writeString(originalMessageParam.messageId)
                it.writeSerializable(originalMessageParam.encryptedMediaContent)
                it.writeString(originalMessageParam.decryptedThumbnailUri)
                it.writeSerializable(originalMessageParam.messageContent)
                it.writeSerializable(originalMessageParam.originalSender)
                it.writeString(originalMessageParam.initiatorProfileId)
                // Booleans are written as 1 or 0, and read treats only 1 as true.
                it.writeInt(if (originalMessageParam.forForward) 1 else 0)
                it.writeInt(if (originalMessageParam.forReply) 1 else 0)
                it.writeInt(if (originalMessageParam.forEdit) 1 else 0)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, parcelsContext: IdentityCollection): OriginalMessageParam {
            val parcelId = parcel.readInt()
            // an instance already read from this parcel is reused
            if (parcelsContext.containsKey(parcelId)) {
                // A reserved id belongs to an instance whose fields are still being read, so a
                // reference back to it cannot be resolved and reading stops with an exception.
                if (parcelsContext.isReserved(parcelId)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return parcelsContext.get<OriginalMessageParam>(parcelId)
            }
            // Reserving a slot first marks this instance as in progress for the check above.
            val parcelableWrapper = parcelsContext.reserve()
            // The !! throws if the parcel holds a null string here.
            val messageId = parcel.readString()!!
            val encryptedMediaContent = parcel.readSerializable() as EncryptedMediaContent?
            val decryptedThumbnailUri = parcel.readString()!!
            val messageContent = parcel.readSerializable() as MessageContent
            val originalSender = parcel.readSerializable() as OriginalSender?
            val senderProfileId = parcel.readString()!!
            val forForward = parcel.readInt() == 1
            val forReply = parcel.readInt() == 1
            val forEdit = parcel.readInt() == 1
            val objReturn = OriginalMessageParam(messageId, encryptedMediaContent, decryptedThumbnailUri, messageContent, originalSender, senderProfileId, forForward, forReply, forEdit)
            // Stores the finished object under both the reserved key and parcelId, so later
            // references to this id return this instance.
            parcelsContext.put(parcelableWrapper, objReturn)
            parcelsContext.put(parcelId, objReturn)
            return objReturn
        }
    }
}
