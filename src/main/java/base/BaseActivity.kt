/*
 * Subclasses get a dialog built on first use and a base context with the saved language applied.
 */
package base

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.lazy.MultiLambda
import locale.LocaleHelper

/**
 * An activity with a progress dialog, made on its first use.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * lazy runs MultiLambda(6, this) once, on the first read of dialog, and the getter casts the
     * result to Dialog on every read.
     */
    private val dialogLazy = lazy(MultiLambda(6, this))

    val dialog: Dialog
        get() = dialogLazy.value as Dialog

    /**
     * Runs before onCreate, so every resource the activity loads uses the saved language.
     */
    override fun attachBaseContext(newBase: Context) = super.attachBaseContext(LocaleHelper.applySavedLanguage(newBase))
}
