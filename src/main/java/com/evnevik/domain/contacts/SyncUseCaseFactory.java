/*
 * Dagger factory that builds a new DeclineContactRequest on each get() from five Providers. get
 * delegates to createInstance and then to newInstance. There each Provider is resolved once, and
 * the values go to the DeclineContactRequest constructor in this order: scheduler,
 * ConversationStore, ConversationRepository, ProfileDataStore, ContactDataSource. create only
 * wraps the Providers.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.contacts2.ContactDataSource;
import com.evnevik.domain.conversation2.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncUseCaseFactory implements Factory<DeclineContactRequest> {
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Typed as ConversationStore; newInstance passes its value as the second constructor argument.
   */
  private final Provider<ConversationStore> contactRequestRepository;

  /**
   * Typed as ConversationRepository; its value becomes the third constructor argument.
   */
  private final Provider<ConversationRepository> contactRequestMapper;

  private final Provider<ProfileDataStore> profileRepository;

  /**
   * Its ContactDataSource value becomes the last constructor argument.
   */
  private final Provider<ContactDataSource> contactRepository;

  @Override
  public DeclineContactRequest get() {
    return createInstance();
    }

  public SyncUseCaseFactory(Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationStore> contactRequestRepository,
      Provider<ConversationRepository> contactRequestMapper,
      Provider<ProfileDataStore> profileRepository,
      Provider<ContactDataSource> contactRepository) {
    this.schedulerProvider = schedulerProvider;
    this.contactRequestRepository = contactRequestRepository;
    this.contactRequestMapper = contactRequestMapper;
    this.profileRepository = profileRepository;
    this.contactRepository = contactRepository;
  }

  public DeclineContactRequest createInstance() {
    return newInstance(schedulerProvider, contactRequestRepository, contactRequestMapper, profileRepository, contactRepository);
  }

  public static DeclineContactRequest newInstance(Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationStore> contactRequestRepository,
      Provider<ConversationRepository> contactRequestMapper, Provider<ProfileDataStore> profileRepository,
      Provider<ContactDataSource> contactRepository) {
    // Resolution happens here rather than in the constructor, so each get call can receive fresh
    // dependencies if the Providers supply them.
    return new DeclineContactRequest(schedulerProvider.get(), contactRequestRepository.get(), contactRequestMapper.get(), profileRepository.get(), contactRepository.get());
  }
  public static SyncUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationStore> contactRequestRepository,
      Provider<ConversationRepository> contactRequestMapper, Provider<ProfileDataStore> profileRepository,
      Provider<ContactDataSource> contactRepository) {
    return new SyncUseCaseFactory(schedulerProvider, contactRequestRepository, contactRequestMapper, profileRepository, contactRepository);
  }
}
