/*
 * Builds and caches per-profile dependency graphs in two stages, keeping both stages in a shared
 * ProfileComponentRegistry keyed by profile id. The first stage asks AppComponent.getUserComponent
 * for a ProfileComponentFactory, fed a DataModule2 made with or without a secret; the
 * initializeProfile overloads wrap that factory's profile store in a ConnectivityHolder. The
 * second stage, getInitDependencies, has the factory build a ProfileComponent from ten newly made
 * modules, registers it and returns its ConnectivityDependencies. Anonymous profiles get the
 * Tor-decorated socket factory and the others get the platform default. Work wrapped in
 * Single.fromCallable runs only on subscription, so nothing from it is registered before then.
 */
package com.evnevik.profile.component;

import io.reactivex.Single;

import com.evnevik.data.contacts.di.ContactsModule;
import com.evnevik.data.conversation.di.ConversationModule;
import com.evnevik.data.di.DataModule3;
import com.evnevik.data.di.DataModule2;
import com.evnevik.data.diffsync.di.DiffSyncModule;
import com.evnevik.data.di2.StoreModule;
import com.evnevik.data.initkeybundle.di.InitKeyBundleModule;
import com.evnevik.data.keys.di.KeyModule;
import com.evnevik.data.messaging.provider.MessagingModule;
import com.evnevik.data.network.tor.TorSocketFactoryDecorator;
import com.evnevik.data.user.di.ProfileModule;
import com.evnevik.di.AppComponent;
import com.evnevik.domain.connectivity.ConnectivityDependencies;
import com.evnevik.domain.connectivity.ConnectivityHolder;
import com.evnevik.domain.common.ClearableSecret;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.mvp.common.di.ImageLoaderModule;
import timber.log.Timber;

import java.util.NoSuchElementException;

import javax.net.SocketFactory;

public class DefaultProfileComponentProvider implements ProfileComponentProvider {
    private final AppComponent appComponent;
    /**
     * Passed to the network and messaging modules only on the anonymous-profile path; the public
     * path uses SocketFactory.getDefault() instead.
     */
    private final TorSocketFactoryDecorator socketFactory;
    /**
     * Shared store of factories and components; this class adds entries but never removes any.
     */
    private final ProfileComponentRegistry profileRegistry;

    public DefaultProfileComponentProvider(AppComponent appComponent, ProfileComponentRegistry profileRegistry, TorSocketFactoryDecorator socketFactory) {
        this.appComponent = appComponent;
        this.socketFactory = socketFactory;
        this.profileRegistry = profileRegistry;
    }

    @Override
    public synchronized boolean hasComponent(String profileId) {
        // The registry has its own lock, so this check and a later get are each atomic but not
        // atomic together unless the caller also holds this object's monitor.
        return profileRegistry.hasComponent(profileId);
    }

    @Override
    public synchronized ProfileComponent getComponent(String profileId) {
        // Unlike the registry, which throws for an unknown id, this method logs the
        // NoSuchElementException and returns null, so callers must handle null.
        try {
            return profileRegistry.getComponent(profileId);
        } catch (NoSuchElementException e) {
            Timber.e(e, "Cannot find component for profile");
        }
        return null;
    }

    /**
     * Returns init dependencies for profile.
     * Fetches the per-profile factory from the registry or creates it through {@link AppComponent}.
     * Constructs per-user profile dependencies from this factory instance.
     * Uses the Tor socket factory for private profiles and the default one otherwise.
     */
    @Override
    public synchronized Single<ConnectivityDependencies> getInitDependencies(ProfileMetaData profile) {
        Timber.d("obtaining profile initialization dependencies for %s", profile);

        String profileId = profile.getProfileId();
        // An existing component is reused: the result is an already completed Single, no modules
        // are built, and the profile's anonymity is not looked at again.
        if (hasComponent(profileId)) {
            ProfileComponent component = profileRegistry.getComponent(profileId);

            return Single.just(toInitDependencies(component));
        }

        // The monitor covers lookup and factory creation only; the component build runs later,
        // when the returned Single is subscribed, outside this lock.
        ProfileComponentFactory componentFactory;
        // A factory made earlier by an initializeProfile overload, possibly with a secret, is
        // reused; otherwise one is made here without a secret.
        if (profileRegistry.hasFactory(profileId)) {
            componentFactory = profileRegistry.getFactory(profileId);
        } else {
            componentFactory = createComponentForProfile(profileId);
            profileRegistry.putFactory(componentFactory, profileId);
        }

        // The component is built and registered inside the lambda handed to Single.fromCallable.
        return chooseInitDependencies(componentFactory, profile);
    }

