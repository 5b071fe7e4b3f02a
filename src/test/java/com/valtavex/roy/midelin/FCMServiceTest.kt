/*
 * Robolectric tests of the messaging service's notifications. A data message is handed straight to
 * onMessageReceived, and the shadow NotificationManager shows what was posted and which intent a
 * tap would send.
 */
package com.valtavex.roy.midelin

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.valtavex.roy.midelin.presenter.service.FCMService
import com.valtavex.roy.midelin.presenter.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FCMServiceTest {
    /**
     * Robolectric gives each test a fresh application, so the list starts empty and holds only
     * what the test's message produced.
     */
    private val notifications = shadowOf(
        ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
    )

    @Test
    fun dataMessageWithUrlOpensTheUrl() {
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("app").addData("Title", "New servers").addData("Message", "Updated")
                .addData("Url", "https://127.0.0.1/news").build()
        )
        // single() also checks that one message produces exactly one notification.
        val notification = notifications.allNotifications.single()
        assertEquals("New servers", shadowOf(notification).contentTitle)
        // With a Url entry, the tap intent carries that address as its data.
        assertEquals("https://127.0.0.1/news", shadowOf(notification.contentIntent).savedIntent.dataString)
    }

    @Test
    fun dataMessageWithoutUrlOpensTheApp() {
        Robolectric.buildService(FCMService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").addData("Title", "New servers").build())
        val notification = notifications.allNotifications.single()
        // Without a Url entry, the tap intent opens MainActivity instead.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }
}
