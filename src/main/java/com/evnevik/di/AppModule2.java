/*
 * Builds the sticker storage objects: path lookup, database helper, two key providers, the
 * database source and the repository built on top of them. Each method makes a new object on every
 * call, except provideStickerDataStore, which hands back the instance it is given. The outputs
 * feed one another through the factories in this package. The key providers and the helper go into
 * provideStickerDao, and the data store and path provider go into provideStickerRepository.
 */
package com.evnevik.di;

import android.content.Context;
import com.evnevik.data.dao.DatabaseHelperProvider;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.dao.DefaultDatabaseHelperProvider;
import com.evnevik.data.dao.StickersDatabaseSource;
import com.evnevik.data.security.EncryptedDatabaseKeyProvider;
import com.evnevik.data.security.KeyProvider;
import com.evnevik.data.security.KeyStoreHelper;
import com.evnevik.data.security.PreferenceKeyProvider;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.data.sticker.LocalStickerPathProvider;
import com.evnevik.data.sticker.StickerRepository;
import com.evnevik.data.stickerpack.repository.StickerPackRepository;
import com.evnevik.data.stickerpack.repository.StickerPackRepositoryImpl;
import com.evnevik.data.storage.AppFilesDir;
import com.evnevik.domain.stickers.StickerPathProvider;
import com.evnevik.domain.stickers.StickersRepository;

public final class AppModule2 {

  public StickerPathProvider provideStickerPathProvider(AppFilesDir localStoragePathProvider){
    return new LocalStickerPathProvider(localStoragePathProvider);
  }

  public DatabaseHelperProvider provideDatabaseHelper(Context context){
    // Passes the Context and the value of CollectionsKt.emptyList() to the helper provider unchanged.
    return new DefaultDatabaseHelperProvider(context, kotlin.collections.CollectionsKt.emptyList());
  }

  public KeyProvider provideStickersKeyProvider(Context context){
    return new PreferenceKeyProvider(context, "STICKERS_MODULE");
  }

  /**
   * The arguments are reordered for the constructor: keyStoreHelper comes first, then context,
   * then the fixed name STICKERS, then the legacy provider passed through as is.
   */
  public KeyProvider provideKeyProvider(Context context, KeyStoreHelper keyStoreHelper,
  KeyProvider legacyDatabaseKeyProvider){
    return new EncryptedDatabaseKeyProvider(keyStoreHelper, context, "STICKERS", legacyDatabaseKeyProvider);
  }

  public DatabaseSource provideStickerDao(Context context, DatabaseHelperProvider databaseHelperProvider,
  KeyProvider databaseKeyProvider){
    return new StickersDatabaseSource(context, databaseHelperProvider, databaseKeyProvider);
  }

  /**
   * Returns its argument unchanged, so the concrete StickerPackRepositoryImpl becomes the
   * StickerPackRepository binding with no wrapping.
   */
  public StickerPackRepository provideStickerDataStore(StickerPackRepositoryImpl stickerDataStoreImpl){
    return stickerDataStoreImpl;
  }

  public StickersRepository provideStickerRepository(StickerPackRepository stickerDataStore, StickerPathProvider stickerPathProvider,
      Serializer jsonParser){
    return new StickerRepository(stickerDataStore, stickerPathProvider, jsonParser);
  }

}
