/*
 * Builds an object on demand through one Function0 whose tag picks both how data is cast and what
 * is returned: a progress dialog, an animation, an indefinite snackbar, a string array, a view
 * model store or view model, a text view, or the connectivity service. Each branch casts data to
 * the type it expects, so a tag paired with the wrong data fails with ClassCastException, and an
 * unknown tag throws IllegalArgumentException.
 */
package app.lazy

import android.app.Dialog
import android.net.ConnectivityManager
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import app.network.NetworkMonitor

import base.BaseActivity

import com.google.android.material.snackbar.Snackbar
import com.valtavex.roy.midelin.R
import com.valtavex.roy.midelin.presenter.view.MainActivity
import com.valtavex.roy.midelin.presenter.view.ServerAddFragment
import com.valtavex.roy.midelin.presenter.view.SettingsActivity
import com.valtavex.roy.midelin.presenter.viewmodel.SettingsViewModel
import com.valtavex.roy.commons.customview.AwesomeMiniProgressBar

import kotlin.jvm.internal.Lambda

/**
 * Extends Lambda with arity 0 and implements Function0, so an instance can be passed wherever a
 * no-argument function is expected.
 */
class MultiLambda(
    val tag: Int,
    val data: Any
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = when (tag) {
        6 -> {
            val activity = data as BaseActivity
            val dialog = Dialog(activity)
            val view: View = AwesomeMiniProgressBar(activity)
            // 16dp converted to pixels
            val padding = (16 * view.context.resources.displayMetrics.density + 0.5f).toInt()
            view.setPadding(padding, padding, padding, padding)
            dialog.setContentView(view)
            dialog
        }
        7 -> AnimationUtils.loadAnimation((data as ImageView).context, R.anim.circle_circle)
        8 -> {
            val activity = data as MainActivity
            val message = activity.getString(R.string.server_list_is_being_updated)
            Snackbar.make(activity.binding.container, message, Snackbar.LENGTH_INDEFINITE)
        }
        9 -> getServerCategories()
        // Reading value forces data's own lazy initializer first, then returns that owner's store.
        10 -> ((data as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
        11 -> ViewModelProvider(data as SettingsActivity).get(SettingsViewModel::class.java)
        12 -> TextView((data as AwesomeMiniProgressBar).context)
        13 -> (data as NetworkMonitor).context.applicationContext
            .getSystemService("connectivity") as ConnectivityManager
        else -> throw IllegalArgumentException("tag $tag")
    }

    fun getServerCategories(): Array<String> {

        return (data as ServerAddFragment).requireContext().resources.getStringArray(R.array.category)
    }
}
