package server;

import com.valtavex.roy.bdixdatasource.dto.ServerAddPojo;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.h_2;

import pages.Filter;

import requests.RefreshRequest;

/**
 * Methods taking a Continuation are suspending calls seen from Java; their Object return is either
 * the value or the coroutine suspension marker.
 */
public interface ServerRepository {
    h_2 observeServers();

    Object findServerByName(String serverName, Continuation continuation);

    Object addServer(
            ServerAddPojo serverAddPojo,
            Continuation continuation
    );

    Object addServers(
            List servers,
            Continuation continuation
    );

    h_2 observeServerCount();

    Object countServers(Continuation continuation);

    Object replaceAllServers(
            ArrayList servers,
            Continuation continuation
    );

    /**
     * Stream getters take no Continuation and return at once; the stream type is used as it
     * stands.
     */
    h_2 observeWorkingServers();

    Object refreshServers(
            RefreshRequest refreshRequest,
            Continuation continuation
    );

    h_2 observeSpeeds();

    Object fetchServerList(
            Continuation continuation
    );

    /**
     * Not suspending, unlike its neighbours.
     */
    Object applyFilter(Filter filter);

    Object loadServers(Continuation continuation);
}
