/*
 * Drives a HexProgressWithBorderView from a chat message view model: its visibility, its end
 * margin and its progress animation. setViewModel registers the model as an observable in slot 0,
 * so property changes come back through onFieldChange and onChangeItem, which map each property id
 * to a dirty bit. executeBindings then recomputes and applies only the outputs whose mask shares a
 * bit with the pending flags, so a change to one property avoids redoing the others.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.mvp.widgets.HexProgressWithBorderView;
import com.evnevik.util.animation.DimensionBinder;
import com.evnevik.util.animation.HexProgressAnimationKt;
import org.threeten.bp.LocalDateTime;

public class HexProgressBinding extends BurningIndicatorBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final HexProgressWithBorderView progressView;
    /**
     * Starts with every bit set, so a pass that runs before invalidateAll() treats everything as changed.
     */
    private long dirtyFlags = -1L;

    public HexProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HexProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by updateRegistration(0, ...) to observe the view model.
        super(bindingComponent, root, 1);
        this.progressView = (HexProgressWithBorderView) bindings[0];
        this.progressView.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is part of every mask in executeBindings(), so one pass refreshes visibility, margin and
            // animation together.
            this.dirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int i, Object value) {
        boolean handled = true;

        if (108 == i) {
            this.setViewModel((ChatMessageViewModel) value);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setViewModel(ChatMessageViewModel viewModel) {
        // Registering in slot 0 is what makes later property changes of this model arrive at
        // onFieldChange with i equal to 0.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object value, int fieldId) {
        switch (i) {
            case 0:
                return this.onChangeItem((ChatMessageViewModel) value, fieldId);
            default:
                return false;
        }
    }

    // Maps a changed property id of the view model to its dirty flag bit.
    private boolean onChangeItem(ChatMessageViewModel viewModel, int i) {
        // Id 0 means the whole object changed, so bit 1 is set, and every mask in executeBindings() includes it.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else if (i == 149) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else if (i == 174) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else if (i == 19) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else if (i == 198) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else if (i == 26) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        float marginEnd = 0.0f;
        ChatMessageViewModel viewModel = this.viewModel;
        int visibility = 0;
        org.threeten.bp.LocalDateTime timeout = null;

        Integer burnOnRead = null;
        // Mask 127 covers bits 1 to 64, so values are computed only when something is pending.
        if ((dirtyFlags & 127L) != 0L) {
            if ((dirtyFlags & 81L) != 0 && viewModel != null) {
                viewModel.getReadIndicators();
            }

            // Mask 67 is bits 64, 2 and 1: full refresh, property 149, or a new view model; a
            // change to property 149 sets bit 2, which 67 matches but 69 and 73 do not, so only
            // visibility is redone.
            if ((dirtyFlags & 67L) != 0) {
                boolean isStatusMessage = viewModel != null ? viewModel.hasExpirationTime() : false;
                if ((dirtyFlags & 67L) != 0) {
                    if (isStatusMessage) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }

                // 0 is View.VISIBLE and 8 is View.GONE, so the view shows only when the model has
                // an expiration time and is gone when there is no model.
                visibility = isStatusMessage ? 0 : 8;
            }

            // Mask 73 adds bit 8, set by property 26; with no model both values stay null and are
            // handed to the animation as null.
            if ((dirtyFlags & 73L) != 0 && viewModel != null) {
                timeout = viewModel.getExpirationTime();
                burnOnRead = viewModel.getBurnOnReadTime();
            }

            if ((dirtyFlags & 97L) != 0 && viewModel != null) {
                viewModel.isShowStatus();
            }

            // Mask 69 adds bit 4, which properties 174, 19 and 198 all set, so any of them reruns
            // only the margin step.
            if ((dirtyFlags & 69L) != 0) {
                boolean hasSingleReadIndicator = viewModel != null ? viewModel.isSingleReadOrStatus() : false;
                if ((dirtyFlags & 69L) != 0) {
                    if (hasSingleReadIndicator) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }

                // Resources.getDimension gives pixels: the burn-on-read indicator margin when
                // isSingleReadOrStatus is true, otherwise margin_none, which also covers a missing
                // model.
                if (hasSingleReadIndicator) {
                    marginEnd = this.progressView.getResources().getDimension(R.dimen.chat_burn_on_read_indicator_margin);
                } else {
                    marginEnd = this.progressView.getResources().getDimension(R.dimen.margin_none);
                }
            }
        }

        // These checks reuse the local flags, so each view call runs for the same mask that
        // computed its value.
        if ((dirtyFlags & 67L) != 0) {
            this.progressView.setVisibility(visibility);
        }

        if ((dirtyFlags & 69) != 0) {
            DimensionBinder.setMargin(this.progressView, marginEnd);
        }

        if ((dirtyFlags & 73) != 0) {
            HexProgressAnimationKt.animateHexProgress(this.progressView, timeout, burnOnRead);
        }

    }
}
