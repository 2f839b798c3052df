/*
 * Dagger module that builds the application-wide object graph from the TungstenApplication passed
 * to its constructor, used either directly or through the Context binding. Most methods construct
 * a concrete class for an interface; the bind-style methods near the end just return an injected
 * implementation under its interface type. No method carries a scope annotation, so Dagger calls a
 * method each time its type is requested, and consumers may receive distinct instances. Bindings
 * feed one another: for example, UpdateClock feeds NotificationFilter, which in turn feeds
 * DateTimeTextFormatter.
 */
package com.evnevik.di;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.evnevik.TungstenApplication;
import com.evnevik.data.backgroundfetch.BackgroundSyncScheduler;
import com.evnevik.data.providers.AccountDataSource;
import com.evnevik.data.providers.CachedClientProvider;
import com.evnevik.data.providers.ClipboardTextCopier;
import com.evnevik.data.providers.ContextLocaleProvider;
import com.evnevik.data.providers.CountryCodeProvider;
import com.evnevik.data.providers.ErrorMessageMapper;
import com.evnevik.data.providers.MuteStatusFormatter;
import com.evnevik.data.contacts.LocalContactSourceImpl;
import com.evnevik.data.security.KeyStoreCipher;
import com.evnevik.data.security.KeyStoreHelper;
import com.evnevik.data.security.SecretDeriver;
import com.evnevik.data.security.SecretDeriverImpl;
import com.evnevik.data.security.storage.SharedPreferencesCredentialsProvider;
import com.evnevik.data.security.storage.StorageCredentialsProvider;
import com.evnevik.data.identifier.UuidGenerator;
import com.evnevik.data.passcode.PasscodeStore;
import com.evnevik.data.attachment.AttachmentPreviewResolver;
import com.evnevik.data.attachment.MediaItemMapper;
import com.evnevik.data.attachment.MediaStoreLatestPhotoSource;
import com.evnevik.data.messaging.attachment.AttachmentCipher;
import com.evnevik.data.network.tor.OnionProxyManagerFactory;
import com.evnevik.data.network.tor.OnionProxyManagerFactoryImpl;
import com.evnevik.data.network.tor.TorClient;
import com.evnevik.data.network.tor.TorClientImpl;
import com.evnevik.data.network.tor.TorSocketFactoryDecorator;
import com.evnevik.data.notifications.DefaultNotificationFilter;
import com.evnevik.data.notifications.Identifiable;
import com.evnevik.data.notifications.fcm.FcmTokenProvider;
import com.evnevik.data.notifications.local.LocalNotificationDataRepository;
import com.evnevik.data.profileauthentication.ProfileAuthenticationHolderProvider;
import com.evnevik.data.time.SystemTimeSource;
import com.evnevik.data.update.AppUpdateDownloader;
import com.evnevik.data.update.storage.version.StorageVersionStore;
import com.evnevik.data.user.LoadingStatusMessages;
import com.evnevik.data.user.ProfileListRepository;
import com.evnevik.data.user.UpdatePreferences;
import com.evnevik.profile.component.DefaultProfileComponentProvider;
import com.evnevik.profile.component.ProfileComponentProvider;
import com.evnevik.profile.component.ProfileComponentRegistry;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.sync.Task;
import com.evnevik.domain.common.LocaleProvider;
import com.evnevik.domain.common.DateTimeTextFormatter;
import com.evnevik.domain.common.ObservableListSource;
import com.evnevik.domain.common.StringListCallback;
import com.evnevik.domain.contacts2.ContactListProvider;
import com.evnevik.domain.contacts2.QrCodeProcessor;
import com.evnevik.domain.contacts2.QrCodeProcessorImpl;
import com.evnevik.domain.country.CountryRepository;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.passcode.AppLockStore;
import com.evnevik.domain.passcode.DeviceFingerprintChecker;
import com.evnevik.domain.passcode.FingerprintChecker;
import com.evnevik.domain.attachment.PhoneImageGalleryRepository;
import com.evnevik.domain.messaging.attachment.MediaCipher;
import com.evnevik.domain.messages.NotificationFilter;
import com.evnevik.domain.notifications.presentation.NotificationPresenter;
import com.evnevik.domain.notifications.presentation.NotificationToggle;
import com.evnevik.domain.upload.AttachmentSourceRepository;
import com.evnevik.domain.scheduling.SchedulerSupplier;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.token.TokenInteractorCallback;
import com.evnevik.domain.token.UnlockProfilePresenter;
import com.evnevik.domain.update.UpdateDownloader;
import com.evnevik.domain.storage.migration.StorageMigrationRepository;
import com.evnevik.domain.repository.KeyValueStorage;
import com.evnevik.domain.repository.ProfileIdentity;
import com.evnevik.domain.repository.ProfileListSource;
import com.evnevik.domain.validation.MessageTimeValidator;
import com.evnevik.mvp.mute.di.NotificationHandler;
import com.evnevik.util.AndroidRelativeDateFormatter;
import com.evnevik.util.HandleValidator;
import com.evnevik.util.RelativeDateFormatter;
import com.evnevik.util.ServerEndpoints;
import com.evnevik.util.android.ActivityHook;
import com.evnevik.util.android.ActivityTracker;
import com.evnevik.util.android.ToastMessageDisplay;
import com.evnevik.util.android.AndroidResourceProvider;
import com.evnevik.util.android.AssetStreamOpener;
import com.evnevik.util.android.CameraUriProvider;
import com.evnevik.util.android.CameraUriFactory;
import com.evnevik.util.android.ForegroundTracker;
import com.evnevik.util.android.GooglePlayInstallChecker;
import com.evnevik.util.android.InstallSourceChecker;
import com.evnevik.util.android.MessageDisplay;
import com.evnevik.util.android.NoOpActivityCallbacks;
import com.evnevik.util.android.PlayServicesChecker;
import com.evnevik.util.android.PlayServicesStatus;
import com.evnevik.util.android.ResourceProvider;
import com.evnevik.util.android.StreamOpener;
import com.evnevik.util.android.avatar.AvatarLoader;
import com.evnevik.util.android.avatar.GlideAvatarLoader;
import com.evnevik.util.logging.FileLogPathResolver;
import com.evnevik.util.logging.LogFilePathProvider;
import com.evnevik.util.schedulers.CheckedSchedulerProvider;
import com.evnevik.util.schedulers.ComputationSchedulerProvider;
import com.evnevik.util.securitykey.SecurityKeyCallbackManager;

