package com.evnevik.util.android.view.avatar;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evnevik.binding.AvatarViewBinding;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.util.StringsKt;
import com.evnevik.util.android.avatar.AvatarLoader;
import com.evnevik.util.android.avatar.FallbackListener;
import com.evnevik.util.android.avatar.GlideAvatarLoader;
import com.evnevik.util.android.view.AvatarView;
import com.evnevik.util.android.view.HorizontalAvatarsView;

import java.util.List;

import timber.log.Timber;

/**
 * Utility methods used for binding data to simplified
 * {@link AvatarView}s.
 */
public final class AvatarViewKt {
    /**
     * Bind a list of profiles to an {@link AvatarView}.
     * @param view the view to configure.
     * @param profiles the list of {@link SimpleProfile}s to bind.
     * @param imageUrl the image URL to load first; the profiles are bound if it cannot be loaded.
     * @param avatarSize the size of the avatar to display.
     * @param placeholderDrawable the drawable for no content contact.
     */
    public static void bindAvatars(@NonNull AvatarView view, @Nullable List<SimpleProfile> profiles, @Nullable String imageUrl, int avatarSize, @Nullable Drawable placeholderDrawable, boolean isSelected) {
        // A null or blank URL skips the load attempt and binds the profiles at once.
        if (!StringsKt.isNullOrBlank(imageUrl)) {
            bindAvatarWithFallback(view, profiles, imageUrl, avatarSize, placeholderDrawable, isSelected);
        } else {
            bindAvatarGroup(view, profiles, avatarSize, placeholderDrawable, isSelected);
        }
    }

    public static void bindHorizontalAvatars(@NonNull HorizontalAvatarsView view, @Nullable List<SimpleProfile> profiles,
                                             float itemWidth, float itemHeight, float itemSpacing) {
        view.setProfiles(profiles, itemWidth, itemHeight, itemSpacing);
    }

    /**
     * Null or empty gives the placeholder with a border. One profile gives a single avatar. Two or
     * more show the first two plus a "+N" count for the rest. isSelected is applied only in the
     * single-profile case.
     */
    private static void bindAvatarGroup(@NonNull AvatarView view, @Nullable List<SimpleProfile> profiles, int avatarSize, @Nullable Drawable placeholderDrawable, boolean isSelected) {
        AvatarViewBinding binding = view.getBinding();

        if (profiles == null || profiles.isEmpty()) {
            binding.setShowBorder(true);
            binding.setShowBadge(false);
            binding.setClickable(false);
            binding.setPlaceholderDrawable(placeholderDrawable);
        } else {
            int profilesSize = profiles.size();

            // No need to over-complicate this... this is just for a single profile.
            if (profilesSize == 1) {
                bindSingleAvatar(binding, profiles.get(0), avatarSize, isSelected);
            } else {
                binding.setShowBorder(false);
                binding.setShowBadge(view.isDiagonal());
                // Badge and click state follow the layout mode: a badge only when diagonal,
                // clickable only when horizontal.
                binding.setClickable(view.isHorizontal());

                // Diagonal and non-diagonal layouts fill different pairs of slots in the binding.
                if (view.isDiagonal()) {
                    binding.setSelectedAvatar(profiles.get(0));
                    binding.setDefaultAvatar(profiles.get(1));
                } else {
                    binding.setPreviewAvatar(profiles.get(0));
                    binding.setContactAvatar(profiles.get(1));
                }

                if (profilesSize > 2) {
                    // For example, 5 profiles give "+3".
                    String initials = "+" + (profiles.size() - 2);

                    binding.setInitials(initials);
                } else {
                    // Cleared so a view that is bound again does not keep a count from an earlier
                    // bind.
                    binding.setInitials("");
                }

                binding.setSize(avatarSize);
            }
        }
    }

    private static void bindSingleAvatar(AvatarViewBinding binding, SimpleProfile profile, int avatarSize, boolean isSelected) {
        binding.setShowBorder(true);
        binding.setShowBadge(false);
        binding.setClickable(false);
        binding.setAvatar(profile);
        binding.setSize(avatarSize);
        binding.setSelected(isSelected);
    }

    /**
     * Bind a profile to an {@link AvatarView} with a fallback image URL.
     *
     * @param view                the view to configure.
     * @param profiles            the list of {@link SimpleProfile}s to bind.
     * @param imageUrl the image URL to load first.
     * @param avatarSize          the size of the avatar to display.
     * @param placeholderDrawable the drawable for no content contact.
     */
    private static void bindAvatarWithFallback(@NonNull AvatarView view, @Nullable List<SimpleProfile> profiles,
                                               String imageUrl, int avatarSize, @Nullable Drawable placeholderDrawable, boolean isSelected) {

        AvatarViewBinding binding = view.getBinding();

        // Single-image styling while the URL loads. If the load falls back, bindAvatarGroup resets
        // it.
        binding.setShowBorder(true);
        binding.setShowBadge(false);
        binding.setClickable(false);
        binding.setSize(avatarSize);

        // Clears every avatar slot so no earlier profile shows under the URL image.
        binding.setAvatar(null);
        binding.setPreviewAvatar(null);
        binding.setContactAvatar(null);
        binding.setSelectedAvatar(null);
        binding.setDefaultAvatar(null);

        // A new loader per call. The load is posted to the image view, so it runs after this
        // method returns.
        final AvatarLoader avatarLoader = new GlideAvatarLoader(view.getContext());

        //Load the image from the URL inside binding post()
        binding.secondaryAvatarImage.post(() -> loadAvatarImage(view, avatarLoader, binding, imageUrl, profiles, avatarSize, placeholderDrawable, isSelected));
    }

    /**
     * Loads the image from the URL
     */
    private static void loadAvatarImage(final @NonNull AvatarView view,
                                        final @NonNull AvatarLoader avatarLoader,
                                        final @NonNull AvatarViewBinding binding,
                                        final String imageUrl,
                                        final @Nullable List<SimpleProfile> profiles,
                                        final int avatarSize,
                                        final @Nullable Drawable placeholderDrawable,
                                        boolean isSelected) {
        //Activity is destroyed
        if (view.getContext() instanceof AppCompatActivity) {
            // By the time the post runs, the activity may be destroyed. Then nothing loads and the
            // fallback never runs. Only a context that is itself an AppCompatActivity is checked;
            // wrapped contexts are not unwrapped.
            if (((AppCompatActivity) view.getContext()).isDestroyed()) {
                return;
            }
        }

        //Load Image if activity is available
        avatarLoader.loadUrl(binding.secondaryAvatarImage, imageUrl, new FallbackListener() {
            @Override
            public void onFallback() {
                Timber.d("Fallback avatar %s", imageUrl);
                // The profiles are shown only when the URL cannot be loaded.
                bindAvatarGroup(view, profiles, avatarSize, placeholderDrawable, isSelected);
            }
        });
    }
}
