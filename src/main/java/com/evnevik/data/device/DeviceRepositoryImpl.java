/*
 * Serves the user's devices from the backend or from the local profile store, and keeps the two in
 * step. A remote read pulls every page from the backend, maps each entry to a domain device,
 * writes all of them locally, deletes local devices absent from the backend list, and only then
 * passes the backend list on. Both remote and local list reads end by asking the store for the
 * authenticated device, flagging the matching entry as current and sorting newest first. Removal
 * deletes on the backend first and touches the local store only once that succeeds.
 */
package com.evnevik.data.device;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.evnevik.data.device.mapper.DeviceMapper;
import com.evnevik.data.device.model.DeviceParams;
import com.evnevik.data.device.model.DeviceRequest;
import com.evnevik.data.network.paging.PagedFetcher;
import com.evnevik.data.network.paging.PagedResponse;
import com.evnevik.data.user.ProfileService;
import com.evnevik.domain.device.DeviceRepository;
import com.evnevik.domain.device2.Device;
import com.evnevik.domain.profile.model3.AuthenticatedDevice;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class DeviceRepositoryImpl implements DeviceRepository {
    private final DeviceApi deviceApi;
    /**
     * Local store that every method here reads or writes; it also supplies the authenticated
     * device used to mark the current entry.
     */
    private final ProfileService profileDataStore;

    @Override
    public Single<List<Device>> getRemoteDevices() {
        // The save step must finish before the list moves on, because andThen subscribes to
        // Single.just only after saveAllDevices completes; any store error fails the whole result
        // and no list is emitted. The list passed on is the backend list, not a reread of the
        // store.
        Single result = this.getDevicesFromBackend().flatMap((Function)(new Function() {
            @Override
            public Object apply(Object o) {
                return saveAllAndEmit((List) o);
            }

            public final Single saveAllAndEmit(List it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return saveAllDevices(it).andThen((SingleSource)Single.just(it));
            }
        })).flatMap((Function)(new Function() {
            @Override
            public Object apply(Object o) {
                return markAndSort((List) o);
            }

            public final Single markAndSort(List it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return markCurrentDeviceAndSort(it);
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(result, "getAllDevicesFromBackend\u2026urrentDeviceAndMark(it) }");
        return result;
    }

    @Override
    public Single<List<Device>> getLocalDevices() {
        // Reads only the local store, so no backend call is made; the stored device objects
        // themselves get their current flag set before sorting.
        Single result = this.profileDataStore.getDevices().flatMap((Function)(new Function() {
            @Override
            public Object apply(Object o) {
                return markAndSort((List) o);
            }

            public final Single markAndSort(List it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return markCurrentDeviceAndSort(it);
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(result, "profileDataStore.devices\u2026urrentDeviceAndMark(it) }");
        return result;
    }

    @Override
    public Single<Device> getDevice(final String deviceId) {
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        // Unlike the list methods, this sets the flag both ways: true when the authenticated
        // device id equals the requested deviceId argument, false otherwise, so an earlier true is
        // cleared.
        Single result = this.profileDataStore.getDevice(deviceId).flatMap((Function)(new Function() {
            @Override
            public Object apply(Object o) {
                return markIfCurrent((Device) o);
            }

            public final Single markIfCurrent(final Device device) {
                Intrinsics.checkParameterIsNotNull(device, "device");
                return getCurrentDevice().map((Function)(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return markDevice((AuthenticatedDevice) o);
                    }

                    public final Device markDevice(AuthenticatedDevice currentDevice) {
                        Intrinsics.checkParameterIsNotNull(currentDevice, "currentDevice");
                        device.setIsCurrent(Intrinsics.areEqual((Object) currentDevice.getId(), (Object) deviceId));
                        return device;
                    }
                }));
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(result, "profileDataStore.getDevi\u2026          }\n            }");
        return result;
    }

    @Override
    public Completable removeDevice(String deviceId) {
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        // Order matters: the local copy is deleted only after the backend delete completes, so a
        // failed remote call leaves the stored device in place and the error reaches the caller.
        Completable result = this.deviceApi.deleteDevice(deviceId).andThen((CompletableSource)this.profileDataStore.deleteDevice(deviceId));
        Intrinsics.checkExpressionValueIsNotNull(result, "deviceApi.deleteDevice(d\u2026e.deleteDevice(deviceId))");
        return result;
    }

    private final Single<List<Device>> saveDevicesIndividually(List<Device> list) {
        // flatMapSingle runs the saves without waiting on each other, so the collected list may
        // come back in a different order than the input; the only caller ignores the list and uses
        // it just as a completion signal.
        Single result = Observable.fromIterable((Iterable)list).flatMapSingle((Function)(new Function() {
            @Override
            public Object apply(Object o) {
                return saveDevice((Device) o);
            }

            public final Single saveDevice(Device it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return profileDataStore.saveDevice(it);
            }
        })).toList();
        Intrinsics.checkExpressionValueIsNotNull(result, "Observable.fromIterable(\u2026) }\n            .toList()");
        return result;
    }

    private final Single<List<Device>> getDevicesFromBackend() {
        // PagedFetcher requests pages through the callback below, which passes each page number to
        // the page[number] query; each page's data entries are flattened into one stream and
        // gathered into a single list once the paging stream completes.
        Single result = PagedFetcher.fetchAllPages((PagedFetcher.PageRequest)(new PagedFetcher.PageRequest() {
            @Override
            public final Observable<DeviceRequest> call(int page) {
                return deviceApi.listDevices(page);
            }
        })).flatMap((Function)(new Function() {
            @Override
            public Object apply(Object o) {
                return itemsOf((PagedResponse) o);
            }

            public final Observable<DeviceRequest.Body2> itemsOf(PagedResponse<DeviceRequest.Body2> response) {
                return Observable.fromIterable((Iterable) response.data);
            }
        })).map((Function)(new Function() {
            @Override
            public Object apply(Object o) {
                return toDevice((DeviceRequest.Body2) o);
            }

            public final Device toDevice(DeviceRequest.Body2 device) {
                Intrinsics.checkParameterIsNotNull(device, "device");
                DeviceMapper.Companion mapper = DeviceMapper.Companion;
                DeviceParams.DeviceDto attributes = device.getParams().getDevice();
                // An entry without device attributes throws a NullPointerException, which fails
                // the whole list rather than skipping that entry.
                if (attributes == null) {
                    Intrinsics.throwNpe();
                }
                return mapper.fromDto(attributes);
            }
        })).toList();
        Intrinsics.checkExpressionValueIsNotNull(result, "PaginationHelper.getAllP\u2026) }\n            .toList()");
        return result;
    }

    // Stores the backend devices, then deletes local devices the backend no longer lists.
    private final Completable saveAllDevices(final List<Device> list) {
        // The saved list is discarded; the next step rereads the whole store, so the comparison
        // also covers devices stored by earlier calls.
        Completable result = this.saveDevicesIndividually(list).flatMap((Function)(new Function() {
            @Override
            public Object apply(Object o) {
                return listLocal((List) o);
            }

            public final Single listLocal(List it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return profileDataStore.getDevices();
            }
        })).flatMapObservable((Function)(new Function() {
            @Override
            public Object apply(Object o) {
                return emitDevices((List) o);
            }

            public final Observable<Device> emitDevices(List<Device> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return Observable.fromIterable((Iterable)it);
            }
        })).filter((Predicate)(new Predicate() {
            @Override
            public boolean test(Object o) {
                return this.isNewDevice((Device)o);
            }

            // True when the local device is missing from the backend list.
            public final boolean isNewDevice(Device localDevice) {
                Intrinsics.checkParameterIsNotNull(localDevice, "localDevice");
                // Linear scan of the backend list with a null-safe id equals, so cost grows as
                // local count times backend count; an empty backend list lets every local device
                // through, and all of them get deleted. For example, backend ids {a, b} and local
                // ids {a, b, c} let only c through, so only c is deleted.
                Iterator iterator = ((Iterable)list).iterator();

                while(true) {
                    Object found;
                    if (iterator.hasNext()) {
                        Object element = iterator.next();
                        Device curr = (Device)element;
                        if(!Intrinsics.areEqual((Object) curr.getId(), (Object) localDevice.getId())) continue;
                        found = element;
                    } else {
                        found = null;
                    }

                    if (found == null) {
                        return true;
                    }

                    return false;
                }
            }
        })).flatMapCompletable((Function)(new Function() {
            @Override
            public Object apply(Object o) {
               // Deletions run concurrently through flatMapCompletable; the Completable finishes
               // when all of them do, and the first failure ends it with that error.
               return removeLocal((Device) o);
            }

            public final Completable removeLocal(Device it) {
               Intrinsics.checkParameterIsNotNull(it, "it");
               return profileDataStore.deleteDevice(it.getId());
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(result, "saveAllDevices(devicesFr\u2026ore.deleteDevice(it.id) }");
        return result;
    }

    // Flags the current device and sorts by last seen time, newest first.
    private final Single<List<Device>> markCurrentDeviceAndSort(final List<Device> list) {
        Single result = this.getCurrentDevice().map((Function)(new Function() {
            @Override
            public Object apply(Object o) {
                return markCurrent((AuthenticatedDevice) o);
            }

            public final List<Device> markCurrent(AuthenticatedDevice currentDevice) {
                Intrinsics.checkParameterIsNotNull(currentDevice, "currentDevice");
                // Only sets the flag to true on matches and never resets it, so a device object
                // that already carries true keeps it; ids are compared with a null-safe equals.
                Iterator iterator = list.iterator();

                while(iterator.hasNext()) {
                    Device current = (Device)iterator.next();
                    if(Intrinsics.areEqual((Object) current.getId(), (Object) currentDevice.getId())) {
                        current.setIsCurrent(true);
                    }
                }

                // sortedWith returns a new list and keeps equal times in their input order. The
                // arguments are swapped to sort newest first: lastSeenAt values 5 and 9 come out
                // as 9, 5. compareValues ranks null below any value, so with the swap, devices
                // without a lastSeenAt end up last.
                return (List)CollectionsKt.sortedWith((Iterable)list, (Comparator)( new Comparator<Device>() {
                    @Override
                    public final int compare(Device o, Device o1) {
                        return ComparisonsKt.compareValues((Comparable) o1.getLastSeenAt(), (Comparable) o.getLastSeenAt());
                    }
                }));
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(result, "getCurrentDevice().map {\u2026ce.lastSeenAt }\n        }");
        return result;
    }

    private final Single<AuthenticatedDevice> getCurrentDevice() {
        // Each list read and each getDevice call asks the store for the authenticated device once
        // through this; if it fails, that whole read fails.
        Single result = this.profileDataStore.getAuthenticatedDevice();
        Intrinsics.checkExpressionValueIsNotNull(result, "profileDataStore.device");
        return result;
    }

    /**
     * Both dependencies are checked for null here and kept for the object's life.
     */
    public DeviceRepositoryImpl(DeviceApi deviceApi, ProfileService profileDataStore) {
        Intrinsics.checkParameterIsNotNull(deviceApi, "deviceApi");
        Intrinsics.checkParameterIsNotNull(profileDataStore, "profileDataStore");
        this.deviceApi = deviceApi;
        this.profileDataStore = profileDataStore;
    }
}
