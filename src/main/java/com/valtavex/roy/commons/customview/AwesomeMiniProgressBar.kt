/*
 * Stacks an indeterminate spinner, drawn with the app's progress_bar drawable, and a centred
 * percentage label in one frame. Both constructors build the two views the same way, and the label
 * starts hidden.
 */
package com.valtavex.roy.commons.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.valtavex.roy.midelin.R

class AwesomeMiniProgressBar: FrameLayout {
    internal var progress: Int = -1
    val textView: TextView by lazy { TextView(context) }
    constructor(context: Context) : super(context) {
        setupViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupViews(context)
    }


    fun setupViews(context: Context) {
        val progressBar = ProgressBar(context)
        progressBar.indeterminateDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.progress_bar, null)

        // The label's text is built once from progress as it is at this point, so later changes to
        // progress do not reach the label by themselves.
        val text = "$progress%"
        textView.text = text

        addView(progressBar)
        addView(textView)

        // additional view settings
        textView.gravity = Gravity.CENTER
        textView.visibility = View.GONE
    }

    override fun setVisibility(visibility: Int) {
        // Only GONE is passed on to the label; VISIBLE or INVISIBLE leave the label as it was, so
        // showing the view again does not show the label.
        if (visibility == View.GONE) textView.visibility = View.GONE
        super.setVisibility(visibility)
    }
}
