package com.evnevik.util.android.view

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.tungsten.app.R
import com.evnevik.domain.profile.model3.SimpleProfile
import com.evnevik.util.android.avatar.AvatarParams
import timber.log.Timber

/**
 * This shows at most three slots: up to three avatars, or two avatars plus a "+N" counter when
 * there are more than three profiles.
 */
class HorizontalAvatarsView : LinearLayout {
    private var avatarWidth = 0f
    private var avatarHeight = 0f
    private var avatarSpacing = 0f
    private val profiles: ArrayList<SimpleProfile> = ArrayList()
    private val avatarViews: MutableMap<SimpleProfile, View> = LinkedHashMap()

    @SuppressLint("InflateParams")
    private val overflowCounter =
        LayoutInflater.from(context).inflate(R.layout.item_overflow_counter, null) as TextView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val currentProfilesCount: Int
        get() = profiles.size

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Avatars that are removed disappear without animation, and siblings animate when they
        // shift. This assumes the parent is a ViewGroup.
        val layoutTransition = (parent as ViewGroup).layoutTransition
        if (layoutTransition != null) {
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
        }
    }

    fun setProfiles(
        profilesList: List<SimpleProfile>,
        avatarWidth: Float,
        avatarHeight: Float,
        avatarSpacing: Float
    ) {
        this.avatarWidth = avatarWidth
        this.avatarHeight = avatarHeight
        this.avatarSpacing = avatarSpacing
        // Captured before the list changes, so updateAvatars receives the old count.
        val currentProfilesCount = currentProfilesCount
        // This compares the lists as sets, ignoring order and duplicates. When they match, only
        // the size values are updated.
        if (profiles.containsAll(profilesList) && profilesList.containsAll(profiles)) {
            // nothing to do, all this profiles are already shown
            return
        }

        // count deltas
        val newProfiles = ArrayList(profilesList)
        newProfiles.removeAll(profiles)
        val leftProfiles = ArrayList(profiles)
        leftProfiles.removeAll(profilesList)

        // update the current profile list
        profiles.removeAll(leftProfiles)
        profiles.addAll(newProfiles)

        updateAvatars(currentProfilesCount, leftProfiles)
    }

    @SuppressLint("SetTextI18n")
    private fun updateAvatars(
        oldProfilesCount: Int,
        leftProfiles: List<SimpleProfile>
    ) {
        // remove avatars for the left profiles
        for (leftProfile in leftProfiles) {
            removeAvatar(leftProfile)
        }

        // when the number of profiles less than the number widgets needed to show the avatars,
        // fill to avatars so the number of avatars = min(3, number of profiles)
        // any action on avatar removal/addition should be done here for all of the cases new/delete profiles
        val avatarsToFillCount = 3 - avatarViews.size - if (currentProfilesCount > 3) 1 else 0
        fillAvatars(avatarsToFillCount)

        // add or remove overflow counter when necessary
        removeOverflowCounter(oldProfilesCount)
        updateOverflowCounter(oldProfilesCount)

        // update overflow counter text
        if (currentProfilesCount > 3 && oldProfilesCount != currentProfilesCount) {
            // +1 is for the last avatar
            val profilesLeft = currentProfilesCount - 2
            overflowCounter.text = "+$profilesLeft"
        }
    }

    private fun fillAvatars(avatarsToFillCount: Int) {
        var cnt = avatarsToFillCount
        if (cnt > 0 && currentProfilesCount > avatarViews.size) {
            while (cnt > 0) {
                val profile = nextNotYetDisplayedProfile
                if (profile != null) {
                    addAvatar(profile)
                    cnt--
                } else {
                    // Stop early once every profile already has an avatar.
                    cnt = 0
                }
            }
        }
    }

    private fun updateOverflowCounter(oldProfilesCount: Int) {
        val newProfilesCount = currentProfilesCount - 1
        // The new count is at least 4 and the old count was at most 3, so the counter must appear.
        if (oldProfilesCount <= 3 && newProfilesCount >= 3) {
            if (oldProfilesCount == 3 && avatarViews.size > 2) {
                // it means that there was no overflow counter but there were 3 avatars
                // now we need to remove the last avatar and show the overflow counter instead
                removeAvatar(lastAvatarProfile)
            }
            addViewAtEnd(overflowCounter)
        }
    }

    private fun removeOverflowCounter(oldProfilesCount: Int) {
        val newProfilesCount = currentProfilesCount - 1
        // The old count was at least 4 and the new count is at most 3.
        if (newProfilesCount < 3 && oldProfilesCount - 1 >= 3) {
            // it means that the overflow counter is currently shown and it needs to be removed
            removeView(overflowCounter)
        }
    }

    private fun removeAvatar(profile: SimpleProfile?) {
        if (profile != null) {
            val view = avatarViews[profile]
            if (view != null) {
                removeView(view)
            }
            // The map entry is dropped even if no view was attached.
            avatarViews.remove(profile)
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so this is the most recently added avatar.
     */
    private val lastAvatarProfile: SimpleProfile?
        get() {
            var last: SimpleProfile? = null
            for (profile in avatarViews.keys) {
                last = profile
            }
            return last
        }

    private val nextNotYetDisplayedProfile: SimpleProfile?
        get() = profiles.firstOrNull { it !in avatarViews.keys }

    private fun addAvatar(profile: SimpleProfile) {
        val ctx = context
        val avatar = AvatarImageView(ctx)
        avatar.setImageForSimpleProfile(AvatarParams(profile))
        Timber.d("Added avatar for " + profile.name)
        // Inserting at avatarViews.size keeps avatars before the counter, which always sits last.
        addAvatarView(avatar, avatarViews.size)
        avatarViews[profile] = avatar
    }

    private fun addViewAtEnd(view: View) {
        addAvatarView(view, childCount)
    }

    private fun addAvatarView(view: View, idx: Int) {
        val lParams = LayoutParams(avatarWidth.toInt(), avatarHeight.toInt())
        lParams.rightMargin = avatarSpacing.toInt()
        addView(view, idx, lParams)
    }
}
