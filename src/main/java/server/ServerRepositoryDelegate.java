package server;

import caching.ServerCache;

import com.valtavex.roy.bdixdatasource.dto.ServerAddPojo;

import data.ServerRepositoryImpl;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.h_2;

import pages.Filter;

import requests.RefreshRequest;

/**
 * Every method forwards its arguments unchanged to delegate and returns its result as is,
 * including whatever a suspending call returns in place of a value.
 */
public final class ServerRepositoryDelegate implements ServerRepository {

    public final ServerRepository delegate;
    public final ServerCache cache;

    /**
     * Takes the concrete implementation but keeps it typed as the interface, so only interface
     * methods are reachable through delegate.
     */
    public ServerRepositoryDelegate(ServerRepositoryImpl delegate, ServerCache cache) {
        this.delegate = delegate;
        this.cache = cache;
    }

    @Override
    public h_2 observeServers() {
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
    public h_2 observeServerCount() {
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
    public h_2 observeWorkingServers() {
        return delegate.observeWorkingServers();
    }

    @Override
    public Object refreshServers(RefreshRequest request, Continuation continuation) {
        return delegate.refreshServers(request, continuation);
    }

    @Override
    public h_2 observeSpeeds() {
        return delegate.observeSpeeds();
    }

    @Override
    public Object fetchServerList(Continuation continuation) {
        return delegate.fetchServerList(continuation);
    }

    /**
     * Unlike the other one-shot calls this takes no Continuation, so it returns its result
     * directly without suspending.
     */
    @Override
    public Object applyFilter(Filter filter) {
        return delegate.applyFilter(filter);
    }

    @Override
    public Object loadServers(Continuation continuation) {
        return delegate.loadServers(continuation);
    }

}
