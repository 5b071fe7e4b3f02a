package delegates

import androidx.fragment.app.Fragment
import com.valtavex.roy.commons.lifecycle.AutoCleanedValue
import com.valtavex.roy.commons.lifecycle.AutoCleanedValueObserver

/** A value of [fragment] that is dropped when its view is destroyed. */
fun <T : Any> autoCleared(fragment: Fragment, initializer: (() -> T)?): AutoCleanedValue<T> =
    AutoCleanedValue(initializer).also { fragment.lifecycle.addObserver(AutoCleanedValueObserver(it, fragment)) }

/** A lazy value made on first read and made again after the fragment's view is destroyed. */
fun <T : Any> Fragment.fragmentLazy(initializer: () -> T): AutoCleanedValue<T> = autoCleared(this, initializer)
