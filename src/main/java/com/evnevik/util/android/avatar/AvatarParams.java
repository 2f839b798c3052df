/*
 * An immutable value holding one avatar to draw: which image to fetch, which text to fall back on,
 * and which border, dot, mute and unread decorations to add. Callers build it in one of three
 * ways: from every field, from the eleven-field form that leaves the partial border off, or from a
 * profile. A loader then reads it through the getters. Equality and hashing cover all twelve
 * fields, so two instances that describe the same avatar compare equal and hash alike.
 */
package com.evnevik.util.android.avatar;

import com.evnevik.domain.profile.model3.SimpleProfile;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarParams {
    private final String profileId;
    private final String imageUrl;
    /**
     * GlideAvatarLoader passes this to StringsKt.firstUpperOrDefault with '?' as the default to
     * get the letter it draws when there is no image.
     */
    private final String textFallback;
    private final boolean isDisplayBorder;
    /**
     * GlideAvatarLoader uses this one color resource for both the full and the partial hexagon
     * border.
     */
    private final int borderColorResId;
    /**
     * Passed unchanged to whichever border transformations are enabled.
     */
    private final float borderWidthPercentage;
    private final boolean isDisplayDotIndicator;
    /**
     * Also colors the dot when only isDisplayUnreadIndicator is set, because the loader draws the
     * same dot for either flag.
     */
    private final int dotIndicatorColorResId;
    private final boolean isDisplayMuteIndicator;
    private final boolean isDisplayUnreadIndicator;
    /**
     * Boxed so it can be null; equals treats two nulls as equal and hashCode counts null as 0.
     */
    private final Integer placeholder;
    private final boolean isPartialBorder;

    /**
     * Every other constructor funnels into this one, which stores each argument as given, without
     * checks.
     */
    public AvatarParams(String profileId, String imageUrl, String textFallback, boolean isDisplayBorder, int borderColorResId, float borderWidthPercentage, boolean isDisplayDotIndicator, int dotIndicatorColorResId, boolean isDisplayMuteIndicator, boolean isDisplayUnreadIndicator, Integer placeholder, boolean isPartialBorder) {
        this.profileId = profileId;
        this.imageUrl = imageUrl;
        this.textFallback = textFallback;
        this.isDisplayBorder = isDisplayBorder;
        this.borderColorResId = borderColorResId;
        this.borderWidthPercentage = borderWidthPercentage;
        this.isDisplayDotIndicator = isDisplayDotIndicator;
        this.dotIndicatorColorResId = dotIndicatorColorResId;
        this.isDisplayMuteIndicator = isDisplayMuteIndicator;
        this.isDisplayUnreadIndicator = isDisplayUnreadIndicator;
        this.placeholder = placeholder;
        this.isPartialBorder = isPartialBorder;
    }

    public final String getProfileId() {
        return this.profileId;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getTextFallback() {
        return this.textFallback;
    }

    public final boolean isDisplayBorder() {
        return this.isDisplayBorder;
    }

    public final int getBorderColorResId() {
        return this.borderColorResId;
    }

    public final float getBorderWidthPercentage() {
        return this.borderWidthPercentage;
    }

    public final boolean isDisplayDotIndicator() {
        return this.isDisplayDotIndicator;
    }

    public final int getDotIndicatorColorResId() {
        return this.dotIndicatorColorResId;
    }

    public final boolean isDisplayMuteIndicator() {
        return this.isDisplayMuteIndicator;
    }

    public final boolean isDisplayUnreadIndicator() {
        return this.isDisplayUnreadIndicator;
    }

    public final Integer getPlaceholder() {
        return this.placeholder;
    }

    public final boolean isPartialBorder() {
        return this.isPartialBorder;
    }

    // Default-argument bridge: bit 2048 set means isPartialBorder takes its default (false).
    public AvatarParams(String profileId, String imageUrl, String textFallback, boolean isDisplayBorder, int borderColorResId, float borderWidthPercentage, boolean isDisplayDotIndicator, int dotIndicatorColorResId, boolean isDisplayMuteIndicator, boolean isDisplayUnreadIndicator, Integer placeholder, boolean isPartialBorder, int mask, DefaultConstructorMarker marker) {
        // 2048 is 1 << 11, the bit for the twelfth parameter. When that bit is set, the incoming
        // isPartialBorder is ignored, and marker is never read.
        this(profileId, imageUrl, textFallback, isDisplayBorder, borderColorResId, borderWidthPercentage, isDisplayDotIndicator, dotIndicatorColorResId, isDisplayMuteIndicator, isDisplayUnreadIndicator, placeholder, (mask & 2048) != 0 ? false : isPartialBorder);
    }

    public AvatarParams(SimpleProfile simpleProfile) {
        // A deleted profile shows '?' instead of its name. All decorations are off, the border
        // values are zero, and placeholder is a boxed 0, not null.
        this(simpleProfile.getId(), simpleProfile.getAvatarUrl(), simpleProfile.isDeleted() ? String.valueOf('?') : simpleProfile.getName(), false, 0, 0.0f, false, 0, false, false, Integer.valueOf(0), false);
    }

    public AvatarParams(String profileId, String imageUrl, String textFallback, boolean isDisplayBorder, int borderColorResId, float borderWidthPercentage, boolean isDisplayDotIndicator, int dotIndicatorColorResId, boolean isDisplayMuteIndicator, boolean isDisplayUnreadIndicator, Integer placeholder) {
        // Always sets the default bit, so instances built here have isPartialBorder false, and the
        // false literal passed beside it is discarded.
        this(profileId, imageUrl, textFallback, isDisplayBorder, borderColorResId, borderWidthPercentage, isDisplayDotIndicator, dotIndicatorColorResId, isDisplayMuteIndicator, isDisplayUnreadIndicator, placeholder, false, 2048, null);
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once; otherwise every field must match, with the
        // strings and placeholder compared null-aware.
        if (this != obj) {
            if (obj instanceof AvatarParams) {
                AvatarParams avatarParams = (AvatarParams) obj;
                if (Intrinsics.areEqual(this.profileId, avatarParams.profileId) && Intrinsics.areEqual(this.imageUrl, avatarParams.imageUrl) && Intrinsics.areEqual(this.textFallback, avatarParams.textFallback)) {
                    if (this.isDisplayBorder == avatarParams.isDisplayBorder) {
                        // Float.compare, rather than ==, treats NaN as equal to itself and tells
                        // 0.0f apart from -0.0f, which matches the floatToIntBits used in
                        // hashCode.
                        if (this.borderColorResId == avatarParams.borderColorResId && Float.compare(this.borderWidthPercentage, avatarParams.borderWidthPercentage) == 0) {
                            if (this.isDisplayDotIndicator == avatarParams.isDisplayDotIndicator) {
                                if (this.dotIndicatorColorResId == avatarParams.dotIndicatorColorResId) {
                                    if (this.isDisplayMuteIndicator == avatarParams.isDisplayMuteIndicator) {
                                        if (this.isDisplayUnreadIndicator == avatarParams.isDisplayUnreadIndicator) {
                                            if (Intrinsics.areEqual(this.placeholder, avatarParams.placeholder)) {
                                                if (this.isPartialBorder == avatarParams.isPartialBorder) {
                                                    return true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String profileId = this.profileId;
        // Folds each field in the same order as equals, multiplying by 31 between fields; null and
        // false add 0, true adds 1, and overflow simply wraps. Two instances that differ only in
        // isPartialBorder hash exactly 1 apart, because that field is added last with no
        // multiplier.
        int hashCode = (profileId != null ? profileId.hashCode() : 0) * 31;
        String imageUrl = this.imageUrl;
        hashCode = (hashCode + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
        String textFallback = this.textFallback;
        hashCode = (hashCode + (textFallback != null ? textFallback.hashCode() : 0)) * 31;
        hashCode = (((((hashCode + (this.isDisplayBorder ? 1 : 0)) * 31) + this.borderColorResId) * 31) + Float.floatToIntBits(this.borderWidthPercentage)) * 31;
        hashCode = ((((hashCode + (this.isDisplayDotIndicator ? 1 : 0)) * 31) + this.dotIndicatorColorResId) * 31);
        hashCode = (hashCode + (this.isDisplayMuteIndicator ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isDisplayUnreadIndicator ? 1 : 0)) * 31;
        Integer placeholder = this.placeholder;
        hashCode = (hashCode + (placeholder != null ? placeholder.hashCode() : 0)) * 31;
        return hashCode + (this.isPartialBorder ? 1 : 0);
    }

    @Override
    public String toString() {
        return "AvatarParams(profileId=" + this.profileId + ", imageUrl=" + this.imageUrl + ", textFallback=" + this.textFallback + ", isDisplayBorder=" + this.isDisplayBorder + ", borderColorResId=" + this.borderColorResId + ", borderWidthPercentage=" + this.borderWidthPercentage + ", isDisplayDotIndicator=" + this.isDisplayDotIndicator + ", dotIndicatorColorResId=" + this.dotIndicatorColorResId + ", isDisplayMuteIndicator=" + this.isDisplayMuteIndicator + ", isDisplayUnreadIndicator=" + this.isDisplayUnreadIndicator + ", placeholder=" + this.placeholder + ", isPartialBorder=" + this.isPartialBorder + ")";
    }
}
