/*
 * Stores the chosen language in the app's private shared preferences and turns a context into one
 * whose resources use that language. applySavedLanguage reads the stored value, so a change shows
 * only in contexts created after saveLanguage has run.
 */
package locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleHelper {
    private const val LANGUAGE_KEY = "Locale.Helper.Selected.Language"

    private fun preferences(context: Context) =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** Returns a context whose resources use the given language. */
    @JvmStatic
    fun applyLanguage(context: Context, language: String?): Context {
        // With no language given, the context is returned unchanged and the default locale is left
        // alone.
        val locale = Locale(language ?: return context)
        // Also changes the process's default locale, which affects default-locale formatting such
        // as String.format.
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    /** The context in the language the settings saved, as App applies it; activities take it too. */
    @JvmStatic
    fun applySavedLanguage(context: Context): Context =
        applyLanguage(context, preferences(context).getString(LANGUAGE_KEY, null))

    /** Keeps [language] for the next start. */
    fun saveLanguage(context: Context, language: String) {
        // commit writes synchronously, so the value is stored before this returns.
        preferences(context).edit().putString(LANGUAGE_KEY, language).commit()
    }
}
