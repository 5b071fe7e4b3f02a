/*
 * A process-wide singleton: firebaseAnalytics stays null until something sets it, and @JvmField
 * makes both members plain static fields for Java callers.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** Holds the app's FirebaseAnalytics instance and the parameters every logged event carries. */
object AnalyticsHelper {
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null

    @JvmField
    val defaultParams: Array<Pair<String, Any?>> = arrayOf()
}
