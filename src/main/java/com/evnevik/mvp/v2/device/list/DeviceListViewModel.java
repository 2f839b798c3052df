/*
 * Drives the device list screen. It runs LoadDevicesUseCase, turns each emitted (state, devices)
 * pair into loading-flag changes and row models, and exposes a merged list of a fixed header plus
 * a diffed device list, together with a binder that picks each item's layout. Row clicks and load
 * failures leave as single events on viewModelEvents. Nothing loads at construction, so the owner
 * must call loadDevices, and onCleared disposes the use case.
 */
package com.evnevik.mvp.v2.device.list;

import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModel;

import com.tungsten.app.R;
import com.evnevik.domain.device2.Device;
import com.evnevik.domain.device.usecase.LoadDevicesUseCase;
import com.evnevik.mvp.v2.DefaultValueLiveData;
import com.evnevik.mvp.v2.SingleEventLiveData;
import com.evnevik.util.schedulers.CallbackSubscriber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

final public class DeviceListViewModel extends ViewModel {
    private final LoadDevicesUseCase loadDevicesUseCase;
    /**
     * Carries one-off UI events: SHOW_DETAILS with the clicked row, or ERROR_WHEN_LOADING with no
     * row.
     */
    private final SingleEventLiveData<ViewModelEvent> viewModelEvents = new SingleEventLiveData<>();

    private final DeviceListItemClickListener itemClickListener;

    private final int titleRes = R.string.my_devices__title;

    /**
     * Starts as true, so the view shows its loading state before the first load event arrives.
     */
    private DefaultValueLiveData<Boolean> loading = new DefaultValueLiveData<>(true);

    private final me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<Object> items;

    private final OnItemBind<Object> itemBinding;

    /**
     * Holds the device rows. buildItems replaces its contents through update, which diffs the new
     * list against the old one and notifies only the changes.
     */
    private final DeviceItemsList deviceAdapter = new DeviceItemsList();

    public DeviceListViewModel(LoadDevicesUseCase loadDevicesUseCase) {
        super();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(loadDevicesUseCase, "loadDevicesUseCase");
        this.loadDevicesUseCase = loadDevicesUseCase;

        // Each row click becomes a SHOW_DETAILS event carrying that row's model. itemBinding hands
        // this one listener to every device row.
        itemClickListener = new DeviceListItemClickListener() {
            @Override
            public void onItemClick(DeviceListItemViewModel model) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(model, "model");
                viewModelEvents.setValue(new ViewModelEvent(EventType.SHOW_DETAILS, model));
            }
        };

