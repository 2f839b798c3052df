/*
 * Receives the item view model of a clicked device-list entry.
 */
package com.evnevik.mvp.v2.device.list;

public interface DeviceListItemClickListener {
    void onItemClick(DeviceListItemViewModel model);
}