    @Override
    public Single<ConnectivityHolder> initializeProfile(ProfileMetaData profile, ClearableSecret key) {
        return initializeProfileById(profile.getProfileId(), key);
    }

    @Override
    public Single<ConnectivityHolder> initializeProfile(ProfileMetaData profile) {
        // Passes a null secret, which reaches createProfileDataWithFilter, so the factory gets a
        // DataModule2 built with a null filter key.
        return initializeProfile(profile, null);
    }

    @Override
    public Single<ConnectivityHolder> initializeProfileById(String profileId) {
        return initializeProfileById(profileId, null);
    }

    @Override
    public Single<ConnectivityHolder> initializeProfileById(String profileId, ClearableSecret profileSecret) {
        // When a factory is already registered, the given secret is not used and no new
        // DataModule2 is built.
        if (profileRegistry.hasFactory(profileId)) {
            return Single.just(toDomainProfile(profileRegistry.getFactory(profileId)));
        }

        // Factory creation is deferred to subscription, so a failure in getUserComponent arrives
        // as onError; each new subscription runs the callable again and puts a new factory over
        // the old one.
        return Single.fromCallable(() -> loadComponentAsync(profileId, profileSecret))
        .map(this::toDomainProfile);
    }

    private ProfileComponentFactory loadComponentAsync(String profileId, ClearableSecret profileSecret) throws Exception {
        return createComponent(profileId, profileSecret);
    }

    /**
     * Protected so a subclass can supply different modules; both build paths call these hooks on
     * every build, so each component gets its own module instances.
     */
    protected DataModule2 createProfileData(String profileId) {
        return new DataModule2(profileId);
    }

    protected DataModule2 createProfileDataWithFilter(String profileId, ClearableSecret filterKey) {
        return new DataModule2(profileId, filterKey);
    }

    protected ConversationModule createConversationDataSource() {
        return new ConversationModule();
    }

    protected DiffSyncModule createDiffSyncDataSource() {
        return new DiffSyncModule();
    }

    protected ContactsModule createContactsDataSource() {
        return new ContactsModule();
    }

    protected KeyModule createKeyDataSource() {
        return new KeyModule();
    }

    /**
     * The network and messaging modules are the only ones that take the socket factory and
     * profile, so they carry the difference between public and anonymous builds.
     */
    protected DataModule3 createNetworkSession(SocketFactory socketFactory, ProfileMetaData profile) {
        return new DataModule3(socketFactory, profile);
    }

    protected InitKeyBundleModule createInitKeyBundleDataSource() {
        return new InitKeyBundleModule();
    }

    protected MessagingModule createMessagingDataSource(SocketFactory socketFactory, ProfileMetaData profile) {
        return new MessagingModule(socketFactory, profile);
    }

    protected StoreModule createStoreModule() {
        return new StoreModule();
    }

    protected ImageLoaderModule createImageLoaderModule() {
        return new ImageLoaderModule();
    }

    private ProfileComponentFactory createComponent(String profileId, ClearableSecret profileSecret) {
        // The factory is registered before it is returned, so a later getInitDependencies or
        // initializeProfileById for this id reuses it.
        ProfileComponentFactory componentFactory = appComponent.getUserComponent(createProfileDataWithFilter(profileId, profileSecret));
        profileRegistry.putFactory(componentFactory, profileId);
        return componentFactory;
    }

    private ProfileComponentFactory createComponentForProfile(String profileId) {
        ProfileComponentFactory componentFactory = appComponent.getUserComponent(createProfileData(profileId));
        profileRegistry.putFactory(componentFactory, profileId);
        return componentFactory;
    }

