/*
 * Turns the data payload of each incoming push message into a notification. The Title and Message
 * keys become the notification's text. A non-empty Url makes tapping the notification open that
 * address with ACTION_VIEW; otherwise the tap opens MainActivity.
 */
package com.valtavex.roy.midelin.presenter.service

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valtavex.roy.midelin.R
import com.valtavex.roy.midelin.presenter.view.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import notification.NotificationUtil

@AndroidEntryPoint(FirebaseMessagingService::class)
class FCMService: Hilt_FCMService() {

    @Inject lateinit var notificationUtil: NotificationUtil

    override fun onCreate() {
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.data.run {
            // A message with no data pairs, such as a notification-only message, shows nothing
            // here.
            if(isEmpty())
                return
            try {
                // Missing keys become empty text. For example, {Url: ""} gives a blank
                // notification whose tap opens MainActivity.
                notificationUtil.showNotification(
                    title = "${getOrDefault("Title", "")}",
                    message = "${getOrDefault("Message", "")}",
                    icon = R.mipmap.ic_launcher,
                    intent = getOrDefault("Url", null)?.takeIf { it != "" }?.let { urlString ->
                        Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                    } ?: Intent(this@FCMService, MainActivity::class.java)
                )
            } catch (e: ActivityNotFoundException) {
                // No activity can handle the intent; skip the notification
            }
        }
    }

}
