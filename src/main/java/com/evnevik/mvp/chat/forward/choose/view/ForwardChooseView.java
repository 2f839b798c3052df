/*
 * Builds the screen for picking where to forward content: a toolbar with a profile spinner, a
 * search box and tabs over a two-page pager that holds a conversations list and a contacts list,
 * all from one inflated data binding. Search text goes to the current ChooseListener, which starts
 * as the logging placeholder until setListener replaces it. The view model set through
 * setViewModel feeds the bound lists. Each forward method hands the target to the Navigator and
 * sends the user home, and the close icon also goes home.
 */
package com.evnevik.mvp.chat.forward.choose.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tungsten.app.R;
import com.evnevik.binding.ForwardChooseBinding2;
import com.evnevik.binding.ForwardMessageBinding;
import com.evnevik.mvp.chat.forward.choose.viewmodel.ChooseViewModel;
import com.evnevik.mvp.common.OriginalMessageParam;
import com.evnevik.mvp.contacts.list.ContactsDividerDecoration;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.util.SharedContent;
import com.evnevik.mvp.widgets.DividerDecoration;
import com.evnevik.util.android.ResourceProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ForwardChooseView extends com.j.mvp.BaseView implements ChooseView {

    private final Navigator navigator;
    /**
     * Not final: it starts as the logging placeholder so search events that arrive before
     * setListener still have a non-null target. The query callbacks read it on every event, so a
     * replacement takes effect at once.
     */
    private ChooseView.ChooseListener listener;
    private final ForwardMessageBinding binding;

    /**
     * Serves the two frames already present in the inflated layout as pager pages and builds no
     * views. Page 0 is conversations and page 1 is contacts, and the titles follow the same order.
     */
    private static final class ChoosePagerAdapter extends PagerAdapter {

        private final CharSequence titleConversations;
        private final CharSequence titleContacts;
        private final ForwardMessageBinding binding;

        public ChoosePagerAdapter(ForwardMessageBinding binding,
                                  CharSequence titleConversations,
                                  CharSequence titleContacts) {
            super();
            Intrinsics.checkParameterIsNotNull(binding, "binding");
            Intrinsics.checkParameterIsNotNull(titleConversations, "titleConversations");
            Intrinsics.checkParameterIsNotNull(titleContacts, "titleContacts");
            this.binding = binding;
            this.titleConversations = titleConversations;
            this.titleContacts = titleContacts;
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(obj, "obj");
            return Intrinsics.areEqual(view, obj);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Intrinsics.checkParameterIsNotNull(container, "container");
            Object item;
            // Position 0 returns the conversations frame and position 1 the contacts frame.
            // Because getCount returns 2, the pager never asks for any other position.
            switch(position) {
                case 0:
                    item = binding.conversationsFrame;
                    Intrinsics.checkExpressionValueIsNotNull(item, "binding.conversationsContainer");
                    break;
                case 1:
                    item = binding.contactsFrame;
                    Intrinsics.checkExpressionValueIsNotNull(item, "binding.contactsContainer");
                    break;
                default:
                    item = kotlin.Unit.INSTANCE;
                    break;

            }
            return item;
        }

        @Override
        public final int getCount() {
            return 2;
        }

        /**
         * The tab layout linked in the constructor reads these titles, so the tab labels come from
         * here. A position outside 0 and 1 gets an empty title.
         */
        @Override
        public final CharSequence getPageTitle(int position) {
            CharSequence title;
            switch(position) {
                case 0:
                    title = titleConversations;
                    break;
                case 1:
                    title = titleContacts;
                    break;
                default:
                    title = "";
                    break;
            }
            return title;
        }

    }

    /**
     * Inflation, toolbar setup, the pager adapter, list dividers and search listeners are all set
     * up here, so the view works once constructed. Only the view model and the real listener
     * arrive later.
     */
    public ForwardChooseView(MainView activityDelegate, ResourceProvider resourcesProvider, Navigator navigator, com.j.core.config.CoreConfig config, int identifier) {
        super(activityDelegate, config, identifier);
        Intrinsics.checkParameterIsNotNull(activityDelegate, "activityDelegate");
        Intrinsics.checkParameterIsNotNull(resourcesProvider, "resourcesProvider");
        Intrinsics.checkParameterIsNotNull(navigator, "navigator");
        Intrinsics.checkParameterIsNotNull(config, "config");
        this.navigator = navigator;
        // The binding is inflated without a parent, and getContentView returns its root for the
        // host to attach.
        ForwardMessageBinding inflate = ForwardMessageBinding.inflate(LayoutInflater.from(activityDelegate.getContext()));
        Intrinsics.checkExpressionValueIsNotNull(inflate, "ViewForwardMessageBindin\u2026ctivityDelegate.context))");
        this.binding = inflate;
        this.listener = LoggingChooseListener.INSTANCE;
        this.setUpToolbar();

        ViewPager viewPager = this.binding.pager;
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "binding.viewpager");
        CharSequence conversationsTitle = resourcesProvider.getString(R.string.chat_list__title);
        Intrinsics.checkExpressionValueIsNotNull(conversationsTitle, "resourcesProvider.getStr\u2026.string.chat_list__title)");
        CharSequence contactsTitle = resourcesProvider.getString(R.string.contacts__title);
        Intrinsics.checkExpressionValueIsNotNull(contactsTitle, "resourcesProvider.getStr\u2026R.string.contacts__title)");
        ChoosePagerAdapter adapter = new ForwardChooseView.ChoosePagerAdapter(this.binding, conversationsTitle, contactsTitle);
        viewPager.setAdapter(adapter);
        ForwardChooseBinding2 toolbarLayout = this.binding.toolbarBinding;
        // Throws NullPointerException when the included toolbar binding is absent, before the
        // spinner and tabs are reached through it.
        if(toolbarLayout == null) {
            Intrinsics.throwNpe();
        }

        Spinner spinner = toolbarLayout.spinner;
        Intrinsics.checkExpressionValueIsNotNull(spinner, "binding.toolbarLayout!!.personaSelectionSpinner");
        // Links the tabs to the pager, so tab labels come from getPageTitle and tapping a tab
        // switches the page.
        this.binding.toolbarBinding.tabLayout.setupWithViewPager(this.binding.pager);
        DividerDecoration conversationDividerItemDecoration = new DividerDecoration(activityDelegate.getContext(), R.drawable.chat_list_divider);
        this.binding.conversationsList.addItemDecoration(conversationDividerItemDecoration);
        RecyclerView contactList = this.binding.contactsList;
        ContactsDividerDecoration contactsDividerDecoration = new ContactsDividerDecoration(activityDelegate.getContext());
        contactList.addItemDecoration(contactsDividerDecoration);
        // Opening search hides the profile spinner and closing search shows it again, so the
        // spinner and the expanded search box are never visible together.
        this.binding.toolbarBinding.searchView.setOnSearchClickListener(new HideSpinnerClickListener(spinner));
        this.binding.toolbarBinding.searchView.setOnCloseListener(new ShowSpinnerCloseListener(spinner));
        // Both a submit and each text change send the full query to whichever listener is current.
        // Returning true marks the event as handled here.
        this.binding.toolbarBinding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                Intrinsics.checkParameterIsNotNull(query, "query");
                ChooseListener currentListener = ForwardChooseView.getListener(ForwardChooseView.this);
                currentListener.onFilterValueChanged(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                Intrinsics.checkParameterIsNotNull(query, "query");
                ChooseListener currentListener = ForwardChooseView.getListener(ForwardChooseView.this);
                currentListener.onFilterValueChanged(query);
                return true;
            }

        });
    }

    /**
     * start and refresh both flush pending binding changes immediately instead of waiting for the
     * next frame, so view model updates show at once.
     */
    @Override
    public void start() {
        binding.executePendingBindings();
    }

    @Override
    public View getContentView() {
        View root = this.binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
        return root;
    }

    @Override
    public void refresh() {
        binding.executePendingBindings();
    }

    @Override
    public void setViewModel(final ChooseViewModel viewModel) {
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
        this.binding.setViewModel(viewModel);
    }

    /**
     * The listener is stored in the field that the search callbacks read and is also passed into
     * the binding as presenter for the layout's expressions, so both paths reach the same object.
     */
    @Override
    public void setListener(final ChooseListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
        this.binding.setPresenter(listener);
    }

    /**
     * Opens the chosen conversation with its payload and then calls goHome. forwardFile and
     * forwardText follow the same order.
     */
    @Override
    public void forwardMessages(List<OriginalMessageParam> params, String conversationId) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
        this.navigator.openChatWithMessages(conversationId, params);
        this.navigator.goHome();
    }

    @Override
    public void forwardFile(SharedContent shareableFile, String conversationId) {
        Intrinsics.checkParameterIsNotNull(shareableFile, "shareableFile");
        Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
        this.navigator.openChatWithParam(conversationId, shareableFile);
        this.navigator.goHome();
    }

    @Override
    public void forwardText(String shareableText, String conversationId) {
        Intrinsics.checkParameterIsNotNull(shareableText, "shareableText");
        Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
        this.navigator.openChatWithText(conversationId, shareableText);
        this.navigator.goHome();
    }

    /**
     * Here goHome runs first. A valid shared file then takes priority, and the message params are
     * forwarded only when the file is not valid.
     */
    @Override
    public void forwardFileOrParams(List<OriginalMessageParam> params, SharedContent shareableFile) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(shareableFile, "shareableFile");
        navigator.goHome();
        if(shareableFile.isValid()) {
            this.navigator.forwardMessage(shareableFile);
        } else {
            this.navigator.forwardMessages(params);
        }
    }

    /**
     * Public and called from the constructor. Sets the close icon and its content description, and
     * a tap on the icon calls goHome without consulting the listener.
     */
    public void setUpToolbar() {
        Toolbar toolbar = this.binding.toolbarBinding.toolbar;
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "binding.toolbarLayout.toolbar");
        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.setNavigationContentDescription(R.string.chatui__close);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                navigator.goHome();
            }

        });
    }

    /**
     * Static accessors that expose private fields outside the instance. The search callbacks use
     * getListener to read the current listener.
     */
    public static final Navigator getNavigator(ForwardChooseView view) {
        return view.navigator;
    }

    public static final ChooseView.ChooseListener getListener(ForwardChooseView view) {
        return view.listener;
    }

}
