/*
 * Builds the summary header item for a chat from the presenter's ChatState. When the state reports
 * the conversation active, it builds a ContactItem for the first interlocutor; when the state
 * reports it read-only, it builds a MemberCountItem with a last-active title. The state must be
 * complete before createSummary is called. An incomplete state, a state with neither flag, or a
 * missing interlocutor each send a report to the crash reporter and return null.
 */
package com.evnevik.mvp.chat.view.summary;

import com.annimon.stream.Stream;
import com.j.core.report.CrashReporter;
import com.tungsten.app.R;
import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.chat.presenter.ChatState;
import com.evnevik.mvp.chat.view.message.group.ContactItem;
import com.evnevik.mvp.chat.view.message.group.MemberCountItem;
import com.evnevik.mvp.chat.view.message.group.ParticipantItem;
import com.evnevik.mvp.util.LastSeenFormatter;
import com.evnevik.util.android.ResourceProvider;

public class ConversationSummaryProvider implements SummaryProvider {
    private final ChatState conversationState;
    private final LastSeenFormatter titleFormatter;
    private final ResourceProvider resources;
    private final String conversationId;

    public ConversationSummaryProvider(ChatState conversationState,
                                       LastSeenFormatter titleFormatter,
                                       ResourceProvider resources,
                                       String conversationId) {
        this.conversationState = conversationState;
        this.titleFormatter = titleFormatter;
        this.resources = resources;
        this.conversationId = conversationId;
    }

    @Override
    public ParticipantItem createSummary() {
        if (!conversationState.isComplete())
        {
            CrashReporter.report("Presenter state should be set at this point");
            return null;
        }

        // The active flag is checked first, so a state that reports both active and read-only gets
        // the ContactItem.
        if (conversationState.isConversationActive())
        {
            return createOneToOneSummary();
        }
        else if (conversationState.isConversationReadOnly())
        {
            return createGroupSummary();
        }
        else
        {
            CrashReporter.report("Conversation is not one to one neither group");
            return null;
        }
    }

    private ParticipantItem createOneToOneSummary() {
        Profile profile = conversationState.firstInterlocutor();
        if (profile == null)
        {
            CrashReporter.report("There should be at lease one interlocutor in the 1to1 conversation");
            return null;
        }
        // A deleted profile shows the generic deleted label instead of its name, and the last
        // ContactItem argument is false for it.
        String name = profile.isDeleted() ?
                resources.getString(R.string.generic__profile_deleted).toString() :
                profile.getName();

        // The same single profile is also passed as a one-element list of domain accounts.
        return new ContactItem(profile.getAvatarUrl(), name, profile.getHandle(),
                Stream.of(profile)
                .map(ProfileMapper::toDomainAccount).toList(), !profile.isDeleted());
    }

    private ParticipantItem createGroupSummary() {
        Conversation conversation = conversationState.getConversation();
        // The member count comes from the size of the profile id list, not from the list of loaded
        // profiles that is mapped to accounts.
        MemberCountItem memberCountItem = new MemberCountItem(conversation.getAvatarUrl(), conversation.getName(),
                conversation.getCreator(), conversationId,
                Stream.of(conversation.getProfiles())
                .map(ProfileMapper::toDomainAccount).toList(),
                conversation.getProfileIds().size());
        // The highlighted text is the formatter's last-active text for the conversation.
        CharSequence groupSummary = createTitle();
        memberCountItem.setHighlightedText(groupSummary);
        return memberCountItem;
    }

    private CharSequence createTitle() {
        Conversation conversation = conversationState.getConversation();
        return titleFormatter.formatLastActive(conversation);
    }
}
