/*
 * Posts app notifications and, on Android O and later, registers the channel groups and channels
 * they use. Construction creates two groups and then three channels, each channel tied to one
 * group by a fixed group id string, so the channels exist before show needs them. show turns a
 * NotificationContent into a title resource, text and a content PendingIntent that opens
 * SplashScreenActivity with the content's uri and target profile id, then posts it under the
 * content's groupId. refresh, dismiss and openProfile only cancel notifications by integer id, so
 * each removes a notification only if one was posted under that same id.
 */
package com.evnevik.mvp.mute.di

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.tungsten.app.R
import com.evnevik.domain.notifications.model.NotificationChannelId
import com.evnevik.domain.notifications.model.NotificationContent
import com.evnevik.domain.notifications.presentation.NotificationPresenter
import com.evnevik.mvp.splashscreen.SplashScreenActivity
import com.evnevik.util.android.ResourceProvider
import timber.log.Timber

class NotificationHandler constructor(private val context: Context,
                                      private val resourcesProvider: ResourceProvider) : NotificationPresenter {

    /**
     * Kotlin runs property initializers and init blocks in source order, so this must stay above
     * the init block that uses it.
     */
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // NotificationChannel and channel groups exist only from API 26; on earlier versions
        // NotificationCompat ignores the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Groups are created first so the group ids set on the channels in createChannels name
            // groups that are already registered.
            createChannelGroups()
            createChannels()
        }
    }

    override fun show(notificationModel: NotificationContent) {
        Timber.d("Notification: handling notificationModel: $notificationModel")
        val channelId = notificationModel.channel.channelId
        val titleRes = notificationModel.titleRes
        val text = notificationModel.getText(resourcesProvider)
        val sound: Uri = Settings.System.DEFAULT_NOTIFICATION_URI

        @DrawableRes
        val smallIcon = R.drawable.ic_notification
        val contentIntent = createContentIntent(notificationModel.uri, notificationModel.targetProfileId)
        val notification = buildNotification(channelId, titleRes, text, smallIcon, sound, contentIntent)
        // notify replaces a notification already showing under the same id, so contents sharing a
        // groupId replace each other rather than stacking, and setOnlyAlertOnce keeps such a
        // replacement silent.
        notificationManager.notify(notificationModel.groupId, notification)
    }

    override fun refresh() {
        // show posts under notificationModel.groupId, so this cancels something only when a
        // content was posted with a groupId equal to this fixed id.
        notificationManager.cancel(151)
    }

    override fun dismiss(conversationId: String) {
        // The id is the string's hashCode, so this removes a notification only if show posted it
        // with a groupId equal to conversationId.hashCode().
        val defaultId = conversationId.hashCode()
        notificationManager.cancel(defaultId)
    }

    override fun openProfile(profileId: String) {
        // Uses the same id scheme as dismiss: it cancels the notification whose id equals
        // profileId.hashCode() and opens nothing.
        val defaultId = profileId.hashCode()
        notificationManager.cancel(defaultId)
    }

    private fun createChannelGroups() {
        notificationManager.createNotificationChannelGroup(NotificationChannelGroup("MESSAGES_GROUP_NOTIFICATIONS_ID",
            resourcesProvider.getString(R.string.notifications__group_messages)))

        notificationManager.createNotificationChannelGroup(NotificationChannelGroup("EVENTS_GROUP_NOTIFICATIONS_ID",
            resourcesProvider.getString(R.string.notifications__group_events)))
    }

    private fun buildNotification(channelId: String,
                                  @StringRes titleRes: Int,
                                  message: CharSequence,
                                  @DrawableRes smallIcon: Int,
                                  sound: Uri,
                                  contentIntent: PendingIntent): Notification {
        // On API 26 and later the channel's settings decide the sound, so setSound only takes
        // effect on older versions; setAutoCancel removes the notification when it is tapped and
        // the content intent runs.
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIcon)
            .setContentTitle(resourcesProvider.getString(titleRes))
            .setContentText(message)
            .setSound(sound)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .setOnlyAlertOnce(true)
            .build()
    }

    private fun createContentIntent(uri: String, targetProfileId: String): PendingIntent {
        val intent = Intent(context, SplashScreenActivity::class.java).apply {
            putExtra("uri", uri)
            putExtra("targetProfileId", targetProfileId)
            // Setting the package limits the intent to resolving within that package.
            `package` = "com.tungsten.app"
        }
        // TaskStackBuilder puts the intent at the root of a new back stack, so tapping the
        // notification starts SplashScreenActivity as the root of a fresh task.
        return TaskStackBuilder.create(context)
            .run {
                addNextIntent(intent)
                // The request code is derived from uri and targetProfileId, so each destination gets
                // its own PendingIntent. FLAG_UPDATE_CURRENT overwrites the extras of a matching one.
                getPendingIntent(listOf(uri, targetProfileId).hashCode(), PendingIntent.FLAG_UPDATE_CURRENT)!!
            }
    }

    private fun createChannels() {
        // All three channels use IMPORTANCE_DEFAULT: two unread-message channels go in the
        // messages group and one events channel in the events group.
        createAnonymousPersonaChannel()
        createPublicPersonaChannel()
        createEventsChannel()
    }

    private fun createAnonymousPersonaChannel() {
        val channelId = NotificationChannelId.PRIVATE_UNREAD_MESSAGES_NOTIFICATION_CHANNEL_ID.channelId
        val channelName = resourcesProvider.getString(R.string.notifications__channel_anonymous_persona)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channelGroupId = "MESSAGES_GROUP_NOTIFICATIONS_ID"
        createChannel(channelId, channelName, importance, channelGroupId)
    }

    private fun createPublicPersonaChannel() {
        val channelId = NotificationChannelId.PUBLIC_UNREAD_MESSAGES_NOTIFICATION_CHANNEL_ID.channelId
        val channelName = resourcesProvider.getString(R.string.notifications__channel_public_persona)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channelGroupId = "MESSAGES_GROUP_NOTIFICATIONS_ID"
        createChannel(channelId, channelName, importance, channelGroupId)
    }

    private fun createEventsChannel() {
        val channelId = NotificationChannelId.EVENTS_NOTIFICATION_CHANNEL_ID.channelId
        val channelName = resourcesProvider.getString(R.string.notifications__channel_events)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channelGroupId = "EVENTS_GROUP_NOTIFICATIONS_ID"
        createChannel(channelId, channelName, importance, channelGroupId)
    }

    private fun createChannel(channelId: String,
                              channelName: CharSequence,
                              importance: Int,
                              channelGroupId: String) {
        // The group id must match one registered in createChannelGroups.
        val channel = NotificationChannel(channelId, channelName, importance).apply {
            group = channelGroupId
        }
        // Creating an existing channel id again on each construction is allowed; the system keeps
        // the user's importance and sound choices and only updates fields such as the name.
        notificationManager.createNotificationChannel(channel)
    }

}
