/*
 * Holds one server row's values, ready to show. The row's state icon and alpha are chosen from the
 * server's Server.Testing value through the two maps in the companion.
 */
package model

import com.valtavex.roy.bdixdatasource.entities.Server
import com.valtavex.roy.midelin.R

/** What one server row shows. */
class ServerItemModel(
    @JvmField val name: String,
    @JvmField val category: String,
    @JvmField val address: String,
    @JvmField val speedText: String,
    @JvmField val speedTested: Boolean,
    @JvmField val workingStateDrawable: Int,
    @JvmField val alpha: Float
) {
    /**
     * Both maps cover the same three states; looking up a Testing value that is not listed returns
     * null.
     */
    companion object {
        /** The state icon for each Server.Testing value. */
        @JvmField
        val workingStateDrawableMap = mapOf(
            Server.Testing.WORKING to R.drawable.working,
            Server.Testing.NOT_WORKING to R.drawable.failed,
            Server.Testing.NOT_TESTED to R.drawable.not_tested
        )

        /** Rows of servers that don't answer are dimmed. */
        @JvmField
        val workingStateAlphaMap = mapOf(
            Server.Testing.WORKING to 1F,
            Server.Testing.NOT_WORKING to .4F,
            Server.Testing.NOT_TESTED to .7F
        )
    }
}