        // The header is inserted first as a single item, then the device list is inserted as a
        // live sublist. As a result, position 0 is the header and changes to deviceAdapter appear
        // in items right after it.
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<Object> items = new me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<Object>().insertItem(new DeviceListHeaderItem()).insertList((ObservableList) deviceAdapter);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(items, "MergeObservableList<Any>\u2026       .insertList(items)");
        this.items = items;
        this.itemBinding = new OnItemBind<Object>() {
            @Override
            public final void onItemBind(ItemBinding itemBinding, int position, Object item) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(itemBinding, "itemBinding");
                // Layout is chosen only by type. The header marker gets the header layout, and
                // every other item is bound as a device row that also receives the click listener
                // as an extra variable.
                if (item instanceof DeviceListHeaderItem) {
                    itemBinding.set(0, R.layout.item_device_list_header);
                } else {
                    itemBinding.set(29, R.layout.item_device_list)
                            .bindExtra(2, itemClickListener);
                }

            }
        };
    }

    public final SingleEventLiveData<ViewModelEvent> getViewModelEvents() {
        return viewModelEvents;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final DefaultValueLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<Object> getItems() {
        return this.items;
    }

    public final OnItemBind<Object> getItemBinding() {
        return this.itemBinding;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes the use case when the view model is cleared, the counterpart to loadDevices
        // starting it.
        this.loadDevicesUseCase.dispose();
    }

    public final void loadDevices() {
        this.loadDevicesUseCase.execute(new CallbackSubscriber() {

            @Override
            public void onNext(Object loadEvent) {
                // Each emission arrives untyped and is cast to a Pair of LoadState and device
                // list. The list may be null.
                this.handleLoadEvent((kotlin.Pair) loadEvent);
            }

            public void handleLoadEvent(kotlin.Pair<? extends LoadDevicesUseCase.LoadState, ? extends List<Device>> loadEvent) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(loadEvent, "loadEvent");
                super.onNext(loadEvent);
                LoadDevicesUseCase.LoadState state = loadEvent.component1();
                List<Device> devices = loadEvent.component2();
                // A null state throws from the switch, and any state other than these three has no
                // effect.
                switch (state) {
                    case START_LOADING:
                        showLoading();
                        break;
                    case LOADED_LOCAL:
                        showLocalDevices(devices);
                        break;
                    case LOADED_REMOTE:
                        showRemoteDevices(devices);
                        break;
                }
            }

            @Override
            public void handleError(Throwable error) {
                timber.log.Timber.e(error, "Could not load devices");
                // A failure emits ERROR_WHEN_LOADING and clears loading, leaving any rows already
                // built in place.
                viewModelEvents.setValue(new ViewModelEvent(EventType.ERROR_WHEN_LOADING, null));
                DeviceListViewModel.this.getLoading().setValue(false);
            }
        });
    }

    private final void showRemoteDevices(List<Device> devices) {
        // A remote result ends loading either way. A non-empty list rebuilds the rows, while a
        // null or empty one emits ERROR_WHEN_LOADING and keeps the current rows. For example, []
        // gives an error event, unchanged rows and loading false.
        boolean empty = devices != null && !devices.isEmpty() ? false : true;
        if (!empty) {
            if (devices == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }

            buildItems(devices);
        } else {
            viewModelEvents.setValue(new ViewModelEvent(EventType.ERROR_WHEN_LOADING, null));
        }

        this.loading.setValue(false);
    }

    private void showLocalDevices(List<Device> devices) {
        // A local result only counts when it is non-empty. A null or empty list changes nothing,
        // so loading stays as it was until a later event.
        boolean empty = devices == null || devices.isEmpty();
        if (!empty) {
            if (devices == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }

            buildItems(devices);
            this.loading.setValue(false);
        }

    }

    private void showLoading() {
        this.loading.setValue(true);
    }

    private void buildItems(List<Device> devices) {
        // Maps each device to a row model in list order. collectionSizeOrDefault only pre-sizes
        // the ArrayList, here to the list size. A device with a null type or id makes the row
        // constructor throw.
        Collection<DeviceListItemViewModel> itemModels = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(devices, 10));
        for (Device device : devices) {
            itemModels.add(new DeviceListItemViewModel(device.getDeviceType(), device.isCurrent(), device.getId()));
        }

        deviceAdapter.update((List<DeviceListItemViewModel>) itemModels);
    }

    /**
     * Stateless marker. itemBinding recognises the header only by this type.
     */
    private static final class DeviceListHeaderItem {
        public DeviceListHeaderItem() {
        }
    }

    /**
     * Diffed observable list of rows. Both callbacks use full equality, so a row whose current
     * flag changes counts as a different item and is removed and reinserted rather than updated in
     * place.
     */
    public static final class DeviceItemsList extends me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<DeviceListItemViewModel> {
        public DeviceItemsList() {
            super(new androidx.recyclerview.widget.DiffUtil.ItemCallback<DeviceListItemViewModel>() {
                @Override
                public boolean areItemsTheSame(DeviceListItemViewModel oldItem, DeviceListItemViewModel newItem) {
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(newItem, "newItem");
                    return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
                }

                @Override
                public boolean areContentsTheSame(DeviceListItemViewModel oldItem, DeviceListItemViewModel newItem) {
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(newItem, "newItem");
                    return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
                }
            });
        }

        public int getSize() {
            return super.size();
        }

        public boolean containsItem(DeviceListItemViewModel item) {
            return super.contains(item);
        }

        public int indexOfItem(DeviceListItemViewModel item) {
            return super.indexOf(item);
        }

        public int lastIndexOfItem(DeviceListItemViewModel item) {
            return super.lastIndexOf(item);
        }

        @Override
        public final boolean contains(Object item) {
            // Null passes the check and is forwarded as a null row. Any non-row object returns
            // false without reaching the superclass, and the other overrides below follow the same
            // pattern with -1 or false.
            if (item != null ? item instanceof DeviceListItemViewModel : true) {
                return this.containsItem((DeviceListItemViewModel) item);
            }
            return false;
        }

        public boolean removeItem(DeviceListItemViewModel item) {
            return super.remove(item);
        }

        @Override
        public final int indexOf(Object item) {
            if (item != null ? item instanceof DeviceListItemViewModel : true) {
                return this.indexOfItem((DeviceListItemViewModel) item);
            }
            return -1;
        }

        @Override
        public final int lastIndexOf(Object item) {
            if (item != null ? item instanceof DeviceListItemViewModel : true) {
                return this.lastIndexOfItem((DeviceListItemViewModel) item);
            }
            return -1;
        }

        @Override
        public final boolean remove(Object item) {
            if (item != null ? item instanceof DeviceListItemViewModel : true) {
                return this.removeItem((DeviceListItemViewModel) item);
            }
            return false;
        }

        @Override
        public final int size() {
            return this.getSize();
        }
    }

    public enum EventType {
        SHOW_DETAILS,
        ERROR_WHEN_LOADING
    }

    /**
     * Event payload whose itemModel is the clicked row for SHOW_DETAILS and null for
     * ERROR_WHEN_LOADING. Equality compares both fields.
     */
    public static final class ViewModelEvent {
        private final EventType type;
        private final DeviceListItemViewModel itemModel;

        public final EventType getType() {
            return this.type;
        }

        public final DeviceListItemViewModel getItemModel() {
            return this.itemModel;
        }

        public ViewModelEvent(EventType type, DeviceListItemViewModel itemModel) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(type, "type");
            this.type = type;
            this.itemModel = itemModel;
        }

        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ViewModelEvent) {
                    ViewModelEvent other = (ViewModelEvent)o;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.type, other.type) && kotlin.jvm.internal.Intrinsics.areEqual(this.itemModel, other.itemModel)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            EventType eventType = this.type;
            int typeHash = eventType != null ? eventType.hashCode() : 0;
            DeviceListItemViewModel model = this.itemModel;
            // An error event, whose itemModel is null, hashes to the type's hash * 31.
            return typeHash * 31 + (model != null ? model.hashCode() : 0);
        }

        public String toString() {
            return "ViewModelEvent(type=" + this.type + ", itemModel=" + this.itemModel + ")";
        }
    }

}
