/*
 * Binds the force-update layout, which is a root container and one button. The button's click goes
 * through an IndexedClickListener with index 1 to the presenter's onUpdateClicked. executeBindings
 * reads and clears a dirty-flag word under the instance lock. Bit 4, from invalidateAll, attaches
 * the click listener, and bit 1 records a presenter change. setViewModel stores its argument, but
 * no binding here reads it.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.evnevik.mvp.forceupdate.view.ForceUpdateView.ForceUpdateListener;
import com.evnevik.mvp.forceupdate.view.state.ForceUpdateViewModel;

public class ForceUpdateBindingImpl extends ForceUpdateBinding implements com.evnevik.callback.IndexedClickListener.ClickCallback {
	
	private static final IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	
	static {
		// There are no includes and no id-only views, so mapBindings finds both views by their
		// binding markers, in slots 0 and 1.
		sIncludes = null;
		sViewsWithIds = null;
	}
	
	private final LinearLayout container;
	
	private final View.OnClickListener clickListener;
	private long mDirtyFlags;
	
	public ForceUpdateBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	
	private ForceUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 1 is the button, handed to the superclass as closeButton.
		super(bindingComponent, root, 0, (Button) bindings[1]);
		this.mDirtyFlags = -1;
		// Clears the view tags that were used to locate these views during mapping.
		closeButton.setTag(null);
		container = (LinearLayout) bindings[0];
		container.setTag(null);
		setRootTag(root);
		clickListener = new com.evnevik.callback.IndexedClickListener(this, 1);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 4 is the full-rebind bit here, and it is the only bit that makes executeBindings
			// attach the listener.
			mDirtyFlags = 4;
		}
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Id 2 is the presenter and id 83 is the view model; any other id returns false.
		if (2 == variableId) {
			setPresenter((ForceUpdateListener) variable);
			variableSet = true;
		} else if (83 == variableId) {
			setViewModel((ForceUpdateViewModel) variable);
			variableSet = true;
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	@Override
	public void setPresenter(ForceUpdateListener Presenter) {
		this.presenter = Presenter;
		synchronized (this) {
			mDirtyFlags |= 1;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}
	
	@Override
	public void setViewModel(ForceUpdateViewModel ViewModel) {
		// Only stores the reference: no dirty bit is set, no property is notified and no rebind is
		// requested.
		this.viewModel = ViewModel;
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ForceUpdateListener Presenter = presenter;
		// The listener is attached once per full invalidation. It reads presenter when a click
		// fires, so a later presenter change needs no rebinding.
		if ((dirtyFlags & 4) != 0) {
			closeButton.setOnClickListener(clickListener);
		}
	}
	
	@Override
	public final void onIndexedClick(int sourceId, android.view.View callbackArg_0) {
		// sourceId is not checked because only one view is clickable. A tap before a presenter is
		// set does nothing.
		boolean Presentervar0 = (presenter) != null;
		if (Presentervar0) {
			presenter.onUpdateClicked();
		}
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
