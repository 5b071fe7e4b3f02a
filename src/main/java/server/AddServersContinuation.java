/*
 * Coroutine body that inserts a given list of servers through the repository's DAO in one
 * insertServers call. create builds a fresh copy for each launch, invoke runs that copy at once
 * and returns Unit, and invokeSuspend does the insert.
 */
package server;

import com.valtavex.roy.bdixdatasource.entities.Server;

import data.ServerRepositoryImpl;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import server.dao.ServerDao;

import util.ResultUtil;

public final class AddServersContinuation extends SuspendLambda implements Function2 {
    public final List servers;
    public final ServerRepositoryImpl database;

    public AddServersContinuation(List servers, ServerRepositoryImpl repository, Continuation continuation) {
        super(2, continuation);
        this.servers = servers;
        this.database = repository;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new AddServersContinuation(servers, database, continuation);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        AddServersContinuation lambda = (AddServersContinuation) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows if the resume value is a failure, so the insert never runs after an earlier
        // error.
        ResultUtil.throwOnFailure(result);
        // toArray with an empty array allocates one sized to the list, e.g. three servers give a
        // length-3 array; copyOf then passes a same-length copy.
        Server[] serverArray = (Server[]) servers.toArray(new Server[0]);

        ((ServerDao) database.dao).insertServers(Arrays.copyOf(serverArray, serverArray.length));

        return Unit.INSTANCE;
    }
}
