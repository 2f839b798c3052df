package com.evnevik.data.device;

import c.a.b_2;
import c.a.d.g_2;
import c.a.d.p;
import c.a.d_2;
import c.a.n;
import c.a.w;
import c.a.y;

import com.evnevik.data.device.mapper.DeviceMapper;
import com.evnevik.data.device.model.DeviceParams;
import com.evnevik.data.device.model.DeviceRequest;
import com.evnevik.data.network.paging.PagedFetcher;
import com.evnevik.data.network.paging.PagedResponse;
import com.evnevik.data.user.ProfileService;
import com.evnevik.domain.device.DeviceRepository;
import com.evnevik.domain.device2.Device;
import com.evnevik.domain.profile.model3.AuthenticatedDevice;

import e.e.b.j;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Joins the backend device API with the local profile store; every read flags the current device
 * before it emits.
 */
public final class DeviceRepositoryImpl implements DeviceRepository {
    private final DeviceApi deviceApi;
    private final ProfileService profileDataStore;

    /**
     * Fetches every backend page, stores it locally (pruning stale entries), then marks and sorts
     * the fetched list.
     */
    @Override
    public w<List<Device>> getRemoteDevices() {
        w result = this.getDevicesFromBackend().a((g_2)(new g_2() {
            @Override
            public Object apply(Object o) {
                return saveAllAndEmit((List) o);
            }

            public final w saveAllAndEmit(List it) {
                j.b(it, "it");
                // The list passed on after saving is the fetched one, not one read back from the
                // store.
                return saveAllDevices(it).a((y)w.a(it));
            }
        })).a((g_2)(new g_2() {
            @Override
            public Object apply(Object o) {
                return markAndSort((List) o);
            }

            public final w markAndSort(List it) {
                j.b(it, "it");
                return markCurrentDeviceAndSort(it);
            }
        }));
        j.a(result, "getAllDevicesFromBackend\u2026urrentDeviceAndMark(it) }");
        return result;
    }

    @Override
    public w<List<Device>> getLocalDevices() {
        // Reads only the local store; no backend call is made.
        w result = this.profileDataStore.getDevices().a((g_2)(new g_2() {
            @Override
            public Object apply(Object o) {
                return markAndSort((List) o);
            }

            public final w markAndSort(List it) {
                j.b(it, "it");
                return markCurrentDeviceAndSort(it);
            }
        }));
        j.a(result, "profileDataStore.devices\u2026urrentDeviceAndMark(it) }");
        return result;
    }

    @Override
    public w<Device> getDevice(final String deviceId) {
        j.b(deviceId, "deviceId");
        w result = this.profileDataStore.getDevice(deviceId).a((g_2)(new g_2() {
            @Override
            public Object apply(Object o) {
                return markIfCurrent((Device) o);
            }

            public final w markIfCurrent(final Device device) {
                j.b(device, "device");
                return getCurrentDevice().e((g_2)(new g_2() {
                    @Override
                    public Object apply(Object o) {
                        return markDevice((AuthenticatedDevice) o);
                    }

                    public final Device markDevice(AuthenticatedDevice currentDevice) {
                        j.b(currentDevice, "currentDevice");
                        // Compares with the requested id rather than the stored device's id, and
                        // writes false as well as true, so a stale flag is cleared.
                        device.setIsCurrent(j.a((Object) currentDevice.getId(), (Object) deviceId));
                        return device;
                    }
                }));
            }
        }));
        j.a(result, "profileDataStore.getDevi\u2026          }\n            }");
        return result;
    }

    /**
     * Removes the device from the backend and from the local store, both keyed by the same id.
     */
    @Override
    public b_2 removeDevice(String deviceId) {
        j.b(deviceId, "deviceId");
        b_2 result = this.deviceApi.deleteDevice(deviceId).b((d_2)this.profileDataStore.deleteDevice(deviceId));
        j.a(result, "deviceApi.deleteDevice(d\u2026e.deleteDevice(deviceId))");
        return result;
    }

    private final w<List<Device>> saveDevicesIndividually(List<Device> list) {
        // One store call per device; the result list holds what each save returned, not the input
        // list.
        w result = n.fromIterable((Iterable)list).flatMapSingle((g_2)(new g_2() {
            @Override
            public Object apply(Object o) {
                return saveDevice((Device) o);
            }

            public final w saveDevice(Device it) {
                j.b(it, "it");
                return profileDataStore.saveDevice(it);
            }
        })).toList();
        j.a(result, "Observable.fromIterable(\u2026) }\n            .toList()");
        return result;
    }

