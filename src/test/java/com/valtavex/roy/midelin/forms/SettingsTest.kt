/*
 * Checks SettingsActivity and how its choices reach the rest of the app. The first test changes
 * the notification box, timeout picker and language. It waits until the preferences DataStore,
 * reached through the Hilt entry point, holds them, then reopens the screen to see them restored.
 * It also checks the finish result reports no language change, and attaches a fresh App's base
 * context to see Bengali applied on several screens. The second test opens settings from
 * MainActivity's drawer and feeds back results to see that the activity recreates only when
 * lang_chng is true.
 */
package com.valtavex.roy.midelin.forms

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.widget.CheckBox
import android.widget.Spinner
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.jalmerel.privacypolicy.PrivacyPolicyActivity
import com.jalmerel.serverlistviewer.view.InstantBdixServerListActivity
import com.valtavex.roy.midelin.App
import com.valtavex.roy.midelin.R
import com.valtavex.roy.midelin.presenter.view.MainActivity
import com.valtavex.roy.midelin.presenter.view.SettingsActivity
import com.valtavex.roy.midelin.settle
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    // Open once the stored language is shown (its spinner listener is set then).
    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        .also { settle { it.get().findViewById<Spinner>(R.id.sp_language_selection).onItemSelectedListener != null } }

    @Test
    fun settingsPersistAndTheChosenLanguageIsWhatAppAppliesOnTheNextStart() {
        val first = open()
        val checkbox = first.get().findViewById<CheckBox>(R.id.show_notification_checkbox)
        assertFalse(checkbox.isChecked)
        // The box is marked pressed only for the click and cleared right after, so at that moment
        // it reads as tapped by a user.
        checkbox.isPressed = true
        checkbox.performClick()
        checkbox.isPressed = false
        // This is the same DataStore the app writes, so the waits below check persisted values
        // rather than what the views show.
        val store = EntryPointAccessors.fromApplication(first.get(), AppEntryPoint::class.java).localDataSource().localDataSource.preferences
        // The picker shows the stored timeout first; a pick before that is not saved, so it is repeated.
        settle { first.get().findViewById<Spinner>(R.id.numberPicker).setSelection(3); runBlocking { store.data.first() }.timeout == 5L }
        // Position 1 of the language spinner is stored as "bn", as the next wait checks.
        first.get().findViewById<Spinner>(R.id.sp_language_selection).setSelection(1)
        settle { runBlocking { store.data.first() }.run { showNotification && language == "bn" } }
        // The first activity is fully torn down, so the second one can only show what was stored.
        first.pause().stop().destroy()

        val second = open().get()
        // Restoring is awaited before asserting, since the views are filled only after the stored
        // values are read.
        settle { second.findViewById<CheckBox>(R.id.show_notification_checkbox).isChecked && second.findViewById<Spinner>(R.id.numberPicker).selectedItemPosition == 3 }
        assertTrue(second.findViewById<CheckBox>(R.id.show_notification_checkbox).isChecked)
        assertEquals(1, second.findViewById<Spinner>(R.id.sp_language_selection).selectedItemPosition)
        assertEquals(3, second.findViewById<Spinner>(R.id.numberPicker).selectedItemPosition)
        // The spinner's first callback for the restored language is no change.
        second.finish()
        // getBooleanExtra defaults to true here, so this passes only if lang_chng is present and
        // false.
        assertFalse(shadowOf(second).resultIntent.getBooleanExtra("lang_chng", true))

        // App reads the language when its base context is attached.
        val app = App()
        // attachBaseContext is protected on ContextWrapper, so it is called by reflection;
        // Method.invoke still dispatches to App's override, which is what applies the stored
        // language.
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java).apply { isAccessible = true }
            .invoke(app, ApplicationProvider.getApplicationContext())
        assertEquals("bn", app.resources.configuration.locales[0].language)
        // The main screen shows it, and so do the other screens.
        for (screen in listOf(MainActivity::class.java, InstantBdixServerListActivity::class.java, PrivacyPolicyActivity::class.java))
            // Each screen must resolve R.string.settings to its Bengali text, which shows the
            // locale reaches activities outside MainActivity too.
            assertEquals("সেটিংস", Robolectric.buildActivity(screen).setup().get().getString(R.string.settings))
    }

    @Test
    fun theDrawerOpensSettingsAndMainRecreatesOnlyWhenTheLanguageChanged() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        // Opens settings through the drawer item, checks that the started intent targets
        // SettingsActivity, and answers RESULT_OK with the given lang_chng flag.
        fun settingsReturns(languageChanged: Boolean) {
            activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.settingsActivity, 0)
            val request = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(SettingsActivity::class.java.name, request.component?.className)
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("lang_chng", languageChanged))
            settle(0) { false }
        }
        settingsReturns(false)
        // A recreation replaces the controller's instance, so identity shows whether MainActivity
        // recreated.
        assertSame(activity, main.get())
        settingsReturns(true)
        assertNotSame(activity, main.get())
    }
}
