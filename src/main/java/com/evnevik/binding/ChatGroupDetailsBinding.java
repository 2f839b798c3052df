/*
 * Declares the typed holder for the chat-group details layout. Its public final fields expose
 * views from the inflated layout, and the protected mDetails and mPresenter hold the two bound
 * variables that a subclass renders. The static inflate methods inflate
 * R.layout.view_chat_group_details through DataBindingUtil and cast the result, so the concrete
 * class is whichever binding DataBindingUtil creates for that layout. Callers then supply the
 * model and the callbacks through the abstract setDetails and setPresenter.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;

public abstract class ChatGroupDetailsBinding extends ViewDataBinding {
    public final android.widget.LinearLayout headerLayout;
    public final android.widget.LinearLayout profileLayout;
    public final com.evnevik.mvp.widgets.HexImageView avatarImage;
    protected com.evnevik.mvp.chatgroup.details.menu.model.GroupDetailsModel mDetails;
    protected com.evnevik.mvp.chatgroup.details.menu.DetailsView.DetailsViewCallbacks mPresenter;
    public final ToolbarBindingBase toolbarBinding;
    public final android.widget.TextView footerText;
    public final android.widget.TextView nameText;
    public final android.widget.TextView subtitleText;

    protected ChatGroupDetailsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout headerLayout
        , android.widget.LinearLayout profileLayout
        , com.evnevik.mvp.widgets.HexImageView avatarImage
        , ToolbarBindingBase toolbarBinding
        , android.widget.TextView footerText
        , android.widget.TextView nameText
        , android.widget.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.profileLayout = profileLayout;
        this.avatarImage = avatarImage;
        this.toolbarBinding = toolbarBinding;
        // Registering the included toolbar binding as contained makes ViewDataBinding treat it as
        // a child of this binding rather than as an independent one.
        setContainedBinding(this.toolbarBinding);
        this.footerText = footerText;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    public static ChatGroupDetailsBinding inflate(LayoutInflater inflater) {
        // Falls back to whatever component DataBindingUtil currently holds as its default.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ChatGroupDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        // Inflates with a null parent and attachToParent false, so the caller must add getRoot()
        // to a view hierarchy itself.
        return (ChatGroupDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.view_chat_group_details, null, false, component);
    }

    public abstract void setDetails(com.evnevik.mvp.chatgroup.details.menu.model.GroupDetailsModel Details);

    public abstract void setPresenter(com.evnevik.mvp.chatgroup.details.menu.DetailsView.DetailsViewCallbacks Presenter);
}
