/*
 * Paged response whose items are NotificationResponse entries.
 */
package com.evnevik.data.notifications.requests;

import com.evnevik.data.network.paging.PagedResponse;

public class NotificationResponseWrapper extends PagedResponse<NotificationResponse> {

}
