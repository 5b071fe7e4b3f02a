package com.valtavex.roy.bdixdatasource.db

import android.os.Looper
import server.dao.ServerDao

import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantReadWriteLock

import s1.h_2
import s1.i_2
import s1.m0_2
import s1.r_2

import w1.a_2
import w1.e_2

abstract class LocalDatabase {

    /**
     * Volatile so a value written by one thread is visible to others without locking.
     */
    @Volatile
    var database: a_2? = null

    var queryExecutor: Executor? = null

    var configuration: m0_2? = null

    var openHelper: e_2? = null

    var allowMainThreadQueries: Boolean = false

    var migrationSpecs: List<*>? = null

    val transactionLock: ReentrantReadWriteLock = ReentrantReadWriteLock()

    /**
     * checkNotSuspendingTransaction fails when this is non-null but no transaction is open on the
     * helper.
     */
    val suspendingTransactionId: ThreadLocal<Any?> = ThreadLocal()

    val queryCache:MutableMap<Any, Any> = Collections.synchronizedMap(HashMap<Any, Any>())

	/**
	 * Base-class initializers run before subclass ones, so createInvalidationTracker must not rely
	 * on subclass fields.
	 */
	val invalidationTracker: r_2 = createInvalidationTracker()

    val typeConverterMap: MutableMap<Class<*>, Any> = HashMap<Class<*>, Any>()

    val daoMap: MutableMap<Class<*>, Any> = HashMap<Class<*>, Any>()

    abstract fun createOpenHelper(config: h_2): e_2

    abstract fun createInvalidationTracker(): r_2

    abstract fun serverDao(): ServerDao

	// Ends the current transaction; once none is open, schedules a single refresh of the invalidation tracker.
	fun refreshInvalidationTracker()
	{
        openHelper!!.Y().g()
		if(!openHelper!!.Y().E())
		{
			val tracker: r_2 = invalidationTracker
			// compareAndSet lets concurrent callers queue the refresh at most once while the flag
			// stays true.
			if (tracker.e.compareAndSet(false, true))
			{
				tracker.d.queryExecutor!!.execute(tracker.k)
			}
		}
	}

    fun checkNotMainThread() {
        if (!allowMainThreadQueries) {
            // Thread identity comparison; allowMainThreadQueries skips this check entirely.
            val isMainThread: Boolean = Looper.getMainLooper().getThread() === Thread.currentThread()
            if (isMainThread) {
                throw IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.")
            }
        }
    }

    fun checkNotSuspendingTransaction() {
        val inTransaction: Boolean = (openHelper!!.Y().E())
        if (!inTransaction && suspendingTransactionId.get() != null) {
            throw IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.")
        }
    }

    open fun getRequiredDatabaseClasses(): Set<Any?> {
        return Collections.emptySet<Any?>()
    }

    open fun getRequiredTypeConverters(): Map<Class<*>, Any?> {
        return Collections.emptyMap<Class<*>, Any?>()
    }

    open fun getAutoMigrationSpecs(): List<Any?> {
        return Collections.emptyList<Any?>()
    }

    companion object {
        // Walks through delegating helpers until one of the requested type is found.
        @JvmStatic
        fun  unwrapInstance(klass: Class<*>, instance: e_2): Any? {
            if(klass.isInstance(instance))
            {
                return instance
            }
            else if(instance is i_2)
            {
                // Recurses into the wrapped helper; a chain with no match ends in null.
                return unwrapInstance(klass, instance.a())
            }
            else
                return null
        }
    }
}
