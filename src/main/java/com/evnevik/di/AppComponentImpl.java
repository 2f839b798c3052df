/*
 * Wires the app's dependency graph by hand in the shape of a Dagger component. Builder gathers the
 * modules, the constructor stores them, and initialize() turns each binding into a javax.inject
 * Provider field; accessor and inject methods then call get() on those fields. Wiring builds
 * nothing: an object is made at its first get(), and DoubleCheck wrappers keep it for later calls.
 * Graphs nest in this order: getUserComponent gives a profile factory that owns the profile's
 * storage, its createComponent gives the profile graph, and that graph hands out screen
 * components.
 */
package com.evnevik.di;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import com.evnevik.crypto.tasks.executor.SessionMessageCodec;
import com.evnevik.data.attachment.MediaItemMapper;
import com.evnevik.data.backgroundfetch.BackgroundSyncScheduler;
import com.evnevik.data.backgroundfetch.BackgroundSyncSchedulerFactory;
import com.evnevik.data.backgroundfetch.BackgroundSyncServiceInjector;
import com.evnevik.data.backgroundfetch.PerformBackgroundSyncJobIntentService;
import com.evnevik.data.backgroundfetch.StartUpBootReceiver;
import com.evnevik.data.backgroundfetch.StartUpBootReceiverInjector;
import com.evnevik.data.burning.BurningTimeFormatter;
import com.evnevik.data.connectivity.NetworkStatusProvider;
import com.evnevik.data.connectivity.NetworkStatusProvider_Factory;
import com.evnevik.data.contacts.ContactListApi;
import com.evnevik.data.contacts.di.ContactListApiFactory;
import com.evnevik.data.contacts.di.ContactRepositoryFactory;
import com.evnevik.data.contacts.di.ContactRequestApiFactory;
import com.evnevik.data.contacts.di.ContactRequestModule;
import com.evnevik.data.contacts.di.ContactsModule;
import com.evnevik.data.contacts.request.ContactRequestApi;
import com.evnevik.data.contacts.request.ContactRequestLocalDataSource;
import com.evnevik.data.contacts.request.ContactRequestLocalDataSourceFactory;
import com.evnevik.data.contacts.request.ContactRequestLocalSource;
import com.evnevik.data.contacts.request.ContactRequestRepositoryImpl;
import com.evnevik.data.conversation.ConversationApi;
import com.evnevik.data.conversation.di.ConversationApiFactory;
import com.evnevik.data.conversation.di.ConversationModule;
import com.evnevik.data.conversation.di.ConversationRepositoryFactory;
import com.evnevik.data.dao.DatabaseCallbacks;
import com.evnevik.data.dao.DatabaseHelperProvider;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.di.AttachmentUploaderFactory2;
import com.evnevik.data.di.BaseUrlFactory;
import com.evnevik.data.di.CacheDirFactory;
import com.evnevik.data.di.CallbackListFactory;
import com.evnevik.data.di.ComposedUseCaseFactory;
import com.evnevik.data.di.ConfigFactory;
import com.evnevik.data.di.ContactsRequestFactory;
import com.evnevik.data.di.ContentResolverFactory;
import com.evnevik.data.di.ConverterFactoryFactory;
import com.evnevik.data.di.CoreLocalStoreFactory;
import com.evnevik.data.di.CoreUserFactory;
import com.evnevik.data.di.CryptoHelperFactory;
import com.evnevik.data.di.DaoFactory;
import com.evnevik.data.di.DaoManagerFactory;
import com.evnevik.data.di.DataModule;
import com.evnevik.data.di.DataModule2;
import com.evnevik.data.di.DataModule3;
import com.evnevik.data.di.DomainActionFactory;
import com.evnevik.data.di.DomainRepositoryFactory;
import com.evnevik.data.di.EventSinkFactory;
import com.evnevik.data.di.EventingApiFactory;
import com.evnevik.data.di.EventingFactory;
import com.evnevik.data.di.EventingRepositoryFactory;
import com.evnevik.data.di.HttpInterceptorFactory;
import com.evnevik.data.di.HttpLoggerFactory;
import com.evnevik.data.di.InitKeyBundleApiFactory;
import com.evnevik.data.di.LocalStoreFactory;
import com.evnevik.data.di.MessagingFactory;
import com.evnevik.data.di.NetworkClientFactory;
import com.evnevik.data.di.NetworkServiceFactory;
import com.evnevik.data.di.ObjectMapperFactory;
import com.evnevik.data.di.ProvideAttachmentBinderFactory;
import com.evnevik.data.di.ProvideAttachmentRepositoryFactory;
import com.evnevik.data.di.ProvideAttachmentStoreFactory;
import com.evnevik.data.di.ProvideHeaderFactory;
import com.evnevik.data.di.ProvideHttpClientFactory;
import com.evnevik.data.di.ProvideUploadSourceFactory;
import com.evnevik.data.di.ProvideUserRepositoryFactory;
import com.evnevik.data.di.ResponseConverterFactory;
import com.evnevik.data.di.ServiceClientFactory;
import com.evnevik.data.di.SettingsUseCaseFactory;
import com.evnevik.data.di.ThirdPartyClientFactory;
import com.evnevik.data.di.TokenDbFactory;
import com.evnevik.data.di.TokenDbProviderFactory;
import com.evnevik.data.di.UserRepositoryFactory;
import com.evnevik.data.di.UserSessionFactory;
import com.evnevik.data.di2.AuthRepositoryFactory;
import com.evnevik.data.di2.ExecutorFactory;
import com.evnevik.data.di2.InitKeyDataSourceFactory;
import com.evnevik.data.di2.InitKeyStoreFactory;
import com.evnevik.data.di2.RemoteIdentityDataSourceFactory;
import com.evnevik.data.di2.RemoteIdentityStoreFactory;
import com.evnevik.data.di2.SessionDataSourceFactory;
import com.evnevik.data.di2.SessionStoreFactory;
import com.evnevik.data.di2.SignedInitKeyDataSourceFactory;
import com.evnevik.data.di2.SignedInitKeyStoreFactory;
import com.evnevik.data.di2.StoreModule;
import com.evnevik.data.diffsync.DiffSyncApi;
import com.evnevik.data.diffsync.di.DiffSyncApiFactory;
import com.evnevik.data.diffsync.di.DiffSyncModule;
import com.evnevik.data.diffsync.di.DiffSyncRepositoryFactory;
import com.evnevik.data.encryption.protocol.keystore.IdentityKeyStore;
import com.evnevik.data.encryption.protocol.keystore.PreKeyStore;
import com.evnevik.data.encryption.protocol.keystore.SignedPreKeyStore;
import com.evnevik.data.eventing.EventRepositoryFactory;
import com.evnevik.data.eventing.EventRepositoryImpl;
import com.evnevik.data.eventing.EventingApi;
import com.evnevik.data.eventing.EventingRepository;
import com.evnevik.data.eventing.EventingRepository_Factory;
import com.evnevik.data.eventing.handlers.BurnOnReadEventHandler;
import com.evnevik.data.eventing.handlers.BurnOnReadEventHandlerFactory;
import com.evnevik.data.eventing.handlers.ContactRequestHandler;
import com.evnevik.data.eventing.handlers.ContactRequestHandlerFactory;
import com.evnevik.data.eventing.handlers.ConversationRenameHandler;
import com.evnevik.data.eventing.handlers.ConversationRenameHandlerFactory;
import com.evnevik.data.eventing.handlers.DeviceAddedHandler;
import com.evnevik.data.eventing.handlers.DeviceAddedHandlerFactory;
import com.evnevik.data.eventing.handlers.DeviceDeletedHandler;
import com.evnevik.data.eventing.handlers.DeviceDeletedHandlerFactory;
import com.evnevik.data.eventing.handlers.EventProcessorDispatcher;
import com.evnevik.data.eventing.handlers.EventProcessorDispatcherFactory;
import com.evnevik.data.eventing.handlers.IncomingMessageHandler;
import com.evnevik.data.eventing.handlers.IncomingMessageHandlerFactory;
import com.evnevik.data.eventing.handlers.MessageEditedHandler;
import com.evnevik.data.eventing.handlers.MessageEditedHandlerFactory;
import com.evnevik.data.eventing.handlers.ProfileEventHandler;
import com.evnevik.data.eventing.handlers.ProfileEventHandlerFactory;
import com.evnevik.data.eventing.handlers.ProfileUpdateHandler;
import com.evnevik.data.eventing.handlers.ProfileUpdateHandlerFactory;
import com.evnevik.data.eventing.handlers.ProfilesAddedHandler;
import com.evnevik.data.eventing.handlers.ProfilesAddedHandlerFactory;
import com.evnevik.data.eventing.mapper.BurnOnReadEventHandlerProviderFactory;
import com.evnevik.data.eventing.mapper.EventMapper;
import com.evnevik.data.initkeybundle.DefaultInitKeyRepository;
import com.evnevik.data.initkeybundle.DefaultInitKeyRepositoryFactory;
import com.evnevik.data.initkeybundle.InitKeyBundleApi;
import com.evnevik.data.initkeybundle.InitKeyBundleRepositoryFactory;
import com.evnevik.data.initkeybundle.InitKeyBundleSource;
import com.evnevik.data.initkeybundle.InitKeyGenerator;
import com.evnevik.data.initkeybundle.InitKeyGeneratorFactory;
import com.evnevik.data.initkeybundle.di.InitKeyBundleModule;
import com.evnevik.data.initkeybundle.di.InitKeyDomainFactory;
import com.evnevik.data.initkeybundle.di.InitKeyRepositoryFactory;
import com.evnevik.data.keys.di.KeyModule;
import com.evnevik.data.logout.LogoutHandler;
import com.evnevik.data.logout.LogoutUseCase;
import com.evnevik.data.logout.LogoutUseCaseFactory;
import com.evnevik.data.logout.di.LogoutHandlerFactory;
import com.evnevik.data.logout.di.LogoutModule;
import com.evnevik.data.logout.di.UnauthorizedHandlerFactory;
import com.evnevik.data.message.codec.JsonMessageCodec;
import com.evnevik.data.message.codec.JsonMessageCodecFactory;
import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.messaging.MessageSessionFactory;
import com.evnevik.data.messaging.MessageSessionImpl;
import com.evnevik.data.messaging.MessagesApi;
import com.evnevik.data.messaging.ack.BatchMessageAckApi;
import com.evnevik.data.messaging.attachment.AttachmentCipher;
import com.evnevik.data.messaging.attachment.AttachmentCipherFactory;
import com.evnevik.data.messaging.attachment.AttachmentPresenceChecker;
import com.evnevik.data.messaging.attachment.AttachmentPresenceCheckerFactory;
import com.evnevik.data.messaging.attachment.download.AttachmentDownloaderFactory;
import com.evnevik.data.messaging.attachment.metadata.AttachmentMetadataReader;
import com.evnevik.data.messaging.attachment.metadata.AttachmentMetadataReaderFactory;
import com.evnevik.data.messaging.attachment.upload.AttachmentUploader;
import com.evnevik.data.messaging.attachment.upload.EncryptedMediaStore;
import com.evnevik.data.messaging.attachment.upload.EncryptedMediaStoreFactory;
import com.evnevik.data.messaging.attachment.upload.PreSignedUrlApi;
import com.evnevik.data.messaging.error.ResponseErrorMapper;
import com.evnevik.data.messaging.error.ResponseErrorMapperFactory;
import com.evnevik.data.messaging.group.GroupEventSenderImpl;
import com.evnevik.data.messaging.group.GroupEventSenderImplFactory;
import com.evnevik.data.messaging.pingpong.PingPongHandler;
import com.evnevik.data.messaging.pingpong.PingPongHandlerFactory;
import com.evnevik.data.messaging.provider.ApiClientFactory;
import com.evnevik.data.messaging.provider.AuthInterceptorFactory;
import com.evnevik.data.messaging.provider.BatchMessageAckApiFactory;
import com.evnevik.data.messaging.provider.MessageAckerFactory;
import com.evnevik.data.messaging.provider.MessageRepositoryFactory;
import com.evnevik.data.messaging.provider.MessagesApiFactory;
import com.evnevik.data.messaging.provider.MessagingApiFactory;
import com.evnevik.data.messaging.provider.MessagingModule;
import com.evnevik.data.messaging.provider.PreSignedUrlApiFactory;
import com.evnevik.data.messaging.provider.UploadStrategyFactory;
import com.evnevik.data.messaging.session.SessionCipher;
import com.evnevik.data.messaging.session.SessionCipherFactory;
import com.evnevik.data.messaging.session.SodiumKeyGenerator;
import com.evnevik.data.messaging.session.SodiumKeyGeneratorFactory;
import com.evnevik.data.network.interceptor.ApiClient;
import com.evnevik.data.network.interceptor.AuthInterceptor;
import com.evnevik.data.network.model.UnauthorizedListener;
import com.evnevik.data.network.tor.OnionProxyManagerFactory;
import com.evnevik.data.network.tor.TorClient;
import com.evnevik.data.network.tor.TorClientImpl;
import com.evnevik.data.network.tor.TorClientImpl_Factory;
import com.evnevik.data.network.tor.utils.ProcessRunner;
import com.evnevik.data.network.tor.utils.ProcessRunner_Factory;
import com.evnevik.data.network.tor.utils.TorProcessUtils;
import com.evnevik.data.network.tor.utils.TorProcessUtils_Factory;
import com.evnevik.data.network.websocket.WebSocketChannel;
import com.evnevik.data.network.websocket.WebSocketClientWrapper;
import com.evnevik.data.network.websocket.interceptor.WebSocketUrlInterceptor;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.data.notifications.Identifiable;
import com.evnevik.data.notifications.NotificationsApi;
import com.evnevik.data.notifications.NotificationsRepository;
import com.evnevik.data.notifications.NotificationsRepository_Factory;
import com.evnevik.data.notifications.PushTokenProvider;
import com.evnevik.data.notifications.di.FirebaseIdServiceInjector;
import com.evnevik.data.notifications.di.NotificationRepositoryFactory;
import com.evnevik.data.notifications.di.NotificationsApiFactory;
import com.evnevik.data.notifications.di.NotificationsModule;
import com.evnevik.data.notifications.fcm.FcmTokenProvider;
import com.evnevik.data.notifications.fcm.FcmTokenProvider_Factory;
import com.evnevik.data.notifications.fcm.TungstenFirebaseInstanceIDService;
import com.evnevik.data.notifications.fcm.TungstenFirebaseInstanceIDService_MembersInjector;
import com.evnevik.data.notifications.fcm.TungstenFirebaseMessagingService;
import com.evnevik.data.notifications.fcm.TungstenFirebaseMessagingService_MembersInjector;
import com.evnevik.data.notifications.local.LocalNotificationDataRepository;
import com.evnevik.data.notifications.local.LocalNotificationDataRepositoryFactory;
import com.evnevik.data.profileauthentication.ProfileAuthenticationApi;
import com.evnevik.data.profileauthentication.di.ProfileAuthenticationModule;
import com.evnevik.data.profileauthentication.di.ProvideOkHttpClientFactory;
import com.evnevik.data.profileauthentication.di.ProvideProfileAuthenticationApiFactory;
import com.evnevik.data.profileauthentication.di.ProvideProfileAuthenticationRepositoryFactory;
import com.evnevik.data.profilemetadata.ProfileMetaDataStore;
import com.evnevik.data.providers.BurnOnReadFormatter;
import com.evnevik.data.providers.BurnOnReadFormatterFactory;
import com.evnevik.data.security.KeyProvider;
import com.evnevik.data.security.KeyStoreHelper;
import com.evnevik.data.security.SecretDeriver;
import com.evnevik.data.security.SecretDeriverFactory;
import com.evnevik.data.security.SecretDeriverImpl;
import com.evnevik.data.security.storage.SharedPreferencesCredentialsProvider;
import com.evnevik.data.security.storage.StorageCredentialsProvider;
import com.evnevik.data.security.storage.StorageCredentialsProviderFactory;
import com.evnevik.data.stickerpack.repository.StickerPackRepository;
import com.evnevik.data.stickerpack.repository.StickerPackRepositoryFactory;
import com.evnevik.data.stickerpack.repository.StickerPackRepositoryImpl;
import com.evnevik.data.storage.AppFilesDir;
import com.evnevik.data.storage.AppFilesDirFactory;
import com.evnevik.data.store.InitKeyStore;
import com.evnevik.data.store.RemoteIdentityStore;
import com.evnevik.data.store.SignedInitKeyStore;
import com.evnevik.data.update.UpdateApi;
import com.evnevik.data.update.di.UpdateApiFactory;
import com.evnevik.data.update.di.UpdateModule;
import com.evnevik.data.update.di.UpdateRepositoryFactory;
import com.evnevik.data.update.storage.version.StorageVersionStore;
import com.evnevik.data.user.IncognitoKeyboardPreference;
import com.evnevik.data.user.IncognitoKeyboardPreferenceFactory;
import com.evnevik.data.user.ProfileApi;
import com.evnevik.data.user.ProfileRemoteDataSource;
import com.evnevik.data.user.ProfileRemoteDataSourceFactory;
import com.evnevik.data.user.ProfileRepositoryFactory;
import com.evnevik.data.user.ProfileService;
import com.evnevik.data.user.ProfileWriteRepository;
import com.evnevik.data.user.ProfileWriteRepositoryFactory;
import com.evnevik.data.user.ScopedPrefsProfileStore;
import com.evnevik.data.user.ScopedPrefsProfileStore_Factory;
import com.evnevik.data.user.UserAccountRepositoryImpl;
import com.evnevik.data.user.UserAccountRepositoryImpl_Factory;
import com.evnevik.data.user.di.ProfileModule;
import com.evnevik.data.user.di.ProvideLocalProfileFactory;
import com.evnevik.data.user.di.ProvideProfileApiFactory;
import com.evnevik.data.user.di.ProvideProfileSourceFactory;
import com.evnevik.di.AppModule;
import com.evnevik.di.AppModule2;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.attachment.PhoneImageGalleryRepository;
import com.evnevik.domain.attachment.thumbnail.PhotoTakenUseCase;
import com.evnevik.domain.attachment.thumbnail.ThumbnailDetailsUseCase;
import com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCase;
import com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCaseFactory;
import com.evnevik.domain.attachment.transfer.SendVideoUseCase;
import com.evnevik.domain.attachment.transfer.SendVideoUseCaseFactory;
import com.evnevik.domain.attachment.transfer.ThrottledTransferStatusUseCase;
import com.evnevik.domain.attachment.transfer.ThrottledTransferStatusUseCaseFactory;
import com.evnevik.domain.attachment.transfer.TransferStatusUseCase;
import com.evnevik.domain.attachment.transfer.TransferStatusUseCaseFactory;
import com.evnevik.domain.attachment.transfer.UploadDocumentUseCase;
import com.evnevik.domain.attachment.transfer.UploadDocumentUseCaseFactory;
import com.evnevik.domain.attachment.transfer.UploadPhotoUseCase;
import com.evnevik.domain.attachment.transfer.UploadPhotoUseCaseFactory;
import com.evnevik.domain.auth.otp.usecase.RequestOneTimePasswordUseCase;
import com.evnevik.domain.auth.otp.usecase.RequestOneTimePasswordUseCaseFactory;
import com.evnevik.domain.auth.password.usecase.LoginWithPasswordUseCase;
import com.evnevik.domain.auth.password.usecase.LoginWithPasswordUseCaseFactory;
import com.evnevik.domain.auth.password.usecase.ProfileMapUseCase;
import com.evnevik.domain.auth.password.usecase.ProfileMapUseCaseFactory;
import com.evnevik.domain.burn.update.BurnOnReadUseCase;
import com.evnevik.domain.burn.update.BurnOnReadUseCaseFactory;
import com.evnevik.domain.burn.update.UpdateBurnOnReadTimeUseCase;
import com.evnevik.domain.burn.update.UpdateBurnOnReadTimeUseCaseFactory;
import com.evnevik.domain.burnonread.ChatMessageExpiryUseCase;
import com.evnevik.domain.burnonread.ChatMessageExpiryUseCase_Factory;
import com.evnevik.domain.burnonread.DisableBurnOnReadUseCase;
import com.evnevik.domain.burnonread.DisableBurnOnReadUseCase_Factory;
import com.evnevik.domain.burnonread.EnableBurnOnReadUseCase;
import com.evnevik.domain.burnonread.EnableBurnOnReadUseCase_Factory;
import com.evnevik.domain.burnonread.ToggleBurnOnReadUseCase;
import com.evnevik.domain.burnonread.ToggleBurnOnReadUseCase_Factory;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.common.DateTimeTextFormatter;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.common.LocaleProvider;
import com.evnevik.domain.common.ProfileNameFormatter;
import com.evnevik.domain.common.StringListCallback;
import com.evnevik.domain.connectivity.ConnectivityDependencies;
import com.evnevik.domain.connectivity.ConnectivityDependenciesFactory;
import com.evnevik.domain.connectivity.ConnectivityMonitor;
import com.evnevik.domain.connectivity.ProfileInitializer;
import com.evnevik.domain.connectivity.ProfileInitializerFactory;
import com.evnevik.domain.contacts.AcceptContactRequest;
import com.evnevik.domain.contacts.AcceptContactRequestFactory;
import com.evnevik.domain.contacts.ContactProfileUseCase;
import com.evnevik.domain.contacts.ContactProfileUseCaseFactory;
import com.evnevik.domain.contacts.ContactRequestOrProfileFactory;
import com.evnevik.domain.contacts.ContactRequestOrProfileUseCase;
import com.evnevik.domain.contacts.ContactRequestUseCase;
import com.evnevik.domain.contacts.ContactRequestUseCaseFactory;
import com.evnevik.domain.contacts.ContactSyncUseCase;
import com.evnevik.domain.contacts.ContactSyncUseCaseFactory;
import com.evnevik.domain.contacts.ContactUnlinkedUseCase;
import com.evnevik.domain.contacts.ContactUnlinkedUseCase_Factory;
import com.evnevik.domain.contacts.ContactUseCase;
import com.evnevik.domain.contacts.ContactUseCaseFactory;
import com.evnevik.domain.contacts.DeclineContactRequest;
import com.evnevik.domain.contacts.DeleteContactUseCase;
import com.evnevik.domain.contacts.DeleteContactUseCaseFactory;
import com.evnevik.domain.contacts.EditedMessageUseCase;
import com.evnevik.domain.contacts.EditedMessageUseCaseFactory;
import com.evnevik.domain.contacts.FetchContactsUseCase;
import com.evnevik.domain.contacts.FetchContactsUseCase_Factory;
import com.evnevik.domain.contacts.FilteredContactsUseCase;
import com.evnevik.domain.contacts.FilteredContactsUseCase_Factory;
import com.evnevik.domain.contacts.NewContactUseCase;
import com.evnevik.domain.contacts.NewContactUseCaseFactory;
import com.evnevik.domain.contacts.ObserveContactAcceptedProfile;
import com.evnevik.domain.contacts.ObserveContactAcceptedProfileFactory;
import com.evnevik.domain.contacts.ObserveReceivedContactRequests;
import com.evnevik.domain.contacts.ObserveReceivedContactRequestsFactory;
import com.evnevik.domain.contacts.PhoneBookContactsUseCase;
import com.evnevik.domain.contacts.PhoneBookContactsUseCase_Factory;
import com.evnevik.domain.contacts.ProfileChangesUseCase;
import com.evnevik.domain.contacts.ProfileChangesUseCase_Factory;
import com.evnevik.domain.contacts.ProfileDetailsUseCase;
import com.evnevik.domain.contacts.ProfileDetailsUseCaseFactory;
import com.evnevik.domain.contacts.ProfileLookupUseCase;
import com.evnevik.domain.contacts.ProfileLookupUseCaseFactory;
import com.evnevik.domain.contacts.ProfileStatusUpdatesUseCase;
import com.evnevik.domain.contacts.ProfileStatusUpdatesUseCase_Factory;
import com.evnevik.domain.contacts.QrCodeFromImageUseCase;
import com.evnevik.domain.contacts.QrCodeFromImageUseCaseFactory;
import com.evnevik.domain.contacts.QrCodeToCacheUseCase;
import com.evnevik.domain.contacts.QrCodeToCacheUseCaseFactory;
import com.evnevik.domain.contacts.RefreshContactList;
import com.evnevik.domain.contacts.RefreshContactListFactory;
import com.evnevik.domain.contacts.SentContactRequestsUseCase;
import com.evnevik.domain.contacts.SentContactRequestsUseCaseFactory;
import com.evnevik.domain.contacts.SyncUseCaseFactory;
import com.evnevik.domain.contacts2.ContactDataSource;
import com.evnevik.domain.contacts2.ContactListProvider;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.contacts2.QrCodeProcessor;
import com.evnevik.domain.contacts2.QrCodeProcessorImpl;
import com.evnevik.domain.contacts2.QrCodeProcessorImplFactory;
import com.evnevik.domain.contactsync.ContactBookSync;
import com.evnevik.domain.contactsync.ContactBookSyncFactory;
import com.evnevik.domain.conversation.impl.ConversationSyncProcessor;
import com.evnevik.domain.conversation.impl.ConversationSyncProcessorFactory;
import com.evnevik.domain.conversation.interactor.ConversationListInteractor;
import com.evnevik.domain.conversation.interactor.ConversationListInteractorFactory;
import com.evnevik.domain.conversation.interactor.ConversationUpdatesByIdInteractor;
import com.evnevik.domain.conversation.interactor.ConversationUpdatesByIdInteractorFactory;
import com.evnevik.domain.conversation.interactor.ConversationsWithContacts;
import com.evnevik.domain.conversation.interactor.ConversationsWithContactsFactory;
import com.evnevik.domain.conversation.interactor.CreateConversationOnBackendUseCase;
import com.evnevik.domain.conversation.interactor.CreateConversationUseCase;
import com.evnevik.domain.conversation.interactor.CreateConversationUseCaseFactory;
import com.evnevik.domain.conversation.interactor.GetConversation;
import com.evnevik.domain.conversation.interactor.GetConversationFactory;
import com.evnevik.domain.conversation.interactor.GetConversationInteractor;
import com.evnevik.domain.conversation.interactor.GetConversationInteractorFactory;
import com.evnevik.domain.conversation.interactor.IncomingConversationDeleteInteractor;
import com.evnevik.domain.conversation.interactor.IncomingConversationDeleteInteractorFactory;
import com.evnevik.domain.conversation.interactor.IncomingConversationUpdatesInteractor;
import com.evnevik.domain.conversation.interactor.IncomingConversationUpdatesInteractorFactory;
import com.evnevik.domain.conversation.interactor.LeaveConversation;
import com.evnevik.domain.conversation.interactor.LeaveConversationFactory;
import com.evnevik.domain.conversation.interactor.ListConversations;
import com.evnevik.domain.conversation.interactor.ListConversationsFactory;
import com.evnevik.domain.conversation.interactor.LocalConversations;
import com.evnevik.domain.conversation.interactor.LocalConversationsFactory;
import com.evnevik.domain.conversation.interactor.MarkConversationReadInteractor;
import com.evnevik.domain.conversation.interactor.MarkConversationReadInteractorFactory;
import com.evnevik.domain.conversation.interactor.ObserveConversationUseCase;
import com.evnevik.domain.conversation.interactor.ObserveConversationUseCaseFactory;
import com.evnevik.domain.conversation.interactor.RemoveParticipantInteractor;
import com.evnevik.domain.conversation.interactor.RemoveParticipantInteractorFactory;
import com.evnevik.domain.conversation.interactor.UpdateConversationUseCase;
import com.evnevik.domain.conversation.observer.BackgroundItemRunner;
import com.evnevik.domain.conversation.observer.ConversationMatcher;
import com.evnevik.domain.conversation.observer.ConversationMatcherFactory;
import com.evnevik.domain.conversation.observer.ConversationReadObserver;
import com.evnevik.domain.conversation.observer.ConversationReadObserverFactory;
import com.evnevik.domain.conversation.observer.DeleteConversationObserver;
import com.evnevik.domain.conversation.observer.DeleteConversationObserverFactory;
import com.evnevik.domain.conversation.observer.IncomingMessageProcessor;
import com.evnevik.domain.conversation.observer.IncomingMessageProcessorFactory;
import com.evnevik.domain.conversation.observer.MessagingServiceFactory;
import com.evnevik.domain.conversation.observer.UpdateConversationObserver;
import com.evnevik.domain.conversation.observer.UpdateConversationObserverFactory;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.country.CountryRepository;
import com.evnevik.domain.country.usecase.GetCountriesUseCase;
import com.evnevik.domain.country.usecase.GetCountriesUseCaseFactory;
import com.evnevik.domain.device.DeviceIdProvider;
import com.evnevik.domain.device.usecase.ZipLogsUseCase;
import com.evnevik.domain.device.usecase.ZipLogsUseCaseFactory;
import com.evnevik.domain.events.ProfileEventSubject;
import com.evnevik.domain.events.ProfileEventSubjectFactory;
import com.evnevik.domain.events.ProfileEventsUseCase;
import com.evnevik.domain.events.ProfileEventsUseCaseFactory;
import com.evnevik.domain.keybundle.upload.InitKeyUploader;
import com.evnevik.domain.keybundle.upload.InitKeyUploaderFactory;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.lookup.profile.ProfileLookupSource;
import com.evnevik.domain.message.factory.MessageFactory;
import com.evnevik.domain.message.factory.MessageFactoryFactory;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.message.factory.RetryPolicy;
import com.evnevik.domain.message.serialization.MessageCommands;
import com.evnevik.domain.message.serialization.MessageContentMapper;
import com.evnevik.domain.message.serialization.MessageContentMapperFactory;
import com.evnevik.domain.message.serialization.MessageSerializer;
import com.evnevik.domain.message.serialization.MessageSerializerFactory;
import com.evnevik.domain.message.upload.MessageUploadRepository;
import com.evnevik.domain.message.upload.UriMediaRepository;
import com.evnevik.domain.messages.NotificationBatcher;
import com.evnevik.domain.messages.NotificationBatcher_Factory;
import com.evnevik.domain.messages.NotificationFilter;
import com.evnevik.domain.messages.NotificationHandler_Factory;
import com.evnevik.domain.messages.usecase.LoadMessagesUseCase_Factory;
import com.evnevik.domain.messages.usecase.LoadProfileUseCase;
import com.evnevik.domain.messages.usecase.MuteConversationUseCase;
import com.evnevik.domain.messages.usecase.MuteConversationUseCase_Factory;
import com.evnevik.domain.messaging.attachment.MediaCipher;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.messaging.attachment.UriStreamOpener;
import com.evnevik.domain.messaging.attachment.metadata.MediaMetadataReader;
import com.evnevik.domain.messaging.attachment.transfer.AutoDownloadPolicy;
import com.evnevik.domain.messaging.attachment.transfer.AutoDownloadPolicyFactory;
import com.evnevik.domain.messaging.attachment.transfer.TransferStateStore;
import com.evnevik.domain.messaging.usecase.AwaitConversationEventUseCase;
import com.evnevik.domain.messaging.usecase.AwaitConversationEventUseCaseFactory;
import com.evnevik.domain.messaging.usecase.ConnectionUseCaseFactory;
import com.evnevik.domain.messaging.usecase.CopyMessagesToClipboardUseCase;
import com.evnevik.domain.messaging.usecase.DeleteMediaFilesUseCase;
import com.evnevik.domain.messaging.usecase.DeleteMediaFilesUseCaseFactory;
import com.evnevik.domain.messaging.usecase.EditMessageUseCase;
import com.evnevik.domain.messaging.usecase.EditMessageUseCaseFactory;
import com.evnevik.domain.messaging.usecase.FilterMessagesBySenderUseCase;
import com.evnevik.domain.messaging.usecase.FilterMessagesBySenderUseCaseFactory;
import com.evnevik.domain.messaging.usecase.ForwardMessageUseCase;
import com.evnevik.domain.messaging.usecase.ForwardMessageUseCaseFactory;
import com.evnevik.domain.messaging.usecase.LoadConversationsUseCase;
import com.evnevik.domain.messaging.usecase.LoadConversationsUseCaseFactory;
import com.evnevik.domain.messaging.usecase.LoadMessagesUseCaseFactory;
import com.evnevik.domain.messaging.usecase.MarkConversationReadUseCase;
import com.evnevik.domain.messaging.usecase.MarkConversationReadUseCaseFactory;
import com.evnevik.domain.messaging.usecase.MessageSyncUseCaseFactory;
import com.evnevik.domain.messaging.usecase.ReceiveConversationReadChatEventsUseCase;
import com.evnevik.domain.messaging.usecase.ReceiveWritingStatusUpdateChatEventsUseCase;
import com.evnevik.domain.messaging.usecase.ReceiveWritingStatusUpdateChatEventsUseCaseFactory;
import com.evnevik.domain.messaging.usecase.ReplyToMessageUseCase;
import com.evnevik.domain.messaging.usecase.ReplyToMessageUseCaseFactory;
import com.evnevik.domain.messaging.usecase.ResendUnsentMessagesUseCase;
import com.evnevik.domain.messaging.usecase.ResendUnsentMessagesUseCaseFactory;
import com.evnevik.domain.messaging.usecase.SendMessageUseCase;
import com.evnevik.domain.messaging.usecase.SendMessageUseCaseFactory;
import com.evnevik.domain.messaging.usecase.SendStickerUseCase;
import com.evnevik.domain.messaging.usecase.SendStickerUseCaseFactory;
import com.evnevik.domain.notifications.presentation.NotificationPresenter;
import com.evnevik.domain.notifications.presentation.NotificationToggle;
import com.evnevik.domain.notifications.push.PushTokenUploader;
import com.evnevik.domain.notifications.push.PushTokenUploaderFactory;
import com.evnevik.domain.profile.consumer.ContactProfileUpdater;
import com.evnevik.domain.profile.consumer.ContactProfileUpdaterFactory;
import com.evnevik.domain.profile.consumer.ContactStatusCache;
import com.evnevik.domain.profile.consumer.ContactStatusCacheFactory;
import com.evnevik.domain.profile.consumer.NewContactsSaver;
import com.evnevik.domain.profile.consumer.NewContactsSaverFactory;
import com.evnevik.domain.profile.consumer.ProfileStatusUpdatesConsumer;
import com.evnevik.domain.profile.consumer.ProfileStatusUpdatesConsumer_Factory;
import com.evnevik.domain.profile.consumer.ProfileUpdatesConsumer;
import com.evnevik.domain.profile.consumer.ProfileUpdatesConsumer_Factory;
import com.evnevik.domain.profile.init.NetworkConnectionStatusMonitor;
import com.evnevik.domain.profile.init.ProfileInitRunner;
import com.evnevik.domain.profile.init.ProfileInitRunnerFactory;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.profile.upload.AssetPreloadUseCase;
import com.evnevik.domain.profile.upload.AssetPreloadUseCaseFactory;
import com.evnevik.domain.profile.usecase.AvatarUpdateUseCase;
import com.evnevik.domain.profile.usecase.AvatarUpdateUseCaseFactory;
import com.evnevik.domain.profile.usecase.AvatarUploader;
import com.evnevik.domain.profile.usecase.ChangePasswordUseCase;
import com.evnevik.domain.profile.usecase.ChangePasswordUseCaseFactory;
import com.evnevik.domain.profile.usecase.CurrentProfileUseCase;
import com.evnevik.domain.profile.usecase.CurrentProfileUseCaseFactory;
import com.evnevik.domain.profile.usecase.LoggedInUsersUseCase;
import com.evnevik.domain.profile.usecase.LoggedInUsersUseCaseFactory;
import com.evnevik.domain.profile.usecase.LogoutProfilesUseCase;
import com.evnevik.domain.profile.usecase.LogoutProfilesUseCaseFactory;
import com.evnevik.domain.profile.usecase.OtherProfilesUseCase;
import com.evnevik.domain.profile.usecase.OtherProfilesUseCaseFactory;
import com.evnevik.domain.profile.usecase.ProfileByIdUseCase;
import com.evnevik.domain.profile.usecase.ProfileLogoutLogic;
import com.evnevik.domain.profile.usecase.ProfileLogoutLogicFactory;
import com.evnevik.domain.profile.usecase.ProfileMetaDataUpdater;
import com.evnevik.domain.profile.usecase.ProfileMetaDataUpdaterFactory;
import com.evnevik.domain.profile.usecase.ProfileStoreUseCase;
import com.evnevik.domain.profile.usecase.ProfileUseCaseFactory;
import com.evnevik.domain.profile.usecase.SwitchProfileUseCase;
import com.evnevik.domain.profile.usecase.SwitchProfileUseCaseFactory;
import com.evnevik.domain.profile.usecase.VisibleProfileUseCase;
import com.evnevik.domain.registration.interactor.RegisterProfileUseCase;
import com.evnevik.domain.registration.interactor.RegisterProfileUseCaseFactory;
import com.evnevik.domain.repository.KeyValueStorage;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.repository.ProfileFactory;
import com.evnevik.domain.repository.ProfileIdentity;
import com.evnevik.domain.repository.ProfileListSource;
import com.evnevik.domain.repository.ProfileLookup;
import com.evnevik.domain.repository.SettingsStore;
import com.evnevik.domain.repository.ToggleSetting;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.scheduling.SchedulerSupplier;
import com.evnevik.domain.session.InitSecureProfileUseCase;
import com.evnevik.domain.session.InitSecureProfileUseCaseFactory;
import com.evnevik.domain.session.StickerPackSessionFactory;
import com.evnevik.domain.session.UnlockSecurityKeyUseCase;
import com.evnevik.domain.stickers.StickerPathProvider;
import com.evnevik.domain.stickers.StickersRepository;
import com.evnevik.domain.stickers.interactors.CheckAnyStickerPackAvailable;
import com.evnevik.domain.stickers.interactors.CheckAnyStickerPackAvailableFactory;
import com.evnevik.domain.stickers.interactors.GetStickerPackUpdatesUseCase;
import com.evnevik.domain.stickers.interactors.GetStickerPackUpdatesUseCaseFactory;
import com.evnevik.domain.stickers.interactors.GetStickerPacksUseCase;
import com.evnevik.domain.stickers.interactors.GetStickerPacksUseCaseFactory;
import com.evnevik.domain.stickers.interactors.UnzipStickerPacksUseCase;
import com.evnevik.domain.stickers.interactors.UnzipStickerPacksUseCaseFactory;
import com.evnevik.domain.storage.migration.StorageMigrationRepository;
import com.evnevik.domain.storage.migration.StorageMigrator;
import com.evnevik.domain.sync.BackgroundSync;
import com.evnevik.domain.sync.BackgroundSyncFactory;
import com.evnevik.domain.sync.Task;
import com.evnevik.domain.sync2.SyncController;
import com.evnevik.domain.token.ActivityStateLogout;
import com.evnevik.domain.token.ActivityStateLogoutFactory;
import com.evnevik.domain.token.TokenInteractorCallback;
import com.evnevik.domain.token.UnlockProfilePresenter;
import com.evnevik.domain.token.UnlockProfilePresenterFactory;
import com.evnevik.domain.typing.UpdateWritingStatusUseCase;
import com.evnevik.domain.typing.UpdateWritingStatusUseCaseFactory;
import com.evnevik.domain.update.UpdateDownloader;
import com.evnevik.domain.update.UpdateRepository;
import com.evnevik.domain.update.usecase.DownloadUpdateUseCase;
import com.evnevik.domain.update.usecase.DownloadUpdateUseCaseFactory;
import com.evnevik.domain.update.usecase.IgnoreUpdateUseCase;
import com.evnevik.domain.update.usecase.IgnoreUpdateUseCaseFactory;
import com.evnevik.domain.update.usecase.RemindUpdateUseCase;
import com.evnevik.domain.update.usecase.RemindUpdateUseCaseFactory;
import com.evnevik.domain.update.usecase.UpdateCheckUseCase;
import com.evnevik.domain.update.usecase.UpdateCheckUseCaseFactory;
import com.evnevik.domain.upload.AttachmentSourceRepository;
import com.evnevik.domain.upload.usecase.UploadAttachmentUseCase;
import com.evnevik.domain.useraccount.UserAccountRepository;
import com.evnevik.domain.validation.AttachmentNameValidator;
import com.evnevik.domain.validation.AttachmentNameValidatorFactory;
import com.evnevik.domain.validation.MessageTimeValidator;
import com.evnevik.domain.validation.MinLengthValidator;
import com.evnevik.domain.validation.MinLengthValidatorFactory;
import com.evnevik.domain.validation.PasswordValidator;
import com.evnevik.domain.validation.PasswordValidatorFactory;
import com.evnevik.domain.validation.ServerUrlValidator;
import com.evnevik.domain.validation.ServerUrlValidatorFactory;
import com.evnevik.mvp.avatar.ConversationView;
import com.evnevik.mvp.avatar.model.ChatListItemMapper;
import com.evnevik.mvp.chat.ChatFragment;
import com.evnevik.mvp.chat.ChatMembersInjector;
import com.evnevik.mvp.chat.burnonread.BurnOnReadNavigator;
import com.evnevik.mvp.chat.burnonread.BurnOnReadNavigatorFactory;
import com.evnevik.mvp.chat.burnonread.BurnOnReadNavigatorImpl;
import com.evnevik.mvp.chat.burnonread.BurnOnReadPresenter;
import com.evnevik.mvp.chat.burnonread.BurnOnReadPresenterFactory;
import com.evnevik.mvp.chat.burnonread.BurnOnReadViewModel;
import com.evnevik.mvp.chat.burnonread.BurnOnReadViewModelFactory;
import com.evnevik.mvp.chat.burnonread.settings.BurnOnReadSettingsActivity;
import com.evnevik.mvp.chat.burnonread.settings.BurnOnReadSettingsActivity_MembersInjector;
import com.evnevik.mvp.chat.burnonread.settings.BurnOnReadSettingsParam;
import com.evnevik.mvp.chat.burnonread.settings.di.BurnOnReadSettingsComponent;
import com.evnevik.mvp.chat.burnonread.settings.di.BurnOnReadSettingsModule;
import com.evnevik.mvp.chat.burnonread.settings.di.BurnOnReadSettingsModule_ProvideActivityDelegateFactory;
import com.evnevik.mvp.chat.burnonread.settings.di.BurnOnReadSettingsModule_ProvideParamFactory;
import com.evnevik.mvp.chat.burnonread.settings.di.BurnOnReadSettingsModule_ProvideViewFactory;
import com.evnevik.mvp.chat.burnonread.settings.presenter.BurnOnReadSettingsPresenter;
import com.evnevik.mvp.chat.burnonread.settings.presenter.BurnOnReadSettingsPresenterFactory;
import com.evnevik.mvp.chat.burnonread.settings.view.BurnOnReadSettingsView;
import com.evnevik.mvp.chat.create.ChatCreateActivity;
import com.evnevik.mvp.chat.create.ChatCreateInjector;
import com.evnevik.mvp.chat.create.args.ChatCreationArgs;
import com.evnevik.mvp.chat.create.di.ChatCreateComponent;
import com.evnevik.mvp.chat.create.di.ChatCreateModule;
import com.evnevik.mvp.chat.create.di.ProvideArgsFactory;
import com.evnevik.mvp.chat.create.di.ProvideViewHelperFactory;
import com.evnevik.mvp.chat.create.interlocutors.CreateChatContract;
import com.evnevik.mvp.chat.create.presenter.ChatCreatePresenter;
import com.evnevik.mvp.chat.di.ActivityWrapperFactory;
import com.evnevik.mvp.chat.di.ChatComponent;
import com.evnevik.mvp.chat.di.ChatContractFactory;
import com.evnevik.mvp.chat.di.ChatModule;
import com.evnevik.mvp.chat.di.ChatParamFactory;
import com.evnevik.mvp.chat.di.ChatRendererFactory;
import com.evnevik.mvp.chat.di.ChatViewFactory;
import com.evnevik.mvp.chat.di.ChatViewModelFactory;
import com.evnevik.mvp.chat.forward.choose.ForwardMessageActivity;
import com.evnevik.mvp.chat.forward.choose.ForwardMessageActivityMembersInjector;
import com.evnevik.mvp.chat.forward.choose.di.ForwardMessageActivitySubcomponent;
import com.evnevik.mvp.chat.forward.choose.di.ForwardMessageModule;
import com.evnevik.mvp.chat.forward.choose.di.ForwardViewFactory;
import com.evnevik.mvp.chat.forward.choose.di.MessagesFactory;
import com.evnevik.mvp.chat.forward.choose.di.ShareableFileFactory;
import com.evnevik.mvp.chat.forward.choose.presenter.ChatForwardChoosePresenter;
import com.evnevik.mvp.chat.forward.choose.view.ChooseView;
import com.evnevik.mvp.chat.forward.presenter.ForwardPresenter;
import com.evnevik.mvp.chat.forward.presenter.ForwardPresenterFactory;
import com.evnevik.mvp.chat.originalmessage.OriginalMessageView;
import com.evnevik.mvp.chat.originalmessage.OriginalMessageViewFactory;
import com.evnevik.mvp.chat.originalmessage.OriginalMessageViewImpl;
import com.evnevik.mvp.chat.param.ChatParam;
import com.evnevik.mvp.chat.presenter.ChatPresenter;
import com.evnevik.mvp.chat.sticker.StickerPickerPresenter;
import com.evnevik.mvp.chat.sticker.StickerPickerPresenterFactory;
import com.evnevik.mvp.chat.sticker.StickerPickerView;
import com.evnevik.mvp.chat.sticker.StickerPickerView2;
import com.evnevik.mvp.chat.sticker.StickerPresenterFactory;
import com.evnevik.mvp.chat.upload.attachmentpreview.AttachmentPreviewActivity;
import com.evnevik.mvp.chat.upload.attachmentpreview.AttachmentPreviewActivityMembersInjector;
import com.evnevik.mvp.chat.upload.attachmentpreview.di.AttachmentPreviewComponent;
import com.evnevik.mvp.chat.upload.attachmentpreview.di.AttachmentPreviewModule;
import com.evnevik.mvp.chat.upload.attachmentpreview.di.AttachmentPreviewParamFactory;
import com.evnevik.mvp.chat.upload.attachmentpreview.di.AttachmentPreviewPresenterFactory;
import com.evnevik.mvp.chat.upload.attachmentpreview.di.AttachmentPreviewViewFactory;
import com.evnevik.mvp.chat.upload.attachmentpreview.param.AttachmentPreviewParam;
import com.evnevik.mvp.chat.upload.attachmentpreview.presenter.AttachmentPreviewPresenter;
import com.evnevik.mvp.chat.upload.attachmentpreview.view.AttachmentPreviewView;
import com.evnevik.mvp.chat.view.ChatMessagesPresenter;
import com.evnevik.mvp.chat.view.ChatView;
import com.evnevik.mvp.chat.view.bubble.MessageViewModelMapper;
import com.evnevik.mvp.chat.view.bubble.MessageViewModelMapperFactory;
import com.evnevik.mvp.chat.view.contract.StickerPackMapper;
import com.evnevik.mvp.chat.view.contract.StickerPackMapperFactory;
import com.evnevik.mvp.chatgroup.details.ChatGroupDetailsActivity;
import com.evnevik.mvp.chatgroup.details.ChatGroupDetailsActivity_MembersInjector;
import com.evnevik.mvp.chatgroup.details.args.ChatGroupArgs;
import com.evnevik.mvp.chatgroup.details.di.ChatGroupDetailsComponent;
import com.evnevik.mvp.chatgroup.details.di.ChatGroupDetailsModule;
import com.evnevik.mvp.chatgroup.details.di.ProvideConversationLoaderFactory;
import com.evnevik.mvp.chatgroup.details.di.ProvideConversationRouterFactory;
import com.evnevik.mvp.chatgroup.details.di.ProvideDetailsArgsFactory;
import com.evnevik.mvp.chatgroup.details.di.ProvideDetailsInteractorFactory;
import com.evnevik.mvp.chatgroup.details.di.ProvideUriPickerFactory;
import com.evnevik.mvp.chatgroup.details.menu.DetailsView;
import com.evnevik.mvp.chatgroup.details.presenter.ChatGroupDetailsPresenter;
import com.evnevik.mvp.chatgroup.list.ChatGroupListView;
import com.evnevik.mvp.chatgroup.list.di.ChatGroupModule;
import com.evnevik.mvp.chatgroup.list.di.ErrorHandlerFactory;
import com.evnevik.mvp.chatgroup.list.presenter.ChatGroupPresenter;
import com.evnevik.mvp.chatgroup.list.presenter.ChatGroupPresenterFactory;
import com.evnevik.mvp.chatgroup.list2.ChatGroupFragment;
import com.evnevik.mvp.chatgroup.list2.ChatGroupFragmentMembersInjector;
import com.evnevik.mvp.chatgroup.members.AddRemoveGroupMembersActivity;
import com.evnevik.mvp.chatgroup.members.AddRemoveGroupMembersInjector;
import com.evnevik.mvp.chatgroup.members.di.GroupKeyFactory;
import com.evnevik.mvp.chatgroup.members.di.GroupMembersComponent;
import com.evnevik.mvp.chatgroup.members.di.GroupMembersModule;
import com.evnevik.mvp.chatgroup.members.di.HostFactory;
import com.evnevik.mvp.chatgroup.members.manage.AddRemoveGroupMembersView;
import com.evnevik.mvp.chatgroup.members.model.GroupKey;
import com.evnevik.mvp.chatgroup.members.presenter.GroupMembersPresenter;
import com.evnevik.mvp.chatlist.ChatListPresenter;
import com.evnevik.mvp.chatlist.ConversationPresenterFactory;
import com.evnevik.mvp.chatlist.di.ChatListModule;
import com.evnevik.mvp.chatlist.di.ChatListParamFactory;
import com.evnevik.mvp.chatlist.di.UpdateViewFactory;
import com.evnevik.mvp.chatlist.model.ChatListParam;
import com.evnevik.mvp.common.EncryptedImageLoader;
import com.evnevik.mvp.common.OriginalMessageParam;
import com.evnevik.mvp.common.di.DomainServicesModule;
import com.evnevik.mvp.common.di.ImageLoaderFactory;
import com.evnevik.mvp.common.di.ImageLoaderModule;
import com.evnevik.mvp.contacts.add.qrcode.AddContactByQrCodeActivity;
import com.evnevik.mvp.contacts.add.qrcode.AddContactByQrCodeActivityMembersInjector;
import com.evnevik.mvp.contacts.add.qrcode.di.AddContactByQrCodeComponent;
import com.evnevik.mvp.contacts.add.qrcode.di.AddContactByQrCodeModule;
import com.evnevik.mvp.contacts.add.qrcode.di.ContactUtilsFactory;
import com.evnevik.mvp.contacts.add.qrcode.di.DialogThemeFactory;
import com.evnevik.mvp.contacts.add.qrcode.di.ParamFactory;
import com.evnevik.mvp.contacts.add.qrcode.param.AddContactByQrCodeParam;
import com.evnevik.mvp.contacts.add.qrcode.presenter.AddContactByQrCodePresenter;
import com.evnevik.mvp.contacts.add.qrcode.presenter.AddContactByQrCodePresenterFactory;
import com.evnevik.mvp.contacts.add.qrcode.view.AddContactByQrCodeView;
import com.evnevik.mvp.contacts.add.username.AddContactByUsernameActivity;
import com.evnevik.mvp.contacts.add.username.AddContactByUsernameMembersInjector;
import com.evnevik.mvp.contacts.add.username.di.AddContactByUsernameComponent;
import com.evnevik.mvp.contacts.add.username.di.AddContactByUsernameModule;
import com.evnevik.mvp.contacts.add.username.factory.AddContactByUsernamePresenter;
import com.evnevik.mvp.contacts.add.username.factory.AddContactPresenterFactory;
import com.evnevik.mvp.contacts.add.username.view.AddContactView;
import com.evnevik.mvp.contacts.list.ContactsView;
import com.evnevik.mvp.contacts.presenter.ContactsPresenter;
import com.evnevik.mvp.contacts.presenter.ContactsPresenterFactory;
import com.evnevik.mvp.contacts.request.list.ListContactRequestsActivity;
import com.evnevik.mvp.contacts.request.list.ListContactRequestsMembersInjector;
import com.evnevik.mvp.contacts.request.list.di.ContactRequestsViewFactory;
import com.evnevik.mvp.contacts.request.list.di.ListContactRequestsComponent;
import com.evnevik.mvp.contacts.request.list.di.ListContactRequestsModule;
import com.evnevik.mvp.contacts.request.list.presenter.ContactRequestsPresenter;
import com.evnevik.mvp.contacts.request.list.presenter.ContactRequestsPresenterFactory;
import com.evnevik.mvp.contacts.request.list.view.ContactRequestListView;
import com.evnevik.mvp.contacts.state.ContactsState;
import com.evnevik.mvp.contacts.sync.ContactSyncerImpl;
import com.evnevik.mvp.contacts.sync.ContactSyncerImpl_Factory;
import com.evnevik.mvp.contacts.ui.ContactsFragment;
import com.evnevik.mvp.contacts.ui.ContactsFragmentInjector;
import com.evnevik.mvp.contacts.ui.di.ContactsClientFactory;
import com.evnevik.mvp.contacts.ui.di.ContactsFragmentModule;
import com.evnevik.mvp.contacts.ui.di.ContactsInjector;
import com.evnevik.mvp.contacts.ui.di.ContactsMvpViewFactory;
import com.evnevik.mvp.contacts.ui.di.ContactsParamsFactory;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.core.MvpActivity_MembersInjector;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.dashboard.DashboardActivityMembersInjector;
import com.evnevik.mvp.dashboard.di.DashboardComponent;
import com.evnevik.mvp.dashboard.di.DashboardModule;
import com.evnevik.mvp.dashboard.di.DashboardPresenterFactory;
import com.evnevik.mvp.dashboard.di.ToolbarDelegateFactory;
import com.evnevik.mvp.dashboard.presenter.DashboardPresenter;
import com.evnevik.mvp.dashboard.ui.view.DashboardView;
import com.evnevik.mvp.dialcode.mapper.CountryItemMapper;
import com.evnevik.mvp.dialcode.mapper.CountryItemMapperFactory;
import com.evnevik.mvp.forceupdate.ForceUpdateActivity;
import com.evnevik.mvp.forceupdate.ForceUpdateActivityMembersInjector;
import com.evnevik.mvp.forceupdate.di.ForceUpdateComponent;
import com.evnevik.mvp.forceupdate.di.ForceUpdateModule;
import com.evnevik.mvp.forceupdate.di.ForceUpdatePresenterFactory;
import com.evnevik.mvp.forceupdate.di.ForceUpdateProxyFactory;
import com.evnevik.mvp.forceupdate.di.ForceUpdateViewFactory;
import com.evnevik.mvp.forceupdate.presenter.ForceUpdatePresenter;
import com.evnevik.mvp.forceupdate.view.ForceUpdateView;
import com.evnevik.mvp.login.choose.LoginChooseActivity;
import com.evnevik.mvp.login.choose.LoginChooseActivityInjector;
import com.evnevik.mvp.login.choose.di.LoginChooseInjector;
import com.evnevik.mvp.login.choose.di.LoginChooseModule;
import com.evnevik.mvp.login.choose.di.LoginChooseParamFactory;
import com.evnevik.mvp.login.choose.di.LoginChoosePresenterFactory;
import com.evnevik.mvp.login.choose.param.LoginChooseParam;
import com.evnevik.mvp.login.choose.presenter.ChooseLoginView;
import com.evnevik.mvp.login.choose.router.ChooseLoginPresenter;
import com.evnevik.mvp.login.choose.router.ChooseLoginPresenter_Factory;
import com.evnevik.mvp.login.password.LoginWithPasswordActivity;
import com.evnevik.mvp.login.password.LoginWithPasswordActivity_MembersInjector;
import com.evnevik.mvp.login.password.di.LoginWithPasswordModule;
import com.evnevik.mvp.login.password.di.LoginWithPasswordModule_ProvideNavigatorFactory;
import com.evnevik.mvp.login.password.di.LoginWithPasswordModule_ProvidePresenterFactory;
import com.evnevik.mvp.login.password.di.LoginWithPasswordSubcomponent;
import com.evnevik.mvp.login.password.presenter.LoginPasswordPresenter;
import com.evnevik.mvp.login.password.presenter.LoginPasswordPresenterFactory;
import com.evnevik.mvp.login.password.view.LoginPasswordView;
import com.evnevik.mvp.login.setphonenumber.LoginSetPhoneNumberActivity;
import com.evnevik.mvp.login.setphonenumber.di.LoginSetPhoneNumberActivityFactory;
import com.evnevik.mvp.login.setphonenumber.di.LoginSetPhoneNumberComponent;
import com.evnevik.mvp.login.setphonenumber.di.LoginSetPhoneNumberModelFactory;
import com.evnevik.mvp.login.setphonenumber.di.LoginSetPhoneNumberModule;
import com.evnevik.mvp.login.setphonenumber.di.LoginSetPhoneNumberPresenterFactory;
import com.evnevik.mvp.login.setphonenumber.di.LoginSetPhoneNumberViewFactory;
import com.evnevik.mvp.login.setphonenumber.model.PhoneNumberModel;
import com.evnevik.mvp.login.setphonenumber.presenter.SetPhoneNumberPresenter;
import com.evnevik.mvp.login.verifyphonenumber.LoginVerifyPhoneNumberActivity;
import com.evnevik.mvp.login.verifyphonenumber.di.ParamsFactory;
import com.evnevik.mvp.login.verifyphonenumber.di.VerifyPhoneNumberComponent;
import com.evnevik.mvp.login.verifyphonenumber.di.VerifyPhoneNumberModule;
import com.evnevik.mvp.mute.di.MuteMenuFactory;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.persona.changepassword.ChangePasswordActivity;
import com.evnevik.mvp.persona.changepassword.ChangePasswordActivityMembersInjector;
import com.evnevik.mvp.persona.changepassword.component.ChangePasswordComponent;
import com.evnevik.mvp.persona.changepassword.component.ChangePasswordModule;
import com.evnevik.mvp.persona.changepassword.component.ThemeResFactory;
import com.evnevik.mvp.persona.changepassword.presenter.ChangePasswordPresenter;
import com.evnevik.mvp.persona.changepassword.presenter.ChangePasswordPresenterFactory;
import com.evnevik.mvp.persona.changepassword.view.ChangePasswordView;
import com.evnevik.mvp.persona.edit.PersonaEditActivity;
import com.evnevik.mvp.persona.edit.PersonaEditActivityMembersInjector;
import com.evnevik.mvp.persona.edit.di.EditDependencyFactory;
import com.evnevik.mvp.persona.edit.di.EditPresenterFactory;
import com.evnevik.mvp.persona.edit.di.PersonaEditComponent;
import com.evnevik.mvp.persona.edit.di.PersonaEditModule;
import com.evnevik.mvp.persona.edit.di.PersonaEditPresenterFactory;
import com.evnevik.mvp.persona.edit.di.RouterFactory;
import com.evnevik.mvp.persona.edit.factory.PersonaEditPresenter;
import com.evnevik.mvp.persona.edit.profile.ProfileInfo;
import com.evnevik.mvp.persona.edit.view.PersonaEditView;
import com.evnevik.mvp.persona.info.di.PersonaInfoComponent;
import com.evnevik.mvp.persona.info.di.PersonaInfoModule;
import com.evnevik.mvp.phonelogin.PhoneLoginBase_MembersInjector;
import com.evnevik.mvp.phonelogin.view.PhoneLoginView;
import com.evnevik.mvp.player.video.VideoPlayerActivity;
import com.evnevik.mvp.player.video.di.VideoPlayerComponent;
import com.evnevik.mvp.player.video.di.VideoPlayerModule;
import com.evnevik.mvp.player.video.di.ViewHostFactory;
import com.evnevik.mvp.profile.info.ProfileInfoActivity;
import com.evnevik.mvp.profile.info.ProfileInfoMembersInjector;
import com.evnevik.mvp.profile.info.args.ProfileInfoArgs;
import com.evnevik.mvp.profile.info.contact.ContactInfoView;
import com.evnevik.mvp.profile.info.injection.ProfileInfoInjector;
import com.evnevik.mvp.profile.info.injection.ProfileInfoModule;
import com.evnevik.mvp.profile.info.injection.ProvideAndroidUtilFactory;
import com.evnevik.mvp.profile.info.injection.ProvideMvpPresenterFactory;
import com.evnevik.mvp.profile.info.injection.ProvideProfileInfoArgsFactory;
import com.evnevik.mvp.profile.info.injection.ProvideProfileInfoPresenterFactory;
import com.evnevik.mvp.profile.info.observers.ProfileInfoObserver;
import com.evnevik.mvp.profile.info.observers.ProfileInfoObserverFactory;
import com.evnevik.mvp.profile.info.observers.ProfileInfoPresenter;
import com.evnevik.mvp.profile.info.observers.ProfileInfoPresenterFactory;
import com.evnevik.mvp.quickguide.QuickGuideActivity;
import com.evnevik.mvp.quickguide.QuickGuideActivityInjector;
import com.evnevik.mvp.quickguide.di.QuickGuideComponent;
import com.evnevik.mvp.quickguide.di.QuickGuideModule;
import com.evnevik.mvp.quickguide.di.QuickGuideModuleProvideComponentFactory;
import com.evnevik.mvp.quickguide.di.QuickGuideModuleProvideGuideViewFactory;
import com.evnevik.mvp.quickguide.presenter.QuickGuidePresenter;
import com.evnevik.mvp.quickguide.view.QuickGuideView;
import com.evnevik.mvp.screen.BaseScreenActivity_MembersInjector;
import com.evnevik.mvp.screen.args.ScreenArgs;
import com.evnevik.mvp.settings.SettingsFragment;
import com.evnevik.mvp.settings.SettingsFragmentMembersInjector;
import com.evnevik.mvp.settings.di.SettingsModule;
import com.evnevik.mvp.settings.di.SettingsModuleProvideAlertProviderFactory;
import com.evnevik.mvp.settings.di.SettingsModuleProvideSettingsViewFactory;
import com.evnevik.mvp.settings.di.SettingsSubcomponent;
import com.evnevik.mvp.settings.incognito.IncognitoActivityMembersInjector;
import com.evnevik.mvp.settings.incognito.IncognitoKeyboardSettingsActivity;
import com.evnevik.mvp.settings.incognito.di.IncognitoKeyboardSettingsComponent;
import com.evnevik.mvp.settings.incognito.di.IncognitoKeyboardSettingsModule;
import com.evnevik.mvp.settings.incognito.presenter.IncognitoKeyboardPresenter;
import com.evnevik.mvp.settings.incognito.presenter.IncognitoKeyboardPresenterFactory;
import com.evnevik.mvp.settings.incognito.view.IncognitoKeyboardView;
import com.evnevik.mvp.settings.presenter.SettingsPresenter;
import com.evnevik.mvp.settings.presenter.SettingsPresenterFactory;
import com.evnevik.mvp.settings.view.SettingsView;
import com.evnevik.mvp.signup.choose.SignupChooseActivity;
import com.evnevik.mvp.signup.choose.SignupChooseActivityMembersInjector;
import com.evnevik.mvp.signup.choose.di.SignupChooseComponent;
import com.evnevik.mvp.signup.choose.di.SignupChooseModule;
import com.evnevik.mvp.signup.choose.di.SignupChooseModuleProvideDelegateFactory;
import com.evnevik.mvp.signup.choose.di.SignupChooseModuleProvideViewFactory;
import com.evnevik.mvp.signup.choose.presenter.ChoosePresenter;
import com.evnevik.mvp.signup.choose.presenter.ChoosePresenterFactory;
import com.evnevik.mvp.signup.choose.view.ChooseContract;
import com.evnevik.mvp.signup.createprofile.anonymousprofile.SignupWithPasswordCreateProfileActivity;
import com.evnevik.mvp.signup.createprofile.anonymousprofile.di.SignupWithPasswordCreateProfileComponent;
import com.evnevik.mvp.signup.createprofile.anonymousprofile.di.SignupWithPasswordModule;
import com.evnevik.mvp.signup.createprofile.publicprofile.SignupWithPhoneCreateProfileActivity;
import com.evnevik.mvp.signup.createprofile.publicprofile.di.SignupWithPhoneCreateProfileComponent;
import com.evnevik.mvp.signup.createprofile.publicprofile.di.SignupWithPhoneCreateProfileModule;
import com.evnevik.mvp.signup.setpassword.SignupMessageHelper;
import com.evnevik.mvp.signup.setpassword.SignupMessageHelper_Factory;
import com.evnevik.mvp.signup.setpassword.SignupSetPasswordActivity;
import com.evnevik.mvp.signup.setpassword.SignupSetPasswordActivity_MembersInjector;
import com.evnevik.mvp.signup.setpassword.di.ProvideResourcesFactory;
import com.evnevik.mvp.signup.setpassword.di.ProvideSetPasswordParamsFactory;
import com.evnevik.mvp.signup.setpassword.di.ProvideSetPasswordViewFactory;
import com.evnevik.mvp.signup.setpassword.di.ProvideSignupAnonymousViewFactory;
import com.evnevik.mvp.signup.setpassword.di.SetPasswordModule;
import com.evnevik.mvp.signup.setpassword.di.SignupSetPasswordActivityInjector;
import com.evnevik.mvp.signup.setpassword.model.SignupParams;
import com.evnevik.mvp.signup.setpassword.presenter.SignupSetPasswordPresenter;
import com.evnevik.mvp.signup.setpassword.presenter.SignupSetPasswordPresenterFactory;
import com.evnevik.mvp.signup.setpassword.view.SetPasswordCallbacks;
import com.evnevik.mvp.signup.setpassword.view.SetPasswordView;
import com.evnevik.mvp.signup.setphonenumber.SignupSetPhoneNumberActivity;
import com.evnevik.mvp.signup.setphonenumber.di.ActivityComponent;
import com.evnevik.mvp.signup.setphonenumber.di.ModelFactory;
import com.evnevik.mvp.signup.setphonenumber.di.MvpViewFactory;
import com.evnevik.mvp.signup.setphonenumber.di.MvpViewFactoryImpl;
import com.evnevik.mvp.signup.setphonenumber.di.ResourcesProviderFactory;
import com.evnevik.mvp.signup.setphonenumber.di.SetPhoneNumberModule;
import com.evnevik.mvp.signup.setphonenumber.params.SignupSetPhoneNumberParams;
import com.evnevik.mvp.signup.setphonenumber.presenter.SignupSetPhoneNumberPresenter;
import com.evnevik.mvp.signup.setphonenumber.view.SignupSetPhoneNumberView;
import com.evnevik.mvp.signup.verifyphonenumber.SignupVerifyPhoneNumberActivity;
import com.evnevik.mvp.signup.verifyphonenumber.di.ProvideActivityFactory;
import com.evnevik.mvp.signup.verifyphonenumber.di.ProvideParamsFactory;
import com.evnevik.mvp.signup.verifyphonenumber.di.SignupVerifyPhoneNumberComponent;
import com.evnevik.mvp.signup.verifyphonenumber.di.SignupVerifyPhoneNumberModule;
import com.evnevik.mvp.signup.verifyphonenumber.model.VerifyPhoneNumberModel;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;
import com.evnevik.mvp.splashscreen.SplashScreenActivityInjector;
import com.evnevik.mvp.splashscreen.di.SplashScreenComponent;
import com.evnevik.mvp.splashscreen.di.SplashScreenModule;
import com.evnevik.mvp.splashscreen.di.SplashScreenModuleNavigatorFactory;
import com.evnevik.mvp.splashscreen.di.SplashScreenModulePresenterFactory;
import com.evnevik.mvp.splashscreen.presenter.SplashPresenter;
import com.evnevik.mvp.splashscreen.presenter.SplashPresenterFactory;
import com.evnevik.mvp.splashscreen.view.SplashView;
import com.evnevik.mvp.toolbar.ToolbarView;
import com.evnevik.mvp.update.UpdateFragment;
import com.evnevik.mvp.update.UpdateFragmentMembersInjector;
import com.evnevik.mvp.update.UpdatePresenter;
import com.evnevik.mvp.update.UpdatePresenterImpl;
import com.evnevik.mvp.update.UpdatePresenterImplFactory;
import com.evnevik.mvp.util.LastSeenFormatter;
import com.evnevik.mvp.util.LastSeenFormatterFactory;
import com.evnevik.mvp.util.SharedContent;
import com.evnevik.mvp.v2.BaseActivityMembersInjector;
import com.evnevik.mvp.v2.HostActivity;
import com.evnevik.mvp.v2.ProfileScopedHostActivity;
import com.evnevik.mvp.v2.device.details.DeviceDetailsFragment;
import com.evnevik.mvp.v2.device.details.DeviceDetailsFragment_MembersInjector;
import com.evnevik.mvp.v2.device.list.DeviceListFragment;
import com.evnevik.mvp.v2.device.list.DeviceListFragmentMembersInjector;
import com.evnevik.mvp.v2.di.HostActivityComponent;
import com.evnevik.mvp.v2.di.HostActivityModule;
import com.evnevik.mvp.v2.di.HostActivityModule_ProvideAndroidUtilFactory;
import com.evnevik.mvp.v2.di.HostActivityModule_ProvideDelegateFactory;
import com.evnevik.mvp.v2.di.HostActivityModule_ProvideWidgetsFactory;
import com.evnevik.mvp.v2.di.ProfileScopedHostActivityComponent;
import com.evnevik.mvp.v2.di.ProfileScopedHostActivityModule;
import com.evnevik.mvp.v2.di.ProfileScopedHostActivityModule_ProvideDelegateFactory;
import com.evnevik.mvp.v2.security.di.SecurityFragmentInjector;
import com.evnevik.mvp.v2.security.manage.ManageLockFragment;
import com.evnevik.mvp.v2.security.manage.ManageLockFragmentMembersInjector;
import com.evnevik.mvp.v2.security.settings.SecuritySettingsFragment;
import com.evnevik.mvp.v2.security.settings.SecuritySettingsFragmentMembersInjector;
import com.evnevik.mvp.v2.securitykey.di.SecurityKeyInjector;
import com.evnevik.mvp.v2.securitykey.pair.PairSecurityKeyPairFragment;
import com.evnevik.mvp.v2.securitykey.pair.PairSecurityKeyPairFragmentMembersInjector;
import com.evnevik.mvp.v2.securitykey.start.PairSecurityKeyStartFragment;
import com.evnevik.mvp.v2.securitykey.success.PairSecurityKeySuccessFragment;
import com.evnevik.mvp.v2.stickers.preview.StickersPreviewFragment;
import com.evnevik.mvp.verify.view.VerifyCodeView;
import com.evnevik.mvp.viewer.image.ImageViewerActivity;
import com.evnevik.mvp.viewer.image.di.ImageViewerComponent;
import com.evnevik.mvp.viewer.image.di.ImageViewerModule;
import com.evnevik.mvp.viewer.image.di.ProvideRouterFactory;
import com.evnevik.mvp.widgets.ProgressDialogManager;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.profile.component.ProfileComponentFactory;
import com.evnevik.profile.component.ProfileComponentProvider;
import com.evnevik.profile.component.ProfileComponentRegistry;
import com.evnevik.util.RelativeDateFormatter;
import com.evnevik.util.ServerEndpoints;
import com.evnevik.util.android.ActivityHook;
import com.evnevik.util.android.CameraUriFactory;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.ForegroundTracker;
import com.evnevik.util.android.HockeyAppProvider;
import com.evnevik.util.android.InstallSourceChecker;
import com.evnevik.util.android.MessageDisplay;
import com.evnevik.util.android.PlayServicesChecker;
import com.evnevik.util.android.ResourceProvider;
import com.evnevik.util.android.StreamOpener;
import com.evnevik.util.android.keyboard.KeyboardHeightPopup;
import com.evnevik.util.contacts.ContactSyncer;
import com.evnevik.util.files.BitmapImageWriter;
import com.evnevik.util.files.BitmapImageWriterFactory;
import com.evnevik.util.files.ImageWriter;
import com.evnevik.util.logging.FileLogPathResolver;
import com.evnevik.util.logging.LogFilePathProvider;
import com.evnevik.util.schedulers.ComputationSchedulerProvider;
import com.evnevik.util.schedulers.ComputationSchedulerProviderFactory;
import com.evnevik.util.securitykey.SecurityKeyCallbackManager;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.j.core.config.CoreConfig;
import com.j.mvp.error.ErrorHandler;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import de.dranonor.hw.secret.SecretFactory;
import de.dranonor.hw.storage.EncryptedSessionStorage;
import de.dranonor.hw.storage.PairedPinStorage;
import de.dranonor.hw.storage.PairedSecurityKeyStorage;
import java.io.File;
import java.util.List;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.logging.HttpLoggingInterceptor.Logger;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * The app's object graph: implements {@link AppComponent} over the Factory and MembersInjector
 * classes and the modules, in the form a generated component takes. Each binding is a Provider
 * built once in initialize(); subcomponents are inner classes that reach the bindings of the
 * components around them.
 *
 * <p>Kept once per application: the profile registry and provider, the connection resolver, the
 * foreground tracker, the Tor client, the security-key callback manager, the profile metadata
 * store (it caches the stored profiles), the profile event subject, the connectivity monitor and
 * the stickers database. Kept once per profile: every data and domain binding of a
 * profile's graph (ProfileComponentFactoryImpl, ProfileComponentImpl). All other bindings, screen
 * objects included, are built anew for each request.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppComponentImpl implements AppComponent {
  // The seven module fields are copied from the Builder and read by the factories wired in
  // initialize() and in the nested components. build() has already made sure appModule and
  // dataModule are non-null and has filled the other five with default instances, so no module
  // field is null once the constructor runs.
  private final AppModule appModule;

  // DataModule supplies the object mapper, HTTP logging, cache directory, content resolver,
  // ApiClient, DeviceIdProvider and several media bindings at app level. The profile graph does
  // not read it for its own wiring; it uses DataModule2 and DataModule3, passed in when those
  // graphs are created.
  private final DataModule dataModule;

  // AppModule2 is read only for sticker storage: the sticker database helper, both sticker key
  // providers, the sticker DAO, the two sticker repositories and the sticker path provider.
  private final AppModule2 appModule2;

  // Read only inside ProfileComponentImpl. There it turns each profile's logout use case into a
  // LogoutHandler, and that handler into the UnauthorizedListener given to the profile's REST
  // Retrofit.
  private final LogoutModule logoutModule;

  // Read only by the profile graph: once for the notifications API built on the profile's
  // Retrofit, and once to bind the notifications repository as the domain.messages
  // MessageRepository.
  private final NotificationsModule notificationsModule;

  // Read only by the profile graph: once for the contact-request API and once to bind the
  // contact-request repository implementation as ContactDataSource.
  private final ContactRequestModule contactRequestModule;

  // Shared by two Retrofit builds that both go through the update RetrofitFactory. One is the
  // profile graph's update API client. The other is the ProfileAuthenticationComponentImpl client,
  // which reuses this same module object with its own OkHttpClient.
  private final UpdateModule updateModule;

  // Stores the modules before calling initialize(), because initialize() passes them to factory
  // create() calls. If initialize() ran first, every factory that takes a module would receive
  // null.
  private AppComponentImpl(Builder builder) {
    this.appModule = builder.appModule;
    this.dataModule = builder.dataModule;
    this.appModule2 = builder.appModule2;
    this.logoutModule = builder.logoutModule;
    this.notificationsModule = builder.notificationsModule;
    this.contactRequestModule = builder.contactRequestModule;
    this.updateModule = builder.updateModule;
    initialize();
  }

  // Entry point for the graph. Set at least appModule and dataModule, then call build(); the other
  // modules are optional.
  public static Builder builder() {
    return new Builder();
  }

  // Root of the Android-facing bindings. It is built from appModule and passed to the onion proxy
  // factory, network status, cache and files directories, content resolver, notifications, QR
  // processing, storage, credentials and many screen-level factories. Nothing wraps it, so each
  // get() goes back to the module's factory.
  private Provider<Context> contextProvider;
  private Provider<OnionProxyManagerFactory> onionProxyManagerFactoryProvider;
  // Its only consumer is the connectivity monitor. It is not wrapped, so no other binding shares
  // its instance.
  private Provider<NetworkStatusProvider> networkStatusProviderProvider;
  // Memoized once per AppComponentImpl. The Tor client, each profile's
  // NetworkConnectionStatusMonitor and each profile's AutoDownloadPolicy therefore observe the
  // same monitor object, even across profiles.
  private Provider<ConnectivityMonitor> connectivityMonitorProvider;
  // Not wrapped. TorProcessUtils and TorClientImpl both take this provider, and each get() is
  // delegated to ProcessRunner_Factory with no caching added here.
  private Provider<ProcessRunner> processRunnerProvider;
  private Provider<TorProcessUtils> torProcessUtilsProvider;
  // Both Tor fields are memoized. The concrete TorClientImpl is built once, and appModule's
  // binding turns it into the TorClient, which is also kept once. Only the TorClient binding reads
  // the concrete one; the component provider and the attachment source repository take the
  // interface.
  private Provider<TorClientImpl> torClientImplProvider;
  private Provider<TorClient> torClientProvider;
  // Kept once per app and shared by the profile component provider, the logout logic, the profile
  // list source and the asset preload use case, so those four work against one registry object.
  private Provider<ProfileComponentRegistry> profileComponentRegistryProvider;
  // Memoized and returned by getProfileComponentProvider(). The same instance is passed to the
  // profile initializer, login, upload attachment, asset preload, background sync, the connection
  // resolver and the profile upload use case of the host component.
  private Provider<ProfileComponentProvider> profileComponentProviderProvider;
  // Not wrapped. The Serializer, the Jackson converter factory and each profile's Retrofit
  // factories take this provider, and the update and authentication Retrofits take it as well.
  private Provider<ObjectMapper> objectMapperProvider;
  private Provider<Serializer> serializerProvider;
  // One store per app. It feeds the account repository, the database callback list of each
  // ProfileComponentFactoryImpl, and both security-key use cases (unlock and key session).
  private Provider<ProfileMetaDataStore> profileMetaDataStoreProvider;
  // Not memoized: each get() goes through DomainRepositoryFactory again, so any sharing between
  // callers comes from the memoized metadata store beneath it. Every Navigator built by the screen
  // components reads it, as do logout, login, profile lists, sync and the splash screen.
  private Provider<AccountRepository> accountRepositoryProvider;
  private Provider<InstallSourceChecker> installSourceCheckerProvider;
  // The server endpoints feed every Navigator, the update downloader, the WebSocket client
  // wrapper, the header String of the profile graph and the update and authentication Retrofits.
  private Provider<ServerEndpoints> serverEndpointsProvider;
  private Provider<ResourceProvider> resourceProviderProvider;
  private Provider<UpdateClock> updateClockProvider;
  private Provider<RelativeDateFormatter> relativeDateFormatterProvider;
  private Provider<LastSeenFormatter> lastSeenFormatterProvider;
  // The SchedulerProvider handed to the use cases of both graphs. It is a different type from the
  // SchedulerSupplier below, which the profile repository, diff sync, status consumer and incoming
  // message processor receive instead.
  private Provider<SchedulerProvider> schedulerProviderProvider;
  // The cache directory from CacheDirFactory. The profile REST client, the attachment-download
  // client and the authentication client take it as their first dependency; the WebSocket client
  // does not.
  private Provider<File> fileProvider;
  private Provider<Logger> loggerProvider;
  private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
  private Provider<Interceptor> interceptorProvider;
  private Provider<KeyStoreHelper> keyStoreHelperProvider;
  private Provider<EventMapper> eventMapperProvider;
  private Provider<ComputationSchedulerProvider> computationSchedulerProviderProvider;
  // Built on the computation scheduler provider and handed to the profile repository, the status
  // consumer, diff sync and the incoming message processor, not to the use cases.
  private Provider<SchedulerSupplier> schedulerSupplierProvider;
  private Provider<JacksonConverterFactory> jacksonConverterFactoryProvider;
  // Memoized, so the profile REST Retrofit, the update Retrofit and the authentication Retrofit of
  // every graph share one subject with ProfileEventsUseCase.
  private Provider<ProfileEventSubject> profileEventSubjectProvider;
  private Provider<FileLogPathResolver> fileLogPathResolverProvider;
  private Provider<LogFilePathProvider> logFilePathProviderProvider;
  private Provider<ProfileLogoutLogic> profileLogoutLogicProvider;
  // One tracker per app. It is returned by getForegroundTracker() and handed to the WebSocket
  // client wrapper, the logout handler, the connection status monitor, activity-state logout, the
  // background sync scheduler and contact book sync.
  private Provider<ForegroundTracker> foregroundTrackerProvider;
  private Provider<Labeled> labeledProvider;
  private Provider<ResponseErrorMapper> responseErrorMapperProvider;
  private Provider<NotificationFilter> notificationFilterProvider;
  private Provider<DateTimeTextFormatter> dateTimeTextFormatterProvider;
  private Provider<SodiumKeyGenerator> sodiumKeyGeneratorProvider;
  private Provider<InitKeyGenerator> initKeyGeneratorProvider;
  private Provider<JsonMessageCodec> jsonMessageCodecProvider;
  private Provider<EventingRepository> eventingRepositoryProvider;
  private Provider<ErrorMessageMapper> errorMessageMapperProvider;
  private Provider<ConversationMatcher> conversationMatcherProvider;
  private Provider<AppFilesDir> appFilesDirProvider;
  private Provider<AttachmentCipher> attachmentCipherProvider;
  private Provider<MediaCipher> mediaCipherProvider;
  private Provider<ServerUrlValidator> serverUrlValidatorProvider;
  private Provider<AttachmentNameValidator> attachmentNameValidatorProvider;
  private Provider<MessageSerializer> messageSerializerProvider;
  private Provider<MessageContentMapper> messageContentMapperProvider;
  private Provider<BurningTimeFormatter> burningTimeFormatterProvider;
  private Provider<CoreConfig> coreConfigProvider;
  private Provider<ProfileListSource> profileListSourceProvider;
  private Provider<LoggedInUsersUseCase> loggedInUsersUseCaseProvider;
  private Provider<ChatListItemMapper> chatListItemMapperProvider;
  private Provider<ProfileMetaDataUpdater> profileMetaDataUpdaterProvider;
  private Provider<BurnOnReadViewModel> burnOnReadViewModelProvider;
  private Provider<ProfileEventsUseCase> profileEventsUseCaseProvider;
  private Provider<UriStreamOpener> uriStreamOpenerProvider;
  private Provider<ContentResolver> contentResolverProvider;
  private Provider<AttachmentMetadataReader> attachmentMetadataReaderProvider;
  private Provider<MediaMetadataReader> mediaMetadataReaderProvider;
  private Provider<BitmapImageWriter> bitmapImageWriterProvider;
  private Provider<ImageWriter> imageWriterProvider;
  private Provider<QrCodeProcessorImpl> qrCodeProcessorImplProvider;
  private Provider<QrCodeProcessor> qrCodeProcessorProvider;
  private Provider<QrCodeFromImageUseCase> qrCodeFromImageUseCaseProvider;
  private Provider<QrCodeToCacheUseCase> qrCodeToCacheUseCaseProvider;
  private Provider<MessageDisplay> messageDisplayProvider;
  private Provider<OtherProfilesUseCase> otherProfilesUseCaseProvider;
  private Provider<HockeyAppProvider> hockeyAppProviderProvider;
  private Provider<PlayServicesChecker> playServicesCheckerProvider;
  private Provider<LocalNotificationDataRepository> localNotificationDataRepositoryProvider;
  private Provider<NotificationToggle> notificationToggleProvider;
  // The mute-menu NotificationHandler from com.evnevik.mvp.mute.di. The profile graph has a
  // different type with the same simple name, com.evnevik.domain.messages.NotificationHandler, in
  // notificationHandlerProvider2; the two should not be confused when adding consumers.
  private Provider<com.evnevik.mvp.mute.di.NotificationHandler> notificationHandlerProvider;
  private Provider<NotificationPresenter> notificationPresenterProvider;
  private Provider<KeyValueStorage> keyValueStorageProvider;
  private Provider<UpdateDownloader> updateDownloaderProvider;
  private Provider<CameraUriFactory> cameraUriFactoryProvider;
  private Provider<PhoneImageGalleryRepository> phoneImageGalleryRepositoryProvider;
  private Provider<PhotoTakenUseCase> photoTakenUseCaseProvider;
  private Provider<MessageTimeValidator> messageTimeValidatorProvider;
  private Provider<StickerPathProvider> stickerPathProviderProvider;
  private Provider<StringListCallback> stringListCallbackProvider;
  private Provider<CopyMessagesToClipboardUseCase> copyMessagesToClipboardUseCaseProvider;
  private Provider<ContactSyncerImpl> contactSyncerImplProvider;
  private Provider<ContactSyncer> contactSyncerProvider;
  private Provider<ZipLogsUseCase> zipLogsUseCaseProvider;
  // The sticker storage fields carry numeric suffixes because ProfileComponentFactoryImpl declares
  // fields of the same types. The sticker DatabaseSource here is one per app, while each profile
  // factory opens its own DatabaseSource.
  private Provider<DatabaseHelperProvider> databaseHelperProviderProvider2;
  private Provider<KeyProvider> keyProviderProvider4;
  private Provider<KeyProvider> keyProviderProvider5;
  private Provider<DatabaseSource> databaseSourceProvider2;
  private Provider<StickerPackRepositoryImpl> stickerPackRepositoryImplProvider;
  private Provider<StickerPackRepository> stickerPackRepositoryProvider;
  private Provider<StickersRepository> stickersRepositoryProvider;
  private Provider<GetStickerPacksUseCase> getStickerPacksUseCaseProvider;
  private Provider<StickerPackMapper> stickerPackMapperProvider;
  private Provider<CheckAnyStickerPackAvailable> checkAnyStickerPackAvailableProvider;
  private Provider<GetStickerPackUpdatesUseCase> getStickerPackUpdatesUseCaseProvider;
  private Provider<ContactListProvider> contactListProviderProvider;
  private Provider<LocaleProvider> localeProviderProvider;
  private Provider<CountryItemMapper> countryItemMapperProvider;
  private Provider<CountryRepository> countryRepositoryProvider;
  private Provider<LogoutProfilesUseCase> logoutProfilesUseCaseProvider;
  private Provider<PasswordValidator> passwordValidatorProvider;
  private Provider<DeviceAddedHandler> deviceAddedHandlerProvider;
  private Provider<ProfilesAddedHandler> profilesAddedHandlerProvider;
  private Provider<ContactBookSync> contactBookSyncProvider;
  private Provider<FcmTokenProvider> fcmTokenProviderProvider;
  private Provider<PushTokenProvider> pushTokenProviderProvider;
  private Provider<ApiClient> apiClientProvider;
  private Provider<DeviceIdProvider> deviceIdProviderProvider;
  private Provider<Identifiable> identifiableProvider;
  private Provider<AlarmManager> alarmManagerProvider;
  private Provider<BackgroundSyncScheduler> backgroundSyncSchedulerProvider;
  private Provider<Task> taskProvider;
  private Provider<ProfileInitializer> profileInitializerProvider;
  private Provider<LoadProfileUseCase> loadProfileUseCaseProvider;
  private Provider<MediaItemMapper> mediaItemMapperProvider;
  private Provider<ThumbnailDetailsUseCase> thumbnailDetailsUseCaseProvider;
  private Provider<AttachmentSourceRepository> attachmentSourceRepositoryProvider;
  private Provider<ProfileIdentity> profileIdentityProvider;
  private Provider<ProfileInitRunner> profileInitRunnerProvider;
  private Provider<LoginWithPasswordUseCase> loginWithPasswordUseCaseProvider;
  private Provider<ProfileMapUseCase> profileMapUseCaseProvider;
  private Provider<RequestOneTimePasswordUseCase> requestOneTimePasswordUseCaseProvider;
  private Provider<GetCountriesUseCase> getCountriesUseCaseProvider;
  private Provider<MinLengthValidator> minLengthValidatorProvider;
  private Provider<UploadAttachmentUseCase> uploadAttachmentUseCaseProvider;
  private Provider<Application> applicationProvider;
  private Provider<ActivityHook> activityHookProvider;
  private Provider<AssetPreloadUseCase> assetPreloadUseCaseProvider;
  private Provider<RegisterProfileUseCase> registerProfileUseCaseProvider;
  private Provider<SwitchProfileUseCase> switchProfileUseCaseProvider;
  private Provider<StreamOpener> streamOpenerProvider;
  private Provider<UnzipStickerPacksUseCase> unzipStickerPacksUseCaseProvider;
  // Memoized, so the object returned by getRefreshTokenManager() is the same one injected into
  // PairSecurityKeyPairFragment.
  private Provider<SecurityKeyCallbackManager> securityKeyCallbackManagerProvider;
  private Provider<BackgroundSync> backgroundSyncProvider;
  private Provider<NotificationBatcher> notificationBatcherProvider;
  private Provider<StorageVersionStore> storageVersionStoreProvider;
  private Provider<StorageMigrationRepository> storageMigrationRepositoryProvider;
  private Provider<StorageMigrator> storageMigratorProvider;
  private Provider<SharedPreferencesCredentialsProvider> sharedPreferencesCredentialsProviderProvider;
  private Provider<StorageCredentialsProvider> storageCredentialsProviderProvider;
  private Provider<PairedPinStorage> pairedPinStorageProvider;
  private Provider<PairedSecurityKeyStorage> pairedSecurityKeyStorageProvider;
  private Provider<EncryptedSessionStorage> encryptedSessionStorageProvider;
  private Provider<SecretFactory> secretFactoryProvider;
  private Provider<SecretDeriverImpl> secretDeriverImplProvider;
  private Provider<SecretDeriver> secretDeriverProvider;
  private Provider<UnlockSecurityKeyUseCase> unlockSecurityKeyUseCaseProvider;
  private Provider<InitSecureProfileUseCase> initSecureProfileUseCaseProvider;
  private Provider<UnlockProfilePresenter> unlockProfilePresenterProvider;
  private Provider<TokenInteractorCallback> tokenInteractorCallbackProvider;
  // Memoized and returned by getProfileComponentResolver(); it is the last field assigned in
  // initialize().
  private Provider<ProfileConnectionResolver> profileConnectionResolverProvider;

  // Assigns the provider fields in dependency order. A factory create() call keeps the provider
  // objects it receives, so a field must be assigned before it is passed on; swapping two lines
  // can hand a null provider to a factory, which fails only later at get(). Lambda providers read
  // the enclosing fields only when get() runs, so they are not bound by this order. No object is
  // built here: factories and DoubleCheck wrappers construct lazily on the first get().
  private void initialize() {
    // The Context from appModule, assigned first because about thirty later lines pass it on.
    this.contextProvider = ContextFactory.create(appModule);
    // Needs the context provider assigned just above. Its result reaches the Tor client, which it
    // feeds as the first dependency.
    this.onionProxyManagerFactoryProvider = OnionProxyProvisionFactory.create(appModule, contextProvider);
    // Network status from the context, read only by the connectivity monitor on the next line.
    this.networkStatusProviderProvider = NetworkStatusProvider_Factory.create(contextProvider);
    // The ConnectivityMonitor binding comes from dataModule through SettingsUseCaseFactory.
    // DoubleCheck makes the first get() fix the app's single monitor; for example, when a Tor
    // client and a profile's status monitor both ask, they receive the same object.
    this.connectivityMonitorProvider = DoubleCheck.provider(SettingsUseCaseFactory.create(dataModule, networkStatusProviderProvider));
    this.processRunnerProvider = ProcessRunner_Factory.create();
    // TorProcessUtils takes the ProcessRunner provider; TorClientImpl takes both, so each may
    // receive a ProcessRunner of its own, since nothing caches it here.
    this.torProcessUtilsProvider = TorProcessUtils_Factory.create(processRunnerProvider);
    // The Tor client needs the onion proxy factory, the connectivity monitor and the process
    // helpers, so all four providers are assigned on the lines before it.
    this.torClientImplProvider = DoubleCheck.provider(TorClientImpl_Factory.create(onionProxyManagerFactoryProvider, connectivityMonitorProvider, torProcessUtilsProvider, processRunnerProvider));
    // appModule turns the memoized implementation into the TorClient; this wrapper is memoized
    // too, so the binding stays stable even if the module method builds a new wrapper each call.
    this.torClientProvider = DoubleCheck.provider(TorClientProviderFactory.create(appModule, torClientImplProvider));
    // TorConfigFactory supplies the ProfileComponentRegistry from appModule alone; DoubleCheck
    // makes it one registry per app.
    this.profileComponentRegistryProvider = DoubleCheck.provider(TorConfigFactory.create(appModule));
    // Built from the memoized TorClient and registry, and memoized itself, so one component
    // provider serves every profile.
    this.profileComponentProviderProvider = DoubleCheck.provider(TorSessionFactory.create(appModule, torClientProvider, profileComponentRegistryProvider));
    this.objectMapperProvider = ObjectMapperFactory.create(dataModule);
    // The Serializer from ResponseConverterFactory over the object mapper. Event mapping, error
    // mapping, message codecs, sticker repositories, the metadata store and many profile bindings
    // use it.
    this.serializerProvider = ResponseConverterFactory.create(dataModule, objectMapperProvider);
    // Fully qualified because this package also has its own DataStoreFactory, used for the
    // NotificationFilter further down. The metadata store is built from the context and the
    // Serializer.
    this.profileMetaDataStoreProvider = DoubleCheck.provider(com.evnevik.data.di.DataStoreFactory.create(dataModule, contextProvider, serializerProvider));
    // The account repository sits on the memoized metadata store and becomes the base for profile
    // lists, logout and navigation.
    this.accountRepositoryProvider = DomainRepositoryFactory.create(dataModule, profileMetaDataStoreProvider);
    // InstallSourceChecker from the context; every Navigator and the update check use case read
    // it.
    this.installSourceCheckerProvider = ProvideContextUtilFactory.create(appModule, contextProvider);
    // ServerEndpoints come from appModule through UtilProviderFactory without further
    // dependencies.
    this.serverEndpointsProvider = UtilProviderFactory.create(appModule);
    // The ResourceProvider binding comes from appModule through AndroidSchedulerFactory;
    // formatters, error mapping, screen views and presenters read it.
    this.resourceProviderProvider = AndroidSchedulerFactory.create(appModule);
    // The UpdateClock comes from appModule; relative dates, notification filtering, time
    // validation, eventing and message factories build on it.
    this.updateClockProvider = ProvideDomainRepositoryFactory.create(appModule);
    // RelativeDateFormatter combines the resource provider with the UpdateClock. The last-seen
    // formatter, date-time text formatter, chat list mapper and several screen presenters build on
    // it.
    this.relativeDateFormatterProvider = ProvideUtilFactory.create(appModule, resourceProviderProvider, updateClockProvider);
    // The last-seen formatter reads resources and relative dates; profile-info, chat and
    // group-details presenters use it.
    this.lastSeenFormatterProvider = LastSeenFormatterFactory.create(resourceProviderProvider, relativeDateFormatterProvider);
    // The SchedulerProvider comes from appModule via WalletProviderFactory. It is not wrapped
    // here, so each consumer's get() goes back to that factory.
    this.schedulerProviderProvider = WalletProviderFactory.create(appModule);
    // The cache directory from the context, via dataModule.
    this.fileProvider = CacheDirFactory.create(dataModule, contextProvider);
    // The raw Logger feeds the logging interceptor on the next line and also goes straight to the
    // profile graph's third OkHttpClient, which takes the Logger rather than the interceptor.
    this.loggerProvider = HttpLoggerFactory.create(dataModule);
    // The logging interceptor is added to the profile REST client, the WebSocket client and the
    // authentication client.
    this.httpLoggingInterceptorProvider = HttpInterceptorFactory.create(dataModule, loggerProvider);
    // The Interceptor from ThirdPartyClientFactory is added to the profile REST client, the
    // attachment-download client and the authentication client; the WebSocket client does not
    // receive it.
    this.interceptorProvider = ThirdPartyClientFactory.create(dataModule);
    // The KeyStoreHelper is shared by the per-profile database key chain, the sticker key provider
    // and the storage credentials provider.
    this.keyStoreHelperProvider = ProvideDataRepositoryFactory.create(appModule);
    // EventMapper reads the Serializer; each profile's ProfileService and event repository receive
    // it.
    this.eventMapperProvider = BurnOnReadEventHandlerProviderFactory.create(serializerProvider);
    // The computation scheduler factory is instantiated directly rather than through create();
    // SettingsFactory then turns it into the SchedulerSupplier through appModule.
    this.computationSchedulerProviderProvider = new ComputationSchedulerProviderFactory();
    this.schedulerSupplierProvider = SettingsFactory.create(appModule, computationSchedulerProviderProvider);
    // The Jackson converter factory over the object mapper, given to the profile, update and
    // authentication Retrofits.
    this.jacksonConverterFactoryProvider = ConverterFactoryFactory.create(dataModule, objectMapperProvider);
    // ProfileEventSubjectFactory.create() takes no dependencies; DoubleCheck makes the subject a
    // single app-wide object.
    this.profileEventSubjectProvider = DoubleCheck.provider(ProfileEventSubjectFactory.create());
    // A new FileLogPathResolver per get(), reading contextProvider at call time; appModule turns
    // it into the LogFilePathProvider that logout logic and log zipping use.
    this.fileLogPathResolverProvider = () -> new FileLogPathResolver(contextProvider.get());
    this.logFilePathProviderProvider = ProvideUtilHelperFactory.create(appModule, fileLogPathResolverProvider);
    // Logout logic needs the account repository, the registry of profile components and the log
    // file paths. It is not wrapped, and the profile graph's logout use case, activity-state
    // logout, the settings logout and the persona-info logout lambdas all take this provider.
    this.profileLogoutLogicProvider = ProfileLogoutLogicFactory.create(accountRepositoryProvider, profileComponentRegistryProvider, logFilePathProviderProvider);
    // AndroidUtilsFactory supplies the ForegroundTracker; DoubleCheck keeps one per app.
    this.foregroundTrackerProvider = DoubleCheck.provider(AndroidUtilsFactory.create(appModule));
    // Labeled comes from appModule via DomainServiceProviderFactory and is requested by a long
    // list of repositories, APIs and presenters across the graphs; it is not wrapped here.
    this.labeledProvider = DomainServiceProviderFactory.create(appModule);
    // ResponseErrorMapper reads the Serializer; each profile's MessageSessionImpl receives it.
    this.responseErrorMapperProvider = ResponseErrorMapperFactory.create(serializerProvider);
    // This package's own DataStoreFactory builds the NotificationFilter from the UpdateClock. The
    // date-time text formatter and the profile-info, persona-info and group-details presenters
    // read it.
    this.notificationFilterProvider = com.evnevik.di.DataStoreFactory.create(appModule, updateClockProvider);
    // DateTimeTextFormatter depends on three providers assigned above: resources, relative dates
    // and the notification filter. ScreenPresenterFactory builds it from appModule.
    this.dateTimeTextFormatterProvider = ScreenPresenterFactory.create(appModule, resourceProviderProvider, relativeDateFormatterProvider, notificationFilterProvider);
    // The sodium key generator feeds the credentials provider, the session cipher, the event
    // repository and the message factory.
    this.sodiumKeyGeneratorProvider = SodiumKeyGeneratorFactory.create();
    // InitKeyGeneratorFactory is instantiated directly; each profile's DefaultInitKeyRepository
    // receives it.
    this.initKeyGeneratorProvider = new InitKeyGeneratorFactory();
    // The JSON message codec reads the Serializer; each profile's domain.conversations
    // ConversationRepository uses it.
    this.jsonMessageCodecProvider = JsonMessageCodecFactory.create(serializerProvider);
    // EventingRepository is not wrapped at app level. Each profile graph wraps it in DoubleCheck
    // as its domain.conversation2 ConversationRepository, so there is one instance per profile
    // component rather than per app.
    this.eventingRepositoryProvider = EventingRepository_Factory.create(labeledProvider, updateClockProvider);
    // ErrorMessageMapper is built by appModule, via ScreenControllerFactory, from the resource
    // provider; login, signup, contact, chat and profile presenters take it.
    this.errorMessageMapperProvider = ScreenControllerFactory.create(appModule, resourceProviderProvider);
    // ConversationMatcherFactory is instantiated directly; each profile's incoming message
    // processor receives it.
    this.conversationMatcherProvider = new ConversationMatcherFactory();
    // AppFilesDir from the context feeds sticker paths, the storage version store and each
    // profile's media path resolver.
    this.appFilesDirProvider = AppFilesDirFactory.create(contextProvider);
    // AttachmentCipherFactory is instantiated directly and becomes the base of the MediaCipher
    // binding on the next line.
    this.attachmentCipherProvider = new AttachmentCipherFactory();
    // MediaCipher is the appModule binding over the attachment cipher. getMediaCipher() returns
    // it, and each profile's attachment downloader, download use case, uploader and encrypted
    // media store use it.
    this.mediaCipherProvider = AttachmentUseCaseFactory.create(appModule, attachmentCipherProvider);
    // Both validators take no dependencies and are read by each profile's incoming message
    // processor.
    this.serverUrlValidatorProvider = ServerUrlValidatorFactory.create();
    this.attachmentNameValidatorProvider = AttachmentNameValidatorFactory.create();
    // The message serializer reads the Serializer and feeds the content mapper on the next line.
    this.messageSerializerProvider = MessageSerializerFactory.create(serializerProvider);
    // Content mapping needs the message serializer assigned above. The incoming message processor,
    // the profile-event and burn-on-read handlers and the incoming message handler use the mapper.
    this.messageContentMapperProvider = MessageContentMapperFactory.create(messageSerializerProvider);
    // A new BurningTimeFormatter per get(). The burn-on-read presenters and each profile's
    // BurnOnReadFormatter take this provider.
    this.burningTimeFormatterProvider = () -> new BurningTimeFormatter(resourceProviderProvider.get());
    // CoreConfig comes from appModule via ProvideOnionProxyManagerFactoryFactory; camera URIs and
    // several screen views depend on it.
    this.coreConfigProvider = ProvideOnionProxyManagerFactoryFactory.create(appModule);
    // ProfileListSource combines the profile component registry with the account repository.
    // Logged-in users, other profiles, switch profile and the profile initializer read it.
    this.profileListSourceProvider = WalletFactory.create(appModule, profileComponentRegistryProvider, accountRepositoryProvider);
    // Logged-in users feed the forward, login-choose and signup-choose presenters.
    this.loggedInUsersUseCaseProvider = LoggedInUsersUseCaseFactory.create(schedulerProviderProvider, profileListSourceProvider);
    // A new ChatListItemMapper per get(), wrapping the relative date formatter; the forward and
    // chat list presenters use it.
    this.chatListItemMapperProvider = () -> new ChatListItemMapper(relativeDateFormatterProvider.get());
    // Profile metadata updates go through the account repository; the forward presenter uses them.
    this.profileMetaDataUpdaterProvider = ProfileMetaDataUpdaterFactory.create(accountRepositoryProvider);
    // The factory is instantiated directly with no dependencies, and nothing here caches what it
    // returns. Screen components wrap this provider in DoubleCheck to hold one BurnOnReadViewModel
    // per component.
    this.burnOnReadViewModelProvider = new BurnOnReadViewModelFactory();
    // Profile events read the memoized event subject; group members, chat and group-details
    // presenters subscribe through it.
    this.profileEventsUseCaseProvider = ProfileEventsUseCaseFactory.create(schedulerProviderProvider, profileEventSubjectProvider);
    // The media lines run in a fixed order. The URI stream opener and content resolver feed the
    // attachment metadata reader, which feeds MediaMetadataReader, which feeds the bitmap writer,
    // which becomes the ImageWriter. Each step takes the previous provider, so the lines must stay
    // in this order.
    this.uriStreamOpenerProvider = DomainActionFactory.create(dataModule, contextProvider);
    this.contentResolverProvider = ContentResolverFactory.create(dataModule, contextProvider);
    // The attachment metadata reader combines the URI stream opener and the content resolver
    // assigned just above.
    this.attachmentMetadataReaderProvider = AttachmentMetadataReaderFactory.create(uriStreamOpenerProvider, contentResolverProvider);
    // AttachmentUploaderFactory2 on dataModule provides the MediaMetadataReader here. The bitmap
    // writer and the profile graph's photo, document and video upload use cases read it.
    this.mediaMetadataReaderProvider = AttachmentUploaderFactory2.create(dataModule, attachmentMetadataReaderProvider);
    // The bitmap writer needs both the URI opener and the metadata reader.
    this.bitmapImageWriterProvider = BitmapImageWriterFactory.create(uriStreamOpenerProvider, mediaMetadataReaderProvider);
    // ImageWriter, from CryptoHelperFactory over the bitmap writer, is used by QR processing,
    // sticker unzipping and installation, avatar upload, conversation updates and the encrypted
    // media store.
    this.imageWriterProvider = CryptoHelperFactory.create(dataModule, bitmapImageWriterProvider);
    // QR processing needs the context and the ImageWriter. KeyringFactory on appModule binds the
    // implementation as QrCodeProcessor, which the two QR use cases then share as a provider.
    this.qrCodeProcessorImplProvider = QrCodeProcessorImplFactory.create(contextProvider, imageWriterProvider);
    this.qrCodeProcessorProvider = KeyringFactory.create(appModule, qrCodeProcessorImplProvider);
    // Reading a QR code from an image and caching one both run on the SchedulerProvider; the
    // add-by-QR presenter takes both.
    this.qrCodeFromImageUseCaseProvider = QrCodeFromImageUseCaseFactory.create(schedulerProviderProvider, qrCodeProcessorProvider);
    this.qrCodeToCacheUseCaseProvider = QrCodeToCacheUseCaseFactory.create(schedulerProviderProvider, qrCodeProcessorProvider);
    // MessageDisplay is bound through ContextBoundProviderFactory from the context. Dashboard,
    // chat, login, signup, verification and splash screens inject it or pass it to their views.
    this.messageDisplayProvider = ContextBoundProviderFactory.create(appModule, contextProvider);
    // Other profiles read the profile list source and the account repository; the dashboard
    // presenter uses them.
    this.otherProfilesUseCaseProvider = OtherProfilesUseCaseFactory.create(schedulerProviderProvider, profileListSourceProvider, accountRepositoryProvider);
    // A new HockeyAppProvider per get(); only the dashboard injects it.
    this.hockeyAppProviderProvider = () -> new HockeyAppProvider();
    // PlayServicesChecker is read by the FCM token provider, the background sync scheduler,
    // background sync and the chat list presenter.
    this.playServicesCheckerProvider = ProvideUtilContextFactory.create(appModule, contextProvider);
    // Local notification data becomes the NotificationToggle on the next line, which the chat list
    // presenter reads.
    this.localNotificationDataRepositoryProvider = LocalNotificationDataRepositoryFactory.create(contextProvider);
    this.notificationToggleProvider = ProvideNotificationUseCaseFactory.create(appModule, localNotificationDataRepositoryProvider);
    // The mute-menu NotificationHandler becomes the NotificationPresenter. The messaging service,
    // the notification batcher and each profile's domain NotificationHandler use that presenter.
    this.notificationHandlerProvider = MuteMenuFactory.create(contextProvider, resourceProviderProvider);
    this.notificationPresenterProvider = ProvideActivityUseCaseFactory.create(appModule, notificationHandlerProvider);
    // KeyValueStorage from the context; the update repository, the chat keyboard height popup and
    // the splash presenter read it.
    this.keyValueStorageProvider = ContextResourceFactory.create(appModule, contextProvider);
    // UpdateDownloader needs context, resources and server endpoints; the update check and
    // download use cases in the profile graph take it.
    this.updateDownloaderProvider = UserUpdateProviderFactory.create(appModule, contextProvider, resourceProviderProvider, serverEndpointsProvider);
    // Camera URIs need the context and CoreConfig; chat, persona, group-details and signup screens
    // use them.
    this.cameraUriFactoryProvider = ProvideUtilWithConfigFactory.create(appModule, contextProvider, coreConfigProvider);
    // The phone gallery repository is built from the context through ContextServiceFactory.
    this.phoneImageGalleryRepositoryProvider = ContextServiceFactory.create(appModule, contextProvider);
    // A new PhotoTakenUseCase per get(), over the scheduler and the phone gallery repository; the
    // chat view takes it.
    this.photoTakenUseCaseProvider = () -> new PhotoTakenUseCase(schedulerProviderProvider.get(), phoneImageGalleryRepositoryProvider.get());
    // MessageTimeValidator reads the UpdateClock; the chat view, the chat presenter and the edit
    // use case check against it.
    this.messageTimeValidatorProvider = ProvideDomainServiceFactory.create(appModule, updateClockProvider);
    // Sticker paths derive from the app files directory through appModule2. Sticker repositories,
    // the pack mapper, unzip and install use cases and the message view-model mapper read them.
    this.stickerPathProviderProvider = StickerPathProviderFactory.create(appModule2, appFilesDirProvider);
    // The StringListCallback from the context backs the clipboard use case on the next line.
    this.stringListCallbackProvider = ProvideSettingsRepositoryFactory.create(appModule, contextProvider);
    // CopyMessagesToClipboardUseCase comes from MessageSyncUseCaseFactory over the string list
    // callback; the chat presenter takes it.
    this.copyMessagesToClipboardUseCaseProvider = MessageSyncUseCaseFactory.create(schedulerProviderProvider, stringListCallbackProvider);
    // ContactSyncerImpl needs only the context.
    this.contactSyncerImplProvider = ContactSyncerImpl_Factory.create(contextProvider);
    // The interface binding reuses the implementation's provider object through a raw cast, so
    // both fields hand out the same kind of object with no extra caching. Contact book sync and
    // the chat presenter take it.
    this.contactSyncerProvider = (Provider) contactSyncerImplProvider;
    // Log zipping reads the log file paths set up earlier; the chat and settings presenters use
    // it.
    this.zipLogsUseCaseProvider = ZipLogsUseCaseFactory.create(schedulerProviderProvider, logFilePathProviderProvider);
    // The sticker database helper comes from appModule2 and the context.
    this.databaseHelperProviderProvider2 = DatabaseHelperFactory.create(appModule2, contextProvider);
    // Sticker database keys: StickersKeyProviderFactory gives a key provider from the context, and
    // KeyProviderFactory on the next line wraps it with the KeyStoreHelper into the provider the
    // sticker database opens with.
    this.keyProviderProvider4 = StickersKeyProviderFactory.create(appModule2, contextProvider);
    this.keyProviderProvider5 = KeyProviderFactory.create(appModule2, contextProvider, keyStoreHelperProvider, keyProviderProvider4);
    // The sticker DatabaseSource is memoized, so one sticker database object is opened per app;
    // the repositories below sit on it.
    this.databaseSourceProvider2 = DoubleCheck.provider(StickerDaoFactory.create(appModule2, contextProvider, databaseHelperProviderProvider2, keyProviderProvider5));
    // The pack repository implementation sits on the sticker database, and appModule2 rebinds it
    // as StickerPackRepository on the next line.
    this.stickerPackRepositoryImplProvider = StickerPackRepositoryFactory.create(databaseSourceProvider2);
    this.stickerPackRepositoryProvider = StickerDataStoreFactory.create(appModule2, stickerPackRepositoryImplProvider);
    // StickersRepository combines the pack repository, sticker paths and the Serializer. Sticker
    // pack queries, availability and update checks, unzip and install use cases read it.
    this.stickersRepositoryProvider = StickerRepositoryFactory.create(appModule2, stickerPackRepositoryProvider, stickerPathProviderProvider, serializerProvider);
    // Listing packs, mapping them to views, checking availability and fetching updates are
    // separate bindings; the chat presenter and sticker picker take them.
    this.getStickerPacksUseCaseProvider = GetStickerPacksUseCaseFactory.create(schedulerProviderProvider, stickersRepositoryProvider);
    this.stickerPackMapperProvider = StickerPackMapperFactory.create(stickerPathProviderProvider);
    this.checkAnyStickerPackAvailableProvider = CheckAnyStickerPackAvailableFactory.create(schedulerProviderProvider, stickersRepositoryProvider);
    this.getStickerPackUpdatesUseCaseProvider = GetStickerPackUpdatesUseCaseFactory.create(schedulerProviderProvider, stickersRepositoryProvider);
    // The phone book contacts source and the locale both come from the context; the country mapper
    // builds on the locale.
    this.contactListProviderProvider = ProvideContactsSourceFactory.create(appModule, contextProvider);
    this.localeProviderProvider = ProvideDomainContextFactory.create(appModule, contextProvider);
    this.countryItemMapperProvider = CountryItemMapperFactory.create(localeProviderProvider);
    // The CountryRepository is built from the context through ProvideAccountRepositoryFactory;
    // countries and contact sync read it.
    this.countryRepositoryProvider = ProvideAccountRepositoryFactory.create(appModule, contextProvider);
    // Logging out profiles uses the logout logic and the account repository; the settings
    // presenter takes it.
    this.logoutProfilesUseCaseProvider = LogoutProfilesUseCaseFactory.create(schedulerProviderProvider, profileLogoutLogicProvider, accountRepositoryProvider);
    // These three factories take no dependencies. The device-added and profiles-added handlers are
    // app-level providers handed into each profile's event dispatcher.
    this.passwordValidatorProvider = PasswordValidatorFactory.create();
    this.deviceAddedHandlerProvider = DeviceAddedHandlerFactory.create();
    this.profilesAddedHandlerProvider = ProfilesAddedHandlerFactory.create();
    // ContactBookSync combines the foreground tracker with the contact syncer; each profile's
    // background item runner receives it.
    this.contactBookSyncProvider = ContactBookSyncFactory.create(foregroundTrackerProvider, contactSyncerProvider);
    // FcmTokenProvider is used twice: cast to PushTokenProvider on the next line for the push
    // token uploader, and passed to NotificationManagerFactory to make the Identifiable the
    // profile initializer uses.
    this.fcmTokenProviderProvider = FcmTokenProvider_Factory.create(playServicesCheckerProvider);
    this.pushTokenProviderProvider = (Provider) fcmTokenProviderProvider;
    // ApiClient and DeviceIdProvider come from dataModule. Only the profile authentication
    // component reads them, for its OkHttpClient and its profile factory.
    this.apiClientProvider = NetworkClientFactory.create(dataModule);
    this.deviceIdProviderProvider = ConfigFactory.create(dataModule);
    this.identifiableProvider = NotificationManagerFactory.create(appModule, fcmTokenProviderProvider);
    // The AlarmManager from appModule is read only by the background sync scheduler.
    this.alarmManagerProvider = AlarmManagerFactory.create(appModule);
    // The background sync scheduler needs the context, foreground tracker, alarm manager, account
    // repository and Play Services checker. appModule turns it into the Task injected into the
    // sync service and the boot receiver.
    this.backgroundSyncSchedulerProvider = BackgroundSyncSchedulerFactory.create(contextProvider, foregroundTrackerProvider, alarmManagerProvider, accountRepositoryProvider, playServicesCheckerProvider);
    this.taskProvider = BackgroundFetchUseCaseFactory.create(appModule, backgroundSyncSchedulerProvider);
    // ProfileInitializer joins the account repository, profile component provider, Identifiable,
    // profile list source and sync Task. getProfileInitializer(), load profile, the init runner
    // and secure profile init read it.
    this.profileInitializerProvider = ProfileInitializerFactory.create(accountRepositoryProvider, profileComponentProviderProvider, identifiableProvider, profileListSourceProvider, taskProvider);
    // A new LoadProfileUseCase per get(); only the Firebase instance-ID service injector uses it.
    this.loadProfileUseCaseProvider = () -> new LoadProfileUseCase(schedulerProviderProvider.get(), profileInitializerProvider.get());
    // The MediaItemMapper comes from appModule via DataSourceFactory; a new
    // ThumbnailDetailsUseCase per get() wraps it for the attachment preview.
    this.mediaItemMapperProvider = DataSourceFactory.create(appModule);
    this.thumbnailDetailsUseCaseProvider = () -> new ThumbnailDetailsUseCase(schedulerProviderProvider.get(), mediaItemMapperProvider.get());
    // The AttachmentSourceRepository is built by appModule from the TorClient. Login, one-time
    // password, registration, asset preload, upload attachment, handle availability and profile
    // upload use cases go through it.
    this.attachmentSourceRepositoryProvider = TorRepositoryFactory.create(appModule, torClientProvider);
    // ProfileIdentity from the context; the init runner on the next line wraps the profile
    // initializer.
    this.profileIdentityProvider = ContextHelperFactory.create(appModule, contextProvider);
    this.profileInitRunnerProvider = ProfileInitRunnerFactory.create(profileInitializerProvider);
    // Login with password uses six providers assigned above; the login presenter receives it.
    this.loginWithPasswordUseCaseProvider = LoginWithPasswordUseCaseFactory.create(schedulerProviderProvider, attachmentSourceRepositoryProvider, accountRepositoryProvider, profileComponentProviderProvider, profileIdentityProvider, profileInitRunnerProvider);
    // Profile mapping validates with the password validator; the login presenter takes it.
    this.profileMapUseCaseProvider = ProfileMapUseCaseFactory.create(passwordValidatorProvider);
    // One-time password requests go through the attachment source repository; both phone login
    // screens and both verification screens use them.
    this.requestOneTimePasswordUseCaseProvider = RequestOneTimePasswordUseCaseFactory.create(schedulerProviderProvider, attachmentSourceRepositoryProvider);
    this.getCountriesUseCaseProvider = GetCountriesUseCaseFactory.create(countryRepositoryProvider);
    this.minLengthValidatorProvider = MinLengthValidatorFactory.create();
    // A new UploadAttachmentUseCase per get(), built from the same six dependencies as the login
    // use case; both phone verification presenters take this provider.
    this.uploadAttachmentUseCaseProvider = () -> new UploadAttachmentUseCase(schedulerProviderProvider.get(), attachmentSourceRepositoryProvider.get(), accountRepositoryProvider.get(), profileComponentProviderProvider.get(), profileIdentityProvider.get(), profileInitRunnerProvider.get());
    this.applicationProvider = ApplicationFactory.create(appModule);
    // ActivityHook from the Application. getActivityHook() and the quick guide inject it, with a
    // new one per get() since nothing caches it.
    this.activityHookProvider = ProvideApplicationUtilFactory.create(appModule, applicationProvider);
    // Asset preload takes seven providers, including the component registry that login does not;
    // the set-password presenter uses it.
    this.assetPreloadUseCaseProvider = AssetPreloadUseCaseFactory.create(schedulerProviderProvider, attachmentSourceRepositoryProvider, profileComponentProviderProvider, accountRepositoryProvider, profileIdentityProvider, profileInitRunnerProvider, profileComponentRegistryProvider);
    this.registerProfileUseCaseProvider = RegisterProfileUseCaseFactory.create(schedulerProviderProvider, attachmentSourceRepositoryProvider);
    // Switching profiles reads the profile list source and account repository; the splash
    // presenter uses it.
    this.switchProfileUseCaseProvider = SwitchProfileUseCaseFactory.create(schedulerProviderProvider, profileListSourceProvider, accountRepositoryProvider);
    this.streamOpenerProvider = AndroidHelperFactory.create(appModule);
    // Sticker unzipping needs sticker paths, the sticker repository, a stream opener and the
    // ImageWriter; the splash presenter runs it.
    this.unzipStickerPacksUseCaseProvider = UnzipStickerPacksUseCaseFactory.create(schedulerProviderProvider, stickerPathProviderProvider, stickersRepositoryProvider, streamOpenerProvider, imageWriterProvider);
    // UtilityProviderFactory's SecurityKeyCallbackManager is memoized, so one object is shared.
    this.securityKeyCallbackManagerProvider = DoubleCheck.provider(UtilityProviderFactory.create(appModule));
    // BackgroundSync reads the account repository, the profile component provider and the Play
    // Services checker; the sync service injects it.
    this.backgroundSyncProvider = BackgroundSyncFactory.create(accountRepositoryProvider, profileComponentProviderProvider, playServicesCheckerProvider);
    // The notification batcher wraps the NotificationPresenter; the sync service injects it.
    this.notificationBatcherProvider = NotificationBatcher_Factory.create(notificationPresenterProvider);
    // Storage migration is a chain: a new StorageVersionStore per get() from context and app files
    // dir, wrapped by appModule into the migration repository, wrapped again by a new
    // StorageMigrator per get(). getStorageMigrationUseCases() returns the last.
    this.storageVersionStoreProvider = () -> new StorageVersionStore(contextProvider.get(), appFilesDirProvider.get());
    this.storageMigrationRepositoryProvider = new UpdateUseCaseProviderFactory(appModule, storageVersionStoreProvider);
    this.storageMigratorProvider = () -> new StorageMigrator(storageMigrationRepositoryProvider.get());
    // Credentials: the shared-preferences provider needs the context, the sodium key generator and
    // the KeyStoreHelper. appModule binds it, through a directly instantiated
    // ProvideRepositoryFactory, as the StorageCredentialsProvider returned by getRepository().
    this.sharedPreferencesCredentialsProviderProvider = StorageCredentialsProviderFactory.create(contextProvider, sodiumKeyGeneratorProvider, keyStoreHelperProvider);
    this.storageCredentialsProviderProvider = new ProvideRepositoryFactory(appModule, sharedPreferencesCredentialsProviderProvider);
    // The three hardware storages and the SecretFactory come straight from appModule. The unlock
    // use case and the key session use case of the host component both take them.
    this.pairedPinStorageProvider = DranonorSessionFactory.create(appModule);
    this.pairedSecurityKeyStorageProvider = DranonorKeyFactory.create(appModule);
    this.encryptedSessionStorageProvider = DranonorHwFactory.create(appModule);
    this.secretFactoryProvider = HardwareKeyFactory.create(appModule);
    // The secret deriver is the appModule binding over a SecretDeriverImpl built from the
    // SecretFactory.
    this.secretDeriverImplProvider = SecretDeriverFactory.create(secretFactoryProvider);
    this.secretDeriverProvider = ProfileRepositoryProviderFactory.create(appModule, secretDeriverImplProvider);
    // Unlocking a security key combines the pin, key and session storages, the secret deriver and
    // the profile metadata store; StickerPackSessionFactory builds it.
    this.unlockSecurityKeyUseCaseProvider = StickerPackSessionFactory.create(schedulerProviderProvider, pairedPinStorageProvider, pairedSecurityKeyStorageProvider, encryptedSessionStorageProvider, secretDeriverProvider, profileMetaDataStoreProvider);
    // Secure profile init reads the profile initializer and the account repository.
    this.initSecureProfileUseCaseProvider = InitSecureProfileUseCaseFactory.create(schedulerProviderProvider, profileInitializerProvider, accountRepositoryProvider);
    // UnlockProfilePresenter takes the context with the unlock and secure-init use cases.
    // appModule binds it as the TokenInteractorCallback returned by getSessionManager().
    this.unlockProfilePresenterProvider = UnlockProfilePresenterFactory.create(contextProvider, unlockSecurityKeyUseCaseProvider, initSecureProfileUseCaseProvider);
    this.tokenInteractorCallbackProvider = UseCaseProviderFactory.create(appModule, unlockProfilePresenterProvider);
    // Last line because it needs both the account repository and the profile component provider;
    // memoized as the app's single resolver.
    this.profileConnectionResolverProvider = DoubleCheck.provider(ProfileConnectionResolverFactory.create(accountRepositoryProvider, profileComponentProviderProvider));
  }

  @Override
  public ProfileComponentProvider getProfileComponentProvider() {
    // Returns the memoized provider's instance, so repeated calls give the same object.
    return profileComponentProviderProvider.get();
  }

  @Override
  public ProfileComponentFactory getUserComponent(DataModule2 dataModule2) {
    // Each call builds a new ProfileComponentFactoryImpl with its own memoized database, key chain
    // and profile store. A second call with the same DataModule2 yields a separate graph with
    // separate storage objects. A null module fails with a NullPointerException in the
    // constructor.
    return new ProfileComponentFactoryImpl(dataModule2);
  }

  @Override
  public ProfileAuthenticationComponent createAttachmentSource(ProfileAuthenticationModule profileAuthenticationModule) {
    // A new authentication component per call; its client, Retrofit, API and ProfileFactory are
    // memoized only inside that instance.
    return new ProfileAuthenticationComponentImpl(profileAuthenticationModule);
  }

  @Override
  public FirebaseIdServiceInjector plus(DomainServicesModule domainServicesModule) {
    // A new injector per call; it injects only the FCM instance-ID service.
    return new FirebaseIdServiceInjectorImpl(domainServicesModule);
  }

  @Override
  public AttachmentPreviewComponent plus(AttachmentPreviewModule attachmentPreviewModule) {
    // The screen factories down to createHostActivityComponent follow one pattern. Each call
    // builds a new inner component whose DoubleCheck fields live as long as that object, and whose
    // initialize() reads the app-level providers assigned in this class's initialize().
    return new AttachmentPreviewComponentImpl(attachmentPreviewModule);
  }

  @Override
  public ForceUpdateComponent plus(ForceUpdateModule forceUpdateModule) {
    return new ForceUpdateComponentImpl(forceUpdateModule);
  }

  @Override
  public LoginChooseInjector plus(LoginChooseModule loginChooseModule) {
    return new LoginChooseInjectorImpl(loginChooseModule);
  }

  @Override
  public LoginWithPasswordSubcomponent createLoginWithPasswordSubcomponent(LoginWithPasswordModule loginWithPasswordModule) {
    // The login-with-password component is made fresh; its presenter is memoized within it.
    return new LoginWithPasswordSubcomponentImpl(loginWithPasswordModule);
  }

  @Override
  public LoginSetPhoneNumberComponent plus(LoginSetPhoneNumberModule loginSetPhoneNumberModule) {
    return new LoginSetPhoneNumberComponentImpl(loginSetPhoneNumberModule);
  }

  @Override
  public VerifyPhoneNumberComponent plus(VerifyPhoneNumberModule verifyPhoneNumberModule) {
    return new VerifyPhoneNumberComponentImpl(verifyPhoneNumberModule);
  }

  @Override
  public QuickGuideComponent plus(QuickGuideModule quickGuideModule) {
    return new QuickGuideComponentImpl(quickGuideModule);
  }

  @Override
  public SignupChooseComponent plus(SignupChooseModule signupChooseModule) {
    return new SignupChooseComponentImpl(signupChooseModule);
  }

  @Override
  public SignupWithPasswordCreateProfileComponent plus(SignupWithPasswordModule signupWithPasswordModule) {
    return new SignupWithPasswordCreateProfileComponentImpl(signupWithPasswordModule);
  }

  @Override
  public SignupWithPhoneCreateProfileComponent withModule(SignupWithPhoneCreateProfileModule signupWithPhoneCreateProfileModule) {
    return new SignupWithPhoneCreateProfileComponentImpl(signupWithPhoneCreateProfileModule);
  }

  @Override
  public SignupSetPasswordActivityInjector plus(SetPasswordModule setPasswordModule) {
    return new SignupSetPasswordActivityInjectorImpl(setPasswordModule);
  }

  @Override
  public ActivityComponent plus(SetPhoneNumberModule setPhoneNumberModule) {
    return new ActivityComponentImpl(setPhoneNumberModule);
  }

  @Override
  public SignupVerifyPhoneNumberComponent plus(SignupVerifyPhoneNumberModule signupVerifyPhoneNumberModule) {
    return new SignupVerifyPhoneNumberComponentImpl(signupVerifyPhoneNumberModule);
  }

  @Override
  public SplashScreenComponent plus(SplashScreenModule splashScreenModule) {
    return new SplashScreenComponentImpl(splashScreenModule);
  }

  @Override
  public HostActivityComponent createHostActivityComponent(HostActivityModule hostActivityModule) {
    // The host component holds the v2 security view-model map and builds per-call security
    // injectors.
    return new HostActivityComponentImpl(hostActivityModule);
  }

  @Override
  public void inject(PerformBackgroundSyncJobIntentService instance) {
    // Three injections, each with a fresh get(): BackgroundSync, the Task and the
    // NotificationBatcher are not memoized, and neither is the background sync scheduler beneath
    // the Task.
    BackgroundSyncServiceInjector.injectNotificationsUseCase(instance, backgroundSyncProvider.get());
    BackgroundSyncServiceInjector.injectSyncScheduler(instance, taskProvider.get());
    BackgroundSyncServiceInjector.injectNotificationsHandler(instance, notificationBatcherProvider.get());
  }

  @Override
  public void inject(StartUpBootReceiver instance) {
    // Gives the boot receiver a Task from the same provider the sync service uses, so both go
    // through the background sync scheduler.
    StartUpBootReceiverInjector.injectSyncScheduler(instance, taskProvider.get());
  }

  @Override
  public void inject(TungstenFirebaseMessagingService instance) {
    // Only the NotificationPresenter is injected; it is built anew for each injection because
    // nothing above caches it.
    TungstenFirebaseMessagingService_MembersInjector.injectLocalNotificationSender(instance, notificationPresenterProvider.get());
  }

  @Override
  public ActivityHook getActivityHook() {
    // A new ActivityHook per call.
    return activityHookProvider.get();
  }

  @Override
  public ProfileInitRunner getLoginSubcomponentFactory() {
    // Returns a ProfileInitRunner; each call builds one over the profile initializer provider.
    return profileInitRunnerProvider.get();
  }

  @Override
  public StorageMigrator getStorageMigrationUseCases() {
    // Each call gives a new StorageMigrator whose repository chain is rebuilt too.
    return storageMigratorProvider.get();
  }

  @Override
  public StorageCredentialsProvider getRepository() {
    // Returns the storage credentials binding, not memoized here.
    return storageCredentialsProviderProvider.get();
  }

  @Override
  public ProfileInitializer getProfileInitializer() {
    // A new ProfileInitializer per call, over the memoized component provider and the unscoped
    // account repository.
    return profileInitializerProvider.get();
  }

  @Override
  public MediaCipher getMediaCipher() {
    // A new MediaCipher per call from the appModule binding over a new AttachmentCipher.
    return mediaCipherProvider.get();
  }

  @Override
  public TokenInteractorCallback getSessionManager() {
    // Returns the TokenInteractorCallback that appModule derives from the unlock presenter; the
    // unlock use case, secure init and presenter are rebuilt per call.
    return tokenInteractorCallbackProvider.get();
  }

  @Override
  public SecurityKeyCallbackManager getRefreshTokenManager() {
    // Memoized: the same instance that PairSecurityKeyPairFragment receives.
    return securityKeyCallbackManagerProvider.get();
  }

  @Override
  public ProfileConnectionResolver getProfileComponentResolver() {
    // Memoized: repeated calls give the same resolver.
    return profileConnectionResolverProvider.get();
  }

  @Override
  public ForegroundTracker getForegroundTracker() {
    // Memoized: repeated calls give the same tracker.
    return foregroundTrackerProvider.get();
  }

  // Per-profile storage graph. Its fields are memoized per factory instance, so the callback list,
  // database helper, key chain, DatabaseSource, profile service and profile store exist once per
  // factory, and every ProfileComponentImpl it creates shares them.
  private final class ProfileComponentFactoryImpl implements ProfileComponentFactory {
    /**
     * The DataModule2 given to getUserComponent, used by the callback list, DAO, key chain,
     * profile store and contact-request source factories.
     */
    private final DataModule2 dataModule2;

    private ProfileComponentFactoryImpl(DataModule2 dataModule2) {
      // A null DataModule2 throws NullPointerException here, before any provider is wired.
      this.dataModule2 = Preconditions.checkNotNull(dataModule2);
      initialize();
    }

    private Provider<List<DatabaseCallbacks>> listProvider;
    private Provider<DatabaseHelperProvider> databaseHelperProviderProvider;
    private Provider<KeyProvider> keyProviderProvider;
    private Provider<KeyProvider> keyProviderProvider2;
    private Provider<KeyProvider> keyProviderProvider3;
    private Provider<DatabaseSource> databaseSourceProvider;
    private Provider<ProfileService> profileServiceProvider;
    private Provider<com.evnevik.data.user.ProfileRepository> profileRepositoryProvider;
    private Provider<ProfileDataStore> profileDataStoreProvider;
    private Provider<ContactRequestLocalDataSource> contactRequestLocalDataSourceProvider;
    private Provider<ContactRequestLocalSource> contactRequestLocalSourceProvider;
    private Provider<ProfileByIdUseCase> profileByIdUseCaseProvider;
    private Provider<ProfileStoreUseCase> profileStoreUseCaseProvider;
    private Provider<CurrentProfileUseCase> currentProfileUseCaseProvider;
    private Provider<VisibleProfileUseCase> visibleProfileUseCaseProvider;

    /**
     * Runs while the enclosing AppComponentImpl is already initialized, since it reads its
     * providers: metadata store, context, KeyStoreHelper, event mapper, clock and both scheduler
     * types.
     */
    private void initialize() {
      // The list of DatabaseCallbacks comes from the profile metadata store; the database helper
      // on the next line is built with it.
      this.listProvider = DoubleCheck.provider(CallbackListFactory.create(dataModule2, profileMetaDataStoreProvider));
      // The database helper needs the context and that callback list.
      this.databaseHelperProviderProvider = DoubleCheck.provider(DaoFactory.create(dataModule2, contextProvider, listProvider));
      // Database key chain: TokenDbFactory makes the first key provider from the context,
      // CoreLocalStoreFactory wraps it with the KeyStoreHelper, and TokenDbProviderFactory wraps
      // that. Only the third opens the database, and getKeyProvider() returns it.
      this.keyProviderProvider = DoubleCheck.provider(TokenDbFactory.create(dataModule2, contextProvider));
      this.keyProviderProvider2 = DoubleCheck.provider(CoreLocalStoreFactory.create(dataModule2, contextProvider, keyStoreHelperProvider, keyProviderProvider));
      this.keyProviderProvider3 = DoubleCheck.provider(TokenDbProviderFactory.create(dataModule2, keyProviderProvider2));
      // The profile DatabaseSource needs the context, the helper and the third key provider. It
      // backs the profile service, contact-request storage and the key stores of
      // ProfileComponentImpl.
      this.databaseSourceProvider = DoubleCheck.provider(DaoManagerFactory.create(dataModule2, contextProvider, databaseHelperProviderProvider, keyProviderProvider3));
      // ProfileService sits on the database with the app's EventMapper and UpdateClock. Contact,
      // conversation, messaging, diff-sync, event, profile-write, user-account and device
      // repositories take it.
      this.profileServiceProvider = DoubleCheck.provider(CoreUserFactory.create(dataModule2, databaseSourceProvider, eventMapperProvider, updateClockProvider));
      // The data.user ProfileRepository over the profile service and SchedulerSupplier;
      // dataModule2 exposes it on the next line as the ProfileDataStore used across the profile
      // graph.
      this.profileRepositoryProvider = DoubleCheck.provider(ProfileRepositoryFactory.create(profileServiceProvider, schedulerSupplierProvider));
      this.profileDataStoreProvider = DoubleCheck.provider(UserRepositoryFactory.create(dataModule2, profileRepositoryProvider));
      // Locally stored contact requests: a data source over the database, bound through
      // dataModule2 as ContactRequestLocalSource for the contact-request repository.
      this.contactRequestLocalDataSourceProvider = DoubleCheck.provider(ContactRequestLocalDataSourceFactory.create(databaseSourceProvider));
      this.contactRequestLocalSourceProvider = DoubleCheck.provider(ContactsRequestFactory.create(dataModule2, contactRequestLocalDataSourceProvider));
      // These four profile use cases are lambdas wrapped in DoubleCheck, so each lambda runs at
      // most once per factory. For example, the first screen to ask for ProfileByIdUseCase builds
      // it, and the persona-info and QR screens later receive that same object.
      this.profileByIdUseCaseProvider = DoubleCheck.provider(() -> new ProfileByIdUseCase(schedulerProviderProvider.get(), profileDataStoreProvider.get()));
      this.profileStoreUseCaseProvider = DoubleCheck.provider(() -> new ProfileStoreUseCase(schedulerProviderProvider.get(), profileDataStoreProvider.get()));
      this.currentProfileUseCaseProvider = DoubleCheck.provider(CurrentProfileUseCaseFactory.create(schedulerProviderProvider, profileDataStoreProvider));
      this.visibleProfileUseCaseProvider = DoubleCheck.provider(() -> new VisibleProfileUseCase(schedulerProviderProvider.get(), profileDataStoreProvider.get()));
    }

    @Override
    public ProfileComponent createComponent(DataModule3 networkModule, InitKeyBundleModule initKeyBundleModule, KeyModule keyModule, StoreModule groupRepoModule, MessagingModule messageModule, ContactsModule contactsModule, ConversationModule conversationModule, ProfileModule userModule, DiffSyncModule diffSyncDataSource, ImageLoaderModule imageLoaderModule) {
      // Each call builds a new ProfileComponentImpl with its own network clients, WebSocket
      // session and domain objects; the storage fields above stay shared between components
      // created by this factory.
      return new ProfileComponentImpl(networkModule, initKeyBundleModule, keyModule, groupRepoModule, messageModule, contactsModule, conversationModule, userModule, diffSyncDataSource, imageLoaderModule);
    }

    @Override
    public ProfileDataStore getProfile() {
      // Returns the memoized ProfileDataStore, the same object each of this factory's components
      // hands out from its own getProfile().
      return profileDataStoreProvider.get();
    }

    @Override
    public KeyProvider getKeyProvider() {
      // Returns the third key provider, the one the DatabaseSource was opened with.
      return keyProviderProvider3.get();
    }

    @Override
    public DatabaseSource getDatabase() {
      // Returns the memoized database, shared by the components this factory creates.
      return databaseSourceProvider.get();
    }

    /**
     * One profile's network, messaging, contact, conversation and screen bindings. It reads the
     * app's providers and the enclosing factory's storage providers directly, so it has to be
     * created through that factory.
     */
    private final class ProfileComponentImpl implements ProfileComponent {
      /**
       * The module field names do not follow their types: networkModule holds a DataModule3,
       * groupRepoModule a StoreModule, messageModule a MessagingModule, userModule a ProfileModule
       * and diffSyncDataSource a DiffSyncModule. initialize() refers to them by field name.
       */
      private final DataModule3 networkModule;
      private final InitKeyBundleModule initKeyBundleModule;
      private final KeyModule keyModule;
      private final StoreModule groupRepoModule;
      private final MessagingModule messageModule;
      private final ContactsModule contactsModule;
      private final ConversationModule conversationModule;
      private final ProfileModule userModule;
      private final DiffSyncModule diffSyncDataSource;
      private final ImageLoaderModule imageLoaderModule;

      private ProfileComponentImpl(DataModule3 networkModule, InitKeyBundleModule initKeyBundleModule, KeyModule keyModule, StoreModule groupRepoModule, MessagingModule messageModule, ContactsModule contactsModule, ConversationModule conversationModule, ProfileModule userModule, DiffSyncModule diffSyncDataSource, ImageLoaderModule imageLoaderModule) {
        // The ten modules are checked for null before any wiring; the first null one throws
        // NullPointerException.
        this.networkModule = Preconditions.checkNotNull(networkModule);
        this.initKeyBundleModule = Preconditions.checkNotNull(initKeyBundleModule);
        this.keyModule = Preconditions.checkNotNull(keyModule);
        this.groupRepoModule = Preconditions.checkNotNull(groupRepoModule);
        this.messageModule = Preconditions.checkNotNull(messageModule);
        this.contactsModule = Preconditions.checkNotNull(contactsModule);
        this.conversationModule = Preconditions.checkNotNull(conversationModule);
        this.userModule = Preconditions.checkNotNull(userModule);
        this.diffSyncDataSource = Preconditions.checkNotNull(diffSyncDataSource);
        this.imageLoaderModule = Preconditions.checkNotNull(imageLoaderModule);
        initialize();
      }

      private Provider<AuthInterceptor> authInterceptorProvider;
      private Provider<OkHttpClient> okHttpClientProvider;
      private Provider<ProfileMetaData> profileMetaDataProvider;
      private Provider<LogoutUseCase> logoutUseCaseProvider;
      private Provider<LogoutHandler> logoutHandlerProvider;
      private Provider<UnauthorizedListener> unauthorizedListenerProvider;
      private Provider<String> stringProvider;
      private Provider<Retrofit> retrofitProvider;
      private Provider<ContactListApi> contactListApiProvider;
      private Provider<WebSocketUrlInterceptor> webSocketUrlInterceptorProvider;
      private Provider<OkHttpClient> okHttpClientProvider2;
      private Provider<WebSocketChannel> webSocketChannelProvider;
      private Provider<WebSocketClientWrapper> webSocketClientWrapperProvider;
      private Provider<PingPongHandler> pingPongHandlerProvider;
      private Provider<MessageSessionImpl> messageSessionImplProvider;
      private Provider<MessageSession> messageSessionProvider;
      private Provider<String> stringProvider2;
      private Provider<ContactListRepository> contactListRepositoryProvider;
      private Provider<DeleteContactUseCase> deleteContactUseCaseProvider;
      private Provider<NotificationsApi> notificationsApiProvider;
      private Provider<ScopedPrefsProfileStore> scopedPrefsProfileStoreProvider;
      private Provider<SettingsStore> settingsStoreProvider;
      private Provider<NotificationsRepository> notificationsRepositoryProvider;
      private Provider<com.evnevik.domain.messages.MessageRepository> messageRepositoryProvider;
      private Provider<ConversationApi> conversationApiProvider;
      private Provider<com.evnevik.domain.conversation.ConversationRepository> conversationRepositoryProvider;
      private Provider<com.evnevik.domain.messages.usecase.LoadMessagesUseCase> loadMessagesUseCaseProvider;
      private Provider<MuteConversationUseCase> muteConversationUseCaseProvider;
      private Provider<ContactRequestApi> contactRequestApiProvider;
      private Provider<ContactRequestRepositoryImpl> contactRequestRepositoryImplProvider;
      private Provider<ContactDataSource> contactDataSourceProvider;
      private Provider<ProfileDetailsUseCase> profileDetailsUseCaseProvider;
      private Provider<EventingApi> eventingApiProvider;
      private Provider<RemoteIdentityStore> remoteIdentityStoreProvider;
      private Provider<IdentityKeyStore> identityKeyStoreProvider;
      private Provider<com.evnevik.data.store.SessionStore> sessionStoreProvider;
      private Provider<com.evnevik.data.encryption.protocol.keystore.SessionStore> sessionStoreProvider2;
      private Provider<InitKeyStore> initKeyStoreProvider;
      private Provider<PreKeyStore> preKeyStoreProvider;
      private Provider<SignedInitKeyStore> signedInitKeyStoreProvider;
      private Provider<SignedPreKeyStore> signedPreKeyStoreProvider;
      private Provider<DefaultInitKeyRepository> defaultInitKeyRepositoryProvider;
      private Provider<InitKeyBundleSource> initKeyBundleSourceProvider;
      private Provider<InitKeyBundleApi> initKeyBundleApiProvider;
      private Provider<com.evnevik.data.initkeybundle.InitKeyBundleRepository> initKeyBundleRepositoryProvider;
      private Provider<com.evnevik.domain.keybundle.InitKeyBundleRepository> initKeyBundleRepositoryProvider2;
      private Provider<SessionMessageCodec> executor2Provider;
      private Provider<SessionCipher> sessionCipherProvider;
      private Provider<com.evnevik.domain.conversations.ConversationRepository> conversationRepositoryProvider2;
      private Provider<EventRepositoryImpl> eventRepositoryImplProvider;
      private Provider<ConversationStore> conversationStoreProvider;
      private Provider<com.evnevik.domain.conversation2.ConversationRepository> conversationRepositoryProvider3;
      private Provider<ProfileApi> profileApiProvider;
      private Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider;
      private Provider<ProfileLookup> profileLookupProvider;
      private Provider<ProfileLookupUseCase> profileLookupUseCaseProvider;
      private Provider<MessagesApi> messagesApiProvider;
      private Provider<com.evnevik.domain.messaging.MessageRepository> messageRepositoryProvider2;
      private Provider<NetworkConnectionStatusMonitor> networkConnectionStatusMonitorProvider;
      private Provider<ProfileStatusUpdatesConsumer> profileStatusUpdatesConsumerProvider;
      private Provider<ContactStatusCache> contactStatusCacheProvider;
      private Provider<ContactUseCase> contactUseCaseProvider;
      private Provider<ContactRequestHandler> contactRequestHandlerProvider;
      private Provider<ContactRequestOrProfileUseCase> contactRequestOrProfileUseCaseProvider;
      private Provider<ContactProfileUpdater> contactProfileUpdaterProvider;
      private Provider<ContactUnlinkedUseCase> contactUnlinkedUseCaseProvider;
      private Provider<ProfileInfoObserver> profileInfoObserverProvider;
      private Provider<ProfileWriteRepository> profileWriteRepositoryProvider;
      private Provider<com.evnevik.domain.repository.ProfileRepository> profileRepositoryProvider2;
      private Provider<ProfileUpdatesConsumer> profileUpdatesConsumerProvider;
      private Provider<ProfileUpdateHandler> profileUpdateHandlerProvider;
      private Provider<DiffSyncApi> diffSyncApiProvider;
      private Provider<SyncController> syncControllerProvider;
      private Provider<OkHttpClient> okHttpClientProvider3;
      private Provider<MediaPathResolver> mediaPathResolverProvider;
      private Provider<com.evnevik.data.messaging.attachment.download.AttachmentDownloader> attachmentDownloaderProvider;
      private Provider<TransferStateStore> transferStateStoreProvider;
      private Provider<AttachmentPresenceChecker> attachmentPresenceCheckerProvider;
      private Provider<MediaTypeChecker> mediaTypeCheckerProvider;
      private Provider<AutoDownloadPolicy> autoDownloadPolicyProvider;
      private Provider<BatchMessageAckApi> batchMessageAckApiProvider;
      private Provider<com.evnevik.domain.messaging.AttachmentDownloader> attachmentDownloaderProvider2;
      private Provider<IncomingMessageProcessor> incomingMessageProcessorProvider;
      private Provider<MessageFactory> messageFactoryProvider;
      private Provider<BurnOnReadFormatter> burnOnReadFormatterProvider;
      private Provider<ProfileNameFormatter> profileNameFormatterProvider;
      private Provider<ProfileEventHandler> profileEventHandlerProvider;
      private Provider<ProfileChangesUseCase> profileChangesUseCaseProvider;
      private Provider<ConversationsWithContacts> conversationsWithContactsProvider;
      private Provider<CreateConversationUseCase> createConversationUseCaseProvider;
      private Provider<ToggleBurnOnReadUseCase> toggleBurnOnReadUseCaseProvider;
      private Provider<DisableBurnOnReadUseCase> disableBurnOnReadUseCaseProvider;
      private Provider<EnableBurnOnReadUseCase> enableBurnOnReadUseCaseProvider;
      private Provider<GetConversation> getConversationProvider;
      private Provider<UpdateBurnOnReadTimeUseCase> updateBurnOnReadTimeUseCaseProvider;
      private Provider<BurnOnReadEventHandler> burnOnReadEventHandlerProvider;
      private Provider<BurnOnReadUseCase> burnOnReadUseCaseProvider;
      private Provider<IncognitoKeyboardPreference> incognitoKeyboardPreferenceProvider;
      private Provider<ToggleSetting> toggleSettingProvider;
      private Provider<ConversationListInteractor> conversationListInteractorProvider;
      private Provider<FilteredContactsUseCase> filteredContactsUseCaseProvider;
      private Provider<ContactRequestUseCase> contactRequestUseCaseProvider;
      private Provider<AcceptContactRequest> acceptContactRequestProvider;
      private Provider<DeclineContactRequest> declineContactRequestProvider;
      private Provider<ObserveReceivedContactRequests> observeReceivedContactRequestsProvider;
      private Provider<ContactProfileUseCase> contactProfileUseCaseProvider;
      private Provider<ListConversations> listConversationsProvider;
      private Provider<RefreshContactList> refreshContactListProvider;
      private Provider<LoadConversationsUseCase> loadConversationsUseCaseProvider;
      private Provider<DownloadAttachmentUseCase> downloadAttachmentUseCaseProvider;
      private Provider<TransferStatusUseCase> transferStatusUseCaseProvider;
      private Provider<PreSignedUrlApi> preSignedUrlApiProvider;
      private Provider<AttachmentUploader> attachmentUploaderProvider;
      private Provider<MessageUploadRepository> messageUploadRepositoryProvider;
      private Provider<RetryPolicy> retryPolicyProvider;
      private Provider<EncryptedMediaStore> encryptedMediaStoreProvider;
      private Provider<UriMediaRepository> uriMediaRepositoryProvider;
      private Provider<MessageSender> messageSenderProvider;
      private Provider<ConversationReadObserver> conversationReadObserverProvider;
      private Provider<AwaitConversationEventUseCase> awaitConversationEventUseCaseProvider;
      private Provider<UpdateConversationObserver> updateConversationObserverProvider;
      private Provider<IncomingConversationUpdatesInteractor> incomingConversationUpdatesInteractorProvider;
      private Provider<GroupEventSenderImpl> groupEventSenderImplProvider;
      private Provider<MessageCommands> messageCommandsProvider;
      private Provider<LeaveConversation> leaveConversationProvider;
      private Provider<DeleteConversationObserver> deleteConversationObserverProvider;
      private Provider<IncomingConversationDeleteInteractor> incomingConversationDeleteInteractorProvider;
      private Provider<com.evnevik.domain.messages.NotificationHandler> notificationHandlerProvider2;
      private Provider<Retrofit> retrofitProvider2;
      private Provider<UpdateApi> updateApiProvider;
      private Provider<UpdateRepository> updateRepositoryProvider;
      private Provider<UpdateCheckUseCase> updateCheckUseCaseProvider;
      private Provider<IgnoreUpdateUseCase> ignoreUpdateUseCaseProvider;
      private Provider<RemindUpdateUseCase> remindUpdateUseCaseProvider;
      private Provider<DownloadUpdateUseCase> downloadUpdateUseCaseProvider;
      private Provider<MessageEditedHandler> messageEditedHandlerProvider;
      private Provider<EditedMessageUseCase> editedMessageUseCaseProvider;
      private Provider<SendMessageUseCase> sendMessageUseCaseProvider;
      private Provider<com.evnevik.domain.messaging.usecase.LoadMessagesUseCase> loadMessagesUseCaseProvider2;
      private Provider<MarkConversationReadUseCase> markConversationReadUseCaseProvider;
      private Provider<ReceiveConversationReadChatEventsUseCase> receiveConversationReadChatEventsUseCaseProvider;
      private Provider<MessageViewModelMapper> messageViewModelMapperProvider;
      private Provider<UploadPhotoUseCase> uploadPhotoUseCaseProvider;
      private Provider<UploadDocumentUseCase> uploadDocumentUseCaseProvider;
      private Provider<ThrottledTransferStatusUseCase> throttledTransferStatusUseCaseProvider;
      private Provider<SendVideoUseCase> sendVideoUseCaseProvider;
      private Provider<FilterMessagesBySenderUseCase> filterMessagesBySenderUseCaseProvider;
      private Provider<DeleteMediaFilesUseCase> deleteMediaFilesUseCaseProvider;
      private Provider<ResendUnsentMessagesUseCase> resendUnsentMessagesUseCaseProvider;
      private Provider<ConversationUpdatesByIdInteractor> conversationUpdatesByIdInteractorProvider;
      private Provider<ObserveContactAcceptedProfile> observeContactAcceptedProfileProvider;
      private Provider<MarkConversationReadInteractor> markConversationReadInteractorProvider;
      private Provider<GetConversationInteractor> getConversationInteractorProvider;
      private Provider<ObserveConversationUseCase> observeConversationUseCaseProvider;
      private Provider<ReceiveWritingStatusUpdateChatEventsUseCase> receiveWritingStatusUpdateChatEventsUseCaseProvider;
      private Provider<UpdateWritingStatusUseCase> updateWritingStatusUseCaseProvider;
      private Provider<ForwardMessageUseCase> forwardMessageUseCaseProvider;
      private Provider<ReplyToMessageUseCase> replyToMessageUseCaseProvider;
      private Provider<EditMessageUseCase> editMessageUseCaseProvider;
      private Provider<SendStickerUseCase> sendStickerUseCaseProvider;
      private Provider<ChatMessageExpiryUseCase> chatMessageExpiryUseCaseProvider;
      private Provider<FetchContactsUseCase> fetchContactsUseCaseProvider;
      private Provider<SentContactRequestsUseCase> sentContactRequestsUseCaseProvider;
      private Provider<ContactSyncUseCase> contactSyncUseCaseProvider;
      private Provider<PhoneBookContactsUseCase> phoneBookContactsUseCaseProvider;
      private Provider<NewContactsSaver> newContactsSaverProvider;
      private Provider<NewContactUseCase> newContactUseCaseProvider;
      private Provider<ProfileStatusUpdatesUseCase> profileStatusUpdatesUseCaseProvider;
      private Provider<LocalConversations> localConversationsProvider;
      private Provider<AvatarUploader> avatarUploaderProvider;
      private Provider<AvatarUpdateUseCase> avatarUpdateUseCaseProvider;
      private Provider<RemoveParticipantInteractor> removeParticipantInteractorProvider;
      private Provider<UpdateConversationUseCase> updateConversationUseCaseProvider;
      private Provider<ChangePasswordUseCase> changePasswordUseCaseProvider;
      private Provider<UserAccountRepositoryImpl> userAccountRepositoryImplProvider;
      private Provider<UserAccountRepository> userAccountRepositoryProvider;
      private Provider<ConversationRenameHandler> conversationRenameHandlerProvider;
      private Provider<DeviceDeletedHandler> deviceDeletedHandlerProvider;
      private Provider<IncomingMessageHandler> incomingMessageHandlerProvider;
      private Provider<EventProcessorDispatcher> eventProcessorDispatcherProvider;
      private Provider<ProfileLookupSource> profileLookupSourceProvider;
      private Provider<ConversationSyncProcessor> conversationSyncProcessorProvider;
      private Provider<InitKeyUploader> initKeyUploaderProvider;
      private Provider<PushTokenUploader> pushTokenUploaderProvider;
      private Provider<ActivityStateLogout> activityStateLogoutProvider;
      private Provider<BackgroundItemRunner> backgroundItemRunnerProvider;
      private Provider<ConnectivityDependencies> connectivityDependenciesProvider;
      private Provider<EncryptedImageLoader> encryptedImageLoaderProvider;
      private Provider<CreateConversationOnBackendUseCase> createConversationOnBackendUseCaseProvider;

      /**
       * Nearly every binding here is wrapped in DoubleCheck, so it lives as long as this
       * component. Four are left unscoped and built per request: the profile-info observer, the
       * attachment download use case, the message view-model mapper and the encrypted image
       * loader. The order follows the dependencies: HTTP clients first, then the WebSocket
       * session, REST APIs, key stores, repositories, event handlers and use cases.
       */
      private void initialize() {
        // The auth interceptor reads the profile's ProfileDataStore; the REST client and the
        // attachment-download client both add it.
        this.authInterceptorProvider = DoubleCheck.provider(NetworkServiceFactory.create(networkModule, profileDataStoreProvider));
        // The main REST client takes the cache directory, the logging interceptor, the app's
        // shared Interceptor and this profile's auth interceptor. Both the profile Retrofit and
        // the update Retrofit are built on it.
        this.okHttpClientProvider = DoubleCheck.provider(ProvideHttpClientFactory.create(networkModule, fileProvider, httpLoggingInterceptorProvider, interceptorProvider, authInterceptorProvider));
        // ProfileMetaData comes from networkModule alone. Logout, scoped preferences,
        // notifications, connection monitoring, push token upload, notification handling and
        // activity-state logout read it.
        this.profileMetaDataProvider = DoubleCheck.provider(ServiceClientFactory.create(networkModule));
        // Logout chain: the use case (scheduler, metadata, logout logic) becomes a LogoutHandler
        // with the foreground tracker, which becomes the UnauthorizedListener passed to the
        // Retrofit below. The profile-update and device-deleted handlers also take the
        // LogoutHandler.
        this.logoutUseCaseProvider = DoubleCheck.provider(LogoutUseCaseFactory.create(schedulerProviderProvider, profileMetaDataProvider, profileLogoutLogicProvider));
        this.logoutHandlerProvider = DoubleCheck.provider(LogoutHandlerFactory.create(logoutModule, logoutUseCaseProvider, foregroundTrackerProvider));
        this.unauthorizedListenerProvider = DoubleCheck.provider(UnauthorizedHandlerFactory.create(logoutModule, logoutHandlerProvider));
        // The first String binding, from ProvideHeaderFactory with the server endpoints. The REST
        // Retrofit and the attachment downloader read it; it is a different binding from
        // stringProvider2.
        this.stringProvider = DoubleCheck.provider(ProvideHeaderFactory.create(networkModule, serverEndpointsProvider));
        // The profile's REST Retrofit, fully qualified because an update RetrofitFactory exists
        // too. It gets the main client, converter, mapper, the app's event subject, the
        // unauthorized listener and the header String. The contact, notification, conversation,
        // contact-request, eventing, init-key, profile, message, diff-sync, batch-ack, pre-signed
        // URL and device APIs are created from it.
        this.retrofitProvider = DoubleCheck.provider(com.evnevik.data.di.RetrofitFactory.create(networkModule, okHttpClientProvider, jacksonConverterFactoryProvider, objectMapperProvider, profileEventSubjectProvider, unauthorizedListenerProvider, stringProvider));
        // The contact list API sits on the REST Retrofit through contactsModule.
        this.contactListApiProvider = DoubleCheck.provider(ContactListApiFactory.create(contactsModule, retrofitProvider));
        // WebSocket chain: a URL interceptor over the profile store (from AuthInterceptorFactory),
        // its own OkHttpClient, a WebSocketChannel from that client, the client wrapper with
        // endpoints, Serializer and foreground tracker, the ping-pong handler on the wrapper, and
        // finally MessageSessionImpl bound as MessageSession.
        this.webSocketUrlInterceptorProvider = DoubleCheck.provider(AuthInterceptorFactory.create(messageModule, profileDataStoreProvider));
        // Unlike the REST client, this one gets neither the cache directory nor the shared
        // Interceptor. It is fully qualified because data.di also has an OkHttpClientFactory, used
        // for the third client.
        this.okHttpClientProvider2 = DoubleCheck.provider(com.evnevik.data.messaging.provider.OkHttpClientFactory.create(messageModule, httpLoggingInterceptorProvider, webSocketUrlInterceptorProvider));
        this.webSocketChannelProvider = DoubleCheck.provider(ApiClientFactory.create(messageModule, okHttpClientProvider2));
        this.webSocketClientWrapperProvider = DoubleCheck.provider(MessagingApiFactory.create(messageModule, webSocketChannelProvider, serverEndpointsProvider, serializerProvider, foregroundTrackerProvider));
        // Ping-pong handling uses Labeled, the clock, the Serializer and the same memoized client
        // wrapper the session uses.
        this.pingPongHandlerProvider = DoubleCheck.provider(PingPongHandlerFactory.create(labeledProvider, updateClockProvider, serializerProvider, webSocketClientWrapperProvider));
        // MessageSessionImpl needs the wrapper, Serializer, ping-pong handler and
        // ResponseErrorMapper. messageModule exposes it as MessageSession, which contact,
        // init-key, event, messaging, diff-sync, ack and upload bindings share, and
        // getMessageSession() returns.
        this.messageSessionImplProvider = DoubleCheck.provider(MessageSessionFactory.create(webSocketClientWrapperProvider, serializerProvider, pingPongHandlerProvider, responseErrorMapperProvider));
        this.messageSessionProvider = DoubleCheck.provider(MessageRepositoryFactory.create(messageModule, messageSessionImplProvider));
        // The second String binding, from BaseUrlFactory on networkModule. Contact, init-key,
        // event, session cipher, message factory, formatter, upload and several presenter bindings
        // read it.
        this.stringProvider2 = DoubleCheck.provider(BaseUrlFactory.create(networkModule));
        // The contact list repository draws on the REST API, Labeled, ProfileService, the
        // WebSocket MessageSession, Serializer and stringProvider2, so it must come after all of
        // them.
        this.contactListRepositoryProvider = DoubleCheck.provider(ContactRepositoryFactory.create(contactsModule, contactListApiProvider, labeledProvider, profileServiceProvider, messageSessionProvider, serializerProvider, stringProvider2));
        // Deleting a contact goes through the contact list repository; the profile-info presenter
        // takes it.
        this.deleteContactUseCaseProvider = DoubleCheck.provider(DeleteContactUseCaseFactory.create(schedulerProviderProvider, contactListRepositoryProvider));
        // Notifications: the API over the REST Retrofit, profile-scoped preferences exposed as
        // SettingsStore, and the repository joining them with Labeled and metadata.
        this.notificationsApiProvider = DoubleCheck.provider(NotificationsApiFactory.create(notificationsModule, retrofitProvider));
        // The scoped preferences store reads the app context and this profile's metadata;
        // networkModule binds it as the SettingsStore returned by getSettingsStore().
        this.scopedPrefsProfileStoreProvider = DoubleCheck.provider(ScopedPrefsProfileStore_Factory.create(contextProvider, profileMetaDataProvider));
        this.settingsStoreProvider = DoubleCheck.provider(ProvideUserRepositoryFactory.create(networkModule, scopedPrefsProfileStoreProvider));
        this.notificationsRepositoryProvider = DoubleCheck.provider(NotificationsRepository_Factory.create(notificationsApiProvider, labeledProvider, settingsStoreProvider, profileMetaDataProvider));
        // The notifications repository is bound as the domain.messages MessageRepository, not the
        // domain.messaging one built further down; load messages, mute, push token upload,
        // connectivity dependencies and persona-info lambdas read this one.
        this.messageRepositoryProvider = DoubleCheck.provider(NotificationRepositoryFactory.create(notificationsModule, notificationsRepositoryProvider));
        // The domain.conversation ConversationRepository from the conversation API, ProfileService
        // and Labeled; getConversationRepository() returns this one.
        this.conversationApiProvider = DoubleCheck.provider(ConversationApiFactory.create(conversationModule, retrofitProvider));
        this.conversationRepositoryProvider = DoubleCheck.provider(ConversationRepositoryFactory.create(conversationModule, conversationApiProvider, profileServiceProvider, labeledProvider));
        // Loading messages and muting use the domain.messages repository and the conversation
        // repository; the profile-info and group-details presenters take them.
        this.loadMessagesUseCaseProvider = DoubleCheck.provider(LoadMessagesUseCase_Factory.create(schedulerProviderProvider, messageRepositoryProvider, conversationRepositoryProvider));
        this.muteConversationUseCaseProvider = DoubleCheck.provider(MuteConversationUseCase_Factory.create(schedulerProviderProvider, messageRepositoryProvider, conversationRepositoryProvider));
        // Two classes named ContactRequestRepositoryFactory, in different packages, are both used:
        // the data.contacts.request one builds the implementation from the API and local source,
        // and the data.contacts.di one binds it as ContactDataSource.
        this.contactRequestApiProvider = DoubleCheck.provider(ContactRequestApiFactory.create(contactRequestModule, retrofitProvider));
        this.contactRequestRepositoryImplProvider = DoubleCheck.provider(com.evnevik.data.contacts.request.ContactRequestRepositoryFactory.create(contactRequestApiProvider, contactRequestLocalSourceProvider));
        this.contactDataSourceProvider = DoubleCheck.provider(com.evnevik.data.contacts.di.ContactRequestRepositoryFactory.create(contactRequestModule, contactRequestRepositoryImplProvider));
        // Profile details combine the contact data source, profile store and conversation
        // repository for the profile-info presenter.
        this.profileDetailsUseCaseProvider = DoubleCheck.provider(ProfileDetailsUseCaseFactory.create(schedulerProviderProvider, contactDataSourceProvider, profileDataStoreProvider, conversationRepositoryProvider));
        // The eventing API over the REST Retrofit feeds the event repository.
        this.eventingApiProvider = DoubleCheck.provider(EventingApiFactory.create(networkModule, retrofitProvider));
        // Key stores: each data.store store sits on the profile database, and groupRepoModule
        // adapts it to the matching encryption protocol keystore interface (identity, session,
        // pre-key, signed pre-key).
        this.remoteIdentityStoreProvider = DoubleCheck.provider(RemoteIdentityStoreFactory.create(groupRepoModule, databaseSourceProvider));
        this.identityKeyStoreProvider = DoubleCheck.provider(RemoteIdentityDataSourceFactory.create(groupRepoModule, remoteIdentityStoreProvider));
        this.sessionStoreProvider = DoubleCheck.provider(SessionStoreFactory.create(groupRepoModule, databaseSourceProvider));
        this.sessionStoreProvider2 = DoubleCheck.provider(SessionDataSourceFactory.create(groupRepoModule, sessionStoreProvider));
        this.initKeyStoreProvider = DoubleCheck.provider(InitKeyStoreFactory.create(groupRepoModule, databaseSourceProvider));
        this.preKeyStoreProvider = DoubleCheck.provider(InitKeyDataSourceFactory.create(groupRepoModule, initKeyStoreProvider));
        this.signedInitKeyStoreProvider = DoubleCheck.provider(SignedInitKeyStoreFactory.create(groupRepoModule, databaseSourceProvider));
        this.signedPreKeyStoreProvider = DoubleCheck.provider(SignedInitKeyDataSourceFactory.create(groupRepoModule, signedInitKeyStoreProvider));
        // DefaultInitKeyRepository works on the pre-key, signed pre-key and identity stores with
        // the app's InitKeyGenerator; initKeyBundleModule exposes it as InitKeyBundleSource.
        this.defaultInitKeyRepositoryProvider = DoubleCheck.provider(DefaultInitKeyRepositoryFactory.create(preKeyStoreProvider, signedPreKeyStoreProvider, identityKeyStoreProvider, initKeyGeneratorProvider));
        this.initKeyBundleSourceProvider = DoubleCheck.provider(InitKeyRepositoryFactory.create(initKeyBundleModule, defaultInitKeyRepositoryProvider));
        // The init key bundle API sits on the REST Retrofit through networkModule.
        this.initKeyBundleApiProvider = DoubleCheck.provider(InitKeyBundleApiFactory.create(networkModule, retrofitProvider));
        // The data-level init key bundle repository also needs the WebSocket session, the init-key
        // REST API, Labeled, the clock, stringProvider2 and the SettingsStore. initKeyBundleModule
        // rebinds it as the domain repository used by the session cipher, the init key uploader
        // and connectivity dependencies.
        this.initKeyBundleRepositoryProvider = DoubleCheck.provider(InitKeyBundleRepositoryFactory.create(initKeyBundleSourceProvider, messageSessionProvider, initKeyBundleApiProvider, labeledProvider, updateClockProvider, stringProvider2, settingsStoreProvider));
        this.initKeyBundleRepositoryProvider2 = DoubleCheck.provider(InitKeyDomainFactory.create(initKeyBundleModule, initKeyBundleRepositoryProvider));
        // A SessionMessageCodec from groupRepoModule; only the session cipher takes it.
        this.executor2Provider = DoubleCheck.provider(ExecutorFactory.create(groupRepoModule));
        // The session cipher factory is instantiated with nine providers: the profile store, the
        // four protocol stores, the sodium key generator, the domain init-key repository, the
        // codec and stringProvider2.
        this.sessionCipherProvider = DoubleCheck.provider(new SessionCipherFactory(profileDataStoreProvider, sessionStoreProvider2, preKeyStoreProvider, signedPreKeyStoreProvider, identityKeyStoreProvider, sodiumKeyGeneratorProvider, initKeyBundleRepositoryProvider2, executor2Provider, stringProvider2));
        // The domain.conversations ConversationRepository comes from AuthRepositoryFactory over
        // the identity store, session cipher and JSON codec; the event repository, the incoming
        // message processor and the message sender use it.
        this.conversationRepositoryProvider2 = DoubleCheck.provider(AuthRepositoryFactory.create(groupRepoModule, identityKeyStoreProvider, sessionCipherProvider, jsonMessageCodecProvider));
        // The event repository combines the eventing API, EventMapper, MessageSession,
        // ProfileService, Serializer, the conversations repository, sodium keys and
        // stringProvider2; networkModule exposes it as ConversationStore on the next line.
        this.eventRepositoryImplProvider = DoubleCheck.provider(EventRepositoryFactory.create(labeledProvider, eventingApiProvider, eventMapperProvider, messageSessionProvider, profileServiceProvider, serializerProvider, conversationRepositoryProvider2, sodiumKeyGeneratorProvider, stringProvider2));
        this.conversationStoreProvider = DoubleCheck.provider(EventSinkFactory.create(networkModule, eventRepositoryImplProvider));
        // Wraps the app-level EventingRepository provider in DoubleCheck, giving one
        // domain.conversation2 repository per profile component; burn-on-read, contact-request,
        // edit and conversation update bindings pair it with the ConversationStore.
        this.conversationRepositoryProvider3 = DoubleCheck.provider(EventingRepositoryFactory.create(networkModule, eventingRepositoryProvider));
        // Profile lookup: the profile API, a remote data source on it and ProfileLookup through
        // userModule. The lookup use case also reads the ConversationStore, the conversation2
        // repository and the profile store.
        this.profileApiProvider = DoubleCheck.provider(ProvideProfileApiFactory.create(userModule, retrofitProvider));
        this.profileRemoteDataSourceProvider = DoubleCheck.provider(ProfileRemoteDataSourceFactory.create(profileApiProvider));
        this.profileLookupProvider = DoubleCheck.provider(ProvideLocalProfileFactory.create(userModule, profileRemoteDataSourceProvider));
        this.profileLookupUseCaseProvider = DoubleCheck.provider(ProfileLookupUseCaseFactory.create(schedulerProviderProvider, conversationStoreProvider, conversationRepositoryProvider3, profileDataStoreProvider, profileLookupProvider));
        // The messages API sits on the REST Retrofit through messageModule.
        this.messagesApiProvider = DoubleCheck.provider(MessagesApiFactory.create(messageModule, retrofitProvider));
        // The domain.messaging MessageRepository comes from the data.messaging.provider
        // MessageSenderFactory, a different class from the domain MessageSenderFactory used for
        // MessageSender. It combines the session, Serializer, Labeled, ProfileService, clock and
        // messages API.
        this.messageRepositoryProvider2 = DoubleCheck.provider(com.evnevik.data.messaging.provider.MessageSenderFactory.create(messageModule, messageSessionProvider, serializerProvider, labeledProvider, profileServiceProvider, updateClockProvider, messagesApiProvider));
        // The connection status monitor joins the app's ConnectivityMonitor with this profile's
        // messaging repository, metadata and foreground tracker; the status cache, the sync
        // processor and connectivity dependencies rely on it, and getConnectionStatusMonitor()
        // returns it.
        this.networkConnectionStatusMonitorProvider = DoubleCheck.provider(ComposedUseCaseFactory.create(networkModule, connectivityMonitorProvider, messageRepositoryProvider2, profileMetaDataProvider, foregroundTrackerProvider));
        // The status consumer reads the contact list, profile store, clock and SchedulerSupplier;
        // the status cache, the status use case and the background item runner take it.
        this.profileStatusUpdatesConsumerProvider = DoubleCheck.provider(ProfileStatusUpdatesConsumer_Factory.create(contactListRepositoryProvider, profileDataStoreProvider, updateClockProvider, schedulerSupplierProvider));
        // The contact status cache sits on the connection monitor, the status consumer and the
        // contact list repository; the contact, contact profile, refresh and fetch use cases read
        // it, and getContactStatusCache() returns it.
        this.contactStatusCacheProvider = DoubleCheck.provider(ContactStatusCacheFactory.create(networkConnectionStatusMonitorProvider, profileStatusUpdatesConsumerProvider, contactListRepositoryProvider));
        this.contactUseCaseProvider = DoubleCheck.provider(ContactUseCaseFactory.create(schedulerProviderProvider, contactStatusCacheProvider));
        // The contact-request handler reads the profile store and contact list; request use cases,
        // observers and the event dispatcher share this memoized handler.
        this.contactRequestHandlerProvider = DoubleCheck.provider(ContactRequestHandlerFactory.create(profileDataStoreProvider, contactListRepositoryProvider));
        this.contactRequestOrProfileUseCaseProvider = DoubleCheck.provider(ContactRequestUseCaseFactory.create(schedulerProviderProvider, contactRequestHandlerProvider, contactDataSourceProvider, profileDataStoreProvider, contactListRepositoryProvider));
        // The contact profile updater reads the contact list, profile store and stringProvider2;
        // the unlinked use case and the background item runner use it.
        this.contactProfileUpdaterProvider = DoubleCheck.provider(ContactProfileUpdaterFactory.create(contactListRepositoryProvider, profileDataStoreProvider, stringProvider2));
        this.contactUnlinkedUseCaseProvider = DoubleCheck.provider(ContactUnlinkedUseCase_Factory.create(schedulerProviderProvider, contactProfileUpdaterProvider));
        // Not memoized: each get() builds a new observer from the three memoized use cases above.
        this.profileInfoObserverProvider = ProfileInfoObserverFactory.create(contactUseCaseProvider, contactRequestOrProfileUseCaseProvider, contactUnlinkedUseCaseProvider);
        // Profile writes: the write repository is bound by userModule as the domain
        // ProfileRepository, which avatar, password, profile update and persona-info bindings use.
        this.profileWriteRepositoryProvider = DoubleCheck.provider(ProfileWriteRepositoryFactory.create(stringProvider2, profileApiProvider, labeledProvider, profileServiceProvider));
        this.profileRepositoryProvider2 = DoubleCheck.provider(ProvideProfileSourceFactory.create(userModule, profileWriteRepositoryProvider));
        this.profileUpdatesConsumerProvider = DoubleCheck.provider(ProfileUpdatesConsumer_Factory.create(contactListRepositoryProvider, profileDataStoreProvider, profileRepositoryProvider2, stringProvider2));
        // The profile-update handler takes the LogoutHandler along with stringProvider2 and the
        // profile store.
        this.profileUpdateHandlerProvider = DoubleCheck.provider(ProfileUpdateHandlerFactory.create(logoutHandlerProvider, stringProvider2, profileDataStoreProvider));
        // Diff sync: the API and the SyncController built with both scheduler types,
        // ProfileService and the MessageSession; getSyncController() returns it.
        this.diffSyncApiProvider = DoubleCheck.provider(DiffSyncApiFactory.create(diffSyncDataSource, retrofitProvider));
        this.syncControllerProvider = DoubleCheck.provider(DiffSyncRepositoryFactory.create(diffSyncDataSource, diffSyncApiProvider, schedulerProviderProvider, profileServiceProvider, messageSessionProvider, schedulerSupplierProvider));
        // A third OkHttpClient, from data.di.OkHttpClientFactory: cache dir, the raw Logger rather
        // than the logging interceptor, the shared Interceptor and the auth interceptor. Only the
        // attachment downloader uses it.
        this.okHttpClientProvider3 = DoubleCheck.provider(com.evnevik.data.di.OkHttpClientFactory.create(networkModule, fileProvider, loggerProvider, interceptorProvider, authInterceptorProvider));
        // MediaPathResolver from the app files directory. Downloads, uploads, the image and video
        // viewers, stickers, avatars and the encrypted image loader read it, and
        // getMediaPathResolver() returns it.
        this.mediaPathResolverProvider = DoubleCheck.provider(ProvideAttachmentStoreFactory.create(networkModule, appFilesDirProvider));
        // The attachment downloader uses the third client, paths, scheduler, MediaCipher and the
        // header String; networkModule then binds it as the TransferStateStore, so transfer state
        // comes from the downloader object.
        this.attachmentDownloaderProvider = DoubleCheck.provider(AttachmentDownloaderFactory.create(okHttpClientProvider3, mediaPathResolverProvider, schedulerProviderProvider, mediaCipherProvider, stringProvider));
        this.transferStateStoreProvider = DoubleCheck.provider(ProvideAttachmentBinderFactory.create(networkModule, attachmentDownloaderProvider));
        // Presence checks combine paths and transfer state; networkModule exposes the checker as
        // MediaTypeChecker, which auto-download, uploads, mappers and getMediaTypeChecker() use.
        this.attachmentPresenceCheckerProvider = DoubleCheck.provider(AttachmentPresenceCheckerFactory.create(mediaPathResolverProvider, transferStateStoreProvider));
        this.mediaTypeCheckerProvider = DoubleCheck.provider(ProvideAttachmentRepositoryFactory.create(networkModule, attachmentPresenceCheckerProvider));
        // Auto download weighs the app's ConnectivityMonitor, transfer state and the media type
        // checker; the incoming message processor and the chat presenter take it.
        this.autoDownloadPolicyProvider = DoubleCheck.provider(AutoDownloadPolicyFactory.create(connectivityMonitorProvider, transferStateStoreProvider, mediaTypeCheckerProvider));
        // The batch acknowledge API sits on the REST Retrofit through messageModule.
        this.batchMessageAckApiProvider = DoubleCheck.provider(BatchMessageAckApiFactory.create(messageModule, retrofitProvider));
        // Typed as the domain.messaging AttachmentDownloader but built by MessageAckerFactory from
        // the session, Labeled and the batch acknowledge API; the incoming message processor and
        // the message sender take it.
        this.attachmentDownloaderProvider2 = DoubleCheck.provider(MessageAckerFactory.create(messageModule, messageSessionProvider, labeledProvider, batchMessageAckApiProvider));
        // Instantiated directly with thirteen providers; the profile-event, burn-on-read and
        // incoming message handlers, conversation loading and the background item runner receive
        // the processor.
        this.incomingMessageProcessorProvider = DoubleCheck.provider(new IncomingMessageProcessorFactory(messageRepositoryProvider2, syncControllerProvider, conversationRepositoryProvider2, conversationRepositoryProvider, conversationMatcherProvider, autoDownloadPolicyProvider, attachmentDownloaderProvider2, errorMessageMapperProvider, schedulerProviderProvider, schedulerSupplierProvider, serverUrlValidatorProvider, attachmentNameValidatorProvider, messageContentMapperProvider));
        // MessageFactory uses stringProvider2, Labeled, sodium keys and the clock; senders, event
        // handlers and upload use cases build messages with it.
        this.messageFactoryProvider = DoubleCheck.provider(MessageFactoryFactory.create(stringProvider2, labeledProvider, sodiumKeyGeneratorProvider, updateClockProvider));
        // The BurnOnReadFormatter reads resources, the burning time formatter and stringProvider2.
        this.burnOnReadFormatterProvider = DoubleCheck.provider(BurnOnReadFormatterFactory.create(resourceProviderProvider, burningTimeFormatterProvider, stringProvider2));
        // networkModule turns the BurnOnReadFormatter into the ProfileNameFormatter that the
        // profile-event and burn-on-read handlers use.
        this.profileNameFormatterProvider = DoubleCheck.provider(LocalStoreFactory.create(networkModule, burnOnReadFormatterProvider));
        // The profile-event handler and the burn-on-read handler take the same six providers; the
        // latter also gets the ConversationStore.
        this.profileEventHandlerProvider = DoubleCheck.provider(ProfileEventHandlerFactory.create(incomingMessageProcessorProvider, messageRepositoryProvider2, messageFactoryProvider, conversationRepositoryProvider, messageContentMapperProvider, profileNameFormatterProvider));
        // ProfileChangesUseCase groups the updates consumer, the update handler and the
        // profile-event handler; many presenters subscribe through it.
        this.profileChangesUseCaseProvider = DoubleCheck.provider(ProfileChangesUseCase_Factory.create(schedulerProviderProvider, profileUpdatesConsumerProvider, profileUpdateHandlerProvider, profileEventHandlerProvider));
        // Instantiated directly; pairs conversations with contacts for the forward presenter.
        this.conversationsWithContactsProvider = DoubleCheck.provider(new ConversationsWithContactsFactory(schedulerProviderProvider, conversationRepositoryProvider, contactListRepositoryProvider, stringProvider2));
        // Conversation creation reads the conversation repository and profile store; many contact
        // and chat presenters take it.
        this.createConversationUseCaseProvider = DoubleCheck.provider(CreateConversationUseCaseFactory.create(schedulerProviderProvider, conversationRepositoryProvider, profileDataStoreProvider));
        // The three burn-on-read toggles and the time update use the ConversationStore with the
        // conversation2 repository.
        this.toggleBurnOnReadUseCaseProvider = DoubleCheck.provider(ToggleBurnOnReadUseCase_Factory.create(schedulerProviderProvider, conversationStoreProvider, conversationRepositoryProvider3));
        this.disableBurnOnReadUseCaseProvider = DoubleCheck.provider(DisableBurnOnReadUseCase_Factory.create(schedulerProviderProvider, conversationStoreProvider, conversationRepositoryProvider3));
        this.enableBurnOnReadUseCaseProvider = DoubleCheck.provider(EnableBurnOnReadUseCase_Factory.create(schedulerProviderProvider, conversationStoreProvider, conversationRepositoryProvider3));
        // Instantiated directly; reads one conversation for the burn-on-read settings, chat and
        // group-details presenters.
        this.getConversationProvider = DoubleCheck.provider(new GetConversationFactory(schedulerProviderProvider, conversationRepositoryProvider));
        this.updateBurnOnReadTimeUseCaseProvider = DoubleCheck.provider(UpdateBurnOnReadTimeUseCaseFactory.create(schedulerProviderProvider, conversationStoreProvider, conversationRepositoryProvider3));
        this.burnOnReadEventHandlerProvider = DoubleCheck.provider(BurnOnReadEventHandlerFactory.create(incomingMessageProcessorProvider, messageRepositoryProvider2, messageFactoryProvider, conversationRepositoryProvider, messageContentMapperProvider, profileNameFormatterProvider, conversationStoreProvider));
        // The burn-on-read use case wraps the burn-on-read event handler; the chat list and burn
        // presenters take it.
        this.burnOnReadUseCaseProvider = DoubleCheck.provider(BurnOnReadUseCaseFactory.create(schedulerProviderProvider, burnOnReadEventHandlerProvider));
        // The incognito keyboard preference lives in the SettingsStore; networkModule binds it as
        // the ToggleSetting used by the incognito screen, chat and persona-info.
        this.incognitoKeyboardPreferenceProvider = DoubleCheck.provider(IncognitoKeyboardPreferenceFactory.create(settingsStoreProvider));
        this.toggleSettingProvider = DoubleCheck.provider(UserSessionFactory.create(networkModule, incognitoKeyboardPreferenceProvider));
        // The conversation list interactor reads conversations and contacts; the group members
        // presenter uses it.
        this.conversationListInteractorProvider = DoubleCheck.provider(ConversationListInteractorFactory.create(schedulerProviderProvider, conversationRepositoryProvider, contactListRepositoryProvider));
        // Instantiated directly; filters contacts using the contact data source and the contact
        // list.
        this.filteredContactsUseCaseProvider = DoubleCheck.provider(new FilteredContactsUseCase_Factory(schedulerProviderProvider, contactDataSourceProvider, contactListRepositoryProvider));
        // Contact-request use cases: request, accept and decline share the ConversationStore,
        // conversation2 repository, profile store and ContactDataSource, and request also reads
        // the contact list. The decline binding comes from SyncUseCaseFactory.
        this.contactRequestUseCaseProvider = DoubleCheck.provider(ContactRequestOrProfileFactory.create(schedulerProviderProvider, conversationStoreProvider, conversationRepositoryProvider3, profileDataStoreProvider, contactDataSourceProvider, contactListRepositoryProvider));
        this.acceptContactRequestProvider = DoubleCheck.provider(AcceptContactRequestFactory.create(schedulerProviderProvider, conversationStoreProvider, conversationRepositoryProvider3, profileDataStoreProvider, contactDataSourceProvider));
        this.declineContactRequestProvider = DoubleCheck.provider(SyncUseCaseFactory.create(schedulerProviderProvider, conversationStoreProvider, conversationRepositoryProvider3, profileDataStoreProvider, contactDataSourceProvider));
        // Received contact requests are observed through the shared handler.
        this.observeReceivedContactRequestsProvider = DoubleCheck.provider(ObserveReceivedContactRequestsFactory.create(schedulerProviderProvider, contactRequestHandlerProvider, profileDataStoreProvider));
        this.contactProfileUseCaseProvider = DoubleCheck.provider(ContactProfileUseCaseFactory.create(schedulerProviderProvider, contactListRepositoryProvider, contactStatusCacheProvider));
        // Instantiated directly; lists conversations from the conversation repository, messaging
        // repository and media checker for the chat list presenter.
        this.listConversationsProvider = DoubleCheck.provider(new ListConversationsFactory(schedulerProviderProvider, conversationRepositoryProvider, messageRepositoryProvider2, mediaTypeCheckerProvider));
        // Refresh reads the contact list and status cache for the chat list presenter.
        this.refreshContactListProvider = DoubleCheck.provider(RefreshContactListFactory.create(schedulerProviderProvider, contactListRepositoryProvider, contactStatusCacheProvider));
        // Conversation loading uses the incoming message processor; chat, chat list and group list
        // presenters take it.
        this.loadConversationsUseCaseProvider = DoubleCheck.provider(LoadConversationsUseCaseFactory.create(schedulerProviderProvider, incomingMessageProcessorProvider, conversationRepositoryProvider));
        // One use case per screen, as its factory builds them: a shared one let a screen's execute or dispose
        // (the image viewer's, once destroyed) cancel another's decryption, and the chat's Share opened nothing.
        this.downloadAttachmentUseCaseProvider = DownloadAttachmentUseCaseFactory.create(schedulerProviderProvider, mediaPathResolverProvider, mediaTypeCheckerProvider, mediaCipherProvider);
        // Transfer status reads the TransferStateStore; chat and chat list presenters take it.
        this.transferStatusUseCaseProvider = DoubleCheck.provider(TransferStatusUseCaseFactory.create(schedulerProviderProvider, transferStateStoreProvider));
        // Upload chain: the pre-signed URL API on the Retrofit, the uploader with paths, media
        // checks, Labeled and MediaCipher, then networkModule binds the uploader as
        // MessageUploadRepository.
        this.preSignedUrlApiProvider = DoubleCheck.provider(PreSignedUrlApiFactory.create(messageModule, retrofitProvider));
        this.attachmentUploaderProvider = DoubleCheck.provider(com.evnevik.data.messaging.attachment.upload.AttachmentUploaderFactory.create(stringProvider2, mediaPathResolverProvider, mediaTypeCheckerProvider, preSignedUrlApiProvider, labeledProvider, mediaCipherProvider));
        this.messageUploadRepositoryProvider = DoubleCheck.provider(ProvideUploadSourceFactory.create(networkModule, attachmentUploaderProvider));
        // RetryPolicy from messageModule over the profile store; only the message sender takes it.
        this.retryPolicyProvider = DoubleCheck.provider(UploadStrategyFactory.create(messageModule, profileDataStoreProvider));
        // EncryptedMediaStore combines the URI opener, paths, media checker, MediaCipher and
        // ImageWriter; data.di.AttachmentUploaderFactory exposes it as UriMediaRepository.
        this.encryptedMediaStoreProvider = DoubleCheck.provider(EncryptedMediaStoreFactory.create(uriStreamOpenerProvider, mediaPathResolverProvider, mediaTypeCheckerProvider, mediaCipherProvider, imageWriterProvider));
        this.uriMediaRepositoryProvider = DoubleCheck.provider(com.evnevik.data.di.AttachmentUploaderFactory.create(networkModule, encryptedMediaStoreProvider));
        // MessageSender gathers nine providers: scheduler, conversations repository, messaging
        // repository, clock, upload repository, retry policy, URI media, message factory and the
        // acker-built downloader. Sending, uploads, forwarding, replies, stickers and group events
        // depend on it, and getMessageSender() returns it.
        this.messageSenderProvider = DoubleCheck.provider(new com.evnevik.domain.message.factory.MessageSenderFactory(schedulerProviderProvider, conversationRepositoryProvider2, messageRepositoryProvider2, updateClockProvider, messageUploadRepositoryProvider, retryPolicyProvider, uriMediaRepositoryProvider, messageFactoryProvider, attachmentDownloaderProvider2));
        // Observers of read state, updates and deletions sit on the messaging repository; the
        // matching interactors below wrap them with the scheduler.
        this.conversationReadObserverProvider = DoubleCheck.provider(ConversationReadObserverFactory.create(messageRepositoryProvider2));
        this.awaitConversationEventUseCaseProvider = DoubleCheck.provider(AwaitConversationEventUseCaseFactory.create(schedulerProviderProvider, conversationReadObserverProvider));
        this.updateConversationObserverProvider = DoubleCheck.provider(UpdateConversationObserverFactory.create(messageRepositoryProvider2, conversationRepositoryProvider));
        this.incomingConversationUpdatesInteractorProvider = DoubleCheck.provider(IncomingConversationUpdatesInteractorFactory.create(schedulerProviderProvider, updateConversationObserverProvider));
        // Group events go through the MessageSender; networkModule binds the sender as
        // MessageCommands for leaving, removing participants and updating conversations.
        this.groupEventSenderImplProvider = DoubleCheck.provider(new GroupEventSenderImplFactory(messageSenderProvider, conversationRepositoryProvider, profileDataStoreProvider));
        this.messageCommandsProvider = DoubleCheck.provider(MessagingFactory.create(networkModule, groupEventSenderImplProvider));
        // Instantiated directly; leaving a conversation also reads transfer state.
        this.leaveConversationProvider = DoubleCheck.provider(new LeaveConversationFactory(schedulerProviderProvider, stringProvider2, conversationRepositoryProvider, messageCommandsProvider, transferStateStoreProvider));
        this.deleteConversationObserverProvider = DoubleCheck.provider(DeleteConversationObserverFactory.create(messageRepositoryProvider2, conversationRepositoryProvider));
        this.incomingConversationDeleteInteractorProvider = DoubleCheck.provider(IncomingConversationDeleteInteractorFactory.create(schedulerProviderProvider, deleteConversationObserverProvider));
        // The domain.messages NotificationHandler wraps the app's NotificationPresenter with this
        // profile's metadata.
        this.notificationHandlerProvider2 = DoubleCheck.provider(NotificationHandler_Factory.create(notificationPresenterProvider, profileMetaDataProvider));
        // The update Retrofit uses the main REST client, so it carries the auth interceptor, but
        // it receives server endpoints instead of the header String and has no unauthorized
        // listener.
        this.retrofitProvider2 = DoubleCheck.provider(com.evnevik.data.update.di.RetrofitFactory.create(updateModule, okHttpClientProvider, jacksonConverterFactoryProvider, objectMapperProvider, profileEventSubjectProvider, serverEndpointsProvider));
        // Update API, the repository with KeyValueStorage, and the check, ignore, remind and
        // download use cases feed the chat list's update presenter.
        this.updateApiProvider = DoubleCheck.provider(UpdateApiFactory.create(updateModule, retrofitProvider2));
        this.updateRepositoryProvider = DoubleCheck.provider(UpdateRepositoryFactory.create(updateModule, updateApiProvider, keyValueStorageProvider));
        this.updateCheckUseCaseProvider = DoubleCheck.provider(UpdateCheckUseCaseFactory.create(schedulerProviderProvider, installSourceCheckerProvider, updateRepositoryProvider, updateDownloaderProvider));
        this.ignoreUpdateUseCaseProvider = DoubleCheck.provider(IgnoreUpdateUseCaseFactory.create(schedulerProviderProvider, updateRepositoryProvider));
        this.remindUpdateUseCaseProvider = DoubleCheck.provider(RemindUpdateUseCaseFactory.create(schedulerProviderProvider, updateRepositoryProvider));
        this.downloadUpdateUseCaseProvider = DoubleCheck.provider(DownloadUpdateUseCaseFactory.create(schedulerProviderProvider, updateRepositoryProvider, updateDownloaderProvider));
        // The message-edited handler feeds both the edited-message use case and the edit use case,
        // and is one of the dispatcher's ten handlers.
        this.messageEditedHandlerProvider = DoubleCheck.provider(MessageEditedHandlerFactory.create(messageRepositoryProvider2));
        this.editedMessageUseCaseProvider = DoubleCheck.provider(EditedMessageUseCaseFactory.create(schedulerProviderProvider, messageEditedHandlerProvider));
        // Sending a message uses the conversation repository and the MessageSender.
        this.sendMessageUseCaseProvider = DoubleCheck.provider(SendMessageUseCaseFactory.create(schedulerProviderProvider, conversationRepositoryProvider, messageSenderProvider));
        // Loading and marking messages here use the domain.messaging repository, unlike the
        // domain.messages load use case near the top.
        this.loadMessagesUseCaseProvider2 = DoubleCheck.provider(LoadMessagesUseCaseFactory.create(schedulerProviderProvider, messageRepositoryProvider2));
        this.markConversationReadUseCaseProvider = DoubleCheck.provider(MarkConversationReadUseCaseFactory.create(schedulerProviderProvider, messageRepositoryProvider2));
        this.receiveConversationReadChatEventsUseCaseProvider = DoubleCheck.provider(ConnectionUseCaseFactory.create(schedulerProviderProvider, conversationReadObserverProvider));
        // Unscoped: each get() builds a new mapper over media checks, sticker paths, resources,
        // Serializer and clock.
        this.messageViewModelMapperProvider = MessageViewModelMapperFactory.create(mediaTypeCheckerProvider, stickerPathProviderProvider, resourceProviderProvider, serializerProvider, updateClockProvider);
        // Photo, document and video uploads share the same five providers.
        this.uploadPhotoUseCaseProvider = DoubleCheck.provider(UploadPhotoUseCaseFactory.create(schedulerProviderProvider, conversationRepositoryProvider, messageSenderProvider, mediaMetadataReaderProvider, messageFactoryProvider));
        this.uploadDocumentUseCaseProvider = DoubleCheck.provider(UploadDocumentUseCaseFactory.create(schedulerProviderProvider, conversationRepositoryProvider, messageSenderProvider, mediaMetadataReaderProvider, messageFactoryProvider));
        // Throttled transfer status reads only the upload repository.
        this.throttledTransferStatusUseCaseProvider = DoubleCheck.provider(ThrottledTransferStatusUseCaseFactory.create(messageUploadRepositoryProvider));
        this.sendVideoUseCaseProvider = DoubleCheck.provider(SendVideoUseCaseFactory.create(schedulerProviderProvider, conversationRepositoryProvider, messageSenderProvider, mediaMetadataReaderProvider, messageFactoryProvider));
        this.filterMessagesBySenderUseCaseProvider = DoubleCheck.provider(FilterMessagesBySenderUseCaseFactory.create(schedulerProviderProvider, messageSenderProvider));
        // Deleting media files reads the messaging repository, paths and media checks.
        this.deleteMediaFilesUseCaseProvider = DoubleCheck.provider(DeleteMediaFilesUseCaseFactory.create(schedulerProviderProvider, messageRepositoryProvider2, mediaPathResolverProvider, mediaTypeCheckerProvider));
        // Resending unsent messages reads the messaging repository and the MessageSender.
        this.resendUnsentMessagesUseCaseProvider = DoubleCheck.provider(ResendUnsentMessagesUseCaseFactory.create(schedulerProviderProvider, messageRepositoryProvider2, messageSenderProvider));
        this.conversationUpdatesByIdInteractorProvider = DoubleCheck.provider(ConversationUpdatesByIdInteractorFactory.create(schedulerProviderProvider, updateConversationObserverProvider));
        this.observeContactAcceptedProfileProvider = DoubleCheck.provider(ObserveContactAcceptedProfileFactory.create(schedulerProviderProvider, contactRequestHandlerProvider, profileDataStoreProvider));
        this.markConversationReadInteractorProvider = DoubleCheck.provider(MarkConversationReadInteractorFactory.create(schedulerProviderProvider, conversationRepositoryProvider));
        this.getConversationInteractorProvider = DoubleCheck.provider(GetConversationInteractorFactory.create(schedulerProviderProvider, conversationRepositoryProvider));
        this.observeConversationUseCaseProvider = DoubleCheck.provider(ObserveConversationUseCaseFactory.create(schedulerProviderProvider, conversationRepositoryProvider));
        this.receiveWritingStatusUpdateChatEventsUseCaseProvider = DoubleCheck.provider(ReceiveWritingStatusUpdateChatEventsUseCaseFactory.create(schedulerProviderProvider, messageRepositoryProvider2));
        this.updateWritingStatusUseCaseProvider = DoubleCheck.provider(UpdateWritingStatusUseCaseFactory.create(messageRepositoryProvider2));
        // Forward is instantiated directly and reply through create(); both take the same five
        // providers, including paths for attached media.
        this.forwardMessageUseCaseProvider = DoubleCheck.provider(new ForwardMessageUseCaseFactory(schedulerProviderProvider, conversationRepositoryProvider, messageSenderProvider, mediaPathResolverProvider, messageFactoryProvider));
        this.replyToMessageUseCaseProvider = DoubleCheck.provider(ReplyToMessageUseCaseFactory.create(schedulerProviderProvider, conversationRepositoryProvider, messageSenderProvider, mediaPathResolverProvider, messageFactoryProvider));
        // Instantiated directly; edits check time through the MessageTimeValidator and go through
        // the edited handler.
        this.editMessageUseCaseProvider = DoubleCheck.provider(new EditMessageUseCaseFactory(schedulerProviderProvider, messageRepositoryProvider2, conversationStoreProvider, conversationRepositoryProvider3, messageEditedHandlerProvider, messageTimeValidatorProvider));
        this.sendStickerUseCaseProvider = DoubleCheck.provider(SendStickerUseCaseFactory.create(schedulerProviderProvider, conversationRepositoryProvider, messageSenderProvider));
        // Message expiry reads the clock and the messaging repository for the chat presenter.
        this.chatMessageExpiryUseCaseProvider = DoubleCheck.provider(ChatMessageExpiryUseCase_Factory.create(schedulerProviderProvider, updateClockProvider, messageRepositoryProvider2));
        this.fetchContactsUseCaseProvider = DoubleCheck.provider(new FetchContactsUseCase_Factory(schedulerProviderProvider, contactListRepositoryProvider, contactStatusCacheProvider));
        this.sentContactRequestsUseCaseProvider = DoubleCheck.provider(SentContactRequestsUseCaseFactory.create(schedulerProviderProvider, contactRequestHandlerProvider, profileDataStoreProvider));
        // Contact sync reads the phone book, country mapper and repository, the contact list and
        // the account repository; getContactSyncUseCase() returns it.
        this.contactSyncUseCaseProvider = DoubleCheck.provider(ContactSyncUseCaseFactory.create(schedulerProviderProvider, contactListProviderProvider, countryItemMapperProvider, countryRepositoryProvider, contactListRepositoryProvider, accountRepositoryProvider));
        this.phoneBookContactsUseCaseProvider = DoubleCheck.provider(new PhoneBookContactsUseCase_Factory(schedulerProviderProvider, contactListRepositoryProvider, contactListProviderProvider));
        // The new-contacts saver reads the contact list and profile store; the new-contact use
        // case and the background item runner take it.
        this.newContactsSaverProvider = DoubleCheck.provider(NewContactsSaverFactory.create(contactListRepositoryProvider, profileDataStoreProvider));
        this.newContactUseCaseProvider = DoubleCheck.provider(NewContactUseCaseFactory.create(schedulerProviderProvider, newContactsSaverProvider));
        this.profileStatusUpdatesUseCaseProvider = DoubleCheck.provider(ProfileStatusUpdatesUseCase_Factory.create(schedulerProviderProvider, profileStatusUpdatesConsumerProvider));
        this.localConversationsProvider = DoubleCheck.provider(new LocalConversationsFactory(schedulerProviderProvider, conversationRepositoryProvider));
        // AvatarUploader, from ProfileUseCaseFactory, combines the write repository, upload
        // repository, paths, Labeled and ImageWriter; getAvatarUploader() returns it.
        this.avatarUploaderProvider = DoubleCheck.provider(ProfileUseCaseFactory.create(stringProvider2, profileRepositoryProvider2, messageUploadRepositoryProvider, mediaPathResolverProvider, labeledProvider, imageWriterProvider));
        this.avatarUpdateUseCaseProvider = DoubleCheck.provider(AvatarUpdateUseCaseFactory.create(schedulerProviderProvider, avatarUploaderProvider, profileRepositoryProvider2));
        this.removeParticipantInteractorProvider = DoubleCheck.provider(RemoveParticipantInteractorFactory.create(schedulerProviderProvider, conversationRepositoryProvider, messageCommandsProvider));
        // A lambda memoized by DoubleCheck, so the nine get() calls inside run once, at the first
        // request; updateConversationUseCase() and the group-details presenter receive the result.
        this.updateConversationUseCaseProvider = DoubleCheck.provider(() -> new UpdateConversationUseCase(schedulerProviderProvider.get(), conversationRepositoryProvider.get(), messageUploadRepositoryProvider.get(), mediaPathResolverProvider.get(), labeledProvider.get(), imageWriterProvider.get(), messageCommandsProvider.get(), conversationStoreProvider.get(), conversationRepositoryProvider3.get()));
        this.changePasswordUseCaseProvider = DoubleCheck.provider(ChangePasswordUseCaseFactory.create(schedulerProviderProvider, profileRepositoryProvider2));
        // The user account repository combines the profile API and ProfileService.
        this.userAccountRepositoryImplProvider = DoubleCheck.provider(UserAccountRepositoryImpl_Factory.create(profileApiProvider, profileServiceProvider));
        // DoubleCheck.provider returns a provider that is already a DoubleCheck unchanged, so this
        // adds no second cache; the raw cast only rebinds the implementation as the
        // UserAccountRepository interface.
        this.userAccountRepositoryProvider = DoubleCheck.provider((Provider) userAccountRepositoryImplProvider);
        this.conversationRenameHandlerProvider = DoubleCheck.provider(ConversationRenameHandlerFactory.create(conversationRepositoryProvider));
        this.deviceDeletedHandlerProvider = DoubleCheck.provider(DeviceDeletedHandlerFactory.create(logoutHandlerProvider, profileDataStoreProvider));
        this.incomingMessageHandlerProvider = DoubleCheck.provider(IncomingMessageHandlerFactory.create(messageRepositoryProvider2, conversationRepositoryProvider, incomingMessageProcessorProvider, messageContentMapperProvider));
        // The dispatcher is instantiated with ten handler providers. The device-added and
        // profiles-added ones come from the app graph unwrapped; the rest are this profile's
        // memoized handlers. EventingFactory then exposes the dispatcher as ProfileLookupSource.
        this.eventProcessorDispatcherProvider = DoubleCheck.provider(new EventProcessorDispatcherFactory(deviceAddedHandlerProvider, contactRequestHandlerProvider, profilesAddedHandlerProvider, conversationRenameHandlerProvider, deviceDeletedHandlerProvider, profileUpdateHandlerProvider, messageEditedHandlerProvider, incomingMessageHandlerProvider, burnOnReadEventHandlerProvider, profileEventHandlerProvider));
        this.profileLookupSourceProvider = DoubleCheck.provider(EventingFactory.create(networkModule, eventProcessorDispatcherProvider));
        // The conversation sync processor reads the ConversationStore, the connection monitor and
        // that ProfileLookupSource.
        this.conversationSyncProcessorProvider = DoubleCheck.provider(ConversationSyncProcessorFactory.create(conversationStoreProvider, networkConnectionStatusMonitorProvider, schedulerProviderProvider, profileLookupSourceProvider));
        // Init key and push token uploaders use the WebSocket session; the push uploader also
        // reads the app's PushTokenProvider and the notifications repository.
        this.initKeyUploaderProvider = DoubleCheck.provider(InitKeyUploaderFactory.create(profileDataStoreProvider, initKeyBundleRepositoryProvider2, messageSessionProvider, schedulerProviderProvider));
        this.pushTokenUploaderProvider = DoubleCheck.provider(PushTokenUploaderFactory.create(messageRepositoryProvider, messageSessionProvider, pushTokenProviderProvider, profileMetaDataProvider, schedulerProviderProvider));
        // Activity-state logout combines the foreground tracker, metadata, logout logic and
        // account repository.
        this.activityStateLogoutProvider = DoubleCheck.provider(ActivityStateLogoutFactory.create(foregroundTrackerProvider, profileMetaDataProvider, profileLogoutLogicProvider, accountRepositoryProvider));
        // The background item runner takes fifteen providers: observers, consumers, caches, the
        // sync processor, savers, contact book sync, uploaders, metadata and activity-state
        // logout.
        this.backgroundItemRunnerProvider = DoubleCheck.provider(MessagingServiceFactory.create(updateConversationObserverProvider, incomingMessageProcessorProvider, profileStatusUpdatesConsumerProvider, conversationReadObserverProvider, contactStatusCacheProvider, conversationSyncProcessorProvider, profileUpdatesConsumerProvider, contactProfileUpdaterProvider, newContactsSaverProvider, contactBookSyncProvider, deleteConversationObserverProvider, initKeyUploaderProvider, pushTokenUploaderProvider, profileMetaDataProvider, activityStateLogoutProvider));
        // ConnectivityDependencies bundles twelve providers, among them the profile store, sync
        // controller, sender, session, status monitor and background item runner;
        // getConnectivityDependencies() returns it.
        this.connectivityDependenciesProvider = DoubleCheck.provider(ConnectivityDependenciesFactory.create(profileDataStoreProvider, userAccountRepositoryProvider, initKeyBundleRepositoryProvider2, syncControllerProvider, messageSenderProvider, messageSessionProvider, messageRepositoryProvider, networkConnectionStatusMonitorProvider, backgroundItemRunnerProvider, contactListRepositoryProvider, profileLookupProvider, conversationRepositoryProvider));
        // Unscoped: getEncryptedImageLoader() builds a new loader per call from imageLoaderModule,
        // the context and paths.
        this.encryptedImageLoaderProvider = ImageLoaderFactory.create(imageLoaderModule, contextProvider, mediaPathResolverProvider);
        // Last in order because it needs the MessageSender; createConversationOnBackendUseCase()
        // returns it.
        this.createConversationOnBackendUseCaseProvider = DoubleCheck.provider(() -> new CreateConversationOnBackendUseCase(schedulerProviderProvider.get(), conversationRepositoryProvider.get(), messageSenderProvider.get()));
      }

      @Override
      public ProfileScopedHostActivityComponent createV2Component(ProfileScopedHostActivityModule module) {
        // The screen components below are created per call; each holds its own memoized views and
        // presenters and reads this profile's bindings directly.
        return new ProfileScopedHostActivityComponentImpl(module);
      }

      @Override
      public ImageViewerComponent createImageViewerComponent(ImageViewerModule module) {
        return new ImageViewerComponentImpl(module);
      }

      @Override
      public ProfileInfoInjector createProfileInfoComponent(ProfileInfoModule module) {
        return new ProfileInfoInjectorImpl(module);
      }

      @Override
      public VideoPlayerComponent createVideoPlayerComponent(VideoPlayerModule module) {
        return new VideoPlayerComponentImpl(module);
      }

      @Override
      public ForwardMessageActivitySubcomponent plus(ForwardMessageModule module) {
        return new ForwardMessageActivitySubcomponentImpl(module);
      }

      @Override
      public BurnOnReadSettingsComponent createBurnOnReadSettingsComponent(BurnOnReadSettingsModule module) {
        return new BurnOnReadSettingsComponentImpl(module);
      }

      @Override
      public IncognitoKeyboardSettingsComponent createIncognitoKeyboardSettingsComponent(IncognitoKeyboardSettingsModule module) {
        return new IncognitoKeyboardSettingsComponentImpl(module);
      }

      @Override
      public GroupMembersComponent createGroupMembersComponent(GroupMembersModule module) {
        return new GroupMembersComponentImpl(module);
      }

      @Override
      public ListContactRequestsComponent createListContactRequestsComponent(ListContactRequestsModule module) {
        return new ListContactRequestsComponentImpl(module);
      }

      @Override
      public AddContactByQrCodeComponent createAddContactByQrCodeComponent(AddContactByQrCodeModule module) {
        return new AddContactByQrCodeComponentImpl(module);
      }

      @Override
      public AddContactByUsernameComponent plus(AddContactByUsernameModule module) {
        return new AddContactByUsernameComponentImpl(module);
      }

      @Override
      public DashboardComponent createDashboardComponent(DashboardModule module) {
        return new DashboardComponentImpl(module);
      }

      @Override
      public PersonaEditComponent createPersonaEditComponent(PersonaEditModule module) {
        return new PersonaEditComponentImpl(module);
      }

      @Override
      public PersonaInfoComponent createPersonaInfoComponent(PersonaInfoModule module) {
        return new PersonaInfoComponentImpl(module);
      }

      @Override
      public ChatCreateComponent createChatCreateComponent(ChatCreateModule module) {
        return new ChatCreateComponentImpl(module);
      }

      @Override
      public ChatGroupDetailsComponent plus(ChatGroupDetailsModule module) {
        return new ChatGroupDetailsComponentImpl(module);
      }

      @Override
      public ChangePasswordComponent createChangePasswordComponent(ChangePasswordModule module) {
        return new ChangePasswordComponentImpl(module);
      }

      @Override
      public ProfileDataStore getProfile() {
        // Returns the enclosing factory's memoized ProfileDataStore.
        return profileDataStoreProvider.get();
      }

      @Override
      public MessageSender getMessageSender() {
        return messageSenderProvider.get();
      }

      @Override
      public MediaPathResolver getMediaPathResolver() {
        return mediaPathResolverProvider.get();
      }

      @Override
      public MediaTypeChecker getMediaTypeChecker() {
        return mediaTypeCheckerProvider.get();
      }

      @Override
      public ConnectivityDependencies getConnectivityDependencies() {
        // Memoized per profile component.
        return connectivityDependenciesProvider.get();
      }

      @Override
      public ContactStatusCache getContactStatusCache() {
        return contactStatusCacheProvider.get();
      }

      @Override
      public ProfileLookup getProfileLookup() {
        return profileLookupProvider.get();
      }

      @Override
      public AvatarUploader getAvatarUploader() {
        return avatarUploaderProvider.get();
      }

      @Override
      public MessageSession getMessageSession() {
        return messageSessionProvider.get();
      }

      @Override
      public NetworkConnectionStatusMonitor getConnectionStatusMonitor() {
        return networkConnectionStatusMonitorProvider.get();
      }

      @Override
      public com.evnevik.domain.conversation.ConversationRepository getConversationRepository() {
        return conversationRepositoryProvider.get();
      }

      @Override
      public SyncController getSyncController() {
        return syncControllerProvider.get();
      }

      @Override
      public SettingsStore getSettingsStore() {
        return settingsStoreProvider.get();
      }

      @Override
      public EncryptedImageLoader getEncryptedImageLoader() {
        // Unscoped: a new loader on each call.
        return encryptedImageLoaderProvider.get();
      }

      @Override
      public CreateConversationOnBackendUseCase createConversationOnBackendUseCase() {
        return createConversationOnBackendUseCaseProvider.get();
      }

      @Override
      public UpdateConversationUseCase updateConversationUseCase() {
        return updateConversationUseCaseProvider.get();
      }

      @Override
      public ContactSyncUseCase getContactSyncUseCase() {
        return contactSyncUseCaseProvider.get();
      }

      /**
       * Host for the profile-scoped v2 screens: a delegate, a navigator and a ViewModel factory
       * for the stickers preview and device fragments.
       */
      private final class ProfileScopedHostActivityComponentImpl implements ProfileScopedHostActivityComponent {
        private final ProfileScopedHostActivityModule module;

        private ProfileScopedHostActivityComponentImpl(ProfileScopedHostActivityModule module) {
          this.module = Preconditions.checkNotNull(module);
          initialize();
        }

        private Provider<MainView> mainViewProvider;
        private Provider<Navigator> navigatorProvider;
        private Provider<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactoryProvider;

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void initialize() {
          // The MainView comes from the module and is memoized for the host and its fragments.
          this.mainViewProvider = DoubleCheck.provider(ProfileScopedHostActivityModule_ProvideDelegateFactory.create(module));
          // Each screen component builds its own Navigator over its MainView with the account
          // repository, install source checker and server endpoints; this one is shared by the
          // device fragments.
          this.navigatorProvider = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
          // The view-model map behind BaseFragment.viewModelFactory for the profile-scoped v2
          // fragments (stickers preview, devices); HostActivityComponentImpl has the one for the
          // security and security-key fragments.
          com.evnevik.data.device.di.DeviceModule deviceModule = new com.evnevik.data.device.di.DeviceModule();
          // The device repository is not memoized; each request for it goes through
          // DeviceRepositoryImpl_Factory over a device API built on this profile's Retrofit and
          // ProfileService.
          Provider<com.evnevik.domain.device.DeviceRepository> deviceRepositoryProvider = com.evnevik.data.device.di.DeviceRepositoryFactory.create(deviceModule, com.evnevik.data.device.DeviceRepositoryImpl_Factory.create(com.evnevik.data.device.di.DeviceApiFactory.create(deviceModule, retrofitProvider), profileServiceProvider));
          // The map is sized for its three entries and keyed by ViewModel class.
          // ViewModelFactory_Factory is not memoized here, so each fragment injection gets a new
          // factory over the same map providers; a ViewModel class missing from the map has no
          // provider here.
          this.viewModelFactoryProvider = (Provider) com.evnevik.mvp.v2.di.ViewModelFactory_Factory.create(dagger.internal.MapProviderFactory.<Class<? extends androidx.lifecycle.ViewModel>, androidx.lifecycle.ViewModel>builder(3)
              .put(com.evnevik.mvp.v2.stickers.preview.StickersPreviewViewModel.class, (Provider) com.evnevik.mvp.v2.stickers.preview.StickersPreviewViewModel_Factory.create(com.evnevik.domain.stickers.interactors.InstallStickerPackUseCaseFactory.create(schedulerProviderProvider, transferStateStoreProvider, mediaPathResolverProvider, stickerPathProviderProvider, stickersRepositoryProvider, imageWriterProvider), com.evnevik.domain.stickers.interactors.AddStickerPackUseCaseFactory.create(schedulerProviderProvider, stickersRepositoryProvider), com.evnevik.domain.stickers.interactors.RemoveStickerPackFilesUseCaseFactory.create(schedulerProviderProvider, stickersRepositoryProvider, stickerPathProviderProvider), stickerPathProviderProvider))
              .put(com.evnevik.mvp.v2.device.list.DeviceListViewModel.class, (Provider) com.evnevik.mvp.v2.device.list.DeviceListViewModel_Factory.create(com.evnevik.domain.device.usecase.LoadDevicesUseCaseFactory.create(schedulerProviderProvider, deviceRepositoryProvider)))
              .put(com.evnevik.mvp.v2.device.details.DeviceDetailsViewModel.class, (Provider) com.evnevik.mvp.v2.device.details.DeviceDetailsViewModel_Factory.create(com.evnevik.domain.device.usecase.GetDeviceUseCaseFactory.create(schedulerProviderProvider, deviceRepositoryProvider), com.evnevik.domain.device.usecase.RemoveDeviceUseCaseFactory.create(schedulerProviderProvider, deviceRepositoryProvider), relativeDateFormatterProvider))
              .build());
        }

        @Override
        public void inject(ProfileScopedHostActivity instance) {
          // The activity receives the memoized MainView, the same one behind the Navigator.
          BaseActivityMembersInjector.injectTungstenActivityDelegate(instance, mainViewProvider.get());
        }

        @Override
        public void inject(StickersPreviewFragment instance) {
          // The stickers preview gets only the view-model factory.
          com.evnevik.mvp.v2.base.FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        }

        @Override
        public void inject(DeviceListFragment instance) {
          // Device fragments get the view-model factory and the shared Navigator.
          com.evnevik.mvp.v2.base.FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
          DeviceListFragmentMembersInjector.injectNavigator(instance, navigatorProvider.get());
        }

        @Override
        public void inject(DeviceDetailsFragment instance) {
          com.evnevik.mvp.v2.base.FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
          DeviceDetailsFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        }

      }

      private final class ImageViewerComponentImpl implements ImageViewerComponent {
        private final ImageViewerModule module;

        private ImageViewerComponentImpl(ImageViewerModule module) {
          this.module = Preconditions.checkNotNull(module);
          initialize();
        }

        private Provider<MainView> mainViewProvider2;
        private Provider<com.evnevik.mvp.viewer.image.presenter2.ImageViewerView> imageViewerViewProvider;
        private Provider<com.evnevik.mvp.viewer.image.presenter.ImageViewerPresenter> imageViewerPresenterProvider;

        private void initialize() {
          // The MainView comes from ProvideRouterFactory on the module.
          this.mainViewProvider2 = DoubleCheck.provider(ProvideRouterFactory.create(module));
          // The Navigator here is a local memoized provider, used only to build the view.
          Provider<Navigator> navigatorProvider = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider2, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
          this.imageViewerViewProvider = DoubleCheck.provider(com.evnevik.mvp.viewer.image.di.ProvideViewFactory.create(module, mainViewProvider2, navigatorProvider));
          // The presenter gets a GetMessageUseCase factory on the domain.messaging repository, the
          // module's image parameter and loader, the unscoped attachment download provider, paths,
          // and a lambda that builds a MessageProfileUseCase on each call.
          this.imageViewerPresenterProvider = DoubleCheck.provider(com.evnevik.mvp.viewer.image.presenter.ImageViewerPresenterFactory.create(new com.evnevik.domain.messaging.usecase.GetMessageUseCaseFactory(schedulerProviderProvider, messageRepositoryProvider2), imageViewerViewProvider, com.evnevik.mvp.viewer.image.di.ProvideImageParamFactory.create(module), downloadAttachmentUseCaseProvider, mediaPathResolverProvider, com.evnevik.mvp.viewer.image.di.ProvideImageLoaderFactory.create(module), () -> new com.evnevik.domain.profile.usecase.MessageProfileUseCase(schedulerProviderProvider.get(), profileDataStoreProvider.get())));
        }

        @Override
        public void inject(ImageViewerActivity instance) {
          // Fields are set directly on the activity after the shared MainView; presenter and view
          // are memoized for this component.
          MvpActivity_MembersInjector.injectView(instance, mainViewProvider2.get());
          instance.injectedView = imageViewerViewProvider.get();
          instance.injectedPresenter = imageViewerPresenterProvider.get();
        }

      }

      private final class ProfileInfoInjectorImpl implements ProfileInfoInjector {
        private final ProfileInfoModule module;

        private ProfileInfoInjectorImpl(ProfileInfoModule module) {
          this.module = Preconditions.checkNotNull(module);
          initialize();
        }

        private Provider<MainView> mainViewProvider3;
        private Provider<Navigator> navigatorProvider2;
        private Provider<Dialogs> dialogsProvider;
        private Provider<ContactInfoView> contactInfoViewProvider;
        private Provider<ProfileInfoArgs> profileInfoArgsProvider;
        private Provider<ProfileInfoPresenter> profileInfoPresenterProvider;

        /**
         * View before presenter: the presenter factory keeps the view provider, which needs the
         * MainView, Navigator and Dialogs built first.
         */
        private void initialize() {
          this.mainViewProvider3 = DoubleCheck.provider(ProvideMvpPresenterFactory.create(module));
          this.navigatorProvider2 = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider3, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
          this.dialogsProvider = DoubleCheck.provider(ProvideAndroidUtilFactory.create(module));
          this.contactInfoViewProvider = DoubleCheck.provider(ProvideProfileInfoPresenterFactory.create(module, mainViewProvider3, navigatorProvider2, dialogsProvider, resourceProviderProvider));
          this.profileInfoArgsProvider = DoubleCheck.provider(ProvideProfileInfoArgsFactory.create(module));
          // Thirteen providers, mostly this profile's memoized use cases; the observer is the
          // unscoped one, so the presenter's own get() creates it.
          this.profileInfoPresenterProvider = DoubleCheck.provider(ProfileInfoPresenterFactory.create(contactInfoViewProvider, profileInfoArgsProvider, lastSeenFormatterProvider, deleteContactUseCaseProvider, dateTimeTextFormatterProvider, loadMessagesUseCaseProvider, muteConversationUseCaseProvider, profileDetailsUseCaseProvider, profileLookupUseCaseProvider, notificationFilterProvider, errorMessageMapperProvider, profileInfoObserverProvider, profileChangesUseCaseProvider));
        }

        @Override
        public void inject(ProfileInfoActivity instance) {
          // The shared MainView first, then the contact info view and the presenter that was built
          // over it.
          MvpActivity_MembersInjector.injectView(instance, mainViewProvider3.get());
          ProfileInfoMembersInjector.injectContactInfoView(instance, contactInfoViewProvider.get());
          ProfileInfoMembersInjector.injectProfileInfoPresenter(instance, profileInfoPresenterProvider.get());
        }

      }

      private final class VideoPlayerComponentImpl implements VideoPlayerComponent {
        private final VideoPlayerModule module;

        private VideoPlayerComponentImpl(VideoPlayerModule module) {
          this.module = Preconditions.checkNotNull(module);
          initialize();
        }

        private Provider<MainView> mainViewProvider4;
        private Provider<com.evnevik.mvp.player.video.view.VideoPlayerView> videoPlayerViewProvider;
        private Provider<com.evnevik.mvp.player.video.presenter.VideoPlayerPresenter> videoPlayerPresenterProvider;

        private void initialize() {
          this.mainViewProvider4 = DoubleCheck.provider(new ViewHostFactory(module));
          // VideoPlayerViewImpl_Factory over the MainView is adapted by the module into the
          // VideoPlayerView.
          this.videoPlayerViewProvider = DoubleCheck.provider(com.evnevik.mvp.player.video.di.ViewFactory.create(module, com.evnevik.mvp.player.video.view.VideoPlayerViewImpl_Factory.create(mainViewProvider4)));
          // The presenter needs only the view, the module's parameter, paths and media type
          // checks.
          this.videoPlayerPresenterProvider = DoubleCheck.provider(com.evnevik.mvp.player.video.presenter.VideoPlayerPresenterFactory.create(videoPlayerViewProvider, com.evnevik.mvp.player.video.di.ParamFactory.create(module), mediaPathResolverProvider, mediaTypeCheckerProvider));
        }

        @Override
        public void inject(VideoPlayerActivity instance) {
          MvpActivity_MembersInjector.injectView(instance, mainViewProvider4.get());
          com.evnevik.mvp.player.video.VideoPlayerMembersInjector.injectView(instance, videoPlayerViewProvider.get());
          com.evnevik.mvp.player.video.VideoPlayerMembersInjector.injectPresenter(instance, videoPlayerPresenterProvider.get());
        }

      }

      private final class ForwardMessageActivitySubcomponentImpl implements ForwardMessageActivitySubcomponent {
        private final ForwardMessageModule module;

        private ForwardMessageActivitySubcomponentImpl(ForwardMessageModule module) {
          this.module = Preconditions.checkNotNull(module);
          initialize();
        }

        private Provider<MainView> mainViewProvider5;
        private Provider<Navigator> navigatorProvider3;
        private Provider<Integer> integerProvider;
        private Provider<ChooseView> chooseViewProvider;
        private Provider<List<OriginalMessageParam>> listProvider2;
        private Provider<SharedContent> sharedContentProvider;
        private Provider<ChatForwardChoosePresenter> chatForwardChoosePresenterProvider;

        private void initialize() {
          this.mainViewProvider5 = DoubleCheck.provider(com.evnevik.mvp.chat.forward.choose.di.ActivityDelegateFactory.create(module));
          this.navigatorProvider3 = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider5, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
          // The Integer here is a theme resource id from the module; the choose view also uses
          // CoreConfig and resources.
          this.integerProvider = DoubleCheck.provider(com.evnevik.mvp.chat.forward.choose.di.ThemeResIdFactory.create(module));
          this.chooseViewProvider = DoubleCheck.provider(ForwardViewFactory.create(module, mainViewProvider5, resourceProviderProvider, navigatorProvider3, coreConfigProvider, integerProvider));
          this.listProvider2 = DoubleCheck.provider(MessagesFactory.create(module));
          this.sharedContentProvider = DoubleCheck.provider(ShareableFileFactory.create(module));
          // The presenter reads the module's messages, shared file and shared text, with profile
          // bindings for conversations, logged-in users, list mapping, stringProvider2, metadata
          // updates and conversation creation.
          this.chatForwardChoosePresenterProvider = DoubleCheck.provider(com.evnevik.mvp.chat.forward.choose.presenter.PresenterFactory.create(chooseViewProvider, listProvider2, sharedContentProvider, com.evnevik.mvp.chat.forward.choose.di.ShareableTextFactory.create(module), conversationsWithContactsProvider, loggedInUsersUseCaseProvider, chatListItemMapperProvider, stringProvider2, profileMetaDataUpdaterProvider, createConversationUseCaseProvider));
        }

        @Override
        public void inject(ForwardMessageActivity instance) {
          MvpActivity_MembersInjector.injectView(instance, mainViewProvider5.get());
          ForwardMessageActivityMembersInjector.injectView(instance, chooseViewProvider.get());
          ForwardMessageActivityMembersInjector.injectPresenter(instance, chatForwardChoosePresenterProvider.get());
        }

      }

      private final class BurnOnReadSettingsComponentImpl implements BurnOnReadSettingsComponent {
        private final BurnOnReadSettingsModule module;

        private BurnOnReadSettingsComponentImpl(BurnOnReadSettingsModule module) {
          this.module = Preconditions.checkNotNull(module);
          initialize();
        }

        private Provider<MainView> mainViewProvider6;
        private Provider<BurnOnReadSettingsView> burnOnReadSettingsViewProvider;
        private Provider<BurnOnReadSettingsParam> burnOnReadSettingsParamProvider;
        private Provider<BurnOnReadNavigatorImpl> burnOnReadNavigatorImplProvider;
        private Provider<BurnOnReadNavigator> burnOnReadNavigatorProvider;
        private Provider<BurnOnReadPresenter> burnOnReadPresenterProvider;
        private Provider<BurnOnReadSettingsPresenter> burnOnReadSettingsPresenterProvider;
        // One view model for the screen: the presenters share the conversation id and time in it.
        private Provider<BurnOnReadViewModel> burnOnReadViewModelProvider3;

        private void initialize() {
          // The MainView from the module backs both the settings view and the navigator
          // implementation.
          this.mainViewProvider6 = DoubleCheck.provider(BurnOnReadSettingsModule_ProvideActivityDelegateFactory.create(module));
          this.burnOnReadSettingsViewProvider = DoubleCheck.provider(BurnOnReadSettingsModule_ProvideViewFactory.create(module, mainViewProvider6));
          this.burnOnReadSettingsParamProvider = DoubleCheck.provider(BurnOnReadSettingsModule_ProvideParamFactory.create(module));
          this.burnOnReadNavigatorImplProvider = DoubleCheck.provider(BurnOnReadNavigatorFactory.create(mainViewProvider6));
          // The implementation is rebound to its interface; DoubleCheck returns an existing
          // DoubleCheck unchanged, so there is one navigator per component.
          this.burnOnReadNavigatorProvider = DoubleCheck.provider((Provider) burnOnReadNavigatorImplProvider);
          // Assigned before both presenters because their factories keep this provider object;
          // assigning it later would hand them null.
          this.burnOnReadViewModelProvider3 = DoubleCheck.provider(burnOnReadViewModelProvider);
          this.burnOnReadPresenterProvider = DoubleCheck.provider(BurnOnReadPresenterFactory.create(burnOnReadNavigatorProvider, burnOnReadViewModelProvider3, burningTimeFormatterProvider, updateBurnOnReadTimeUseCaseProvider, burnOnReadUseCaseProvider));
          // The settings presenter also receives the burn presenter provider, so it reaches the
          // same memoized BurnOnReadPresenter.
          this.burnOnReadSettingsPresenterProvider = DoubleCheck.provider(BurnOnReadSettingsPresenterFactory.create(burnOnReadSettingsViewProvider, toggleBurnOnReadUseCaseProvider, disableBurnOnReadUseCaseProvider, enableBurnOnReadUseCaseProvider, getConversationProvider, burnOnReadSettingsParamProvider, burnOnReadPresenterProvider, burnOnReadViewModelProvider3, stringProvider2));
        }

        @Override
        public void inject(BurnOnReadSettingsActivity instance) {
          // The shared MainView first, then the settings view and presenter.
          MvpActivity_MembersInjector.injectView(instance, mainViewProvider6.get());
          BurnOnReadSettingsActivity_MembersInjector.injectView(instance, burnOnReadSettingsViewProvider.get());
          BurnOnReadSettingsActivity_MembersInjector.injectPresenter(instance, burnOnReadSettingsPresenterProvider.get());
        }

      }

      private final class IncognitoKeyboardSettingsComponentImpl implements IncognitoKeyboardSettingsComponent {
        private final IncognitoKeyboardSettingsModule module;

        private IncognitoKeyboardSettingsComponentImpl(IncognitoKeyboardSettingsModule module) {
          this.module = Preconditions.checkNotNull(module);
          initialize();
        }

        private Provider<MainView> mainViewProvider7;
        private Provider<Navigator> navigatorProvider4;
        private Provider<IncognitoKeyboardView> incognitoKeyboardViewProvider;
        private Provider<IncognitoKeyboardPresenter> incognitoKeyboardPresenterProvider;

        private void initialize() {
          this.mainViewProvider7 = DoubleCheck.provider(com.evnevik.mvp.settings.incognito.di.ActivityDelegateFactory.create(module));
          this.navigatorProvider4 = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider7, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
          this.incognitoKeyboardViewProvider = DoubleCheck.provider(com.evnevik.mvp.settings.incognito.di.ViewFactory.create(module, mainViewProvider7, navigatorProvider4));
          // The presenter reads the profile's ToggleSetting, bound from the incognito keyboard
          // preference.
          this.incognitoKeyboardPresenterProvider = DoubleCheck.provider(IncognitoKeyboardPresenterFactory.create(incognitoKeyboardViewProvider, toggleSettingProvider));
        }

        @Override
        public void inject(IncognitoKeyboardSettingsActivity instance) {
          MvpActivity_MembersInjector.injectView(instance, mainViewProvider7.get());
          IncognitoActivityMembersInjector.injectView(instance, incognitoKeyboardViewProvider.get());
          IncognitoActivityMembersInjector.injectPresenter(instance, incognitoKeyboardPresenterProvider.get());
        }

      }

      private final class GroupMembersComponentImpl implements GroupMembersComponent {
        private final GroupMembersModule module;

        private GroupMembersComponentImpl(GroupMembersModule module) {
          this.module = Preconditions.checkNotNull(module);
          initialize();
        }

        private Provider<MainView> mainViewProvider8;
        private Provider<Navigator> navigatorProvider5;
        private Provider<Dialogs> dialogsProvider2;
        private Provider<AddRemoveGroupMembersView> addRemoveGroupMembersViewProvider;
        private Provider<GroupKey> groupKeyProvider;
        private Provider<GroupMembersPresenter> groupMembersPresenterProvider;

        private void initialize() {
          this.mainViewProvider8 = DoubleCheck.provider(HostFactory.create(module));
          this.navigatorProvider5 = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider8, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
          this.dialogsProvider2 = DoubleCheck.provider(com.evnevik.mvp.chatgroup.members.di.NavigatorFactory.create(module));
          this.addRemoveGroupMembersViewProvider = DoubleCheck.provider(com.evnevik.mvp.chatgroup.members.di.PresenterFactory.create(module, mainViewProvider8, navigatorProvider5, resourceProviderProvider, dialogsProvider2));
          // The GroupKey comes from the module and tells the presenter which group to manage.
          this.groupKeyProvider = DoubleCheck.provider(GroupKeyFactory.create(module));
          // A lambda memoized by DoubleCheck; it takes the view, the group key, the conversation
          // list interactor and profile events.
          this.groupMembersPresenterProvider = DoubleCheck.provider(() -> new GroupMembersPresenter(addRemoveGroupMembersViewProvider.get(), groupKeyProvider.get(), conversationListInteractorProvider.get(), profileEventsUseCaseProvider.get()));
        }

        @Override
        public void inject(AddRemoveGroupMembersActivity instance) {
          MvpActivity_MembersInjector.injectView(instance, mainViewProvider8.get());
          AddRemoveGroupMembersInjector.injectView(instance, addRemoveGroupMembersViewProvider.get());
          AddRemoveGroupMembersInjector.injectPresenter(instance, groupMembersPresenterProvider.get());
        }

      }

      private final class ListContactRequestsComponentImpl implements ListContactRequestsComponent {
        private final ListContactRequestsModule module;

        private ListContactRequestsComponentImpl(ListContactRequestsModule module) {
          this.module = Preconditions.checkNotNull(module);
          initialize();
        }

        private Provider<MainView> mainViewProvider9;
        private Provider<Navigator> navigatorProvider6;
        private Provider<Integer> integerProvider2;
        private Provider<ContactRequestListView> contactRequestListViewProvider;
        private Provider<ContactRequestsPresenter> contactRequestsPresenterProvider;

        private void initialize() {
          this.mainViewProvider9 = DoubleCheck.provider(com.evnevik.mvp.contacts.request.list.di.ActivityDelegateFactory.create(module));
          this.navigatorProvider6 = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider9, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
          this.integerProvider2 = DoubleCheck.provider(com.evnevik.mvp.contacts.request.list.di.ThemeFactory.create(module));
          this.contactRequestListViewProvider = DoubleCheck.provider(ContactRequestsViewFactory.create(module, mainViewProvider9, navigatorProvider6, coreConfigProvider, integerProvider2));
          // Eight providers: view, conversation creation, relative dates and five contact-request
          // use cases of this profile.
          this.contactRequestsPresenterProvider = DoubleCheck.provider(ContactRequestsPresenterFactory.create(contactRequestListViewProvider, createConversationUseCaseProvider, relativeDateFormatterProvider, filteredContactsUseCaseProvider, contactRequestUseCaseProvider, acceptContactRequestProvider, declineContactRequestProvider, observeReceivedContactRequestsProvider));
        }

        @Override
        public void inject(ListContactRequestsActivity instance) {
          MvpActivity_MembersInjector.injectView(instance, mainViewProvider9.get());
          ListContactRequestsMembersInjector.injectView(instance, contactRequestListViewProvider.get());
          ListContactRequestsMembersInjector.injectPresenter(instance, contactRequestsPresenterProvider.get());
        }

      }

      private final class AddContactByQrCodeComponentImpl implements AddContactByQrCodeComponent {
        private final AddContactByQrCodeModule module;

        private AddContactByQrCodeComponentImpl(AddContactByQrCodeModule module) {
          this.module = Preconditions.checkNotNull(module);
          initialize();
        }

        private Provider<MainView> mainViewProvider10;
        private Provider<Integer> integerProvider3;
        private Provider<Navigator> navigatorProvider7;
        private Provider<Dialogs> dialogsProvider3;
        private Provider<AddContactByQrCodeView> addContactByQrCodeViewProvider;
        private Provider<AddContactByQrCodeParam> addContactByQrCodeParamProvider;
        private Provider<LinkRepository> linkRepositoryProvider;
        private Provider<AddContactByQrCodePresenter> addContactByQrCodePresenterProvider;

        private void initialize() {
          this.mainViewProvider10 = DoubleCheck.provider(com.evnevik.mvp.contacts.add.qrcode.di.ActivityDelegateFactory.create(module));
          this.integerProvider3 = DoubleCheck.provider(DialogThemeFactory.create(module));
          this.navigatorProvider7 = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider10, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
          this.dialogsProvider3 = DoubleCheck.provider(ContactUtilsFactory.create(module));
          this.addContactByQrCodeViewProvider = DoubleCheck.provider(com.evnevik.mvp.contacts.add.qrcode.di.ViewFactory.create(module, mainViewProvider10, coreConfigProvider, integerProvider3, resourceProviderProvider, navigatorProvider7, dialogsProvider3));
          this.addContactByQrCodeParamProvider = DoubleCheck.provider(ParamFactory.create(module));
          this.linkRepositoryProvider = DoubleCheck.provider(com.evnevik.mvp.contacts.add.qrcode.di.NavigatorFactory.create(module));
          // Profile by id comes from the enclosing factory; lookup, error mapping and both QR use
          // cases come from the profile and app graphs.
          this.addContactByQrCodePresenterProvider = DoubleCheck.provider(AddContactByQrCodePresenterFactory.create(addContactByQrCodeViewProvider, addContactByQrCodeParamProvider, profileByIdUseCaseProvider, linkRepositoryProvider, profileLookupUseCaseProvider, errorMessageMapperProvider, qrCodeFromImageUseCaseProvider, qrCodeToCacheUseCaseProvider));
        }

        @Override
        public void injectMembers(AddContactByQrCodeActivity instance) {
          // The shared MainView first, then the QR view and presenter.
          MvpActivity_MembersInjector.injectView(instance, mainViewProvider10.get());
          AddContactByQrCodeActivityMembersInjector.injectView(instance, addContactByQrCodeViewProvider.get());
          AddContactByQrCodeActivityMembersInjector.injectPresenter(instance, addContactByQrCodePresenterProvider.get());
        }

      }

      private final class AddContactByUsernameComponentImpl implements AddContactByUsernameComponent {
        private final AddContactByUsernameModule module;

        private AddContactByUsernameComponentImpl(AddContactByUsernameModule module) {
          this.module = Preconditions.checkNotNull(module);
          initialize();
        }

        private Provider<MainView> mainViewProvider11;
        private Provider<Navigator> navigatorProvider8;
        private Provider<Dialogs> dialogsProvider4;
        private Provider<Integer> integerProvider4;
        private Provider<AddContactView> addContactViewProvider;
        private Provider<AddContactByUsernamePresenter> addContactByUsernamePresenterProvider;

        private void initialize() {
          this.mainViewProvider11 = DoubleCheck.provider(com.evnevik.mvp.contacts.add.username.di.ActivityDelegateFactory.create(module));
          this.navigatorProvider8 = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider11, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
          this.dialogsProvider4 = DoubleCheck.provider(com.evnevik.mvp.contacts.add.username.di.AlertProviderFactory.create(module));
          this.integerProvider4 = DoubleCheck.provider(com.evnevik.mvp.contacts.add.username.di.ThemeFactory.create(module));
          this.addContactViewProvider = DoubleCheck.provider(com.evnevik.mvp.contacts.add.username.di.PresenterFactory.create(module, mainViewProvider11, navigatorProvider8, dialogsProvider4, coreConfigProvider, integerProvider4));
          // Add by username uses the contact profile, lookup, creation, error mapping and the
          // factory's memoized profile store use case.
          this.addContactByUsernamePresenterProvider = DoubleCheck.provider(AddContactPresenterFactory.create(addContactViewProvider, contactProfileUseCaseProvider, profileLookupUseCaseProvider, createConversationUseCaseProvider, errorMessageMapperProvider, profileStoreUseCaseProvider));
        }

        @Override
        public void inject(AddContactByUsernameActivity instance) {
          MvpActivity_MembersInjector.injectView(instance, mainViewProvider11.get());
          AddContactByUsernameMembersInjector.injectView(instance, addContactViewProvider.get());
          AddContactByUsernameMembersInjector.injectPresenter(instance, addContactByUsernamePresenterProvider.get());
        }

      }

      /**
       * The dashboard component is also the parent of its fragment components, which reuse its
       * MainView, Navigator and toolbar.
       */
      private final class DashboardComponentImpl implements DashboardComponent {
        private final DashboardModule module;

        private DashboardComponentImpl(DashboardModule module) {
          this.module = Preconditions.checkNotNull(module);
          initialize();
        }

        private Provider<MainView> mainViewProvider12;
        private Provider<Navigator> navigatorProvider9;
        private Provider<ToolbarView> toolbarViewProvider;
        private Provider<DashboardView> dashboardViewProvider;
        private Provider<DashboardPresenter> dashboardPresenterProvider;
        private Provider<OriginalMessageViewImpl> originalMessageViewImplProvider;
        private Provider<StickerPickerView2> stickerPickerView2Provider;
        private Provider<BurnOnReadNavigatorImpl> burnOnReadNavigatorImplProvider2;
        private Provider<BurnOnReadNavigator> burnOnReadNavigatorProvider2;
        private Provider<BurnOnReadPresenter> burnOnReadPresenterProvider2;
        // One view model for the dashboard's chats: the chat and burn presenters share it.
        private Provider<BurnOnReadViewModel> burnOnReadViewModelProvider2;

        private void initialize() {
          this.mainViewProvider12 = DoubleCheck.provider(com.evnevik.mvp.dashboard.di.ActivityDelegateFactory.create(module));
          this.navigatorProvider9 = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider12, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
          this.toolbarViewProvider = DoubleCheck.provider(ToolbarDelegateFactory.create(module));
          // The dashboard view reads the MainView, Navigator, MessageDisplay and toolbar.
          this.dashboardViewProvider = DoubleCheck.provider(DashboardPresenterFactory.create(module, mainViewProvider12, navigatorProvider9, messageDisplayProvider, toolbarViewProvider));
          // A lambda memoized by DoubleCheck: the dashboard presenter is made once from the view,
          // navigator, other profiles and the visible profile use case.
          this.dashboardPresenterProvider = DoubleCheck.provider(() -> new DashboardPresenter(dashboardViewProvider.get(), navigatorProvider9.get(), otherProfilesUseCaseProvider.get(), visibleProfileUseCaseProvider.get()));
          // The original-message view and the second sticker picker view are memoized here, so
          // each ChatComponentImpl created from this dashboard adapts the same objects.
          this.originalMessageViewImplProvider = DoubleCheck.provider(OriginalMessageViewFactory.create(mainViewProvider12, navigatorProvider9));
          this.stickerPickerView2Provider = DoubleCheck.provider(StickerPresenterFactory.create(mainViewProvider12));
          this.burnOnReadNavigatorImplProvider2 = DoubleCheck.provider(BurnOnReadNavigatorFactory.create(mainViewProvider12));
          this.burnOnReadNavigatorProvider2 = DoubleCheck.provider((Provider) burnOnReadNavigatorImplProvider2);
          // The app's uncached view-model provider wrapped once per dashboard; ChatComponentImpl
          // passes it and burnOnReadPresenterProvider2 to its chat presenter, so chat components
          // made from one dashboard get the same instances.
          this.burnOnReadViewModelProvider2 = DoubleCheck.provider(burnOnReadViewModelProvider);
          this.burnOnReadPresenterProvider2 = DoubleCheck.provider(BurnOnReadPresenterFactory.create(burnOnReadNavigatorProvider2, burnOnReadViewModelProvider2, burningTimeFormatterProvider, updateBurnOnReadTimeUseCaseProvider, burnOnReadUseCaseProvider));
        }

        @Override
        public void inject(DashboardActivity instance) {
          MvpActivity_MembersInjector.injectView(instance, mainViewProvider12.get());
          DashboardActivityMembersInjector.injectPresenter(instance, dashboardPresenterProvider.get());
          DashboardActivityMembersInjector.injectView(instance, dashboardViewProvider.get());
          // The MainView is requested twice, for the view slot and the activity delegate; being
          // memoized, both get the same object.
          DashboardActivityMembersInjector.injectActivityDelegate(instance, mainViewProvider12.get());
          // HockeyAppProvider is built new at this get().
          DashboardActivityMembersInjector.injectHockeyAppProvider(instance, hockeyAppProviderProvider.get());
        }

        @Override
        public com.evnevik.mvp.chatlist.di.FragmentInjector chatListComponent(ChatListModule module) {
          // Fragment components are new per call but read the dashboard's memoized providers, so
          // the fragments share one MainView, Navigator and toolbar.
          return new FragmentInjectorImpl(module);
        }

        @Override
        public ChatComponent chatComponent(ChatModule module) {
          return new ChatComponentImpl(module);
        }

        @Override
        public ContactsInjector contactsComponent(ContactsFragmentModule module) {
          return new ContactsInjectorImpl(module);
        }

        @Override
        public com.evnevik.mvp.chatgroup.list.di.FragmentInjector chatGroupComponent(ChatGroupModule module) {
          return new FragmentInjectorImpl2(module);
        }

        @Override
        public SettingsSubcomponent settingsComponent(SettingsModule module) {
          return new SettingsSubcomponentImpl(module);
        }

        private final class FragmentInjectorImpl implements com.evnevik.mvp.chatlist.di.FragmentInjector {
          private final ChatListModule module;

          private FragmentInjectorImpl(ChatListModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
          }

          private Provider<Dialogs> dialogsProvider5;
          private Provider<ConversationView> conversationViewProvider;
          private Provider<ChatListParam> chatListParamProvider;
          private Provider<UpdatePresenterImpl> updatePresenterImplProvider;
          private Provider<UpdatePresenter> updatePresenterProvider;
          private Provider<ChatListPresenter> chatListPresenterProvider;

          private void initialize() {
            this.dialogsProvider5 = DoubleCheck.provider(com.evnevik.mvp.chatlist.di.AlertProviderFactory.create(module));
            // The conversation view adds its own dialogs to the dashboard's MainView, Navigator
            // and toolbar.
            this.conversationViewProvider = DoubleCheck.provider(com.evnevik.mvp.chatlist.di.PresenterFactory.create(module, mainViewProvider12, navigatorProvider9, dialogsProvider5, toolbarViewProvider));
            this.chatListParamProvider = DoubleCheck.provider(ChatListParamFactory.create(module));
            // The update presenter combines the four update use cases, clock and repository with
            // the conversation view; the module rebinds it as UpdatePresenter for the chat list
            // presenter.
            this.updatePresenterImplProvider = DoubleCheck.provider(UpdatePresenterImplFactory.create(conversationViewProvider, updateCheckUseCaseProvider, ignoreUpdateUseCaseProvider, remindUpdateUseCaseProvider, downloadUpdateUseCaseProvider, updateClockProvider, updateRepositoryProvider));
            this.updatePresenterProvider = DoubleCheck.provider(UpdateViewFactory.create(module, updatePresenterImplProvider));
            // Instantiated directly with twenty-four providers, including the unscoped attachment
            // download use case.
            this.chatListPresenterProvider = DoubleCheck.provider(new ConversationPresenterFactory(conversationViewProvider, chatListParamProvider, listConversationsProvider, refreshContactListProvider, loadConversationsUseCaseProvider, downloadAttachmentUseCaseProvider, transferStatusUseCaseProvider, chatListItemMapperProvider, mediaPathResolverProvider, stringProvider2, messageSenderProvider, awaitConversationEventUseCaseProvider, incomingConversationUpdatesInteractorProvider, filteredContactsUseCaseProvider, observeReceivedContactRequestsProvider, leaveConversationProvider, incomingConversationDeleteInteractorProvider, playServicesCheckerProvider, notificationToggleProvider, notificationHandlerProvider2, updatePresenterProvider, profileChangesUseCaseProvider, editedMessageUseCaseProvider, burnOnReadUseCaseProvider));
          }

          @Override
          public void bindFcmService(UpdateFragment instance) {
            // Injects the UpdateFragment with the conversation view and the chat list presenter.
            UpdateFragmentMembersInjector.injectView(instance, conversationViewProvider.get());
            UpdateFragmentMembersInjector.injectPresenter(instance, chatListPresenterProvider.get());
          }

        }

        private final class ChatComponentImpl implements ChatComponent {
          private final ChatModule module;

          private ChatComponentImpl(ChatModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
          }

          private Provider<Dialogs> dialogsProvider6;
          private Provider<LinkRepository> linkRepositoryProvider2;
          private Provider<KeyboardHeightPopup> keyboardHeightPopupProvider;
          private Provider<ChatView> chatViewProvider;
          private Provider<ChatParam> chatParamProvider;
          private Provider<ChatMessagesPresenter> chatMessagesPresenterProvider;
          private Provider<OriginalMessageView> originalMessageViewProvider;
          private Provider<ForwardPresenter> forwardPresenterProvider;
          private Provider<StickerPickerView> stickerPickerViewProvider;
          private Provider<StickerPickerPresenter> stickerPickerPresenterProvider;
          private Provider<ChatPresenter> chatPresenterProvider;

          private void initialize() {
            this.dialogsProvider6 = DoubleCheck.provider(ActivityWrapperFactory.create(module));
            this.linkRepositoryProvider2 = DoubleCheck.provider(com.evnevik.mvp.chat.di.ChatPresenterFactory.create(module));
            // The keyboard height popup reads KeyValueStorage; the chat view and presenter share
            // this memoized instance.
            this.keyboardHeightPopupProvider = DoubleCheck.provider(com.evnevik.mvp.chat.di.ActivityHelperFactory.create(module, keyValueStorageProvider));
            // The chat view uses the dashboard's MainView and Navigator with the app's display,
            // camera URI, photo, time validation and this popup.
            this.chatViewProvider = DoubleCheck.provider(ChatViewFactory.create(module, mainViewProvider12, messageDisplayProvider, navigatorProvider9, dialogsProvider6, cameraUriFactoryProvider, linkRepositoryProvider2, photoTakenUseCaseProvider, messageTimeValidatorProvider, keyboardHeightPopupProvider));
            this.chatParamProvider = DoubleCheck.provider(ChatParamFactory.create(module));
            // The ChatMessagesPresenter comes from ChatViewModelFactory with the account
            // repository, relative dates and clock.
            this.chatMessagesPresenterProvider = DoubleCheck.provider(ChatViewModelFactory.create(module, accountRepositoryProvider, relativeDateFormatterProvider, updateClockProvider));
            // ChatContractFactory adapts the dashboard's memoized OriginalMessageViewImpl into
            // OriginalMessageView.
            this.originalMessageViewProvider = DoubleCheck.provider(ChatContractFactory.create(module, originalMessageViewImplProvider));
            // The forward presenter is instantiated directly; it takes the unscoped attachment
            // download provider, so it can get its own download use case.
            this.forwardPresenterProvider = DoubleCheck.provider(new ForwardPresenterFactory(originalMessageViewProvider, resourceProviderProvider, mediaPathResolverProvider, downloadAttachmentUseCaseProvider));
            // ChatRendererFactory adapts the dashboard's StickerPickerView2.
            this.stickerPickerViewProvider = DoubleCheck.provider(ChatRendererFactory.create(module, stickerPickerView2Provider));
            this.stickerPickerPresenterProvider = DoubleCheck.provider(StickerPickerPresenterFactory.create(stickerPickerViewProvider, getStickerPacksUseCaseProvider, stickerPackMapperProvider, sendStickerUseCaseProvider));
            // Sixty-one providers. The dashboard-level burn-on-read presenter and view model are
            // passed in, and the unscoped attachment download and message view-model mapper
            // providers are among them.
            this.chatPresenterProvider = DoubleCheck.provider(com.evnevik.mvp.chat.presenter.ChatPresenterFactory.create(chatViewProvider, chatParamProvider, stringProvider2, loadConversationsUseCaseProvider, errorMessageMapperProvider, resourceProviderProvider, sendMessageUseCaseProvider, loadMessagesUseCaseProvider2, markConversationReadUseCaseProvider, chatMessagesPresenterProvider, getConversationProvider, updateClockProvider, receiveConversationReadChatEventsUseCaseProvider, messageViewModelMapperProvider, transferStatusUseCaseProvider, uploadPhotoUseCaseProvider, uploadDocumentUseCaseProvider, throttledTransferStatusUseCaseProvider, sendVideoUseCaseProvider, filterMessagesBySenderUseCaseProvider, cameraUriFactoryProvider, autoDownloadPolicyProvider, lastSeenFormatterProvider, downloadAttachmentUseCaseProvider, mediaPathResolverProvider, currentProfileUseCaseProvider, profileEventsUseCaseProvider, deleteMediaFilesUseCaseProvider, resendUnsentMessagesUseCaseProvider, contactUseCaseProvider, conversationUpdatesByIdInteractorProvider, copyMessagesToClipboardUseCaseProvider, linkRepositoryProvider2, contactUnlinkedUseCaseProvider, observeContactAcceptedProfileProvider, markConversationReadInteractorProvider, getConversationInteractorProvider, contactSyncerProvider, incomingConversationDeleteInteractorProvider, observeConversationUseCaseProvider, notificationHandlerProvider2, receiveWritingStatusUpdateChatEventsUseCaseProvider, updateWritingStatusUseCaseProvider, forwardPresenterProvider, originalMessageViewProvider, forwardMessageUseCaseProvider, profileChangesUseCaseProvider, replyToMessageUseCaseProvider, editMessageUseCaseProvider, editedMessageUseCaseProvider, messageTimeValidatorProvider, toggleSettingProvider, keyboardHeightPopupProvider, zipLogsUseCaseProvider, stickerPickerPresenterProvider, stickerPickerViewProvider, burnOnReadPresenterProvider2, burnOnReadViewModelProvider2, chatMessageExpiryUseCaseProvider, checkAnyStickerPackAvailableProvider, getStickerPackUpdatesUseCaseProvider));
          }

          @Override
          public void inject(ChatFragment instance) {
            // The presenter is injected before the view.
            ChatMembersInjector.injectPresenter(instance, chatPresenterProvider.get());
            ChatMembersInjector.injectView(instance, chatViewProvider.get());
          }

        }

        private final class ContactsInjectorImpl implements ContactsInjector {
          private final ContactsFragmentModule module;

          private ContactsInjectorImpl(ContactsFragmentModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
          }

          private Provider<ContactsView> contactsViewProvider;
          private Provider<ContactsState> contactsStateProvider;
          private Provider<LinkRepository> linkRepositoryProvider3;
          private Provider<ContactsPresenter> contactsPresenterProvider;

          private void initialize() {
            this.contactsViewProvider = DoubleCheck.provider(ContactsMvpViewFactory.create(module, mainViewProvider12, navigatorProvider9, toolbarViewProvider));
            this.contactsStateProvider = DoubleCheck.provider(ContactsParamsFactory.create(module));
            this.linkRepositoryProvider3 = DoubleCheck.provider(ContactsClientFactory.create(module));
            // Sixteen providers, from contact fetching and requests to phone book sync and status
            // updates.
            this.contactsPresenterProvider = DoubleCheck.provider(ContactsPresenterFactory.create(contactsViewProvider, contactsStateProvider, visibleProfileUseCaseProvider, fetchContactsUseCaseProvider, createConversationUseCaseProvider, filteredContactsUseCaseProvider, resourceProviderProvider, declineContactRequestProvider, sentContactRequestsUseCaseProvider, profileChangesUseCaseProvider, contactUnlinkedUseCaseProvider, contactSyncUseCaseProvider, linkRepositoryProvider3, phoneBookContactsUseCaseProvider, newContactUseCaseProvider, profileStatusUpdatesUseCaseProvider));
          }

          @Override
          public void inject(ContactsFragment instance) {
            // The presenter is injected before the MVP view.
            ContactsFragmentInjector.injectPresenter(instance, contactsPresenterProvider.get());
            ContactsFragmentInjector.injectMvpView(instance, contactsViewProvider.get());
          }

        }

        private final class FragmentInjectorImpl2 implements com.evnevik.mvp.chatgroup.list.di.FragmentInjector {
          private final ChatGroupModule module;

          private FragmentInjectorImpl2(ChatGroupModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
          }

          private Provider<ErrorHandler> errorHandlerProvider;
          private Provider<ChatGroupListView> chatGroupListViewProvider;
          private Provider<ChatGroupPresenter> chatGroupPresenterProvider;

          private void initialize() {
            // The error handler reads the dashboard's MainView.
            this.errorHandlerProvider = DoubleCheck.provider(ErrorHandlerFactory.create(module, mainViewProvider12));
            this.chatGroupListViewProvider = DoubleCheck.provider(com.evnevik.mvp.chatgroup.list.di.PresenterFactory.create(module, mainViewProvider12, navigatorProvider9, toolbarViewProvider, errorHandlerProvider));
            // The group list presenter reads local conversations, accounts, relative dates,
            // incoming updates and conversation loading.
            this.chatGroupPresenterProvider = DoubleCheck.provider(ChatGroupPresenterFactory.create(chatGroupListViewProvider, localConversationsProvider, accountRepositoryProvider, relativeDateFormatterProvider, incomingConversationUpdatesInteractorProvider, loadConversationsUseCaseProvider));
          }

          @Override
          public void inject(ChatGroupFragment instance) {
            ChatGroupFragmentMembersInjector.injectMvpView(instance, chatGroupListViewProvider.get());
            ChatGroupFragmentMembersInjector.injectPresenter(instance, chatGroupPresenterProvider.get());
          }

        }

        private final class SettingsSubcomponentImpl implements SettingsSubcomponent {
          private final SettingsModule module;

          private SettingsSubcomponentImpl(SettingsModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
          }

          private Provider<Dialogs> dialogsProvider7;
          private Provider<SettingsView> settingsViewProvider;
          private Provider<SettingsPresenter> settingsPresenterProvider;

          private void initialize() {
            this.dialogsProvider7 = DoubleCheck.provider(SettingsModuleProvideAlertProviderFactory.create(module));
            this.settingsViewProvider = DoubleCheck.provider(SettingsModuleProvideSettingsViewFactory.create(module, mainViewProvider12, navigatorProvider9, toolbarViewProvider, dialogsProvider7));
            // Settings uses logout profiles, log zipping and the visible profile.
            this.settingsPresenterProvider = DoubleCheck.provider(SettingsPresenterFactory.create(settingsViewProvider, logoutProfilesUseCaseProvider, zipLogsUseCaseProvider, visibleProfileUseCaseProvider));
          }

          @Override
          public void inject(SettingsFragment instance) {
            SettingsFragmentMembersInjector.injectPresenter(instance, settingsPresenterProvider.get());
            SettingsFragmentMembersInjector.injectView(instance, settingsViewProvider.get());
          }

        }

      }

      private final class PersonaEditComponentImpl implements PersonaEditComponent {
        private final PersonaEditModule module;

        private PersonaEditComponentImpl(PersonaEditModule module) {
          this.module = Preconditions.checkNotNull(module);
          initialize();
        }

        private Provider<MainView> mainViewProvider13;
        private Provider<Navigator> navigatorProvider10;
        private Provider<Dialogs> dialogsProvider8;
        private Provider<PersonaEditView> personaEditViewProvider;
        private Provider<ProfileInfo> profileInfoProvider;
        private Provider<LinkRepository> linkRepositoryProvider4;
        private Provider<PersonaEditPresenter> personaEditPresenterProvider;

        private void initialize() {
          this.mainViewProvider13 = DoubleCheck.provider(com.evnevik.mvp.persona.edit.di.ActivityDelegateFactory.create(module));
          this.navigatorProvider10 = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider13, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
          this.dialogsProvider8 = DoubleCheck.provider(com.evnevik.mvp.persona.edit.di.AlertProviderFactory.create(module));
          this.personaEditViewProvider = DoubleCheck.provider(EditPresenterFactory.create(module, mainViewProvider13, navigatorProvider10, dialogsProvider8));
          this.profileInfoProvider = DoubleCheck.provider(EditDependencyFactory.create(module));
          this.linkRepositoryProvider4 = DoubleCheck.provider(RouterFactory.create(module));
          // The edit presenter uses the module's profile info and link repository, camera URIs and
          // avatar updates.
          this.personaEditPresenterProvider = DoubleCheck.provider(PersonaEditPresenterFactory.create(personaEditViewProvider, profileInfoProvider, cameraUriFactoryProvider, avatarUpdateUseCaseProvider, linkRepositoryProvider4));
        }

        @Override
        public void injectInto(PersonaEditActivity instance) {
          // The shared MainView first, then the edit view and presenter.
          MvpActivity_MembersInjector.injectView(instance, mainViewProvider13.get());
          PersonaEditActivityMembersInjector.injectView(instance, personaEditViewProvider.get());
          PersonaEditActivityMembersInjector.injectPresenter(instance, personaEditPresenterProvider.get());
        }

      }

      private final class PersonaInfoComponentImpl implements PersonaInfoComponent {
        private final PersonaInfoModule module;

        private PersonaInfoComponentImpl(PersonaInfoModule module) {
          this.module = Preconditions.checkNotNull(module);
          initialize();
        }

        private Provider<MainView> personaInfoMainViewProvider;
        private Provider<Navigator> personaInfoNavigatorProvider;
        private Provider<Dialogs> personaInfoDialogsProvider;
        private Provider<com.evnevik.mvp.persona.info.view.PersonaInfoContract> personaInfoContractProvider;
        private Provider<com.evnevik.mvp.persona.info.presenter.PersonaInfoPresenter> personaInfoPresenterProvider;

        private void initialize() {
          // Module methods are called inside lambdas; DoubleCheck makes provideActivityDelegate
          // and provideAlertProvider run once per component.
          this.personaInfoMainViewProvider = DoubleCheck.provider(() -> module.provideActivityDelegate());
          this.personaInfoNavigatorProvider = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(personaInfoMainViewProvider, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
          this.personaInfoDialogsProvider = DoubleCheck.provider(() -> module.provideAlertProvider());
          // The view lambda reads the three memoized providers at its single call.
          this.personaInfoContractProvider = DoubleCheck.provider(() -> module.provideView(personaInfoMainViewProvider.get(), personaInfoNavigatorProvider.get(), personaInfoDialogsProvider.get()));
          // Several dependencies are unmemoized lambdas built anew whenever the presenter factory
          // calls get(): the persona id, the domain.profile LogoutUseCase, the domain.messages
          // SendMessageUseCase and MarkReadUseCase, and ProfileLogoutUseCase. These are different
          // classes from the data.logout LogoutUseCase and the domain.messaging SendMessageUseCase
          // used elsewhere.
          this.personaInfoPresenterProvider = DoubleCheck.provider(com.evnevik.mvp.persona.info.presenter.PersonaInfoPresenterFactory.create(
              personaInfoContractProvider,
              () -> module.providePersonaId(),
              profileByIdUseCaseProvider,
              () -> new com.evnevik.domain.profile.usecase.LogoutUseCase(schedulerProviderProvider.get(), profileLogoutLogicProvider.get(), accountRepositoryProvider.get()),
              cameraUriFactoryProvider,
              () -> new com.evnevik.domain.messages.usecase.SendMessageUseCase(schedulerProviderProvider.get(), messageRepositoryProvider.get(), profileRepositoryProvider2.get()),
              () -> new com.evnevik.domain.messages.usecase.MarkReadUseCase(schedulerProviderProvider.get(), messageRepositoryProvider.get(), profileRepositoryProvider2.get()),
              dateTimeTextFormatterProvider,
              notificationFilterProvider,
              profileChangesUseCaseProvider,
              () -> new com.evnevik.domain.profile.usecase.ProfileLogoutUseCase(schedulerProviderProvider.get(), profileMetaDataProvider.get(), profileLogoutLogicProvider.get(), profileRepositoryProvider2.get(), messageSessionProvider.get()),
              toggleSettingProvider));
        }

        @Override
        public void inject(com.evnevik.mvp.persona.info.PersonaInfoActivity instance) {
          MvpActivity_MembersInjector.injectView(instance, personaInfoMainViewProvider.get());
          // Fields are assigned directly, after the shared MainView.
          instance.view = personaInfoContractProvider.get();
          instance.presenter = personaInfoPresenterProvider.get();
        }

      }

      private final class ChatCreateComponentImpl implements ChatCreateComponent {
        private final ChatCreateModule module;

        private ChatCreateComponentImpl(ChatCreateModule module) {
          this.module = Preconditions.checkNotNull(module);
          initialize();
        }

        private Provider<MainView> mainViewProvider14;
        private Provider<Navigator> navigatorProvider11;
        private Provider<Dialogs> dialogsProvider9;
        private Provider<CreateChatContract> createChatContractProvider;
        private Provider<ChatCreationArgs> chatCreationArgsProvider;
        private Provider<ChatCreatePresenter> chatCreatePresenterProvider;

        private void initialize() {
          this.mainViewProvider14 = DoubleCheck.provider(com.evnevik.mvp.chat.create.di.ProvideNavigatorFactory.create(module));
          this.navigatorProvider11 = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider14, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
          this.dialogsProvider9 = DoubleCheck.provider(ProvideViewHelperFactory.create(module));
          this.createChatContractProvider = DoubleCheck.provider(com.evnevik.mvp.chat.create.di.ProvideViewFactory.create(module, mainViewProvider14, navigatorProvider11, resourceProviderProvider, dialogsProvider9));
          this.chatCreationArgsProvider = DoubleCheck.provider(ProvideArgsFactory.create(module));
          // A lambda memoized by DoubleCheck with five dependencies, including the locale and
          // contact fetching.
          this.chatCreatePresenterProvider = DoubleCheck.provider(() -> new ChatCreatePresenter(createChatContractProvider.get(), chatCreationArgsProvider.get(), localeProviderProvider.get(), createConversationUseCaseProvider.get(), fetchContactsUseCaseProvider.get()));
        }

        @Override
        public void inject(ChatCreateActivity instance) {
          MvpActivity_MembersInjector.injectView(instance, mainViewProvider14.get());
          ChatCreateInjector.injectView(instance, createChatContractProvider.get());
          ChatCreateInjector.injectPresenter(instance, chatCreatePresenterProvider.get());
        }

      }

      private final class ChatGroupDetailsComponentImpl implements ChatGroupDetailsComponent {
        private final ChatGroupDetailsModule module;

        private ChatGroupDetailsComponentImpl(ChatGroupDetailsModule module) {
          this.module = Preconditions.checkNotNull(module);
          initialize();
        }

        private Provider<MainView> mainViewProvider15;
        private Provider<Navigator> navigatorProvider12;
        private Provider<Dialogs> dialogsProvider10;
        private Provider<DetailsView> detailsViewProvider;
        private Provider<ChatGroupArgs> chatGroupArgsProvider;
        private Provider<LinkRepository> linkRepositoryProvider5;
        private Provider<ChatGroupDetailsPresenter> chatGroupDetailsPresenterProvider;

        private void initialize() {
          this.mainViewProvider15 = DoubleCheck.provider(ProvideConversationRouterFactory.create(module));
          this.navigatorProvider12 = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider15, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
          this.dialogsProvider10 = DoubleCheck.provider(ProvideUriPickerFactory.create(module));
          this.detailsViewProvider = DoubleCheck.provider(ProvideDetailsInteractorFactory.create(module, mainViewProvider15, navigatorProvider12, dialogsProvider10));
          this.chatGroupArgsProvider = DoubleCheck.provider(ProvideDetailsArgsFactory.create(module));
          this.linkRepositoryProvider5 = DoubleCheck.provider(ProvideConversationLoaderFactory.create(module));
          // A lambda memoized by DoubleCheck: its eighteen get() calls run once, at the first
          // request.
          this.chatGroupDetailsPresenterProvider = DoubleCheck.provider(() -> new ChatGroupDetailsPresenter(detailsViewProvider.get(), getConversationProvider.get(), removeParticipantInteractorProvider.get(), createConversationUseCaseProvider.get(), updateConversationUseCaseProvider.get(), chatGroupArgsProvider.get(), cameraUriFactoryProvider.get(), linkRepositoryProvider5.get(), profileEventsUseCaseProvider.get(), dateTimeTextFormatterProvider.get(), loadMessagesUseCaseProvider.get(), muteConversationUseCaseProvider.get(), leaveConversationProvider.get(), relativeDateFormatterProvider.get(), conversationUpdatesByIdInteractorProvider.get(), notificationFilterProvider.get(), stringProvider2.get(), lastSeenFormatterProvider.get()));
        }

        @Override
        public void inject(ChatGroupDetailsActivity instance) {
          MvpActivity_MembersInjector.injectView(instance, mainViewProvider15.get());
          ChatGroupDetailsActivity_MembersInjector.injectView(instance, detailsViewProvider.get());
          ChatGroupDetailsActivity_MembersInjector.injectPresenter(instance, chatGroupDetailsPresenterProvider.get());
        }

      }

      private final class ChangePasswordComponentImpl implements ChangePasswordComponent {
        private final ChangePasswordModule module;

        private ChangePasswordComponentImpl(ChangePasswordModule module) {
          this.module = Preconditions.checkNotNull(module);
          initialize();
        }

        private Provider<MainView> mainViewProvider16;
        private Provider<Dialogs> dialogsProvider11;
        private Provider<Integer> integerProvider5;
        private Provider<ChangePasswordView> changePasswordViewProvider;
        private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

        private void initialize() {
          this.mainViewProvider16 = DoubleCheck.provider(com.evnevik.mvp.persona.changepassword.component.ActivityDelegateFactory.create(module));
          this.dialogsProvider11 = DoubleCheck.provider(com.evnevik.mvp.persona.changepassword.component.AlertProviderFactory.create(module));
          this.integerProvider5 = DoubleCheck.provider(ThemeResFactory.create(module));
          this.changePasswordViewProvider = DoubleCheck.provider(com.evnevik.mvp.persona.changepassword.component.PresenterFactory.create(module, mainViewProvider16, dialogsProvider11, coreConfigProvider, integerProvider5));
          // The password presenter uses the change use case, password validation, resources and
          // error mapping.
          this.changePasswordPresenterProvider = DoubleCheck.provider(ChangePasswordPresenterFactory.create(changePasswordViewProvider, changePasswordUseCaseProvider, passwordValidatorProvider, resourceProviderProvider, errorMessageMapperProvider));
        }

        @Override
        public void inject(ChangePasswordActivity instance) {
          MvpActivity_MembersInjector.injectView(instance, mainViewProvider16.get());
          ChangePasswordActivityMembersInjector.injectView(instance, changePasswordViewProvider.get());
          ChangePasswordActivityMembersInjector.injectPresenter(instance, changePasswordPresenterProvider.get());
        }

      }

    }

  }

  // Authentication graph built from app-level bindings alone, with no profile store.
  private final class ProfileAuthenticationComponentImpl implements ProfileAuthenticationComponent {
    private final ProfileAuthenticationModule profileAuthenticationModule;

    private ProfileAuthenticationComponentImpl(ProfileAuthenticationModule profileAuthenticationModule) {
      this.profileAuthenticationModule = Preconditions.checkNotNull(profileAuthenticationModule);
      initialize();
    }

    private Provider<OkHttpClient> okHttpClientProvider4;
    private Provider<Retrofit> retrofitProvider3;
    private Provider<ProfileAuthenticationApi> profileAuthenticationApiProvider;
    private Provider<ProfileFactory> profileFactoryProvider;

    private void initialize() {
      // Its client takes the app's ApiClient in the last slot where profile clients take their
      // auth interceptor; cache, logging interceptor and shared Interceptor are as in the profile
      // REST client.
      this.okHttpClientProvider4 = DoubleCheck.provider(ProvideOkHttpClientFactory.create(profileAuthenticationModule, fileProvider, httpLoggingInterceptorProvider, interceptorProvider, apiClientProvider));
      // Reuses the update RetrofitFactory and the app's updateModule, with this component's client
      // and server endpoints.
      this.retrofitProvider3 = DoubleCheck.provider(com.evnevik.data.update.di.RetrofitFactory.create(updateModule, okHttpClientProvider4, jacksonConverterFactoryProvider, objectMapperProvider, profileEventSubjectProvider, serverEndpointsProvider));
      this.profileAuthenticationApiProvider = DoubleCheck.provider(ProvideProfileAuthenticationApiFactory.create(profileAuthenticationModule, retrofitProvider3));
      // The ProfileFactory returned by getSource() combines the authentication API, Labeled and
      // the DeviceIdProvider.
      this.profileFactoryProvider = DoubleCheck.provider(ProvideProfileAuthenticationRepositoryFactory.create(profileAuthenticationModule, profileAuthenticationApiProvider, labeledProvider, deviceIdProviderProvider));
    }

    @Override
    public ProfileFactory getSource() {
      return profileFactoryProvider.get();
    }

  }

  private final class FirebaseIdServiceInjectorImpl implements FirebaseIdServiceInjector {
    private final DomainServicesModule domainServicesModule;

    private FirebaseIdServiceInjectorImpl(DomainServicesModule domainServicesModule) {
      this.domainServicesModule = Preconditions.checkNotNull(domainServicesModule);
      initialize();
    }


    private void initialize() {
    }

    @Override
    public void inject(TungstenFirebaseInstanceIDService instance) {
      // The push token slot is filled with a new LoadProfileUseCase at each injection.
      TungstenFirebaseInstanceIDService_MembersInjector.injectPushTokenUseCase(instance, loadProfileUseCaseProvider.get());
    }

  }

  private final class AttachmentPreviewComponentImpl implements AttachmentPreviewComponent {
    private final AttachmentPreviewModule attachmentPreviewModule;

    private AttachmentPreviewComponentImpl(AttachmentPreviewModule attachmentPreviewModule) {
      this.attachmentPreviewModule = Preconditions.checkNotNull(attachmentPreviewModule);
      initialize();
    }

    private Provider<MainView> mainViewProvider17;
    private Provider<Integer> integerProvider6;
    private Provider<AttachmentPreviewView> attachmentPreviewViewProvider;
    private Provider<AttachmentPreviewParam> attachmentPreviewParamProvider;
    private Provider<AttachmentPreviewPresenter> attachmentPreviewPresenterProvider;

    private void initialize() {
      this.mainViewProvider17 = DoubleCheck.provider(com.evnevik.mvp.chat.upload.attachmentpreview.di.ActivityDelegateFactory.create(attachmentPreviewModule));
      this.integerProvider6 = DoubleCheck.provider(com.evnevik.mvp.chat.upload.attachmentpreview.di.ThemeResIdFactory.create(attachmentPreviewModule));
      this.attachmentPreviewViewProvider = DoubleCheck.provider(AttachmentPreviewViewFactory.create(attachmentPreviewModule, mainViewProvider17, coreConfigProvider, integerProvider6));
      this.attachmentPreviewParamProvider = DoubleCheck.provider(AttachmentPreviewParamFactory.create(attachmentPreviewModule));
      // The presenter reads the module, view, param and the app's unscoped thumbnail provider.
      this.attachmentPreviewPresenterProvider = DoubleCheck.provider(AttachmentPreviewPresenterFactory.create(attachmentPreviewModule, attachmentPreviewViewProvider, attachmentPreviewParamProvider, thumbnailDetailsUseCaseProvider));
    }

    @Override
    public void inject(AttachmentPreviewActivity instance) {
      MvpActivity_MembersInjector.injectView(instance, mainViewProvider17.get());
      AttachmentPreviewActivityMembersInjector.injectView(instance, attachmentPreviewViewProvider.get());
      AttachmentPreviewActivityMembersInjector.injectPresenter(instance, attachmentPreviewPresenterProvider.get());
    }

  }

  private final class ForceUpdateComponentImpl implements ForceUpdateComponent {
    private final ForceUpdateModule forceUpdateModule;

    private ForceUpdateComponentImpl(ForceUpdateModule forceUpdateModule) {
      this.forceUpdateModule = Preconditions.checkNotNull(forceUpdateModule);
      initialize();
    }

    private Provider<MainView> mainViewProvider18;
    private Provider<Navigator> navigatorProvider13;
    private Provider<ForceUpdateView> forceUpdateViewProvider;
    private Provider<ForceUpdatePresenter> forceUpdatePresenterProvider;

    private void initialize() {
      this.mainViewProvider18 = DoubleCheck.provider(ForceUpdateProxyFactory.create(forceUpdateModule));
      this.navigatorProvider13 = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider18, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
      this.forceUpdateViewProvider = DoubleCheck.provider(ForceUpdateViewFactory.create(forceUpdateModule, mainViewProvider18, navigatorProvider13));
      // The force-update presenter needs only the module and view.
      this.forceUpdatePresenterProvider = DoubleCheck.provider(ForceUpdatePresenterFactory.create(forceUpdateModule, forceUpdateViewProvider));
    }

    @Override
    public void inject(ForceUpdateActivity instance) {
      MvpActivity_MembersInjector.injectView(instance, mainViewProvider18.get());
      ForceUpdateActivityMembersInjector.injectView(instance, forceUpdateViewProvider.get());
      ForceUpdateActivityMembersInjector.injectPresenter(instance, forceUpdatePresenterProvider.get());
    }

  }

  private final class LoginChooseInjectorImpl implements LoginChooseInjector {
    private final LoginChooseModule loginChooseModule;

    private LoginChooseInjectorImpl(LoginChooseModule loginChooseModule) {
      this.loginChooseModule = Preconditions.checkNotNull(loginChooseModule);
      initialize();
    }

    private Provider<MainView> mainViewProvider19;
    private Provider<Navigator> navigatorProvider14;
    private Provider<ChooseLoginView> chooseLoginViewProvider;
    private Provider<LoginChooseParam> loginChooseParamProvider;
    private Provider<ChooseLoginPresenter> chooseLoginPresenterProvider;

    private void initialize() {
      this.mainViewProvider19 = DoubleCheck.provider(com.evnevik.mvp.login.choose.di.ActivityDelegateFactory.create(loginChooseModule));
      this.navigatorProvider14 = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider19, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
      this.chooseLoginViewProvider = DoubleCheck.provider(LoginChoosePresenterFactory.create(loginChooseModule, mainViewProvider19, navigatorProvider14));
      this.loginChooseParamProvider = DoubleCheck.provider(LoginChooseParamFactory.create(loginChooseModule));
      // Login choose uses logged-in users, the view, Labeled and the module's param.
      this.chooseLoginPresenterProvider = DoubleCheck.provider(ChooseLoginPresenter_Factory.create(loggedInUsersUseCaseProvider, chooseLoginViewProvider, labeledProvider, loginChooseParamProvider));
    }

    @Override
    public void injectActivity(LoginChooseActivity instance) {
      MvpActivity_MembersInjector.injectView(instance, mainViewProvider19.get());
      LoginChooseActivityInjector.injectChooseLoginView(instance, chooseLoginViewProvider.get());
      LoginChooseActivityInjector.injectChooseLoginPresenter(instance, chooseLoginPresenterProvider.get());
    }

  }

  private final class LoginWithPasswordSubcomponentImpl implements LoginWithPasswordSubcomponent {
    private final LoginWithPasswordModule loginWithPasswordModule;

    private LoginWithPasswordSubcomponentImpl(LoginWithPasswordModule loginWithPasswordModule) {
      this.loginWithPasswordModule = Preconditions.checkNotNull(loginWithPasswordModule);
      initialize();
    }

    private Provider<LoginPasswordView> loginPasswordViewProvider;
    private Provider<LoginPasswordPresenter> loginPasswordPresenterProvider;
    private Provider<Dialogs> dialogsProvider12;

    /**
     * No MainView or Navigator here: the module supplies the view and the dialogs, and the
     * presenter takes login and profile-map use cases with Labeled, error and resource mapping.
     */
    private void initialize() {
      this.loginPasswordViewProvider = DoubleCheck.provider(LoginWithPasswordModule_ProvidePresenterFactory.create(loginWithPasswordModule));
      this.loginPasswordPresenterProvider = DoubleCheck.provider(LoginPasswordPresenterFactory.create(loginWithPasswordUseCaseProvider, profileMapUseCaseProvider, loginPasswordViewProvider, labeledProvider, errorMessageMapperProvider, resourceProviderProvider));
      this.dialogsProvider12 = DoubleCheck.provider(LoginWithPasswordModule_ProvideNavigatorFactory.create(loginWithPasswordModule));
    }

    @Override
    public void inject(LoginWithPasswordActivity instance) {
      // This screen receives presenter, display, error mapper and dialogs, but not the view.
      LoginWithPasswordActivity_MembersInjector.injectPresenter(instance, loginPasswordPresenterProvider.get());
      LoginWithPasswordActivity_MembersInjector.injectToaster(instance, messageDisplayProvider.get());
      LoginWithPasswordActivity_MembersInjector.injectErrorMapper(instance, errorMessageMapperProvider.get());
      LoginWithPasswordActivity_MembersInjector.injectDialogs(instance, dialogsProvider12.get());
    }

  }

  private final class LoginSetPhoneNumberComponentImpl implements LoginSetPhoneNumberComponent {
    private final LoginSetPhoneNumberModule loginSetPhoneNumberModule;

    private LoginSetPhoneNumberComponentImpl(LoginSetPhoneNumberModule loginSetPhoneNumberModule) {
      this.loginSetPhoneNumberModule = Preconditions.checkNotNull(loginSetPhoneNumberModule);
      initialize();
    }

    private Provider<LoginSetPhoneNumberActivity> loginSetPhoneNumberActivityProvider;
    private Provider<PhoneLoginView> phoneLoginViewProvider;
    private Provider<PhoneNumberModel> phoneNumberModelProvider;
    private Provider<SetPhoneNumberPresenter> setPhoneNumberPresenterProvider;

    private void initialize() {
      // The activity itself is a binding from the module; the view and the phone model are built
      // from it.
      this.loginSetPhoneNumberActivityProvider = DoubleCheck.provider(LoginSetPhoneNumberActivityFactory.create(loginSetPhoneNumberModule));
      this.phoneLoginViewProvider = DoubleCheck.provider(LoginSetPhoneNumberViewFactory.create(loginSetPhoneNumberModule, loginSetPhoneNumberActivityProvider, errorMessageMapperProvider));
      this.phoneNumberModelProvider = DoubleCheck.provider(LoginSetPhoneNumberModelFactory.create(loginSetPhoneNumberModule, loginSetPhoneNumberActivityProvider));
      // The presenter uses one-time password, countries, country mapping and minimum length
      // validation.
      this.setPhoneNumberPresenterProvider = DoubleCheck.provider(LoginSetPhoneNumberPresenterFactory.create(loginSetPhoneNumberModule, phoneLoginViewProvider, phoneNumberModelProvider, requestOneTimePasswordUseCaseProvider, getCountriesUseCaseProvider, countryItemMapperProvider, minLengthValidatorProvider));
    }

    @Override
    public void inject(LoginSetPhoneNumberActivity instance) {
      // Injected through PhoneLoginBase, the same injector the signup phone screen uses.
      PhoneLoginBase_MembersInjector.injectView(instance, phoneLoginViewProvider.get());
      PhoneLoginBase_MembersInjector.injectPresenter(instance, setPhoneNumberPresenterProvider.get());
    }

  }

  private final class VerifyPhoneNumberComponentImpl implements VerifyPhoneNumberComponent {
    private final VerifyPhoneNumberModule verifyPhoneNumberModule;

    private VerifyPhoneNumberComponentImpl(VerifyPhoneNumberModule verifyPhoneNumberModule) {
      this.verifyPhoneNumberModule = Preconditions.checkNotNull(verifyPhoneNumberModule);
      initialize();
    }

    private Provider<LoginVerifyPhoneNumberActivity> loginVerifyPhoneNumberActivityProvider;
    private Provider<Dialogs> dialogsProvider13;
    private Provider<VerifyCodeView> verifyCodeViewProvider;
    private Provider<ScreenArgs> screenArgsProvider;
    private Provider<com.evnevik.mvp.login.verifyphonenumber.presenter.VerifyPhoneNumberPresenter> verifyPhoneNumberPresenterProvider;

    private void initialize() {
      this.loginVerifyPhoneNumberActivityProvider = DoubleCheck.provider(com.evnevik.mvp.login.verifyphonenumber.di.ActivityFactory.create(verifyPhoneNumberModule));
      this.dialogsProvider13 = DoubleCheck.provider(com.evnevik.mvp.login.verifyphonenumber.di.ActivityHelperFactory.create(verifyPhoneNumberModule));
      this.verifyCodeViewProvider = DoubleCheck.provider(com.evnevik.mvp.login.verifyphonenumber.di.PresenterFactory.create(verifyPhoneNumberModule, loginVerifyPhoneNumberActivityProvider, dialogsProvider13, messageDisplayProvider));
      this.screenArgsProvider = DoubleCheck.provider(ParamsFactory.create(verifyPhoneNumberModule, loginVerifyPhoneNumberActivityProvider));
      // Verification uses one-time password and the unscoped upload attachment provider.
      this.verifyPhoneNumberPresenterProvider = DoubleCheck.provider(com.evnevik.mvp.login.verifyphonenumber.presenter.VerifyPhoneNumberPresenterFactory.create(verifyCodeViewProvider, screenArgsProvider, requestOneTimePasswordUseCaseProvider, uploadAttachmentUseCaseProvider, errorMessageMapperProvider));
    }

    @Override
    public void inject(LoginVerifyPhoneNumberActivity instance) {
      // Injected through BaseScreenActivity, as the signup verification screen is.
      BaseScreenActivity_MembersInjector.injectVerifyCodeView(instance, verifyCodeViewProvider.get());
      BaseScreenActivity_MembersInjector.injectPresenter(instance, verifyPhoneNumberPresenterProvider.get());
    }

  }

  private final class QuickGuideComponentImpl implements QuickGuideComponent {
    private final QuickGuideModule quickGuideModule;

    private QuickGuideComponentImpl(QuickGuideModule quickGuideModule) {
      this.quickGuideModule = Preconditions.checkNotNull(quickGuideModule);
      initialize();
    }

    private Provider<MainView> mainViewProvider20;
    private Provider<Navigator> navigatorProvider15;
    private Provider<QuickGuideView> quickGuideViewProvider;
    private Provider<QuickGuidePresenter> quickGuidePresenterProvider;

    private void initialize() {
      this.mainViewProvider20 = DoubleCheck.provider(QuickGuideModuleProvideComponentFactory.create(quickGuideModule));
      this.navigatorProvider15 = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider20, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
      this.quickGuideViewProvider = DoubleCheck.provider(QuickGuideModuleProvideGuideViewFactory.create(quickGuideModule, mainViewProvider20, navigatorProvider15));
      // A lambda memoized by DoubleCheck over the guide view.
      this.quickGuidePresenterProvider = DoubleCheck.provider(() -> new QuickGuidePresenter(quickGuideViewProvider.get()));
    }

    @Override
    public void inject(QuickGuideActivity instance) {
      MvpActivity_MembersInjector.injectView(instance, mainViewProvider20.get());
      QuickGuideActivityInjector.injectGuideView(instance, quickGuideViewProvider.get());
      QuickGuideActivityInjector.injectGuidePresenter(instance, quickGuidePresenterProvider.get());
      // The tracker slot gets a new ActivityHook at this injection.
      QuickGuideActivityInjector.injectTracker(instance, activityHookProvider.get());
    }

  }

  private final class SignupChooseComponentImpl implements SignupChooseComponent {
    private final SignupChooseModule signupChooseModule;

    private SignupChooseComponentImpl(SignupChooseModule signupChooseModule) {
      this.signupChooseModule = Preconditions.checkNotNull(signupChooseModule);
      initialize();
    }

    private Provider<MainView> mainViewProvider21;
    private Provider<Navigator> navigatorProvider16;
    private Provider<ChooseContract> chooseContractProvider;
    private Provider<ChoosePresenter> choosePresenterProvider;

    private void initialize() {
      this.mainViewProvider21 = DoubleCheck.provider(SignupChooseModuleProvideDelegateFactory.create(signupChooseModule));
      this.navigatorProvider16 = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider21, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
      this.chooseContractProvider = DoubleCheck.provider(SignupChooseModuleProvideViewFactory.create(signupChooseModule, mainViewProvider21, navigatorProvider16));
      // The signup-choose presenter reads logged-in users and the view.
      this.choosePresenterProvider = DoubleCheck.provider(ChoosePresenterFactory.create(loggedInUsersUseCaseProvider, chooseContractProvider));
    }

    @Override
    public void inject(SignupChooseActivity instance) {
      MvpActivity_MembersInjector.injectView(instance, mainViewProvider21.get());
      SignupChooseActivityMembersInjector.injectView(instance, chooseContractProvider.get());
      SignupChooseActivityMembersInjector.injectPresenter(instance, choosePresenterProvider.get());
    }

  }

  private final class SignupWithPasswordCreateProfileComponentImpl implements SignupWithPasswordCreateProfileComponent {
    private final SignupWithPasswordModule signupWithPasswordModule;

    private SignupWithPasswordCreateProfileComponentImpl(SignupWithPasswordModule signupWithPasswordModule) {
      this.signupWithPasswordModule = Preconditions.checkNotNull(signupWithPasswordModule);
      initialize();
    }

    private Provider<MainView> mainViewProvider22;
    private Provider<com.evnevik.mvp.signup.createprofile.anonymousprofile.view.AnonymousProfileView> anonymousProfileViewProvider;
    private Provider<com.evnevik.mvp.signup.createprofile.anonymousprofile.presenter.AnonymousProfilePresenter> anonymousProfilePresenterProvider;

    private void initialize() {
      this.mainViewProvider22 = DoubleCheck.provider(com.evnevik.mvp.signup.createprofile.anonymousprofile.di.NavigatorFactory.create(signupWithPasswordModule));
      // The Navigator is created inline and not memoized, so the view factory's get() builds it.
      this.anonymousProfileViewProvider = DoubleCheck.provider(com.evnevik.mvp.signup.createprofile.anonymousprofile.di.SignupPresenterFactory.create(signupWithPasswordModule, mainViewProvider22, messageDisplayProvider, com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider22, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider), com.evnevik.mvp.signup.createprofile.anonymousprofile.di.ResourceProviderFactory.create(signupWithPasswordModule)));
      // The SessionUseCase lambda is unscoped and calls appModule's provideCachedClientProvider
      // and provideObservableListSource directly on each get(), feeding them the locale.
      this.anonymousProfilePresenterProvider = DoubleCheck.provider(com.evnevik.mvp.signup.createprofile.anonymousprofile.presenter.AnonymousProfilePresenterFactory.create(anonymousProfileViewProvider, com.evnevik.mvp.signup.createprofile.anonymousprofile.di.UseCasePresenterFactory.create(signupWithPasswordModule, localeProviderProvider), () -> new com.evnevik.domain.profile.upload.SessionUseCase(schedulerProviderProvider.get(), appModule.provideObservableListSource(appModule.provideCachedClientProvider(localeProviderProvider.get()))), UtilProviderFactoryWithArg.create(appModule, resourceProviderProvider), com.evnevik.mvp.signup.createprofile.anonymousprofile.di.ImageLoaderFactory.create(signupWithPasswordModule), cameraUriFactoryProvider, com.evnevik.domain.registration.interactor.AssertHandleAvailabilityUseCaseFactory.create(schedulerProviderProvider, attachmentSourceRepositoryProvider), errorMessageMapperProvider, resourceProviderProvider));
    }

    @Override
    public void inject(SignupWithPasswordCreateProfileActivity instance) {
      MvpActivity_MembersInjector.injectView(instance, mainViewProvider22.get());
      // This uses com.evnevik.mvp.base.MvpActivity_MembersInjector, a different class from the
      // core one used on the line before.
      com.evnevik.mvp.base.MvpActivity_MembersInjector.injectSignupView(instance, anonymousProfileViewProvider.get());
      com.evnevik.mvp.base.MvpActivity_MembersInjector.injectPresenter(instance, anonymousProfilePresenterProvider.get());
    }

  }

  private final class SignupWithPhoneCreateProfileComponentImpl implements SignupWithPhoneCreateProfileComponent {
    private final SignupWithPhoneCreateProfileModule signupWithPhoneCreateProfileModule;

    private SignupWithPhoneCreateProfileComponentImpl(SignupWithPhoneCreateProfileModule signupWithPhoneCreateProfileModule) {
      this.signupWithPhoneCreateProfileModule = Preconditions.checkNotNull(signupWithPhoneCreateProfileModule);
      initialize();
    }

    private Provider<MainView> mainViewProvider23;
    private Provider<com.evnevik.mvp.signup.createprofile.publicprofile.view.PublicProfileView> publicProfileViewProvider;
    private Provider<com.evnevik.mvp.signup.createprofile.publicprofile.presenter.PublicProfilePresenter> publicProfilePresenterProvider;

    private void initialize() {
      this.mainViewProvider23 = DoubleCheck.provider(com.evnevik.mvp.signup.createprofile.publicprofile.di.ProvideNavigatorFactory.create(signupWithPhoneCreateProfileModule));
      // As in the password signup, the Navigator is created inline and not memoized.
      this.publicProfileViewProvider = DoubleCheck.provider(com.evnevik.mvp.signup.createprofile.publicprofile.di.ProvideViewFactory.create(signupWithPhoneCreateProfileModule, mainViewProvider23, messageDisplayProvider, labeledProvider, com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider23, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider), com.evnevik.mvp.signup.createprofile.publicprofile.di.ProvideResourceProviderFactory.create(signupWithPhoneCreateProfileModule)));
      // The public profile presenter takes the locale-based presenter binding, resources, image
      // loader, camera URIs, handle availability and error mapping.
      this.publicProfilePresenterProvider = DoubleCheck.provider(com.evnevik.mvp.signup.createprofile.publicprofile.presenter.PublicProfilePresenter_Factory.create(publicProfileViewProvider, com.evnevik.mvp.signup.createprofile.publicprofile.di.ProvidePresenterFactory.create(signupWithPhoneCreateProfileModule, localeProviderProvider), UtilProviderFactoryWithArg.create(appModule, resourceProviderProvider), com.evnevik.mvp.signup.createprofile.publicprofile.di.ProvideImageLoaderFactory.create(signupWithPhoneCreateProfileModule), cameraUriFactoryProvider, com.evnevik.domain.registration.interactor.AssertHandleAvailabilityUseCaseFactory.create(schedulerProviderProvider, attachmentSourceRepositoryProvider), errorMessageMapperProvider));
    }

    @Override
    public void inject(SignupWithPhoneCreateProfileActivity instance) {
      MvpActivity_MembersInjector.injectView(instance, mainViewProvider23.get());
      com.evnevik.mvp.base.MvpActivity_MembersInjector.injectSignupView(instance, publicProfileViewProvider.get());
      com.evnevik.mvp.base.MvpActivity_MembersInjector.injectPresenter(instance, publicProfilePresenterProvider.get());
    }

  }

  private final class SignupSetPasswordActivityInjectorImpl implements SignupSetPasswordActivityInjector {
    private final SetPasswordModule setPasswordModule;

    private SignupSetPasswordActivityInjectorImpl(SetPasswordModule setPasswordModule) {
      this.setPasswordModule = Preconditions.checkNotNull(setPasswordModule);
      initialize();
    }

    private Provider<MainView> mainViewProvider24;
    private Provider<SetPasswordView> setPasswordViewProvider;
    private Provider<SignupParams> signupParamsProvider;
    private Provider<SetPasswordCallbacks> setPasswordCallbacksProvider;
    private Provider<SignupSetPasswordPresenter> signupSetPasswordPresenterProvider;
    private Provider<Navigator> navigatorProvider17;
    private Provider<Dialogs> dialogsProvider14;
    private Provider<SignupMessageHelper> signupMessageHelperProvider;

    private void initialize() {
      this.mainViewProvider24 = DoubleCheck.provider(com.evnevik.mvp.signup.setpassword.di.ProvideNavigatorFactory.create(setPasswordModule));
      this.setPasswordViewProvider = DoubleCheck.provider(ProvideSetPasswordViewFactory.create(setPasswordModule, mainViewProvider24, resourceProviderProvider));
      this.signupParamsProvider = DoubleCheck.provider(ProvideSetPasswordParamsFactory.create(setPasswordModule));
      this.setPasswordCallbacksProvider = DoubleCheck.provider(ProvideSignupAnonymousViewFactory.create(setPasswordModule));
      // The presenter is instantiated directly with asset preload, Labeled and password
      // validation.
      this.signupSetPasswordPresenterProvider = DoubleCheck.provider(new SignupSetPasswordPresenterFactory(setPasswordViewProvider, signupParamsProvider, setPasswordCallbacksProvider, assetPreloadUseCaseProvider, labeledProvider, passwordValidatorProvider));
      // The Navigator is assigned after the presenter, which does not need it, but before the
      // message helper, whose factory keeps this provider; moving it below the helper would hand
      // over a null provider.
      this.navigatorProvider17 = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider24, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
      this.dialogsProvider14 = DoubleCheck.provider(ProvideResourcesFactory.create(setPasswordModule));
      // SignupMessageHelper combines display, error mapping, dialogs, navigator and MainView; the
      // host activity component builds its own with the same factory.
      this.signupMessageHelperProvider = DoubleCheck.provider(SignupMessageHelper_Factory.create(messageDisplayProvider, errorMessageMapperProvider, dialogsProvider14, navigatorProvider17, mainViewProvider24));
    }

    @Override
    public void injectMembers(SignupSetPasswordActivity instance) {
      // Eight injections; the params object injected here is the same memoized one the presenter
      // received.
      MvpActivity_MembersInjector.injectView(instance, mainViewProvider24.get());
      SignupSetPasswordActivity_MembersInjector.injectView(instance, setPasswordViewProvider.get());
      SignupSetPasswordActivity_MembersInjector.injectPresenter(instance, signupSetPasswordPresenterProvider.get());
      SignupSetPasswordActivity_MembersInjector.injectNavigator(instance, navigatorProvider17.get());
      SignupSetPasswordActivity_MembersInjector.injectErrorMessageProvider(instance, errorMessageMapperProvider.get());
      SignupSetPasswordActivity_MembersInjector.injectAlertProvider(instance, dialogsProvider14.get());
      SignupSetPasswordActivity_MembersInjector.injectParm(instance, signupParamsProvider.get());
      SignupSetPasswordActivity_MembersInjector.injectSignupMessageHelper(instance, signupMessageHelperProvider.get());
    }

  }

  private final class ActivityComponentImpl implements ActivityComponent {
    private final SetPhoneNumberModule setPhoneNumberModule;

    private ActivityComponentImpl(SetPhoneNumberModule setPhoneNumberModule) {
      this.setPhoneNumberModule = Preconditions.checkNotNull(setPhoneNumberModule);
      initialize();
    }

    private Provider<SignupSetPhoneNumberActivity> signupSetPhoneNumberActivityProvider;
    private Provider<Dialogs> dialogsProvider15;
    private Provider<SignupSetPhoneNumberView> signupSetPhoneNumberViewProvider;
    private Provider<PhoneLoginView> phoneLoginViewProvider2;
    private Provider<SignupSetPhoneNumberParams> signupSetPhoneNumberParamsProvider;
    private Provider<SignupSetPhoneNumberPresenter> signupSetPhoneNumberPresenterProvider;

    private void initialize() {
      this.signupSetPhoneNumberActivityProvider = DoubleCheck.provider(com.evnevik.mvp.signup.setphonenumber.di.ActivityFactory.create(setPhoneNumberModule));
      this.dialogsProvider15 = DoubleCheck.provider(ResourcesProviderFactory.create(setPhoneNumberModule));
      // The signup view is built from the activity, error mapping and dialogs. MvpViewFactory
      // adapts it to PhoneLoginView for the base class, while the presenter receives the signup
      // view itself.
      this.signupSetPhoneNumberViewProvider = DoubleCheck.provider(MvpViewFactoryImpl.create(setPhoneNumberModule, signupSetPhoneNumberActivityProvider, errorMessageMapperProvider, dialogsProvider15));
      this.phoneLoginViewProvider2 = DoubleCheck.provider(MvpViewFactory.create(setPhoneNumberModule, signupSetPhoneNumberViewProvider));
      this.signupSetPhoneNumberParamsProvider = DoubleCheck.provider(ModelFactory.create(setPhoneNumberModule, signupSetPhoneNumberActivityProvider));
      // The signup phone presenter adds registration to the login phone presenter's set.
      this.signupSetPhoneNumberPresenterProvider = DoubleCheck.provider(com.evnevik.mvp.signup.setphonenumber.di.PresenterFactory.create(setPhoneNumberModule, signupSetPhoneNumberViewProvider, signupSetPhoneNumberParamsProvider, registerProfileUseCaseProvider, requestOneTimePasswordUseCaseProvider, getCountriesUseCaseProvider, countryItemMapperProvider, minLengthValidatorProvider));
    }

    @Override
    public void inject(SignupSetPhoneNumberActivity instance) {
      PhoneLoginBase_MembersInjector.injectView(instance, phoneLoginViewProvider2.get());
      PhoneLoginBase_MembersInjector.injectPresenter(instance, signupSetPhoneNumberPresenterProvider.get());
    }

  }

  private final class SignupVerifyPhoneNumberComponentImpl implements SignupVerifyPhoneNumberComponent {
    private final SignupVerifyPhoneNumberModule signupVerifyPhoneNumberModule;

    private SignupVerifyPhoneNumberComponentImpl(SignupVerifyPhoneNumberModule signupVerifyPhoneNumberModule) {
      this.signupVerifyPhoneNumberModule = Preconditions.checkNotNull(signupVerifyPhoneNumberModule);
      initialize();
    }

    private Provider<SignupVerifyPhoneNumberActivity> signupVerifyPhoneNumberActivityProvider;
    private Provider<Dialogs> dialogsProvider16;
    private Provider<VerifyCodeView> verifyCodeViewProvider2;
    private Provider<VerifyPhoneNumberModel> verifyPhoneNumberModelProvider;
    private Provider<com.evnevik.mvp.signup.verifyphonenumber.presenter.VerifyPhoneNumberPresenter> verifyPhoneNumberPresenterProvider2;

    private void initialize() {
      this.signupVerifyPhoneNumberActivityProvider = DoubleCheck.provider(ProvideActivityFactory.create(signupVerifyPhoneNumberModule));
      this.dialogsProvider16 = DoubleCheck.provider(com.evnevik.mvp.signup.verifyphonenumber.di.ProvideNavigatorFactory.create(signupVerifyPhoneNumberModule));
      this.verifyCodeViewProvider2 = DoubleCheck.provider(com.evnevik.mvp.signup.verifyphonenumber.di.ProvideViewFactory.create(signupVerifyPhoneNumberModule, signupVerifyPhoneNumberActivityProvider, dialogsProvider16, messageDisplayProvider));
      this.verifyPhoneNumberModelProvider = DoubleCheck.provider(ProvideParamsFactory.create(signupVerifyPhoneNumberModule, signupVerifyPhoneNumberActivityProvider));
      // Same use cases as login verification, with the signup verification model.
      this.verifyPhoneNumberPresenterProvider2 = DoubleCheck.provider(com.evnevik.mvp.signup.verifyphonenumber.presenter.VerifyPhoneNumberPresenterFactory.create(verifyCodeViewProvider2, verifyPhoneNumberModelProvider, requestOneTimePasswordUseCaseProvider, uploadAttachmentUseCaseProvider, errorMessageMapperProvider));
    }

    @Override
    public void inject(SignupVerifyPhoneNumberActivity instance) {
      BaseScreenActivity_MembersInjector.injectVerifyCodeView(instance, verifyCodeViewProvider2.get());
      BaseScreenActivity_MembersInjector.injectPresenter(instance, verifyPhoneNumberPresenterProvider2.get());
    }

  }

  private final class SplashScreenComponentImpl implements SplashScreenComponent {
    private final SplashScreenModule splashScreenModule;

    private SplashScreenComponentImpl(SplashScreenModule splashScreenModule) {
      this.splashScreenModule = Preconditions.checkNotNull(splashScreenModule);
      initialize();
    }

    private Provider<MainView> mainViewProvider25;
    private Provider<Navigator> navigatorProvider18;
    private Provider<SplashView> splashViewProvider;
    private Provider<SplashPresenter> splashPresenterProvider;

    private void initialize() {
      this.mainViewProvider25 = DoubleCheck.provider(SplashScreenModuleNavigatorFactory.create(splashScreenModule));
      this.navigatorProvider18 = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider25, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
      this.splashViewProvider = DoubleCheck.provider(SplashScreenModulePresenterFactory.create(splashScreenModule, mainViewProvider25, messageDisplayProvider, navigatorProvider18));
      // The splash presenter uses switch profile, KeyValueStorage and sticker unzipping.
      this.splashPresenterProvider = DoubleCheck.provider(SplashPresenterFactory.create(splashViewProvider, switchProfileUseCaseProvider, keyValueStorageProvider, unzipStickerPacksUseCaseProvider));
    }

    @Override
    public void inject(SplashScreenActivity instance) {
      MvpActivity_MembersInjector.injectView(instance, mainViewProvider25.get());
      SplashScreenActivityInjector.injectSplashPresenter(instance, splashPresenterProvider.get());
      SplashScreenActivityInjector.injectSplashView(instance, splashViewProvider.get());
      // The account repository is built anew for this injection.
      SplashScreenActivityInjector.injectProfileManager(instance, accountRepositoryProvider.get());
    }

  }

  // Host for v2 screens outside a profile graph: security and security-key fragments, through
  // injectors that share this component's providers.
  private final class HostActivityComponentImpl implements HostActivityComponent {
    private final HostActivityModule hostActivityModule;

    private HostActivityComponentImpl(HostActivityModule hostActivityModule) {
      this.hostActivityModule = Preconditions.checkNotNull(hostActivityModule);
      initialize();
    }

    private Provider<MainView> mainViewProvider26;
    private Provider<Navigator> navigatorProvider19;
    private Provider<ProgressDialogManager> progressDialogManagerProvider;
    private Provider<Dialogs> dialogsProvider17;
    private Provider<SignupMessageHelper> signupMessageHelperProvider2;
    private Provider<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactoryProvider2;

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize() {
      this.mainViewProvider26 = DoubleCheck.provider(HostActivityModule_ProvideDelegateFactory.create(hostActivityModule));
      this.navigatorProvider19 = DoubleCheck.provider(com.evnevik.mvp.navigation.NavigatorFactory.create(mainViewProvider26, accountRepositoryProvider, installSourceCheckerProvider, serverEndpointsProvider));
      this.progressDialogManagerProvider = DoubleCheck.provider(HostActivityModule_ProvideWidgetsFactory.create(hostActivityModule));
      this.dialogsProvider17 = DoubleCheck.provider(HostActivityModule_ProvideAndroidUtilFactory.create(hostActivityModule));
      // Same helper factory as the set-password screen, with this host's dialogs, navigator and
      // MainView.
      this.signupMessageHelperProvider2 = DoubleCheck.provider(SignupMessageHelper_Factory.create(messageDisplayProvider, errorMessageMapperProvider, dialogsProvider17, navigatorProvider19, mainViewProvider26));
      // The view-model map behind BaseFragment.viewModelFactory for the v2 security and
      // security-key fragments (ProfileScopedHostActivityComponentImpl has the profile-scoped one).
      Provider<com.evnevik.domain.passcode.AppLockStore> appLockStoreProvider = com.evnevik.di.PreferenceStoreFactory.create(appModule, com.evnevik.di.SharedPreferencesFactory2.create(appModule), com.evnevik.di.SharedPreferencesFactory.create(appModule));
      // The app lock store above is unscoped, built from two SharedPreferences factories of
      // appModule. The preload use case and the manage-lock model both take it. The profile upload
      // use case is a lambda with the same six dependencies as login, also built per get().
      Provider<com.evnevik.domain.profile.upload.ProfileUploadUseCase> profileUploadUseCaseProvider = () -> new com.evnevik.domain.profile.upload.ProfileUploadUseCase(schedulerProviderProvider.get(), attachmentSourceRepositoryProvider.get(), profileComponentProviderProvider.get(), accountRepositoryProvider.get(), profileIdentityProvider.get(), profileInitRunnerProvider.get());
      // Five entries keyed by ViewModel class. The start and success models come from
      // getInstance() with no dependencies, and the pair model combines the key session use case,
      // profile upload and Labeled. The factory provider is not memoized.
      this.viewModelFactoryProvider2 = (Provider) com.evnevik.mvp.v2.di.ViewModelFactory_Factory.create(dagger.internal.MapProviderFactory.<Class<? extends androidx.lifecycle.ViewModel>, androidx.lifecycle.ViewModel>builder(5)
          .put(com.evnevik.mvp.v2.security.settings.SecuritySettingsPresenter.class, (Provider) com.evnevik.mvp.v2.security.settings.SecuritySettingsPresenterFactory.create(com.evnevik.domain.applock.preload.PreloadAppLockUseCaseFactory.create(schedulerProviderProvider, appLockStoreProvider), com.evnevik.di.BindFingerprintCheckerFactory.create(appModule, com.evnevik.domain.passcode.DeviceFingerprintCheckerFactory.create(contextProvider))))
          .put(com.evnevik.mvp.v2.security.manage.ManageLockViewModel.class, (Provider) com.evnevik.mvp.v2.security.manage.ManagePresenterFactory.create(passwordValidatorProvider, appLockStoreProvider))
          .put(com.evnevik.mvp.v2.securitykey.start.PairSecurityKeyStartViewModel.class, (Provider) com.evnevik.mvp.v2.securitykey.start.PairSecurityKeyStartViewModelFactory.getInstance())
          .put(com.evnevik.mvp.v2.securitykey.pair.PairSecurityKeyViewModel.class, (Provider) com.evnevik.mvp.v2.securitykey.pair.PairSecurityKeyViewModelFactory.create(com.evnevik.domain.profile.upload.KeySessionUseCaseFactory.create(schedulerProviderProvider, pairedPinStorageProvider, pairedSecurityKeyStorageProvider, encryptedSessionStorageProvider, secretFactoryProvider, secretDeriverProvider, profileMetaDataStoreProvider), profileUploadUseCaseProvider, labeledProvider))
          .put(com.evnevik.mvp.v2.securitykey.success.PairSecurityKeySuccessViewModel.class, (Provider) com.evnevik.mvp.v2.securitykey.success.PairSecurityKeySuccessViewModelFactory.getInstance())
          .build());
    }

    @Override
    public void inject(HostActivity instance) {
      BaseActivityMembersInjector.injectTungstenActivityDelegate(instance, mainViewProvider26.get());
    }

    @Override
    public SecurityFragmentInjector getSecurityComponent() {
      // A new injector per call, with no state of its own; it reads this host's memoized
      // navigator, dialog manager and view-model factory.
      return new SecurityFragmentInjectorImpl();
    }

    @Override
    public SecurityKeyInjector getSecurityKeyComponent() {
      // A new injector per call over the same host providers.
      return new SecurityKeyInjectorImpl();
    }

    private final class SecurityFragmentInjectorImpl implements SecurityFragmentInjector {

      private SecurityFragmentInjectorImpl() {
        initialize();
      }


      private void initialize() {
      }

      @Override
      public void injectManageLock(ManageLockFragment instance) {
        // Manage-lock gets the view-model factory and the host's navigator.
        com.evnevik.mvp.v2.base.FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider2.get());
        ManageLockFragmentMembersInjector.injectNavigator(instance, navigatorProvider19.get());
      }

      @Override
      public void injectSecuritySettings(SecuritySettingsFragment instance) {
        // Security settings also get the host's progress dialog manager.
        com.evnevik.mvp.v2.base.FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider2.get());
        SecuritySettingsFragmentMembersInjector.injectNavigator(instance, navigatorProvider19.get());
        SecuritySettingsFragmentMembersInjector.injectDialogsHelper(instance, progressDialogManagerProvider.get());
      }

    }

    private final class SecurityKeyInjectorImpl implements SecurityKeyInjector {

      private SecurityKeyInjectorImpl() {
        initialize();
      }


      private void initialize() {
      }

      @Override
      public void injectStartFragment(PairSecurityKeyStartFragment instance) {
        com.evnevik.mvp.v2.base.FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider2.get());
      }

      @Override
      public void injectPairFragment(PairSecurityKeyPairFragment instance) {
        // The pair fragment gets the app's memoized security-key callback manager and this host's
        // signup helper and progress dialogs.
        com.evnevik.mvp.v2.base.FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider2.get());
        PairSecurityKeyPairFragmentMembersInjector.injectSecurityKeyCallbackManager(instance, securityKeyCallbackManagerProvider.get());
        PairSecurityKeyPairFragmentMembersInjector.injectSignupHelper(instance, signupMessageHelperProvider2.get());
        PairSecurityKeyPairFragmentMembersInjector.injectDialogsHelper(instance, progressDialogManagerProvider.get());
      }

      @Override
      public void injectSuccessFragment(PairSecurityKeySuccessFragment instance) {
        com.evnevik.mvp.v2.base.FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider2.get());
      }

    }

  }

  /**
   * A binding that no module or factory in the app supplies yet: requesting it fails with the
   * type's name.
   */
  private static <T> Provider<T> unbound(Class<T> type) {
    return () -> {
      throw new IllegalStateException("No binding for " + type.getName());
    };
  }

  // Collects modules before build(). Each setter rejects null with a NullPointerException and
  // returns the builder for chaining; setting a module twice keeps the last one.
  public static final class Builder {
    private AppModule appModule;
    private DataModule dataModule;
    private AppModule2 appModule2;
    private LogoutModule logoutModule;
    private NotificationsModule notificationsModule;
    private ContactRequestModule contactRequestModule;
    private UpdateModule updateModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder appModule2(AppModule2 appModule2) {
      this.appModule2 = Preconditions.checkNotNull(appModule2);
      return this;
    }

    public Builder logoutModule(LogoutModule logoutModule) {
      this.logoutModule = Preconditions.checkNotNull(logoutModule);
      return this;
    }

    public Builder notificationsModule(NotificationsModule notificationsModule) {
      this.notificationsModule = Preconditions.checkNotNull(notificationsModule);
      return this;
    }

    public Builder contactRequestModule(ContactRequestModule contactRequestModule) {
      this.contactRequestModule = Preconditions.checkNotNull(contactRequestModule);
      return this;
    }

    public Builder updateModule(UpdateModule updateModule) {
      this.updateModule = Preconditions.checkNotNull(updateModule);
      return this;
    }

    /**
     * Requires appModule and dataModule and throws IllegalStateException when either is missing.
     * The other five modules fall back to new instances made with their default constructors. A
     * Builder can be built more than once, yielding separate graphs over the same module objects.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(dataModule, DataModule.class);
      if (appModule2 == null) {
        this.appModule2 = new AppModule2();
      }
      if (logoutModule == null) {
        this.logoutModule = new LogoutModule();
      }
      if (notificationsModule == null) {
        this.notificationsModule = new NotificationsModule();
      }
      if (contactRequestModule == null) {
        this.contactRequestModule = new ContactRequestModule();
      }
      if (updateModule == null) {
        this.updateModule = new UpdateModule();
      }
      return new AppComponentImpl(this);
    }
  }
}
