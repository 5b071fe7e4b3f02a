/*
 * Finds the launcher activity from the package's launch intent instead of naming a class, so it
 * follows whatever the manifest declares. It waits, opens the drawer without animation, and draws
 * the whole decor view into an ARGB bitmap using native graphics. It writes that bitmap as a PNG,
 * plus the visible texts, into the folder named by the start.out property, which defaults to
 * target/start.
 */
package com.valtavex.roy.midelin.start

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.core.app.ApplicationProvider
import com.valtavex.roy.midelin.R
import com.valtavex.roy.midelin.settle
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (mvn -Pstart test): starts the app from its launcher activity, lets it settle,
 * opens the drawer and writes a screenshot of the window and its visible texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The !! fails the run at once if the package declares no launcher activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java), launch).setup().get()
        settle(3000) { false }
        // Passing false skips the animation, so the drawer is fully open when the window is drawn.
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        settle(1000) { false }
        val view = activity.window.decorView
        // The decor view has been laid out by setup(), so its size is the window size; a zero size
        // would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // absoluteFile makes the printed paths independent of the working directory; mkdirs
        // creates missing parents.
        val out = File(System.getProperty("start.out", "target/start")).absoluteFile.apply { mkdirs() }
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            // A view that is not shown is skipped along with its whole subtree, so only on-screen
            // text is kept, in depth-first child order.
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(view)
        File(out, "texts.txt").writeText(texts.joinToString("\n"))
        println("Start: screenshot ${File(out, "screen.png")}, texts ${File(out, "texts.txt")}:\n" + texts.joinToString("\n"))
    }
}
