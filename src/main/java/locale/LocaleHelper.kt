package locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleHelper {
    /** Returns a context whose resources use the given language. */
    @JvmStatic
    fun applyLanguage(context: Context, language: String?): Context {
        val locale = Locale(language ?: return context)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    /** The context in the language the settings saved, as App applies it; activities take it too. */
    @JvmStatic
    fun applySavedLanguage(context: Context): Context = applyLanguage(
        context, context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .getString("Locale.Helper.Selected.Language", null)
    )
}
