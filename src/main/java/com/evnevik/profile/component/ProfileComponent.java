/*
 * Describes the per-profile dependency graph that ProfileComponentFactory.createComponent returns.
 * Its factory methods take a screen's module and open a child component for that screen, and its
 * getters hand out objects at profile level. DefaultProfileComponentProvider keeps one instance
 * per profile id in ProfileComponentRegistry and reads getConnectivityDependencies from it to
 * produce init dependencies. Callers obtain an instance through the provider's getComponent, which
 * returns null for an unknown id, so the child components here become available once
 * getInitDependencies has built and registered the component for that profile.
 */
package com.evnevik.profile.component;

import com.evnevik.data.messaging.MessageSession;
import com.evnevik.domain.profile.consumer.ContactStatusCache;
import com.evnevik.domain.profile.usecase.AvatarUploader;
import com.evnevik.domain.connectivity.ConnectivityDependencies;
import com.evnevik.domain.profile.init.NetworkConnectionStatusMonitor;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversation.interactor.CreateConversationOnBackendUseCase;
import com.evnevik.domain.conversation.interactor.UpdateConversationUseCase;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.repository.ProfileLookup;
import com.evnevik.domain.repository.SettingsStore;
import com.evnevik.domain.contacts.ContactSyncUseCase;
import com.evnevik.domain.sync2.SyncController;
import com.evnevik.mvp.chat.burnonread.settings.di.BurnOnReadSettingsComponent;
import com.evnevik.mvp.chat.burnonread.settings.di.BurnOnReadSettingsModule;
import com.evnevik.mvp.chat.create.di.ChatCreateComponent;
import com.evnevik.mvp.chat.create.di.ChatCreateModule;
import com.evnevik.mvp.chat.forward.choose.di.ForwardMessageActivitySubcomponent;
import com.evnevik.mvp.chat.forward.choose.di.ForwardMessageModule;
import com.evnevik.mvp.chatgroup.details.di.ChatGroupDetailsComponent;
import com.evnevik.mvp.chatgroup.details.di.ChatGroupDetailsModule;
import com.evnevik.mvp.chatgroup.members.di.GroupMembersComponent;
import com.evnevik.mvp.chatgroup.members.di.GroupMembersModule;
import com.evnevik.mvp.common.EncryptedImageLoader;
import com.evnevik.mvp.contacts.add.qrcode.di.AddContactByQrCodeComponent;
import com.evnevik.mvp.contacts.add.qrcode.di.AddContactByQrCodeModule;
import com.evnevik.mvp.contacts.add.username.di.AddContactByUsernameComponent;
import com.evnevik.mvp.contacts.add.username.di.AddContactByUsernameModule;
import com.evnevik.mvp.contacts.request.list.di.ListContactRequestsComponent;
import com.evnevik.mvp.contacts.request.list.di.ListContactRequestsModule;
import com.evnevik.mvp.dashboard.di.DashboardComponent;
import com.evnevik.mvp.dashboard.di.DashboardModule;
import com.evnevik.mvp.persona.changepassword.component.ChangePasswordComponent;
import com.evnevik.mvp.persona.changepassword.component.ChangePasswordModule;
import com.evnevik.mvp.persona.edit.di.PersonaEditComponent;
import com.evnevik.mvp.persona.edit.di.PersonaEditModule;
import com.evnevik.mvp.persona.info.di.PersonaInfoComponent;
import com.evnevik.mvp.persona.info.di.PersonaInfoModule;
import com.evnevik.mvp.player.video.di.VideoPlayerComponent;
import com.evnevik.mvp.player.video.di.VideoPlayerModule;
import com.evnevik.mvp.profile.info.injection.ProfileInfoInjector;
import com.evnevik.mvp.profile.info.injection.ProfileInfoModule;
import com.evnevik.mvp.settings.incognito.di.IncognitoKeyboardSettingsComponent;
import com.evnevik.mvp.settings.incognito.di.IncognitoKeyboardSettingsModule;
import com.evnevik.mvp.v2.di.ProfileScopedHostActivityComponent;
import com.evnevik.mvp.v2.di.ProfileScopedHostActivityModule;
import com.evnevik.mvp.viewer.image.di.ImageViewerComponent;
import com.evnevik.mvp.viewer.image.di.ImageViewerModule;

public interface ProfileComponent {
    /**
     * Each create or plus method takes a screen-level module and returns a child component that
     * can draw on the profile bindings declared below. Three methods share the name plus and
     * differ only in parameter type, so the module's type picks which child component is built.
     */
    ProfileScopedHostActivityComponent createV2Component(ProfileScopedHostActivityModule module);

    ImageViewerComponent createImageViewerComponent(ImageViewerModule module);

    ProfileInfoInjector createProfileInfoComponent(ProfileInfoModule module);

    VideoPlayerComponent createVideoPlayerComponent(VideoPlayerModule module);

    ForwardMessageActivitySubcomponent plus(ForwardMessageModule module);

    BurnOnReadSettingsComponent createBurnOnReadSettingsComponent(BurnOnReadSettingsModule module);

    IncognitoKeyboardSettingsComponent createIncognitoKeyboardSettingsComponent(IncognitoKeyboardSettingsModule module);

    GroupMembersComponent createGroupMembersComponent(GroupMembersModule module);

    ListContactRequestsComponent createListContactRequestsComponent(ListContactRequestsModule module);

    AddContactByQrCodeComponent createAddContactByQrCodeComponent(AddContactByQrCodeModule module);

    AddContactByUsernameComponent plus(AddContactByUsernameModule module);

    DashboardComponent createDashboardComponent(DashboardModule module);

    PersonaEditComponent createPersonaEditComponent(PersonaEditModule module);

    PersonaInfoComponent createPersonaInfoComponent(PersonaInfoModule module);

    ChatCreateComponent createChatCreateComponent(ChatCreateModule module);

    ChatGroupDetailsComponent plus(ChatGroupDetailsModule module);

    ChangePasswordComponent createChangePasswordComponent(ChangePasswordModule module);

    /**
     * Getters for the objects that live as long as the profile's component.
     */
    ProfileDataStore getProfile();

    /**
     * getProfile above has the same signature as ProfileComponentFactory.getProfile; the provider
     * builds its ConnectivityHolder from the factory's getter, not from this one.
     */
    MessageSender getMessageSender();

    MediaPathResolver getMediaPathResolver();

    MediaTypeChecker getMediaTypeChecker();

    /**
     * The only getter the provider in this package calls; toInitDependencies returns it as the
     * result of getInitDependencies.
     */
    ConnectivityDependencies getConnectivityDependencies();

    ContactStatusCache getContactStatusCache();

    ProfileLookup getProfileLookup();

    AvatarUploader getAvatarUploader();

    MessageSession getMessageSession();

    NetworkConnectionStatusMonitor getConnectionStatusMonitor();

    ConversationRepository getConversationRepository();

    SyncController getSyncController();

    SettingsStore getSettingsStore();

    EncryptedImageLoader getEncryptedImageLoader();

    /**
     * These two members return use cases directly; their names have no get prefix, unlike the
     * other getters.
     */
    CreateConversationOnBackendUseCase createConversationOnBackendUseCase();

    UpdateConversationUseCase updateConversationUseCase();

    ContactSyncUseCase getContactSyncUseCase();
}
