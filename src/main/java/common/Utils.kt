/*
 * Helpers the screens share: finishing an activity, showing a short toast, and formatting a speed
 * for display.
 */
package common

import android.app.Activity
import android.content.Context
import android.widget.Toast

object Utils {
    /** Leaves the screen. */
    @JvmStatic
    fun handleBackPress(activity: Activity) = activity.finish()

    /**
     * Shows the message for Toast.LENGTH_SHORT and returns nothing.
     */
    @JvmStatic
    fun showToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    /** The speed with two decimals, as the server rows show it. */
    @JvmStatic
    fun formatSpeed(speed: Float) = String.format("%.2f", speed)
}
