/*
 * Binds the image-source picker, which has two included rows: take photo and pick from gallery.
 * Each row gets an icon, a label and an IndexedRunnable whose index routes a tap to the presenter.
 * Dirty bit 2, set by invalidateAll, applies this static row content, and bit 1 records a
 * presenter change. That change needs no rebinding, because the callbacks read the presenter when
 * they run. executeBindings clears the flags under the instance lock and then flushes both rows.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.mvp.imageselector.view.ImageSelectorView.ImageSelectorListener;

public class ImageSelectorBindingImpl extends ImageSelectorBinding implements com.evnevik.callback.IndexedRunnable.RunCallback {
	
	private static final IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	
	static {
		// There are three slots: container 0, photo row 1 and gallery row 2, all in the same row
		// layout.
		sIncludes = new IncludedLayouts(3);
		sIncludes.setIncludes(0, new String[]{"item_image_select", "item_image_select"}, new int[]{1, 2}, new int[]{R.layout.item_image_select, R.layout.item_image_select});
		sViewsWithIds = null;
	}
	
	private final LinearLayout container;
	private final ActionBaseBinding itemGalleryImage;
	private final ActionBaseBinding itemPhoto;
	
	private final Runnable galleryCallback;
	private final Runnable photoCallback;
	private long mDirtyFlags;
	
	public ImageSelectorBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	
	private ImageSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0);
		// The value -1 marks everything until invalidateAll at the end of the constructor narrows
		// it to 2.
		this.mDirtyFlags = -1;
		itemPhoto = (ActionBaseBinding) bindings[1];
		setContainedBinding(this.itemPhoto);
		container = (LinearLayout) bindings[0];
		container.setTag(null);
		itemGalleryImage = (ActionBaseBinding) bindings[2];
		setContainedBinding(this.itemGalleryImage);
		setRootTag(root);
		galleryCallback = new com.evnevik.callback.IndexedRunnable(this, 2);
		// Index 1 means camera and 2 means storage. These must match the case labels in
		// onIndexedRun.
		photoCallback = new com.evnevik.callback.IndexedRunnable(this, 1);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning drops any pending presenter bit; bit 2 alone makes executeBindings reapply
			// both rows.
			mDirtyFlags = 2;
		}
		itemPhoto.invalidateAll();
		itemGalleryImage.invalidateAll();
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// A pending change in either row counts as pending for the whole binding.
		if (itemPhoto.hasPendingBindings()) {
			return true;
		}
		if (itemGalleryImage.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only id 2, the presenter, is accepted; any other id returns false.
		if (2 == variableId) {
			setPresenter((ImageSelectorListener) variable);
			variableSet = true;
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	@Override
	public void setPresenter(ImageSelectorListener Presenter) {
		// Marks bit 1 and schedules a rebind, but no row value depends on that bit.
		this.presenter = Presenter;
		synchronized (this) {
			mDirtyFlags |= 1;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}
	
	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		itemPhoto.setLifecycleOwner(lifecycleOwner);
		itemGalleryImage.setLifecycleOwner(lifecycleOwner);
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ImageSelectorListener Presenter = presenter;
		// Icons, labels and actions are applied only on a full invalidation, for example right
		// after construction.
		if ((dirtyFlags & 2) != 0) {
			itemPhoto.setAction(photoCallback);
			itemPhoto.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_photo_msg));
			itemPhoto.setText(getRoot().getResources().getString(R.string.conversation__attachments_take_photo));
			itemGalleryImage.setAction(galleryCallback);
			itemGalleryImage.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_gallery_msg));
			itemGalleryImage.setText(getRoot().getResources().getString(R.string.conversation__attachments_select_image_from_gallery));
		}
		// The rows flush their own bindings after the values above, photo row first.
		executeBindingsOn(itemPhoto);
		executeBindingsOn(itemGalleryImage);
	}
	
	@Override
	public final void onIndexedRun(int sourceId) {
		boolean Presentervar0 = false;
		switch (sourceId) {
		case 1: {
			Presentervar0 = (presenter) != null;
			if (Presentervar0) {
				presenter.onCameraRequested();
			}
			break;
		}
		case 2: {
			Presentervar0 = (presenter) != null;
			if (Presentervar0) {
				presenter.onStorageRequested();
			}
			break;
		}
		}
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
