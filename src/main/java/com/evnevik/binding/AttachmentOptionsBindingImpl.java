/*
 * Binds an attachment-choice layout that holds four included rows (take photo, gallery, last
 * photo, file) and sends a tap on each row to the presenter. The constructor maps the inflated
 * view tree into a bindings array and keeps a binding for each row. It also creates one
 * IndexedRunnable per row, indexed 1 to 4, and onIndexedRun switches on that index to call the
 * matching presenter method. executeBindings reads and clears a dirty-flag word under the instance
 * lock. Bit 2, set by invalidateAll, pushes callbacks, icons and labels into the rows, and then
 * each row flushes its own bindings.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.mvp.filepicker.FileSelectorView.ActionListener;

public class AttachmentOptionsBindingImpl extends FileSelectorBinding implements com.evnevik.callback.IndexedRunnable.RunCallback {
	
	private static final IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	
	static {
		// The size 6 matches the six slots that mapBindings fills: root container 0, included rows
		// 1 to 4, and label 5.
		sIncludes = new IncludedLayouts(6);
		// Slot 0, the container, hosts four includes of the same row layout at binding indices 1
		// to 4. This order fixes which index becomes which row field in the constructor.
		sIncludes.setIncludes(0, new String[]{"item_file_select", "item_file_select", "item_file_select", "item_file_select"}, new int[]{1, 2, 3, 4}, new int[]{R.layout.item_file_select, R.layout.item_file_select, R.layout.item_file_select, R.layout.item_file_select});
		sViewsWithIds = new SparseIntArray();
		// The label has no binding expression, so it is found by id and placed at slot 5, which
		// goes to the superclass as its TextView.
		sViewsWithIds.put(R.id.label, 5);
	}
	
	private final LinearLayout container;
	private final ContentBinding itemFile;
	private final ContentBinding itemGallery;
	private final ContentBinding itemLastPhoto;
	private final ContentBinding itemTakePhoto;
	
	/**
	 * Each callback is built once and reused across rebinds. Its index selects the branch taken in
	 * onIndexedRun.
	 */
	private final Runnable fileCallback;
	private final Runnable galleryCallback;
	private final Runnable lastPhotoCallback;
	private final Runnable takePhotoCallback;
	/**
	 * Bit 1 means the presenter was set, and bit 2 means a full rebind. Both are read and cleared
	 * together in executeBindings.
	 */
	private long mDirtyFlags;
	
	public AttachmentOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	
	private AttachmentOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (TextView) bindings[5]);
		// The value -1 sets every bit until invalidateAll, called at the end of the constructor,
		// narrows it to 2.
		this.mDirtyFlags = -1;
		// Slot 1 is the first included row, used for take photo; its callback index below must
		// also be 1.
		itemTakePhoto = (ContentBinding) bindings[1];
		setContainedBinding(this.itemTakePhoto);
		container = (LinearLayout) bindings[0];
		container.setTag(null);
		itemGallery = (ContentBinding) bindings[2];
		setContainedBinding(this.itemGallery);
		itemLastPhoto = (ContentBinding) bindings[3];
		setContainedBinding(this.itemLastPhoto);
		itemFile = (ContentBinding) bindings[4];
		setContainedBinding(this.itemFile);
		setRootTag(root);
		// These indices must agree with the case labels in onIndexedRun: 1 camera, 2 gallery, 3
		// last photo, 4 file.
		takePhotoCallback = new com.evnevik.callback.IndexedRunnable(this, 1);
		fileCallback = new com.evnevik.callback.IndexedRunnable(this, 4);
		galleryCallback = new com.evnevik.callback.IndexedRunnable(this, 2);
		lastPhotoCallback = new com.evnevik.callback.IndexedRunnable(this, 3);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		// The lock guards mDirtyFlags, which setters and executeBindings both touch.
		synchronized (this) {
			// This assigns rather than ORs, so a pending presenter bit is dropped; bit 2 alone is
			// enough to make executeBindings reapply every row.
			mDirtyFlags = 2;
		}
		itemTakePhoto.invalidateAll();
		itemGallery.invalidateAll();
		itemLastPhoto.invalidateAll();
		itemFile.invalidateAll();
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (itemTakePhoto.hasPendingBindings()) {
			return true;
		}
		if (itemGallery.hasPendingBindings()) {
			return true;
		}
		if (itemLastPhoto.hasPendingBindings()) {
			return true;
		}
		return itemFile.hasPendingBindings();
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Variable id 2 is the presenter. Any other id is refused with false, so the caller knows
		// the value was not applied.
		if (2 == variableId) {
			setPresenter((ActionListener) variable);
			variableSet = true;
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	@Override
	public void setPresenter(ActionListener Presenter) {
		this.mPresenter = Presenter;
		synchronized (this) {
			mDirtyFlags |= 1;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}
	
	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		// Hands the same owner to every included row, so their observed data follows this
		// binding's lifecycle.
		super.setLifecycleOwner(lifecycleOwner);
		itemTakePhoto.setLifecycleOwner(lifecycleOwner);
		itemGallery.setLifecycleOwner(lifecycleOwner);
		itemLastPhoto.setLifecycleOwner(lifecycleOwner);
		itemFile.setLifecycleOwner(lifecycleOwner);
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are copied, then cleared, under the lock. Changes that arrive while
			// binding runs set fresh bits for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ActionListener Presenter = mPresenter;
		// The static icons, strings and callbacks are applied only on a full invalidation, for
		// example right after construction.
		if ((dirtyFlags & 2) != 0) {
			itemTakePhoto.setOnClick(takePhotoCallback);
			itemTakePhoto.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_photo_msg));
			itemTakePhoto.setNotificationText(getRoot().getResources().getString(R.string.conversation__attachments_take_photo));
			itemGallery.setOnClick(galleryCallback);
			itemGallery.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_gallery_msg));
			itemGallery.setNotificationText(getRoot().getResources().getString(R.string.conversation__attachments_select_image_from_gallery));
			itemLastPhoto.setOnClick(lastPhotoCallback);
			// The last-photo row reuses the gallery icon but gets its own label and callback.
			itemLastPhoto.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_gallery_msg));
			itemLastPhoto.setNotificationText(getRoot().getResources().getString(R.string.conversation__attachments_last_photo_taken));
			itemFile.setOnClick(fileCallback);
			itemFile.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_file_msg));
			itemFile.setNotificationText(getRoot().getResources().getString(R.string.conversation__attachments_import_file_from));
		}
		// Each row flushes its own bindings after the values above have been set, in row order.
		executeBindingsOn(itemTakePhoto);
		executeBindingsOn(itemGallery);
		executeBindingsOn(itemLastPhoto);
		executeBindingsOn(itemFile);
	}
	
	@Override
	public final void onIndexedRun(int sourceId) {
		boolean Presentervar0 = false;
		switch (sourceId) {
		case 1: {
			Presentervar0 = (mPresenter) != null;
			if (Presentervar0) {
				mPresenter.onCameraChosen();
			}
			break;
		}
		case 2: {
			Presentervar0 = (mPresenter) != null;
			if (Presentervar0) {
				mPresenter.onGalleryChosen();
			}
			break;
		}
		case 3: {
			Presentervar0 = (mPresenter) != null;
			if (Presentervar0) {
				mPresenter.onLastPhotoChosen();
			}
			break;
		}
		case 4: {
			Presentervar0 = (mPresenter) != null;
			if (Presentervar0) {
				mPresenter.onFileChosen();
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
