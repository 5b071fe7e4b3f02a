/*
 * Posts a notification that opens the given intent when tapped, first creating the notification
 * channel on Android 8 and later.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Shows the app's notifications: a title, a text, an icon and the intent a tap opens.
 */
class NotificationUtil @Inject constructor(@ApplicationContext private val context: Context) {
    @JvmField
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun showNotification(title: String, message: String, icon: Int, intent: Intent) {
        // The package name serves as both the channel id and the channel name.
        val channelId = context.packageName
        // Channels exist only from API 26; creating a channel with an existing id again does no
        // harm, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
            )
        // With request code 0 and FLAG_UPDATE_CURRENT, each call replaces the extras of the
        // previous pending intent; Android 12 requires a mutability flag such as FLAG_IMMUTABLE.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // Id 0 on every call, so a new notification replaces any that is still shown.
        notificationManager.notify(0, notification)
    }
}
