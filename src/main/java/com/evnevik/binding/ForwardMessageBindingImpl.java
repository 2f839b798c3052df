/*
 * Binds the forward-message screen to a ChooseViewModel: two recycler lists with empty-state
 * labels, a loading overlay and an included toolbar. Four observed sources are registered by local
 * slot: 0 contact list, 1 conversation list, 2 toolbar, 3 view model. onFieldChange maps each
 * change to a dirty bit, and the setters set bits the same way under the instance lock.
 * executeBindings clears the word, re-reads only the parts whose bits are set, installs list
 * adapters, then passes its values to the toolbar and flushes it.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tungsten.app.R;
import com.evnevik.mvp.chat.forward.choose.view.ChooseView.ChooseListener;
import com.evnevik.mvp.chat.forward.choose.viewmodel.ChooseViewModel;
import com.evnevik.mvp.chat.forward.item.ForwardConversation;
import com.evnevik.mvp.contacts.item.ContactViewModel;

public class ForwardMessageBindingImpl extends ForwardMessageBinding {
	
	private static final IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	
	static {
		sIncludes = new IncludedLayouts(11);
		// The toolbar layout is included inside the container in slot 1 and mapped to slot 7.
		sIncludes.setIncludes(1, new String[]{"toolbar_forward_message"}, new int[]{7}, new int[]{R.layout.toolbar_forward_message});
		sViewsWithIds = new SparseIntArray();
		// The pager and the two page frames have no binding expressions, so they are found by id
		// into slots 8 to 10.
		sViewsWithIds.put(R.id.viewpager, 8);
		sViewsWithIds.put(R.id.conversations_container, 9);
		sViewsWithIds.put(R.id.contacts_container, 10);
	}
	
	private final FrameLayout rootLayout;
	private final LinearLayout container;
	private final FrameLayout loadingContainer;
	private final TextView conversationsEmpty;
	private final TextView contactsEmpty;
	// bits: 1 contact items, 2 conversation items, 4 toolbar, 8 view model, 16 presenter, 32 loading, 64 all
	private long mDirtyFlags;
	
	public ForwardMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}
	
	private ForwardMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot order is 10 contacts frame, 4 contacts list, 9 conversations frame, 2 conversations
		// list, 7 toolbar, 8 pager. localFieldCount 4 matches the four observed slots handled in
		// onFieldChange.
		super(bindingComponent, root, 4, (FrameLayout) bindings[10], (RecyclerView) bindings[4], (FrameLayout) bindings[9], (RecyclerView) bindings[2], (ForwardChooseBinding2) bindings[7], (ViewPager) bindings[8]);
		// The value -1 marks everything until invalidateAll below narrows it to 64.
		this.mDirtyFlags = -1;
		contactsList.setTag(null);
		conversationsList.setTag(null);
		rootLayout = (FrameLayout) bindings[0];
		rootLayout.setTag(null);
		container = (LinearLayout) bindings[1];
		container.setTag(null);
		conversationsEmpty = (TextView) bindings[3];
		conversationsEmpty.setTag(null);
		contactsEmpty = (TextView) bindings[5];
		contactsEmpty.setTag(null);
		loadingContainer = (FrameLayout) bindings[6];
		loadingContainer.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Every mask tested in executeBindings includes 64, so this bit alone forces every
			// section to refresh.
			mDirtyFlags = 64;
		}
		toolbarBinding.invalidateAll();
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (toolbarBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (2 == variableId) {
			setPresenter((ChooseListener) variable);
			variableSet = true;
		} else if (83 == variableId) {
			setViewModel((ChooseViewModel) variable);
			variableSet = true;
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	@Override
	public void setPresenter(ChooseListener Presenter) {
		this.presenter = Presenter;
		synchronized (this) {
			mDirtyFlags |= 16;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}
	
	@Override
	public void setViewModel(ChooseViewModel ViewModel) {
		// Moves observation in slot 3 from any previous view model to this one, so its property
		// changes reach updateViewModel.
		updateRegistration(3, ViewModel);
		this.viewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 8;
		}
		notifyPropertyChanged(83);
		super.requestRebind();
	}
	
	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		toolbarBinding.setLifecycleOwner(lifecycleOwner);
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateRegistration. An unknown slot returns false, so
		// no rebind is requested.
		switch (localFieldId) {
		case 0:
			return updateContacts((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<ContactViewModel>) object, fieldId);
		case 1:
			return updateConversations((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<ForwardConversation>) object, fieldId);
		case 2:
			return updateToolbar((ForwardChooseBinding2) object, fieldId);
		case 3:
			return updateViewModel((ChooseViewModel) object, fieldId);
		}
		return false;
	}
	
	private boolean updateContacts(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<ContactViewModel> object, int fieldId) {
		// For an observed list, any change to its contents arrives as fieldId 0. Returning true
		// makes the base class schedule a rebind.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}
	
	private boolean updateConversations(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<ForwardConversation> object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 2;
			}
			return true;
		}
		return false;
	}
	
	private boolean updateToolbar(ForwardChooseBinding2 object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 4;
			}
			return true;
		}
		return false;
	}
	
	private boolean updateViewModel(ChooseViewModel object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 8;
			}
			return true;
		} else if (fieldId == 141) {
			synchronized (this) {
				mDirtyFlags |= 32;
			}
			return true;
		}
		return false;
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ChooseListener Presenter = presenter;
		ChooseViewModel viewModel = this.viewModel;
		int conversationsEmptyVisibility = 0;
		// These locals default to null or 0 and are filled only in the sections whose masks match.
		me.tatarka.bindingcollectionadapter2.OnItemBind<ContactViewModel> viewModelContactBinding = null;
		int contactsEmptyVisibility = 0;
		me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<ForwardConversation> viewModelConversationItems = null;
		me.tatarka.bindingcollectionadapter2.OnItemBind<ForwardConversation> viewModelConversationBinding = null;
		me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<ContactViewModel> viewModelContactItems = null;
		int loadingVisibility = 0;
		// 107 is 1|2|8|32|64, the union of the three masks below. When none of these bits is set,
		// the view model is not read at all.
		if ((dirtyFlags & 107) != 0) {
			// 73 is 1|8|64, which covers a contact list change, a replaced view model or a full
			// rebind.
			if ((dirtyFlags & 73) != 0) {
				if (viewModel != null) {
					viewModelContactItems = viewModel.getContactItems();
					viewModelContactBinding = viewModel.getContactBinding();
				}
				// Re-registers slot 0 on whatever list the current view model returns, so a
				// replaced list is observed from now on.
				updateRegistration(0, viewModelContactItems);
				// A null view model or list counts as size 0. For example, 0 items gives true and
				// shows the empty label, while 3 items gives false and hides it with GONE.
				boolean contactItemsEmpty = (viewModelContactItems != null ? viewModelContactItems.size() : 0) == 0;
				if ((dirtyFlags & 73) != 0) {
					if (contactItemsEmpty) {
						dirtyFlags |= 4096;
					} else {
						dirtyFlags |= 2048;
					}
				}
				contactsEmptyVisibility = contactItemsEmpty ? View.VISIBLE : View.GONE;
			}
			// 74 is 2|8|64, the same rule applied to the conversation list in slot 1.
			if ((dirtyFlags & 74) != 0) {
				if (viewModel != null) {
					viewModelConversationItems = viewModel.getConversationItems();
					viewModelConversationBinding = viewModel.getConversationBinding();
				}
				updateRegistration(1, viewModelConversationItems);
				boolean conversationItemsEmpty = (viewModelConversationItems != null ? viewModelConversationItems.size() : 0) == 0;
				if ((dirtyFlags & 74) != 0) {
					if (conversationItemsEmpty) {
						dirtyFlags |= 1024;
					} else {
						dirtyFlags |= 512;
					}
				}
				conversationsEmptyVisibility = conversationItemsEmpty ? View.VISIBLE : View.GONE;
			}
			// 104 is 8|32|64, which covers a replaced view model, a change to property 141 or a
			// full rebind. A null view model reads as not loading.
			if ((dirtyFlags & 104) != 0) {
				boolean viewModelLoading = false;
				if (viewModel != null) {
					viewModelLoading = viewModel.getLoading();
				}
				if ((dirtyFlags & 104) != 0) {
					if (viewModelLoading) {
						dirtyFlags |= 256;
					} else {
						dirtyFlags |= 128;
					}
				}
				loadingVisibility = viewModelLoading ? View.VISIBLE : View.GONE;
			}
		}
		if ((dirtyFlags & 73) != 0) {
			// Null adapter, item ids, view-holder factory and differ config leave those choices to
			// the library's defaults. The item binding decides the layout for each row.
			me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(contactsList, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelContactBinding), viewModelContactItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
			contactsEmpty.setVisibility(contactsEmptyVisibility);
		}
		if ((dirtyFlags & 74) != 0) {
			me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(conversationsList, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelConversationBinding), viewModelConversationItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
			conversationsEmpty.setVisibility(conversationsEmptyVisibility);
		}
		if ((dirtyFlags & 104) != 0) {
			loadingContainer.setVisibility(loadingVisibility);
		}
		// 80 is 16|64, which covers a presenter change or a full rebind. The mask 72 below is
		// 8|64, which covers a view-model change or a full rebind.
		if ((dirtyFlags & 80) != 0) {
			toolbarBinding.setViewModel(Presenter);
		}
		if ((dirtyFlags & 72) != 0) {
			toolbarBinding.setPresenter(viewModel);
		}
		// The toolbar is flushed last, after its inputs above have been set.
		executeBindingsOn(toolbarBinding);
	}
}
