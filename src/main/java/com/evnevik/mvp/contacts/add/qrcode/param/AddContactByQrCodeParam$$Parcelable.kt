/*
 * Wraps an AddContactByQrCodeParam so it can travel in an Android Parcel through the Parceler
 * runtime. writeToParcel and CREATOR both pass a fresh IdentityCollection to the static write and
 * read functions, which handle the actual data. Each instance is encoded as an int id followed by
 * its profileId string. An instance already seen in the same registry is encoded by its id alone.
 * read must consume values in exactly the order write produces them.
 */
package com.evnevik.mvp.contacts.add.qrcode.param

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AddContactByQrCodeParam$$Parcelable`(private var addContactByQrCodeParam: AddContactByQrCodeParam) : Parcelable,
    ParcelWrapper<AddContactByQrCodeParam> {

    override fun getParcel(): AddContactByQrCodeParam = addContactByQrCodeParam

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(addContactByQrCodeParam, dest, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`AddContactByQrCodeParam$$Parcelable`> =
            object : Parcelable.Creator<`AddContactByQrCodeParam$$Parcelable`> {
                override fun createFromParcel(source: Parcel) =
                    `AddContactByQrCodeParam$$Parcelable`(read(source, IdentityCollection()))

                override fun newArray(size: Int) = arrayOfNulls<`AddContactByQrCodeParam$$Parcelable`?>(size)
            }

        @JvmStatic
        fun write(param: AddContactByQrCodeParam, dest: Parcel, flags: Int, registry: IdentityCollection) {
            // A key of -1 means this instance has not yet been written under this registry.
            val identity = registry.getKey(param)
            // An instance already written is stored by its id only
            if (identity != -1) {
                dest.writeInt(identity)
                return
            }

            // A new instance gets a fresh id from the registry, written before the fields so read
            // can look it up first.
            dest.writeInt(registry.put(param))


            // This is the only field written, so read must take exactly one string right after the
            // id.
            dest.writeString(param.profileId)
        }

        @JvmStatic
        fun read(source: Parcel, registry: IdentityCollection): AddContactByQrCodeParam {

            val localId = source.readInt()
            // A known id means this instance was already read from this parcel, so it is returned
            // without consuming further data.
            if (registry.containsKey(localId)) {
                // A reserved but unfilled slot means the instance is still under construction, so
                // a reference back to it is a loop.
                if (registry.isReserved(localId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  " +
                        "This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return registry.get(localId) as AddContactByQrCodeParam
            }
            val localInstance: AddContactByQrCodeParam
            // The slot is reserved before construction so that a nested read referring back to
            // this instance hits isReserved.
            val mapping = registry.reserve()
            // The !! throws if a null string was read; write only writes the non-null profileId.
            localInstance = AddContactByQrCodeParam(source.readString()!!)
            registry.put(mapping, localInstance)
            registry.put(localId, localInstance)
            return localInstance
        }
    }
}