    private ConnectivityHolder toDomainProfile(ProfileComponentFactory componentFactory) {
        // Needs only the factory's profile store, so a holder can be produced before any
        // ProfileComponent exists.
        return new ConnectivityHolder(componentFactory.getProfile());
    }

    private ProfileComponent buildComponent(ProfileComponentFactory componentFactory, ProfileMetaData profile) {
        // The platform default, without the Tor decorator held in the field of the same name.
        SocketFactory socketFactory = SocketFactory.getDefault();
        String profileId = profile.getProfileId();

        // Arguments follow the parameter order of ProfileComponentFactory.createComponent;
        // createUserDataSource fills the ProfileModule slot.
        ProfileComponent component = componentFactory.createComponent(
                createNetworkSession(socketFactory, profile),
                createInitKeyBundleDataSource(),
                createKeyDataSource(),
                createStoreModule(),
                createMessagingDataSource(socketFactory, profile),
                createContactsDataSource(),
                createConversationDataSource(),
                createUserDataSource(),
                createDiffSyncDataSource(),
                createImageLoaderModule());
        // Registering here makes the next getInitDependencies call for this id take the cached
        // branch.
        profileRegistry.putComponent(component, profileId);
        return component;
    }

    /**
     * Same as buildComponent except that the network and messaging modules receive the
     * Tor-decorated field.
     */
    private ProfileComponent buildComponentWithTorSocket(ProfileComponentFactory componentFactory, ProfileMetaData profile) {
        String profileId = profile.getProfileId();
        ProfileComponent component = componentFactory.createComponent(
                createNetworkSession(socketFactory, profile),
                createInitKeyBundleDataSource(),
                createKeyDataSource(),
                createStoreModule(),
                createMessagingDataSource(socketFactory, profile),
                createContactsDataSource(),
                createConversationDataSource(),
                createUserDataSource(),
                createDiffSyncDataSource(),
                createImageLoaderModule());
        profileRegistry.putComponent(component, profileId);
        return component;
    }

    private ProfileModule createUserDataSource() {
        return new ProfileModule();
    }

    private Single<ConnectivityDependencies> chooseInitDependencies(ProfileComponentFactory componentFactory, ProfileMetaData profile) {
        // Example: getAnonymousProfile() true leads to privateInitDependencies and then
        // buildComponentWithTorSocket; false leads to the default socket factory.
        return profile.getAnonymousProfile()
                ? privateInitDependencies(componentFactory, profile)
                : publicInitDependencies(componentFactory, profile);
    }

    private Single<ConnectivityDependencies> privateInitDependencies(ProfileComponentFactory componentFactory, ProfileMetaData profile) {
        Timber.d("Creating ProfileInitializationDependencies for PRIVATE profile");
        // Cold Single: the component is built and registered once for each subscription, then
        // mapped to its ConnectivityDependencies.
        return Single.fromCallable(() -> buildPrivateComponentAsync(componentFactory, profile))
                .map(this::toInitDependencies);
    }

    /**
     * The throws clause lets it serve as the callable body; it delegates directly with no extra
     * handling.
     */
    private ProfileComponent buildPrivateComponentAsync(ProfileComponentFactory componentFactory, ProfileMetaData profile) throws Exception {
        return buildComponentWithTorSocket(componentFactory, profile);
    }

    private Single<ConnectivityDependencies> publicInitDependencies(ProfileComponentFactory componentFactory, ProfileMetaData profile) {
        return Single.fromCallable(() -> buildPublicComponentAsync(componentFactory, profile))
                .map(this::toInitDependencies);
    }

    private ProfileComponent buildPublicComponentAsync(ProfileComponentFactory componentFactory, ProfileMetaData profile) throws Exception {
        return buildComponent(componentFactory, profile);
    }

    /**
     * The init dependencies are the component's getConnectivityDependencies value.
     */
    private ConnectivityDependencies toInitDependencies(ProfileComponent component) {
        return component.getConnectivityDependencies();
    }
}