import java.security.GeneralSecurityException;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    /**
     * Typed as TungstenApplication rather than Application so that provideProfileComponentProvider
     * and provideAttachmentSourceRepository can call getAppComponent(). It is protected, so a
     * subclass of this module can use it too.
     */
    protected final TungstenApplication application;

    public AppModule(TungstenApplication application) {
        this.application = application;
    }

    @Provides
    public Application getApplication() {
        return application;
    }

    /**
     * Application and Context both resolve to the object passed to the constructor, so every
     * binding that asks for a Context receives the application rather than an activity.
     */
    @Provides
    public Context getContext() {
        return application;
    }

    /**
     * MessageDisplay is a toast-backed ToastMessageDisplay over the application Context.
     * ContextBoundProviderFactory reaches this method.
     */
    @Provides
    public MessageDisplay provideDeviceInfo(Context context) {
        return new ToastMessageDisplay(context);
    }

    /**
     * This method and the next two each wrap the application Context in a helper:
     * CountryCodeProvider as CountryRepository, ClipboardTextCopier as StringListCallback and
     * ContextLocaleProvider as LocaleProvider.
     */
    @Provides
    public CountryRepository provideAccountRepository(Context context) {
        return new CountryCodeProvider(context);
    }

    @Provides
    public StringListCallback provideSettingsRepository(Context context) {
        return new ClipboardTextCopier(context);
    }

    @Provides
    public LocaleProvider provideUpdateRepository(Context context) {
        return new ContextLocaleProvider(context);
    }

    /**
     * The domain ErrorMessageMapper interface is satisfied by the data-layer class with the same
     * simple name. The return type is written fully qualified so the two can be told apart in one
     * file.
     */
    @Provides
    public com.evnevik.domain.common.ErrorMessageMapper provideErrorMessageMapper(
            ResourceProvider resourceProvider) {
        return new ErrorMessageMapper(resourceProvider);
    }

    /**
     * Building this formatter pulls in three other methods of this module.
     * provideNotificationFilter and provideRelativeDateFormatter each call provideDomainRepository
     * for an UpdateClock, and provideUtilAuthority supplies the ResourceProvider.
     */
    @Provides
    public DateTimeTextFormatter provideDateTimeTextFormatter(
            ResourceProvider resourceProvider,
            RelativeDateFormatter relativeDateFormatter,
            NotificationFilter notificationFilter) {
        return new MuteStatusFormatter(resourceProvider, relativeDateFormatter, notificationFilter);
    }

    /**
     * DefaultNotificationFilter receives the UpdateClock from provideDomainRepository, which is a
     * SystemTimeSource.
     */
    @Provides
    public NotificationFilter provideNotificationFilter(UpdateClock updateClock) {
        return new DefaultNotificationFilter(updateClock);
    }

    /**
     * CachedClientProvider depends on the LocaleProvider binding, and AccountDataSource below
     * wraps it. Because neither binding is scoped, each ObservableListSource request also builds a
     * fresh CachedClientProvider.
     */
    @Provides
    public CachedClientProvider provideCachedClientProvider(LocaleProvider localeProvider) {
        return new CachedClientProvider(localeProvider);
    }

    @Provides
    public ObservableListSource provideObservableListSource(CachedClientProvider cachedClientProvider) {
        return new AccountDataSource(cachedClientProvider);
    }

    @Provides
    public AvatarLoader provideHardwareRepository(Context context) {
        return new GlideAvatarLoader(context);
    }

    /**
     * Labeled is satisfied by a new UuidGenerator; DomainServiceProviderFactory calls this method.
     */
    @Provides
    public Labeled provideDomainService() {
        return new UuidGenerator();
    }

    /**
     * This is the only UpdateClock source here. MessageTimeValidator, DefaultNotificationFilter
     * and AndroidRelativeDateFormatter each receive a SystemTimeSource through it.
     */
    @Provides
    public UpdateClock provideDomainRepository() {
        return new SystemTimeSource();
    }

    /**
     * provideProfileListSource and provideProfileComponentProvider each take a registry through
     * this method. Because it carries no scope, each call of those methods is handed its own new
     * ProfileComponentRegistry.
     */
    @Provides
    ProfileComponentRegistry provideTorClientFactory() {
        return new ProfileComponentRegistry();
    }

    /**
     * Anonymous CoreConfig with fixed answers: isDebug() always returns false and isLogOnly() always returns true. The
     * CameraUriSource binding below is built with this instance.
     */
    @Provides
    com.j.core.config.CoreConfig provideOnionProxyManagerFactory() {
        // The anonymous subclass holds no state, so the new instance created on each request
        // behaves the same as any other.
        return new com.j.core.config.CoreConfig() {
            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public boolean isLogOnly() {
                return true;
            }
        };
    }

    /**
     * ResourceProvider and StreamOpener are built from the application field directly instead of
     * the Context binding; both paths give the same object.
     */
    @Provides
    ResourceProvider provideUtilAuthority() {
        return new AndroidResourceProvider(application);
    }

    @Provides
    StreamOpener provideUtilFactory() {
        return new AssetStreamOpener(application);
    }

    @Provides
    OnionProxyManagerFactory provideTorFactory(Context context) {
        return new OnionProxyManagerFactoryImpl(context);
    }

    /**
     * ProfileIdentity is backed by LoadingStatusMessages built over the Context.
     */
    @Provides
    ProfileIdentity provideProfileIdentity(Context context) {
        return new LoadingStatusMessages(context);
    }

    /**
     * Combines a registry from provideTorClientFactory with the injected AccountRepository into a
     * ProfileListRepository.
     */
    @Provides
    ProfileListSource provideProfileListSource(
            ProfileComponentRegistry registry,
            AccountRepository accountRepository) {
        return new ProfileListRepository(registry, accountRepository);
    }

    /**
     * Wraps the TorClient, which is a TorClientImpl via bindTorClient, in a
     * TorSocketFactoryDecorator. It then passes that decorator, the registry and the application's
     * AppComponent to DefaultProfileComponentProvider. getAppComponent() is read at the moment
     * this method runs.
     */
    @Provides
    public ProfileComponentProvider provideProfileComponentProvider(
            TorClient torClient,
            ProfileComponentRegistry torClientProvider) {
        TorSocketFactoryDecorator factory = new TorSocketFactoryDecorator(torClient);
        return new DefaultProfileComponentProvider(application.getAppComponent(), torClientProvider,
                factory);
    }

    /**
     * CameraUriProvider receives the Context together with the fixed CoreConfig built above.
     */
    @Provides
    CameraUriFactory provideUtilWithConfig(Context context, com.j.core.config.CoreConfig configuration) {
        return new CameraUriProvider(context, configuration);
    }

    /**
     * Gets the application itself plus the ResourceProvider and UpdateClock bindings, so relative
     * dates are computed against a SystemTimeSource like the other clock users.
     */
    @Provides
    RelativeDateFormatter provideRelativeDateFormatter(
            ResourceProvider resourceProvider,
            UpdateClock updateClock) {
        return new AndroidRelativeDateFormatter(application, resourceProvider, updateClock);
    }

    /**
     * ForegroundTracker is an ActivityTracker built on the application field. PlayServicesChecker
     * and ContactListProvider below are built on the Context binding.
     */
    @Provides
    ForegroundTracker provideUtilAdapter() {
        return new ActivityTracker(application);
    }

    @Provides
    PlayServicesChecker provideUtilContext(Context context) {
        return new PlayServicesStatus(context);
    }

    @Provides
    ContactListProvider provideContactsSource(Context context) {
        return new LocalContactSourceImpl(context);
    }

    /**
     * ServerEndpoints has a no-argument constructor. This binding feeds provideUpdateDownloader
     * and is exposed on its own through UtilProviderFactory.
     */
    @Provides
    ServerEndpoints provideUtilWallet() {
        return new ServerEndpoints();
    }

    @Provides
    KeyValueStorage provideUserSource(Context context) {
        return new UpdatePreferences(context);
    }

    /**
     * Fetched from the application by the Context.ALARM_SERVICE name and cast to AlarmManager.
     */
    @Provides
    AlarmManager provideAlarmManager() {
        return (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * AppUpdateDownloader combines the Context, ResourceProvider and ServerEndpoints bindings.
     * UserUpdateProviderFactory resolves each of the three from its own Provider before calling
     * this method.
     */
    @Provides
    UpdateDownloader provideUpdateDownloader(Context context, ResourceProvider resourceProvider,
            ServerEndpoints serverEndpoints) {
        return new AppUpdateDownloader(context, resourceProvider, serverEndpoints);
    }

    @Provides
    InstallSourceChecker provideNotificationsSource(Context context) {
        return new GooglePlayInstallChecker(context);
    }

    /**
     * KeyStoreHelper is satisfied by a KeyStoreCipher, which takes no arguments.
     */
    @Provides
    KeyStoreHelper provideMetadataFactory() {
        return new KeyStoreCipher();
    }

    @Provides
    PhoneImageGalleryRepository provideMetadataStore(Context context) {
        return new MediaStoreLatestPhotoSource(context);
    }

    /**
     * Uses application.getApplicationContext() rather than the Context binding, so
     * AttachmentPreviewResolver gets the context the platform reports for the application.
     */
    @Provides
    MediaItemMapper provideAppContext() {
        return new AttachmentPreviewResolver(application.getApplicationContext());
    }

    @Provides
    MessageTimeValidator provideMessageTimeValidator(UpdateClock updateClock) {
        return new MessageTimeValidator(updateClock);
    }

    /**
     * Each request builds a new SecurityKeyCallbackManager; UtilityProviderFactory wraps this
     * method.
     */
    @Provides
    SecurityKeyCallbackManager provideUtilJ() {
        return new SecurityKeyCallbackManager();
    }

    /**
     * The secret factory and the three storage objects below come from the library's static
     * create() and getInstance(Context) calls. Each storage is handed the application context.
     */
    @Provides
    de.dranonor.hw.secret.SecretFactory provideDranonorHardware() {
        return de.dranonor.hw.secret.SecretFactory.create();
    }

    @Provides
    de.dranonor.hw.storage.PairedSecurityKeyStorage provideDranonorDataStore() {
        return de.dranonor.hw.storage.PairedSecurityKeyStorage.getInstance(application.getApplicationContext());
    }

    @Provides
    de.dranonor.hw.storage.PairedPinStorage provideDranonorTokens() {
        return de.dranonor.hw.storage.PairedPinStorage.getInstance(application.getApplicationContext());
    }

    @Provides
    de.dranonor.hw.storage.EncryptedSessionStorage provideDranonorKeys() {
        return de.dranonor.hw.storage.EncryptedSessionStorage.getInstance(application.getApplicationContext());
    }

    /**
     * SchedulerProvider is a CheckedSchedulerProvider, while the separate SchedulerSupplier
     * binding further down resolves to ComputationSchedulerProvider.
     */
    @Provides
    SchedulerProvider provideWallet() {
        return new CheckedSchedulerProvider();
    }

    @Provides
    @Internal
    SharedPreferences provideAppSharedPreferences() {
        try {
            return com.c.a.b_2.b(application.getApplicationContext(),
                    "REPLACE_WITH_SECRET_1",
                    "REPLACE_WITH_SECRET_2",
                    "REPLACE_WITH_SECRET_3", 12781, "", true);
        } catch (GeneralSecurityException e) {
            // Rethrowing unchecked keeps checked exceptions out of the provider signature, since
            // SharedPreferencesFactory2 calls this method without a try block. A failure therefore
            // aborts the injection that asked for it instead of yielding null.
            throw new IllegalStateException(e);
        }
    }

    @Provides
    @InternalUnencrypted
    SharedPreferences provideAppPreferences() {
        return application.getApplicationContext()
                .getSharedPreferences("aeQuood0Aeke6aegezucael9ridain9euJ0muroofooriiPhei6xaeJei1koX5th", Context.MODE_PRIVATE);
    }

    /**
     * PasscodeStore receives the unencrypted preferences directly but the encrypted ones as a
     * dagger.Lazy. provideAppSharedPreferences, and its possible IllegalStateException, therefore
     * runs only when PasscodeStore first calls get() on that Lazy. The 8 is passed through as the
     * third constructor argument.
     */
    @Provides
    AppLockStore provideAppLockStore(@Internal Lazy<SharedPreferences> encryptedPrefs,
                                     @InternalUnencrypted SharedPreferences unencryptedPrefs) {
        return new PasscodeStore(unencryptedPrefs, encryptedPrefs, 8);
    }

    /**
     * From here through bindLogFilePathProvider, each method takes a concrete class that Dagger
     * resolves elsewhere in the graph and returns that same object under its interface type,
     * without wrapping it.
     */
    @Provides
    public StorageCredentialsProvider bindDataSource(
            SharedPreferencesCredentialsProvider manager) {
        return manager;
    }

    @Provides
    SecretDeriver bindRepository(SecretDeriverImpl repository) {
        return repository;
    }

    /**
     * TorClient resolves to TorClientImpl; provideProfileComponentProvider and
     * provideAttachmentSourceRepository both receive their TorClient through this binding.
     */
    @Provides
    public TorClient bindTorClient(TorClientImpl torClient) {
        return torClient;
    }

    @Provides
    Identifiable bindFcmService(FcmTokenProvider repository) {
        return repository;
    }

    @Provides
    FingerprintChecker bindFingerprintChecker(DeviceFingerprintChecker fingerprintChecker) {
        return fingerprintChecker;
    }

    @Provides
    Task bindTask(BackgroundSyncScheduler backgroundFetcher) {
        return backgroundFetcher;
    }

    @Provides
    QrCodeProcessor bindQrCodeProcessor(QrCodeProcessorImpl qrCodeProcessor) {
        return qrCodeProcessor;
    }

    @Provides
    MediaCipher bindMediaCipher(AttachmentCipher attachmentCipher) {
        return attachmentCipher;
    }

    @Provides
    NotificationToggle bindNotificationToggle(
            LocalNotificationDataRepository localNotificationDataSource) {
        return localNotificationDataSource;
    }

    @Provides
    NotificationPresenter bindNotificationPresenter(NotificationHandler notificationHandler) {
        return notificationHandler;
    }

    @Provides
    TokenInteractorCallback bindTokenInteractorCallback(
            UnlockProfilePresenter unlockProfilePresenter) {
        return unlockProfilePresenter;
    }

    @Provides
    SchedulerSupplier bindScheduler(ComputationSchedulerProvider schedulerProvider) {
        return schedulerProvider;
    }

    @Provides
    StorageMigrationRepository bindStorageMigrationRepository(
            StorageVersionStore storageVersionStore) {
        return storageVersionStore;
    }

    /**
     * The parameter named application is a FileLogPathResolver and shadows the application field,
     * but only inside this method.
     */
    @Provides
    LogFilePathProvider bindLogFilePathProvider(FileLogPathResolver
                                                        application) {
        return application;
    }

    /**
     * ActivityHook resolves to a new NoOpActivityCallbacks.
     */
    @Provides
    public ActivityHook provideActivityHook(Application application) {
        return new NoOpActivityCallbacks();
    }

    /**
     * Written as this.application to reach the field explicitly. It passes the AppComponent and
     * the TorClient binding to ProfileAuthenticationHolderProvider, which serves as the
     * AttachmentSourceRepository.
     */
    @Provides
    public AttachmentSourceRepository provideAttachmentSourceRepository(TorClient torClient) {
        return new ProfileAuthenticationHolderProvider(this.application.getAppComponent(),
                torClient);
    }

    /**
     * HandleValidator is built over the ResourceProvider binding; UtilProviderFactoryWithArg calls
     * this method.
     */
    @Provides
    HandleValidator provideHandleValidator(ResourceProvider resourceProvider) {
        return new HandleValidator(resourceProvider);
    }

}
