/*
 * Supplies a UriMediaRepository by asking DataModule3 to bind one around an EncryptedMediaStore.
 * get() delegates to the static createFromProvider, which pulls the store from its provider on
 * each call and passes it to provideAttachmentUploader, where a null result from the module is
 * rejected.
 */
package com.evnevik.data.di;

import com.evnevik.data.messaging.attachment.upload.EncryptedMediaStore;
import com.evnevik.domain.message.upload.UriMediaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttachmentUploaderFactory implements Factory<UriMediaRepository> {
	private final DataModule3 module;
	private final Provider<EncryptedMediaStore> uploadSourceProvider;
	
	public AttachmentUploaderFactory(DataModule3 module, Provider<EncryptedMediaStore> uploadSourceProvider) {
		this.module = module;
		this.uploadSourceProvider = uploadSourceProvider;
	}
	
	@Override
	public UriMediaRepository get() {
		return createFromProvider(module, uploadSourceProvider);
	}
	
	public static UriMediaRepository createFromProvider(DataModule3 instance,
			Provider<EncryptedMediaStore> uploadSourceProvider) {
		return provideAttachmentUploader(instance, uploadSourceProvider.get());
	}
	
	public static AttachmentUploaderFactory create(DataModule3 module,
			Provider<EncryptedMediaStore> uploadSourceProvider) {
		return new AttachmentUploaderFactory(module, uploadSourceProvider);
	}
	
	public static UriMediaRepository provideAttachmentUploader(DataModule3 instance,
			EncryptedMediaStore uploadSource) {
		// checkNotNull throws a NullPointerException carrying this message if
		// bindUriMediaRepository returns null, so callers never receive a null repository.
		return Preconditions.checkNotNull(instance.bindUriMediaRepository(uploadSource), "Cannot return null from a non-@Nullable @Provides method");
	}
}
