package app.pages

import a5.t_2
import app.lazy.MultiLambda
import c6.c0_2
import c6.f0_2
import h6.g_2
import state.LoadState
import ub.x_2
import ub.y_2
import x5.k_2
import x5.l_2

class CacheRegistration(private val repository: PageRepository) {
    suspend operator fun invoke(collector: y_2) {
        val channel = collector as x_2
        channel.n(LoadState.LOADING)

        val source = repository.source
        val eventSource = k_2(channel, repository)
        val node = k_2(source, eventSource)
        val context = g_2(source.b, source.c)
        val key = c0_2(source.a as c6.k_2, node, context)

        val map = f0_2.b
        // Both map entries and the key's fields are written while holding the map.a lock, so they
        // change together.
        synchronized(map.a) {
            var set = map.a.get(key)
            if (set == null) {
                set = ArrayList()
                map.a.put(key, set)
            }
            // Lists allow duplicates: registering the same key twice stores it twice.
            set.add(key)

            // Also record the registration under a key derived from its spec
            if (!key.f.b()) {
                val context2 = key.f.a
                val newContext = g_2.a(context2)
                val newKey = c0_2(key.d, key.e, newContext)
                var set2 = map.a.get(newKey)
                if (set2 == null) {
                    set2 = ArrayList()
                    map.a.put(newKey, set2)
                }
                // This list stores the original key, not newKey, under the derived entry.
                set2.add(key)
            }

            key.c = true
            f6.k_2.c(!key.a.get())
            f6.k_2.c(key.b == null)
            key.b = map
        }

        val tracingNode = source.a as c6.k_2
        tracingNode.g(l_2(source, key, 1))

        val lambda = MultiLambda(5, channel)
        t_2.c(channel, lambda)
    }
}
