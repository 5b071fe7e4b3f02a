/*
 * Implements ServerRepository by forwarding every interface method, unchanged, to the
 * ServerRepositoryImpl it wraps, and keeps that object's DAO and a ServerCache alongside.
 * Suspending methods pass the caller's Continuation straight through, so their results come back
 * untouched, and Flow methods return the wrapped flows as they are.
 */
package server;

import caching.ServerCache;

import com.valtavex.roy.bdixdatasource.dto.ServerAddPojo;

import data.ServerRepositoryImpl;

import server.dao.ServerDao;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class ServerRepositoryDelegate implements ServerRepository {

    /**
     * Typed as the interface, so getLocalDataSource casts it back; the constructor accepts only a
     * ServerRepositoryImpl, so that cast cannot fail.
     */
    public final ServerRepository delegate;
    public final ServerCache cache;
    public final ServerDao serverDao;

    public ServerRepositoryDelegate(ServerRepositoryImpl delegate, ServerCache cache) {
        this.delegate = delegate;
        this.cache = cache;
        // Captured once at construction; it refers to whatever dao the repository held at that
        // moment.
        this.serverDao = delegate.dao;
    }

    /**
     * The local data source: the server table's DAO (and, with the settings, the preferences
     * store).
     */
    public ServerRepositoryImpl getLocalDataSource() {
        return (ServerRepositoryImpl) delegate;
    }

    @Override
    public Flow observeServers() {
        return delegate.observeServers();
    }

    @Override
    public Object findServerByName(String name, Continuation continuation) {
        return delegate.findServerByName(name, continuation);
    }

    @Override
    public Object addServer(ServerAddPojo request, Continuation continuation) {
        return delegate.addServer(request, continuation);
    }

    @Override
    public Object addServers(List servers, Continuation continuation) {
        return delegate.addServers(servers, continuation);
    }

    @Override
    public Flow observeServerCount() {
        return delegate.observeServerCount();
    }

    @Override
    public Object countServers(Continuation continuation) {
        return delegate.countServers(continuation);
    }

    @Override
    public Object replaceAllServers(ArrayList servers, Continuation continuation) {
        return delegate.replaceAllServers(servers, continuation);
    }

    @Override
    public Flow observeWorkingServers() {
        return delegate.observeWorkingServers();
    }

    /**
     * Any Iterable is accepted, not just a List, and handed on as is.
     */
    @Override
    public Object refreshServers(Iterable request, Continuation continuation) {
        return delegate.refreshServers(request, continuation);
    }

    @Override
    public Flow observeSpeeds() {
        return delegate.observeSpeeds();
    }

    @Override
    public Object fetchServerList(Continuation continuation) {
        return delegate.fetchServerList(continuation);
    }

    /**
     * The only interface method here that takes no Continuation and returns no Flow, so it runs on
     * the caller's thread and returns the list directly.
     */
    @Override
    public List cachedServers() {
        return delegate.cachedServers();
    }

    @Override
    public Object resetTestResults(Continuation continuation) {
        return delegate.resetTestResults(continuation);
    }

}
