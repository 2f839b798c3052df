/*
 * Backs the contacts screen's single RecyclerView. It merges a header item, two section titles and
 * three diffable groups (requests, contacts, phone-book items) into one observable list, and picks
 * a layout for each row by its type. Callers replace a group with setContacts, setRequests or
 * setHeaders; each call diffs the new list against the old one, updates the matching section title
 * and recomputes the empty-state flag. Positions passed to getRequest, isRequest and removeRequest
 * index the merged list, so they count the header and title rows too.
 */
package com.evnevik.mvp.contacts.item;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableList;

import com.tungsten.app.R;
import com.evnevik.mvp.contacts.list.ContactsView.ContactsListener;

import java.util.List;

public final class ContactsListViewModel extends BaseObservable {

    private final ExpandableItemViewModel headerItem;
    private final SectionTitleViewModel firstSection;
    private final SectionTitleViewModel secondSection;

    /**
     * Each group is a DiffObservableList, so update() works out moves, inserts and removals
     * against its previous contents instead of resetting the whole list.
     */
    private final me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<ContactViewModel> contactGroup;
    private final me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<ContactRequestViewModel> requestGroup;
    private final me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<ListItemViewModel> headerGroup;

    private final me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<Object> items;
    private final me.tatarka.bindingcollectionadapter2.OnItemBind<Object> itemBinding;

    private boolean syncing;
    private boolean emptyState;
    private boolean searching;

    public ContactsListViewModel(ContactsListener listener, CharSequence firstTitle, CharSequence secondTitle) {
        headerItem = new ExpandableItemViewModel(listener);
        firstSection = new SectionTitleViewModel(firstTitle);
        secondSection = new SectionTitleViewModel(secondTitle);
        contactGroup = createContactGroup();
        requestGroup = createContactGroup();
        headerGroup = createHeaderGroup();

        // Rows always appear in this order: header, requests title, requests, contacts title,
        // contacts, then header-group items. An empty group adds no rows, but its title row stays.
        items = new me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<Object>()
                .insertItem(headerItem)
                .insertItem(secondSection)
                .insertList(requestGroup)
                .insertItem(firstSection)
                .insertList(contactGroup)
                .insertList(headerGroup);

        // Maps each row object to a binding variable id and a layout. Contact and request rows
        // also get the listener as an extra variable. A SubtitledContactViewModel takes the plain
        // contact layout because it is a ContactViewModel.
        itemBinding = (me.tatarka.bindingcollectionadapter2.OnItemBind<Object>) (binding, position, item) -> {
            if (item instanceof ExpandableItemViewModel) {
                binding.set(116, R.layout.item_contacts_list_header);
            } else if (item instanceof SectionTitleViewModel) {
                binding.set(119, R.layout.item_contacts_list_section_header);
            } else if (item instanceof ContactRequestViewModel) {
                binding.set(134, R.layout.item_contacts_list_contact_request).bindExtra(2, listener);
            } else if (item instanceof ContactViewModel) {
                binding.set(134, R.layout.item_contacts_list).bindExtra(2, listener);
            } else if (item instanceof SectionHeaderViewModel) {
                binding.set(100, R.layout.item_contacts_phone_book_section_header);
            } else if (item instanceof ContactItem) {
                binding.set(175, R.layout.item_contacts_phone_book_contact).bindExtra(2, listener);
            } else {
                // Any object outside these six types fails at bind time instead of rendering as a
                // blank row.
                throw new IllegalArgumentException("Unexpected item type " + item.getClass().getSimpleName());
            }
        };
    }

    public me.tatarka.bindingcollectionadapter2.OnItemBind<Object> getItemBinding() {
        return itemBinding;
    }

    public boolean getEmptyState() {
        return emptyState;
    }

    public void setEmptyState(boolean emptyState) {
        this.emptyState = emptyState;
        notifyPropertyChanged(161);
    }

    public boolean getSearching() {
        return searching;
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
        // Searching also expands the header item, so its state stays in step with this flag.
        headerItem.setExpanded(searching);
        notifyPropertyChanged(23);
    }

    public boolean getSyncing() {
        return syncing;
    }

    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
        notifyPropertyChanged(165);
    }

    public ObservableList<Object> getItems() {
        return items;
    }

    public void setContacts(List<ContactViewModel> contacts) {
        // The title's collapsed flag is true exactly when the incoming list has entries; for
        // example, an empty list sets it to false.
        firstSection.setCollapsed(!contacts.isEmpty());
        // update() runs before updateEmptyState, so the empty check sees the new contents.
        contactGroup.update(contacts);
        updateEmptyState();
    }

    public void setRequests(List<ContactRequestViewModel> requests) {
        secondSection.setCollapsed(!requests.isEmpty());
        requestGroup.update(requests);
        updateEmptyState();
    }

    public void setHeaders(List<ListItemViewModel> headers) {
        headerGroup.update(headers);
        updateEmptyState();
    }

    public ContactRequestViewModel getRequest(int position) {
        // The cast throws ClassCastException if the row at that merged position is not a request,
        // so check isRequest first.
        return (ContactRequestViewModel) items.get(position);
    }

    public boolean isRequest(int position) {
        return items.get(position) instanceof ContactRequestViewModel;
    }

    public void removeRequest(int position) {
        ContactRequestViewModel request = getRequest(position);
        // Rebuilds the request list without any entry that wraps the same ContactRequest object as
        // the removed row. It then goes through setRequests, so the diff, the title and the empty
        // state all update.
        setRequests(com.annimon.stream.Stream.of(requestGroup)
                .filter((com.annimon.stream.function.Predicate<ContactRequestViewModel>) candidate -> isDifferentRequest(request, candidate))
                .toList());
    }

    // Compares the wrapped requests by reference.
    private static boolean isDifferentRequest(ContactRequestViewModel request, ContactRequestViewModel other) {
        return other.getContactRequest() != request.getContactRequest();
    }

    private void updateEmptyState() {
        // The list counts as empty only when all three groups are empty; the header and title rows
        // never count.
        setEmptyState(contactGroup.isEmpty() && requestGroup.isEmpty() && headerGroup.isEmpty());
    }

    /**
     * Used for both the contact group and the request group. Rows with equal sort keys are the
     * same item, and equals decides whether the row must be rebound. getSortKey must not return
     * null, because its result is dereferenced.
     */
    private <T extends ContactItemViewModel> me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<T> createContactGroup() {
        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList.Callback<T> callback = new me.tatarka.bindingcollectionadapter2.collections.DiffObservableList.Callback<T>() {
            @Override
            public boolean areItemsTheSame(T oldItem, T newItem) {
                return (oldItem).getSortKey().equals((newItem).getSortKey());
            }

            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                return (oldItem).equals((newItem));
            }
        };
        return new me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<>(callback);
    }

    /**
     * Header-group items have no sort key, so equals decides both identity and content.
     */
    private <T extends ListItemViewModel> me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<T> createHeaderGroup() {
        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList.Callback<T> callback = new me.tatarka.bindingcollectionadapter2.collections.DiffObservableList.Callback<T>() {
            @Override
            public boolean areItemsTheSame(T oldItem, T newItem) {
                return (oldItem).equals((newItem));
            }

            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                return (oldItem).equals((newItem));
            }
        };
        return new me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<>(callback);
    }
}
