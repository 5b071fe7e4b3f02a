/*
 * Carries the suspended state of ServerCache.loadCache: each resume records the value in result,
 * sets the sign bit of label and re-enters loadCache with this object.
 */
package server;

import caching.ServerCache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCacheContinuation extends ContinuationImpl {

    public final ServerCache cache;
    public Object result;
    public int label;

    public LoadCacheContinuation(ServerCache cache, Continuation continuation) {
        super(continuation);
        this.cache = cache;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return cache.loadCache(this);
    }
}
