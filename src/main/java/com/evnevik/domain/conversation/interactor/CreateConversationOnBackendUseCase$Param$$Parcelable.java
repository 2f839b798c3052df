/*
 * Writes CreateConversationOnBackendUseCase.Param into an Android Parcel and reads it back, as
 * Parceler's wrapper for that class. write and read must keep the same field order: an identity
 * int, the conversation type's enum name, the conversation name, the conversation id, then the
 * profile id count followed by each id. An IdentityCollection shared across one pass lets an
 * instance seen earlier be written as its identity key alone and resolved to the same object on
 * read. The CREATOR starts each read with a new collection.
 */
package com.evnevik.domain.conversation.interactor;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnevik.domain.conversations.models.Conversation;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CreateConversationOnBackendUseCase$Param$$Parcelable implements Parcelable, ParcelWrapper<CreateConversationOnBackendUseCase.Param> {
  /**
   * Wrapped value, handed back unchanged by getParcel.
   */
  private CreateConversationOnBackendUseCase.Param param;


  public static final Parcelable.Creator<CreateConversationOnBackendUseCase$Param$$Parcelable> CREATOR = new Parcelable.Creator<CreateConversationOnBackendUseCase$Param$$Parcelable>() {
    @Override
    public CreateConversationOnBackendUseCase$Param$$Parcelable createFromParcel(Parcel parcel) {
      return new CreateConversationOnBackendUseCase$Param$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public CreateConversationOnBackendUseCase$Param$$Parcelable[] newArray(int size) {
      return new CreateConversationOnBackendUseCase$Param$$Parcelable[size];
    }
  };

  public CreateConversationOnBackendUseCase$Param$$Parcelable(CreateConversationOnBackendUseCase.Param param) {
    this.param = param;
  }

  @Override
  public int describeContents() {
    // Zero means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(param, parcel, flags, new IdentityCollection());
  }

  public static void write(CreateConversationOnBackendUseCase.Param param, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A param already written in this pass gets only its key, and read returns the earlier
    // instance when it sees that key.
    int identity = identityMap.getKey(param);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The new key is written before the fields, so read can register the instance before reading
      // them.
      parcel.writeInt(identityMap.put(param));
      Conversation.ConversationType object = param.conversationType;
      // The enum is stored by name, with null written as a null string so read maps it back to
      // null.
      parcel.writeString(object == null ? null : object.name());
      parcel.writeString(param.conversationName);
      parcel.writeString(param.conversationId);
      // -1 marks a null list and stays distinct from an empty one, which writes 0; for example
      // ["a", "b"] writes 2, "a", "b".
      if (param.profileIds == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(param.profileIds.size());
        for (String string : param.profileIds) {
          parcel.writeString(string);
        }
      }
    }
  }

  @Override
  public CreateConversationOnBackendUseCase.Param getParcel() {
    return param;
  }

  public static CreateConversationOnBackendUseCase.Param read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A key that is present but still reserved belongs to an instance whose fields are still
      // being read higher up in this pass, so the data loops back on itself.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }

      return (CreateConversationOnBackendUseCase.Param) identityMap.get(identity);
    }

    // The instance is registered under a reserved key before its fields are read, and under the
    // key read from the parcel once they are done.
    int id = identityMap.reserve();
    CreateConversationOnBackendUseCase.Param param = new CreateConversationOnBackendUseCase.Param();
    identityMap.put(id, param);
    String enum_name = parcel.readString();
    // Enum.valueOf throws IllegalArgumentException if the stored name matches no constant of the
    // enum.
    param.conversationType = enum_name == null ? null : (Conversation.ConversationType) Enum.valueOf(Conversation.ConversationType.class, enum_name);
    param.conversationName = parcel.readString();
    param.conversationId = parcel.readString();
    {
      int size = parcel.readInt();
      ArrayList<String> list = null;
      // A negative size, as written for a null list, leaves profileIds null; zero yields an empty
      // list.
      if (size >= 0) {
        list = new ArrayList<String>(size);
        for (int i = 0; i < size; i++) {
          list.add(parcel.readString());
        }
      }
      param.profileIds = list;
    }
    identityMap.put(identity, param);
    return param;
  }

}
