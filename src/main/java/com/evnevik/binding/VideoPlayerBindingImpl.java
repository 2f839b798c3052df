/*
 * Holds the video player layout's two views and its presenter and listener variables. setVariable
 * routes the two known ids to the setters, which only store the objects; they set no flag and
 * request no rebind. The constructor still runs invalidateAll once, so a single pass is scheduled
 * and clears the flags.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tungsten.app.R;
import com.evnevik.mvp.player.video.view.VideoPlayerView;
import com.evnevik.mvp.player.video.stub.VideoPlayerStub;

/**
 * Has no observed fields and no expressions. executeBindings() only clears the flags, so nothing here updates a
 * view.
 */
public class VideoPlayerBindingImpl extends VideoPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The root frame is index 0; the player view has no binding tag and is found by id at index 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.video_player, 1);
    }
    private long mDirtyFlags = -1L;

    public VideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (PlayerView) bindings[1]
            );
        // Only the tagged root needs its tag cleared, because the player view was located by id.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit ever set, so hasPendingBindings is true from construction
                // until the first executeBindings and false from then on.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;

        // 2: listener
        if (2 == variableId) {
            setListener((VideoPlayerView.VideoPlayerListener) variable);
        }
        // 83: presenter
        else if (83 == variableId) {
            setPresenter((VideoPlayerStub) variable);
        }
        else {
            // Any id other than the two handled returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(VideoPlayerView.VideoPlayerListener Listener) {
        // Stores the value only; no dirty bit or rebind follows, unlike setters that drive views.
        this.mListener = Listener;
    }
    @Override
    public void setPresenter(VideoPlayerStub Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock is what makes hasPendingBindings report false afterwards.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
