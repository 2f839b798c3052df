/*
 * Android Parcelable wrapper for UpdateConversationUseCase.Param, built on Parceler's
 * IdentityCollection. write emits an identity number and, the first time a Param is seen, its
 * fields in a fixed order. read consumes the same order and returns the already-read instance when
 * an identity repeats. CREATOR and writeToParcel each start a fresh IdentityCollection, so
 * identities are shared only within one write or read.
 */
package com.evnevik.domain.conversation.interactor;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.parceler.IdentityCollection;

public class UpdateConversationUseCase$Param$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<UpdateConversationUseCase.Param> {
    private UpdateConversationUseCase.Param param$$0;

    public static final Parcelable.Creator<UpdateConversationUseCase$Param$$Parcelable> CREATOR = new Parcelable.Creator<UpdateConversationUseCase$Param$$Parcelable>() {
        public UpdateConversationUseCase$Param$$Parcelable createFromParcel(Parcel in) {
            return new UpdateConversationUseCase$Param$$Parcelable(UpdateConversationUseCase$Param$$Parcelable.read(in, new IdentityCollection()));
        }

        public UpdateConversationUseCase$Param$$Parcelable[] newArray(int size) {
            return new UpdateConversationUseCase$Param$$Parcelable[size];
        }
    };

    public UpdateConversationUseCase$Param$$Parcelable(UpdateConversationUseCase.Param param$$2) {
        this.param$$0 = param$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.param$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The field order here must match read exactly: avatarUri, conversationName, conversationId,
     * senderProfileId, then profileIds as a count followed by each string. A Param already in
     * identityMap is written as its identity only.
     */
    public static void write(UpdateConversationUseCase.Param param$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(param$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(param$$1));
            parcel$$1.writeParcelable(param$$1.avatarUri, flags);
            parcel$$1.writeString(param$$1.conversationName);
            parcel$$1.writeString(param$$1.conversationId);
            parcel$$1.writeString(param$$1.senderProfileId);
            // -1 marks a null list so read can restore null, while an empty list writes 0 and
            // comes back as an empty ArrayList. Example: ["x","y"] writes 2, "x", "y".
            if (param$$1.profileIds == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(param$$1.profileIds.size());
                Iterator iterator$$0 = param$$1.profileIds.iterator();

                while(iterator$$0.hasNext()) {
                    String item$$0 = (String)iterator$$0.next();
                    parcel$$1.writeString(item$$0);
                }
            }
        }

    }

    public int describeContents() {
        return 0;
    }

    public UpdateConversationUseCase.Param getParcel() {
        return this.param$$0;
    }

    /**
     * An identity that is seen and still reserved means this Param is being read inside its own
     * read, which Parceler reports as a loop. One that has already finished is returned as the
     * same instance instead of a copy.
     */
    public static UpdateConversationUseCase.Param read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (UpdateConversationUseCase.Param)identityMap$$1.get(identity$$1);
            }
        } else {
            // The reserved id is registered before the fields are read, so a nested reference
            // would hit the reserved check above. The finished Param is then stored again under
            // the identity read from the parcel.
            int id$$0 = identityMap$$1.reserve();
            UpdateConversationUseCase.Param param$$0 = new UpdateConversationUseCase.Param();
            identityMap$$1.put(id$$0, param$$0);
            param$$0.avatarUri = (Uri)parcel$$3.readParcelable(UpdateConversationUseCase$Param$$Parcelable.class.getClassLoader());
            param$$0.conversationName = parcel$$3.readString();
            param$$0.conversationId = parcel$$3.readString();
            param$$0.senderProfileId = parcel$$3.readString();
            int int$$1 = parcel$$3.readInt();
            List<String> arrayList$$0;
            if (int$$1 < 0) {
                arrayList$$0 = null;
            } else {
                arrayList$$0 = new ArrayList(int$$1);

                for(int int$$0 = 0; int$$0 < int$$1; ++int$$0) {
                    arrayList$$0.add(parcel$$3.readString());
                }
            }

            param$$0.profileIds = arrayList$$0;
            identityMap$$1.put(identity$$1, param$$0);
            return param$$0;
        }
    }
}
