/*
 * Binds profile data and chat status indicators to avatar image views. The two profile binders
 * turn their inputs into an AvatarParams and pass it to AvatarImageView.setImageForSimpleProfile.
 * The chat-item binders inspect a StatusIndicator and either draw the peer's avatar when the
 * indicator is hidden or load a message-status icon when it is visible, the icon path using a new
 * GlideAvatarLoader built on the view's context. A null profile, status or indicator makes the
 * matching method return without touching the view.
 */
package com.evnevik.util.android.view.avatar;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tungsten.app.R;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.mvp.chat.view.content.ChatUserViewItem;
import com.evnevik.mvp.chat.view.content.MessageStatusIndicator;
import com.evnevik.mvp.chat.view.content.StatusIndicator;
import com.evnevik.util.MessageStatusIcons;
import com.evnevik.util.StringsKt;
import com.evnevik.util.android.IntegerTruthiness;
import com.evnevik.util.android.avatar.AvatarParams;
import com.evnevik.util.android.avatar.GlideAvatarLoader;
import com.evnevik.util.android.view.AvatarImageView;

/**
 * Utility methods used to bind data to simplified {@link AvatarImageView}.
 */
public final class AvatarImageViewKt {

    public static void bindProfileAvatar(@NonNull AvatarImageView view, @Nullable SimpleProfile simpleProfile,
                                         boolean showBorder, int borderColor,
                                         float borderWidthPercentage,
                                         boolean showDotIndicator, int dotIndicatorColor,
                                         boolean showMuteIndicator, boolean showUnreadIndicator,
                                         @Nullable Integer placeholderResId) {

        // With no profile the view keeps whatever it showed before.
        if (simpleProfile == null) {
            return;
        }

        // A deleted profile shows a lone question mark instead of its name, while its id and
        // avatar URL are still passed on.
        AvatarParams avatarParams = new AvatarParams(simpleProfile.getId(), simpleProfile.getAvatarUrl(),
                simpleProfile.isDeleted() ? String.valueOf('?') : simpleProfile.getName(),
                showBorder, borderColor,
                borderWidthPercentage,
                showDotIndicator, dotIndicatorColor,
                showMuteIndicator, showUnreadIndicator,
                placeholderResId);

        view.setImageForSimpleProfile(avatarParams);
    }

    public static void bindProfileStrings(@NonNull AvatarImageView view, @Nullable String profileAvatarUrl,
                                          @Nullable String profileName,
                                          boolean showBorder, int borderColor,
                                          float borderWidthPercentage,
                                          boolean showDotIndicator, int dotIndicatorColor,
                                          boolean showMuteIndicator, boolean showUnreadIndicator,
                                          @DrawableRes @Nullable Integer placeholderResId) {

        // Use a placeholder name when there is no name and no placeholder picture.
        if (StringsKt.isNullOrBlank(profileName)) {
            // The question mark is used only when the name is null or blank and
            // IntegerTruthiness.isTruthy rejects placeholderResId; otherwise the name is passed on
            // unchanged, even if blank.
            if (!IntegerTruthiness.isTruthy(placeholderResId)) {
                profileName = String.valueOf('?');
            }
        }

        // Plain strings carry no profile id, so the id slot is null here.
        AvatarParams avatarParams = new AvatarParams(null, profileAvatarUrl,
                profileName,
                showBorder, borderColor,
                borderWidthPercentage,
                showDotIndicator, dotIndicatorColor,
                showMuteIndicator, showUnreadIndicator,
                placeholderResId);

        view.setImageForSimpleProfile(avatarParams);
    }


    public static void loadStatusPlaceholder(@NonNull ImageView imageView, @NonNull String name) {
        GlideAvatarLoader avatarLoader = new GlideAvatarLoader(imageView.getContext());

        // The default avatar is built from name and tinted with the profile_status_offline colour
        // resource.
        avatarLoader.loadDefaultAvatar(imageView, name, ContextCompat.getColor(imageView.getContext(), R.color.profile_status_offline));
    }

    public static void loadPeerImage(@NonNull ImageView imageView, @Nullable MessageStatus messageStatus) {

        if (messageStatus == null) {
            return;
        }

        GlideAvatarLoader avatarLoader = new GlideAvatarLoader(imageView.getContext());

        // The icon is picked from the status by MessageStatusIcons.iconFor and loaded as a
        // resource, not from a URL.
        avatarLoader.loadResource(imageView, MessageStatusIcons.iconFor(messageStatus));
    }

    /**
     * bind {@link StatusIndicator} to the {@link AvatarImageView}.
     *
     * @param indicator peer status indicator.
     */
    public static void bindChatItemToAvatar(@NonNull AvatarImageView imageView, @Nullable StatusIndicator indicator) {
        if (indicator == null) {
            return;
        }

        // Only a hidden indicator that is a ChatUserViewItem is drawn, from the peer's avatar URL
        // and name with border, dot, mute and unread indicators off and no placeholder; a visible
        // one leaves the view untouched.
        if (!indicator.isVisible() && indicator instanceof ChatUserViewItem) {
            SimpleProfile peerProfile = ((ChatUserViewItem) indicator).getProfile();

            bindProfileStrings(imageView, peerProfile.getAvatarUrl(), peerProfile.getName(), false,
                    -1, 0f, false, -1, false, false, null);
        }
    }

    /**
     * bind an {@link StatusIndicator} to the {@link ImageView}.
     *
     * @param indicator peer status indicator.
     */
    public static void bindChatItemToImage(@NonNull ImageView imageView, @Nullable StatusIndicator indicator) {
        if (indicator == null) {
            return;
        }

        // Deal with MessageStatusIndicator.
        if (indicator.isVisible()) {
            // The cast requires every visible indicator passed here to be a
            // MessageStatusIndicator; a null status from it makes loadPeerImage return early.
            loadPeerImage(imageView, ((MessageStatusIndicator) indicator).getMessageStatus());
        }
    }
}
