/*
 * Holds the burn-on-read state shown for one conversation as LiveData: the chosen time, an icon
 * reflecting whether a time is set, and the time's short display name. updateBurningTime changes
 * all three together. The conversation id must be set before it is read.
 */
package com.evnevik.mvp.chat.burnonread;

import androidx.lifecycle.MutableLiveData;

import com.tungsten.app.R;
import com.evnevik.domain.burn.BurningTime;

public final class BurnOnReadViewModel
{
    /**
     * Public, but getCurrentConversationId throws while this is null.
     */
    public String currentConversationId;
    private final MutableLiveData<BurningTime> burningTime = new MutableLiveData<>();
    private final MutableLiveData<Integer> burningTimeIcon = new MutableLiveData<>();
    private final MutableLiveData<String> burningTimeShortName;

    public BurnOnReadViewModel() {
        this.burningTimeShortName = new MutableLiveData<>();
        // Starts at NONE with ic_burn; the short name has no value until the first update.
        this.burningTime.setValue(BurningTime.NONE);
        this.burningTimeIcon.setValue(R.drawable.ic_burn);
    }

    public final String getCurrentConversationId() {
        String conversationId = this.currentConversationId;
        // Reading before setCurrentConversationId throws rather than returning null.
        if (conversationId == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("currentConversationId");
        }

        return conversationId;
    }

    public final void setCurrentConversationId(String conversationId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(conversationId, "<set-?>");
        this.currentConversationId = conversationId;
    }

    public final MutableLiveData<BurningTime> getBurningTime() {
        return this.burningTime;
    }

    public final MutableLiveData<Integer> getBurningTimeIcon() {
        return this.burningTimeIcon;
    }

    public final MutableLiveData<String> getBurningTimeShortName() {
        return this.burningTimeShortName;
    }

    /**
     * setValue must run on the main thread, as LiveData requires.
     */
    public final void updateBurningTime(BurningTime burningTime, String burningTimeShortName) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(burningTime, "burningTime");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(burningTimeShortName, "burningTimeShortName");
        this.burningTime.setValue(burningTime);
        // NONE shows ic_burn; every other time shows ic_burn_active.
        this.burningTimeIcon.setValue(burningTime == BurningTime.NONE ? R.drawable.ic_burn : R.drawable.ic_burn_active);
        this.burningTimeShortName.setValue(burningTimeShortName);
    }

}
