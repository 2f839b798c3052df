/*
 * Supplies the notification bindings: a Retrofit-generated NotificationsApi, and
 * NotificationsRepository exposed as the MessageRepository interface.
 */
package com.evnevik.data.notifications.di;

import com.evnevik.data.notifications.NotificationsApi;
import com.evnevik.data.notifications.NotificationsRepository;
import com.evnevik.domain.messages.MessageRepository;

import retrofit2.Retrofit;

public class NotificationsModule {
    NotificationsApi provideNotificationsApi(Retrofit retrofit) {
        // Retrofit builds a proxy implementing the NotificationsApi interface for this Retrofit's
        // base URL and converters.
        return retrofit.create(NotificationsApi.class);
    }

    MessageRepository provideNotificationRepository(NotificationsRepository impl) {
        return impl;
    }

}
