/*
 * Sets up the application. The base context is switched to the saved language before any other
 * code uses it, and on creation Firebase is initialised and its analytics instance is handed to
 * AnalyticsHelper for app-wide use.
 */
package com.valtavex.roy.midelin

import analytics.AnalyticsHelper
import android.app.Application
import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.HiltAndroidApp
import java.util.Locale
import locale.LocaleHelper

@HiltAndroidApp(Application::class)
class App : Hilt_App() {
    override fun attachBaseContext(newBase: Context) {
        // Reads the language from the default preferences file (package name plus "_preferences").
        // With nothing saved, the device's current language is used.
        super.attachBaseContext(
            LocaleHelper.applyLanguage(
                newBase, newBase.getSharedPreferences(
                    newBase.packageName + "_preferences",
                    MODE_PRIVATE
                ).getString(
                    "Locale.Helper.Selected.Language",
                    Locale.getDefault().language
                )
            )
        )
    }

    override fun onCreate() {
        super.onCreate()
        // Firebase's values come from the app's resources (google_app_id, project_id, ...).
        FirebaseApp.initializeApp(this)
        // Runs after initializeApp, so the default Firebase app already exists when the analytics
        // instance is requested.
        AnalyticsHelper.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }
}
