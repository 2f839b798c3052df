/*
 * Abstract binding that holds the title, time and status text views of a message row together with
 * the participant item they display; the views arrive through the constructor, and subclasses
 * implement setMessage to store the item.
 */
package com.evnevik.binding;

import android.view.View;

abstract public class ChatMessageBinding4 extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView titleText;
    public final android.widget.TextView timeText;
    public final android.widget.TextView statusText;

    protected com.evnevik.mvp.chat.view.message.group.ParticipantItem message;



    protected ChatMessageBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , android.widget.TextView timeText
        , android.widget.TextView statusText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.timeText = timeText;
        this.statusText = statusText;
    }




    public abstract void setMessage(com.evnevik.mvp.chat.view.message.group.ParticipantItem message);

}
