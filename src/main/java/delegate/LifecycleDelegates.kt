package delegate

import androidx.lifecycle.LifecycleOwner
import com.valtavex.roy.commons.lifecycle.AutoCleanedValue
import com.valtavex.roy.commons.lifecycle.HolderClearingObserver

/** A lazy value made on first read and dropped when the owner is destroyed. */
fun <T : Any> LifecycleOwner.lifecycleLazy(initializer: () -> T): AutoCleanedValue<T> =
    AutoCleanedValue(initializer).also { lifecycle.addObserver(HolderClearingObserver(it)) }
