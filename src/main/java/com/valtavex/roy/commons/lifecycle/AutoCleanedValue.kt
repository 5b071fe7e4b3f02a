/*
 * A property delegate whose value field can be reset to null from outside, which makes the next
 * read rebuild it.
 */
package com.valtavex.roy.commons.lifecycle

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Holds a value until an observer clears it; [initializer] makes it again on the next read. */
class AutoCleanedValue<T : Any>(private val initializer: (() -> T)?) : ReadWriteProperty<Any, T> {
    var value: T? = null

    /**
     * A stored value is returned as it is; otherwise the initializer's result is stored and
     * returned, and with no initializer the read throws.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        value ?: initializer?.invoke()?.also { value = it }
            ?: throw IllegalStateException("${property.name} is read before it is set")

    /**
     * Assigning replaces the stored value, which is returned until it is cleared again.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        this.value = value
    }
}