    private final w<List<Device>> getDevicesFromBackend() {
        // PagedFetcher supplies the page numbers; each page's data items are flattened into one
        // stream and mapped to Device.
        w result = PagedFetcher.fetchAllPages((PagedFetcher.PageRequest)(new PagedFetcher.PageRequest() {
            @Override
            public final n<DeviceRequest> call(int page) {
                return deviceApi.listDevices(page);
            }
        })).flatMap((g_2)(new g_2() {
            @Override
            public Object apply(Object o) {
                return itemsOf((PagedResponse) o);
            }

            public final n<DeviceRequest.Item> itemsOf(PagedResponse<DeviceRequest.Item> response) {
                return n.fromIterable((Iterable) response.data);
            }
        })).map((g_2)(new g_2() {
            @Override
            public Object apply(Object o) {
                return toDevice((DeviceRequest.Item) o);
            }

            public final Device toDevice(DeviceRequest.Item device) {
                j.b(device, "device");
                DeviceMapper.Companion mapper = DeviceMapper.Companion;
                // Only the attributes reach the mapper; the rest of the item's params is unused
                // here.
                DeviceParams.Attributes attributes = device.getParams().getAttributes();
                if (attributes == null) {
                    j.a();
                }
                return mapper.map(attributes);
            }
        })).toList();
        j.a(result, "PaginationHelper.getAllP\u2026) }\n            .toList()");
        return result;
    }

    // Stores the backend devices, then deletes local devices the backend no longer lists.
    private final b_2 saveAllDevices(final List<Device> list) {
        // Local devices are listed only after every save has run, so freshly saved ones are in
        // that list and survive the filter.
        b_2 result = this.saveDevicesIndividually(list).a((g_2)(new g_2() {
            @Override
            public Object apply(Object o) {
                return listLocal((List) o);
            }

            public final w listLocal(List it) {
                j.b(it, "it");
                return profileDataStore.getDevices();
            }
        })).c((g_2)(new g_2() {
            @Override
            public Object apply(Object o) {
                return emitDevices((List) o);
            }

            public final n<Device> emitDevices(List<Device> it) {
                j.b(it, "it");
                return n.fromIterable((Iterable)it);
            }
        })).filter((p)(new p() {
            @Override
            public boolean test(Object o) {
                return this.isNewDevice((Device)o);
            }

            // True when the local device is missing from the backend list.
            public final boolean isNewDevice(Device localDevice) {
                j.b(localDevice, "localDevice");
                Iterator iterator = ((Iterable)list).iterator();

                // Stops at the first id match; one linear scan per local device, so the cost is
                // local count times backend count.
                while(true) {
                    Object found;
                    if (iterator.hasNext()) {
                        Object element = iterator.next();
                        Device curr = (Device)element;
                        if(!j.a((Object) curr.getId(), (Object) localDevice.getId())) continue;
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
        })).flatMapCompletable((g_2)(new g_2() {
            @Override
            public Object apply(Object o) {
               return removeLocal((Device) o);
            }

            public final b_2 removeLocal(Device it) {
               j.b(it, "it");
               return profileDataStore.deleteDevice(it.getId());
            }
        }));
        j.a(result, "saveAllDevices(devicesFr\u2026ore.deleteDevice(it.id) }");
        return result;
    }

    // Flags the current device and sorts by last seen time, newest first.
    private final w<List<Device>> markCurrentDeviceAndSort(final List<Device> list) {
        w result = this.getCurrentDevice().e((g_2)(new g_2() {
            @Override
            public Object apply(Object o) {
                return markCurrent((AuthenticatedDevice) o);
            }

            public final List<Device> markCurrent(AuthenticatedDevice currentDevice) {
                j.b(currentDevice, "currentDevice");
                Iterator iterator = list.iterator();

                // Sets the flag on the passed-in Device objects themselves and never sets it to
                // false, so flags already true stay true.
                while(iterator.hasNext()) {
                    Device current = (Device)iterator.next();
                    if(j.a((Object) current.getId(), (Object) currentDevice.getId())) {
                        current.setIsCurrent(true);
                    }
                }

                return (List)e.a.j.a((Iterable)list, (Comparator)( new Comparator<Device>() {
                    @Override
                    public final int compare(Device o, Device o1) {
                        // The second device's time is passed first; swapping the two reverses the
                        // order.
                        return e.b.a_2.a((Comparable) o1.getLastSeenAt(), (Comparable) o.getLastSeenAt());
                    }
                }));
            }
        }));
        j.a(result, "getCurrentDevice().map {\u2026ce.lastSeenAt }\n        }");
        return result;
    }

    /**
     * The current device comes from the local profile store, not the backend.
     */
    private final w<AuthenticatedDevice> getCurrentDevice() {
        w result = this.profileDataStore.getCurrentDevice();
        j.a(result, "profileDataStore.device");
        return result;
    }

    public DeviceRepositoryImpl(DeviceApi deviceApi, ProfileService profileDataStore) {
        j.b(deviceApi, "deviceApi");
        j.b(profileDataStore, "profileDataStore");
        this.deviceApi = deviceApi;
        this.profileDataStore = profileDataStore;
    }
}
