package com.evnevik.mvp.dashboard.presenter;

import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.usecase.OtherProfilesUseCase;
import com.evnevik.domain.profile.usecase.VisibleProfileUseCase;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.dashboard.conversation.ConversationItem;
import com.evnevik.mvp.dashboard.conversation.ConversationRow;
import com.evnevik.mvp.dashboard.conversation.ConversationSection;
import com.evnevik.mvp.dashboard.ui.view.DashboardView;
import com.evnevik.mvp.dashboard.view.DrawerEvents;
import com.evnevik.mvp.dashboard.view.ViewAnchorWithData;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.schedulers.CallbackSubscriber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Handles the drawer: fills its list with the other profiles on this device and runs its entries
 * through the navigator, the drawer's menu or the settings tab's rows, closing the drawer after each.
 */
public class DashboardPresenter extends LifecyclePresenter<DashboardView> implements DrawerEvents {

    private final Navigator navigator;
    private final OtherProfilesUseCase otherProfilesUseCase;
    private final VisibleProfileUseCase visibleProfileUseCase;
    private final ConversationSection profiles = new ConversationSection(null, true);

    @Inject
    public DashboardPresenter(DashboardView view, Navigator navigator, OtherProfilesUseCase otherProfilesUseCase,
                              VisibleProfileUseCase visibleProfileUseCase) {
        super(view);
        this.navigator = navigator;
        this.otherProfilesUseCase = otherProfilesUseCase;
        this.visibleProfileUseCase = visibleProfileUseCase;
        view.setDrawerListener(this);
        view.setProfiles(profiles);
    }

    @Override
    public void onResume() {
        super.onResume();
        otherProfilesUseCase.execute(new CallbackSubscriber<List<Profile>>() {
            @Override
            public void onNext(List<Profile> others) {
                List<ConversationRow> rows = new ArrayList<>();
                for (Profile profile : others) {
                    rows.add(new ConversationRow(profile));
                }
                profiles.setRows(rows);
            }

            @Override
            public void handleError(Throwable error) {
                getView().showError(error);
            }
        });
        // The drawer's header and the toolbar's drawer button show the open profile.
        visibleProfileUseCase.execute(new CallbackSubscriber<Profile>() {
            @Override
            public void onNext(Profile own) {
                profiles.bindChat(own);
                getView().setToolbarAvatar(own.getAvatarUrl(), own.getName());
            }

            @Override
            public void handleError(Throwable error) {
                getView().showError(error);
            }
        });
    }

    @Override
    public Map<String, Serializable> saveState() {
        return Collections.emptyMap();
    }

    @Override
    public void start() {
        otherProfilesUseCase.dispose();
        visibleProfileUseCase.dispose();
        super.start();
    }

    /** A row of the drawer's profile list is another profile on this device: the app switches to it. */
    @Override
    public void onConversationSelected(ConversationRow row) {
        getView().closeDrawer();
        navigator.openSplash(row.getChatId());
    }

    /** The drawer's add-profile item: log in to or create another profile. */
    @Override
    public void onNewChatSelected() {
        getView().getMenu().openLoginChoose();
    }

    @Override
    public void onAddContactClicked() {
        getView().closeDrawer();
        navigator.addContactByUsername();
    }

    @Override
    public void onSettingsSelected() {
        getView().getMenu().openSettings();
    }

    /** The drawer's about, feedback and log-out do what the settings tab's rows do. */
    @Override
    public void onAboutSelected() {
        getView().openSettings().onAboutClick();
    }

    @Override
    public void onFeedbackSelected() {
        getView().openSettings().onProvideFeedbackClick();
    }

    /**
     * The header's notifications button on the open profile: that profile's own screen, where its
     * notifications are muted or unmuted.
     */
    @Override
    public void onNotificationsClick(ViewAnchorWithData anchor) {
        Profile own = ((ConversationItem) anchor.getData()).getChat();
        if (own != null) {
            getView().getMenu().openPersonaInfo(own.getId());
        }
    }

    @Override
    public void onLogoutClicked() {
        getView().openSettings().onLogoutAllClick();
    }

    @Override
    public void onCloseDrawerClicked() {
        getView().closeDrawer();
    }

    /** The first of the drawer's actions: the groups tab. */
    @Override
    public void onProfileActionClick(ConversationRow row) {
        getView().getMenu().openChatGroups();
    }

    /** The second: the chat list, switched to in place. */
    @Override
    public void onSecondProfileActionClick(ConversationRow row) {
        getView().getMenu().openDashboard(false);
    }

    /** The third: the contacts tab. */
    @Override
    public void onThirdProfileActionClick(ConversationRow row) {
        getView().getMenu().openContacts();
    }

    /** The fourth: the beta survey, in the browser. */
    @Override
    public void onFourthProfileActionClick(ConversationRow row) {
        getView().getMenu().openSurvey();
    }
}
