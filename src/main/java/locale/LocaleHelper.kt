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
}
