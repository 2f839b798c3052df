/*
 * Abstract binding that exposes the views of a chat message row. Some are plain views: the
 * checkbox, guidelines, avatar and divider. Four are included layouts held as nested bindings.
 * Subclasses assign the protected itemInfo and chatListener and bind them.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.message2.OutgoingChatMessageViewModel;
import com.evnevik.util.android.view.AvatarImageView;

public abstract class ChatItemInfoBinding extends ViewDataBinding {

    /**
     * Left for subclasses to assign and read when binding; this class never touches it.
     */
    protected OutgoingChatMessageViewModel itemInfo;
    protected ChatMessageListener chatListener;
    public final BurningIndicatorBinding headerBinding;
    public final ForwardedCellBindingBase footerBinding;
    public final CheckBox selectBox;
    public final Guideline startGuide;
    public final Guideline endGuide;
    public final AvatarImageView avatar;
    public final View divider;
    public final ChatMessageReadIndicatorBinding bubbleBinding;
    public final ChatRowBaseBinding statusBinding;

    protected ChatItemInfoBinding(DataBindingComponent partnerDataBindingComponent, View root, int partnerLocalFieldCount, BurningIndicatorBinding headerBinding, ForwardedCellBindingBase footerBinding, CheckBox selectBox, Guideline startGuide, Guideline endGuide, AvatarImageView avatar, View divider, ChatMessageReadIndicatorBinding bubbleBinding, ChatRowBaseBinding statusBinding) {
        super(partnerDataBindingComponent, root, partnerLocalFieldCount);

        this.headerBinding = headerBinding;
        // Each nested binding field is marked as contained, so its own rebind requests go through
        // this binding instead of being scheduled on their own. Plain views need no such call.
        setContainedBinding(this.headerBinding);
        this.footerBinding = footerBinding;
        setContainedBinding(this.footerBinding);
        this.selectBox = selectBox;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.avatar = avatar;
        this.divider = divider;
        this.bubbleBinding = bubbleBinding;
        setContainedBinding(this.bubbleBinding);
        this.statusBinding = statusBinding;
        setContainedBinding(this.statusBinding);
    }

}
