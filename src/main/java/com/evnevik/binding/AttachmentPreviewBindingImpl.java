/*
 * Binds the attachment preview screen's views to an AttachmentPreviewModel and sends the send
 * button click to an AttachmentPreviewView.Listener. Each setter and each model property change
 * sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits
 * and updates only the views whose bits are set. It finishes by running the included toolbar and
 * info panel bindings. Text typed into messageInput flows back into the model's comment message
 * through captionInverseBindingListener. The listener is read only when the button is clicked, so
 * replacing it needs no view update.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chat.upload.attachmentpreview.view.AttachmentPreviewView;
import com.evnevik.mvp.chat.upload.attachmentpreview.viewmodel.AttachmentPreviewModel;
import com.evnevik.mvp.common.ImageViewLoadersKt;
import com.tungsten.app.R;

public class AttachmentPreviewBindingImpl extends AttachmentPreviewBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten views are tracked. Index 0 is the root, indices 6 and 7 are the toolbar and
        // horizontal-line layouts included under the root, and indices 8 and 9 are looked up by id
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
                new String[]{"toolbar", "widget_horizontal_line_with_start_margin"},
                new int[]{6, 7},
                new int[]{R.layout.toolbar, R.layout.widget_horizontal_line_with_start_margin});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attachmentPreviewImageHolder, 8);
        sViewsWithIds.put(R.id.attachmentPreviewShareLabel, 9);
    }

    private final ConstraintLayout mBoundView0;
    /**
     * Attached to sendButton and created with index 1, so a click calls onIndexedClick.
     */
    private final View.OnClickListener mCallback1;
    // Pushes the edited caption back into the view model
    private InverseBindingListener captionInverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String commentMessage = TextViewBindingAdapter.getTextString(messageInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            AttachmentPreviewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setCommentMessage(((java.lang.String) (commentMessage)));
            }
        }
    };
    /**
     * Bits of pending work: 0x1 and 0x2 for the included layouts, 0x4 for a replaced view model,
     * 0x8 for a replaced listener, 0x10 to 0x80 for single model properties, and 0x100 for a full
     * rebind. The field starts at -1 (every bit set) until the constructor's invalidateAll narrows
     * it to 0x100.
     */
    private long mDirtyFlags = -1L;

    public AttachmentPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns the ten views in index order; the private
        // constructor casts each one to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AttachmentPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                // infoPanel
                , (VisibilityBinding) bindings[7]
                // messageInput
                , (EditText) bindings[4]
                // sendText
                , (TextView) bindings[2]
                // attachmentPreviewImageHolder
                , (ConstraintLayout) bindings[8]
                // previewImage
                , (ImageView) bindings[1]
                // sendButton
                , (Button) bindings[5]
                // attachmentPreviewShareLabel
                , (TextView) bindings[9]
                // fileSize
                , (TextView) bindings[3]
                // toolbar
                , (ToolbarBindingBase) bindings[6]);
        this.messageInput.setTag(null);
        this.sendText.setTag(null);
        this.previewImage.setTag(null);
        this.sendButton.setTag(null);
        this.fileSize.setTag(null);
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        // The index 1 passed here comes back as the index argument of onIndexedClick.
        this.mCallback1 = new IndexedClickListener(this, 1);
        // Starting with a full rebind makes the first pass set every text, the text watcher and
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR, and 0x100 alone is enough because every
            // mask tested in executeBindings includes it.
            mDirtyFlags = 0x100L;
        }
        toolbar.invalidateAll();
        infoPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are read under the lock; the two included bindings answer
        // for themselves.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (infoPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 selects the listener and id 83 the view model. Any other id returns false
        // and changes nothing, and a value of the wrong type throws ClassCastException.
        if (2 == variableId) {
            setItem((AttachmentPreviewView.Listener) variable);
        } else if (83 == variableId) {
            setViewModel((AttachmentPreviewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(AttachmentPreviewView.Listener Item) {
        // The listener is only stored and flagged with 0x8. No branch of executeBindings tests
        // that bit, because onIndexedClick reads mItem at click time.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AttachmentPreviewModel ViewModel) {
        // Registering the model under local field 2 sends its property change events to
        // onChangePresenter.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        infoPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeHorizontalLine((VisibilityBinding) object, fieldId);
            case 1:
                return onChangeIncludeToolbar((ToolbarBinding2) object, fieldId);
            case 2:
                return onChangePresenter((AttachmentPreviewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeHorizontalLine(VisibilityBinding IncludeHorizontalLine, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(ToolbarBinding2 IncludeToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenter(AttachmentPreviewModel Presenter, int fieldId) {
        // fieldId 0 means the whole model changed and sets 0x4, which every model mask includes.
        // Ids 3, 51, 196 and 57 set 0x10, 0x20, 0x40 and 0x80, which refresh fileName,
        // attachmentImageId, toShareLabel and commentMessage respectively. Any other id returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 196) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set by a setter while this pass
        // runs are kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterFileName = null;
        java.lang.String presenterToShareLabel = null;
        java.lang.String presenterAttachmentImageId = null;
        java.lang.String presenterCommentMessage = null;

        android.widget.ImageView.ScaleType previewImageAndroidWidgetImageViewScaleTypePresenterFileNameIsEmpty = null;
        AttachmentPreviewView.Listener item = mItem;
        boolean presenterFileNameIsEmpty = false;
        AttachmentPreviewModel presenter = mViewModel;
        // 0x1f4 is the union of every model-related bit; when none of them is set the model is not
        // read at all.
        if ((dirtyFlags & 0x1f4L) != 0) {

            if ((dirtyFlags & 0x184L) != 0) {

                    if (presenter != null) {
                        // read presenter.commentMessage
                        presenterCommentMessage = presenter.getCommentMessage();
                    }
            }
            if ((dirtyFlags & 0x124L) != 0) {

                    if (presenter != null) {
                        // read presenter.attachmentImageId
                        presenterAttachmentImageId = presenter.getAttachmentImageId();
                    }
            }
            // 0x114 is set by a full rebind, a new model or a fileName change (0x10); it drives
            // both sendText and the preview scale type.
            if ((dirtyFlags & 0x114L) != 0) {

                    if (presenter != null) {
                        // read presenter.fileName
                        presenterFileName = presenter.getFileName();
                    }


                // read presenter.fileName.isEmpty()
                if (presenterFileName != null) {



                        // A null fileName is treated as not empty. For example, "" gives
                        // FIT_CENTER, while "a.jpg" or null gives CENTER_INSIDE.
                        presenterFileNameIsEmpty = presenterFileName.isEmpty();
                }
                if ((dirtyFlags & 0x114L) != 0) {
                    if(presenterFileNameIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read presenter.fileName.isEmpty() ? ScaleType.FIT_CENTER : ScaleType.CENTER_INSIDE
                previewImageAndroidWidgetImageViewScaleTypePresenterFileNameIsEmpty = ((presenterFileNameIsEmpty) ? (android.widget.ImageView.ScaleType.FIT_CENTER) : (android.widget.ImageView.ScaleType.CENTER_INSIDE));
            }
            if ((dirtyFlags & 0x144L) != 0) {

                    if (presenter != null) {
                        // read presenter.toShareLabel
                        presenterToShareLabel = presenter.getToShareLabel();
                    }
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.messageInput, presenterCommentMessage);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // The text watcher and the click listener depend on no variable, so they are attached
            // only on a full rebind.
            TextViewBindingAdapter.setTextWatcher(this.messageInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, captionInverseBindingListener);
            this.sendButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x114L) != 0) {

            TextViewBindingAdapter.setText(this.sendText, presenterFileName);
            this.previewImage.setScaleType(previewImageAndroidWidgetImageViewScaleTypePresenterFileNameIsEmpty);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            // The image is loaded from the model's attachmentImageId; the id is null when no model
            // is set.
            ImageViewLoadersKt.loadImageFromPath(this.previewImage, presenterAttachmentImageId);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            // The fileSize view shows the model's toShareLabel.
            TextViewBindingAdapter.setText(this.fileSize, presenterToShareLabel);
        }
        // The included toolbar and info panel bindings run after this layout's views on every
        // pass, whatever bits were set.
        executeBindingsOn(toolbar);
        executeBindingsOn(infoPanel);
    }
    // Listener Callback
    @Override
    public final void onIndexedClick(int index, View viewCallback1) {
        // The index is ignored because sendButton is the only view wired to this callback. A click
        // with no listener set is dropped.
        AttachmentPreviewView.Listener item = mItem;
        // Item != null
        boolean ItemJavaLangObjectNull = false;



        ItemJavaLangObjectNull = (item) != (null);
        if (ItemJavaLangObjectNull) {




            item.onNextButtonClick();
        }
    }

}
