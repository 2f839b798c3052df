package com.evnevik.mvp.chat.burnonread;

import androidx.lifecycle.p;

import com.tungsten.app.R;
import com.evnevik.domain.burn.BurningTime;

/**
 * Observable burn-on-read state for one conversation: the chosen time, its icon and its short
 * label.
 */
public final class BurnOnReadViewModel
{
    public String currentConversationId;
    private final p<BurningTime> burningTime = new p<>();
    private final p<Integer> burningTimeIcon = new p<>();
    private final p<String> burningTimeShortName;

    /**
     * Starts at NONE with the inactive icon. The short name has no value until the first update.
     */
    public BurnOnReadViewModel() {
        this.burningTimeShortName = new p<>();
        this.burningTime.b(BurningTime.NONE);
        this.burningTimeIcon.b(R.drawable.ic_burn);
    }

    /**
     * currentConversationId must be set before this is called.
     */
    public final String getCurrentConversationId() {
        String conversationId = this.currentConversationId;
        if (conversationId == null) {
            e.e.b.j.b("currentConversationId");
        }

        return conversationId;
    }

    public final void setCurrentConversationId(String conversationId) {
        e.e.b.j.b(conversationId, "<set-?>");
        this.currentConversationId = conversationId;
    }

    public final p<BurningTime> getBurningTime() {
        return this.burningTime;
    }

    public final p<Integer> getBurningTimeIcon() {
        return this.burningTimeIcon;
    }

    public final p<String> getBurningTimeShortName() {
        return this.burningTimeShortName;
    }

    public final void updateBurningTime(BurningTime burningTime, String burningTimeShortName) {
        e.e.b.j.b(burningTime, "burningTime");
        e.e.b.j.b(burningTimeShortName, "burningTimeShortName");
        this.burningTime.b(burningTime);
        // Only NONE shows ic_burn; every other time shows ic_burn_active.
        this.burningTimeIcon.b(burningTime == BurningTime.NONE ? R.drawable.ic_burn : R.drawable.ic_burn_active);
        this.burningTimeShortName.b(burningTimeShortName);
    }

}
