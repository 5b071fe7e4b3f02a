/*
 * Coroutine body that applies a three-part change set to the server table in sequence: it deletes
 * deletedServers, inserts addedServers, then hands changedServers to the DAO's
 * deleteOrUpdateAdapter. The insert and change steps each run in their own transaction, so a
 * failure while applying the changed servers leaves the inserts committed. invoke creates a fresh
 * copy, runs it and returns Unit.
 */
package server;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valtavex.roy.bdixdatasource.db.LocalDatabase;
import com.valtavex.roy.bdixdatasource.entities.Server;

import data.ServerRepositoryImpl;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import server.dao.ServerDao;
import persistence.ServerInsertAdapter;

import util.ResultUtil;

public final class ReplaceServersContinuation extends SuspendLambda implements Function2 {
    public final ArrayList deletedServers;
    public final ArrayList addedServers;
    public final ArrayList changedServers;
    public final ServerRepositoryImpl database;

    public ReplaceServersContinuation(ServerRepositoryImpl repository, ArrayList deletedServers, ArrayList addedServers, ArrayList changedServers, Continuation continuation) {
        super(2, continuation);

        this.database = repository;
        this.deletedServers = deletedServers;
        this.addedServers = addedServers;
        this.changedServers = changedServers;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new ReplaceServersContinuation(database, deletedServers, addedServers, changedServers, continuation);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        ReplaceServersContinuation lambda = (ReplaceServersContinuation) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultUtil.throwOnFailure(result);
        ServerDao dao = (ServerDao) database.dao;
        // The lists are applied in this order, so a server in both deletedServers and addedServers
        // is deleted first and then inserted again.
        Server[] arr = (Server[]) deletedServers.toArray(new Server[0]);
        dao.deleteServers(Arrays.copyOf(arr, arr.length));

        // Insert the added servers inside a single transaction.
        ServerDao dao2 = (ServerDao) database.dao;
        Server[] arr2 = (Server[]) addedServers.toArray(new Server[0]);
        Server[] array2 = Arrays.copyOf(arr2, arr2.length);
        LocalDatabase db2 = dao2.database;
        db2.assertNotSuspendingTransaction();
        db2.assertNotMainThread();
        db2.assertNotMainThread();
        SupportSQLiteDatabase writable2 = db2.getOpenHelper().getWritableDatabase();
        db2.getInvalidationTracker().syncTriggers(writable2);
        // With write-ahead logging a non-exclusive transaction lets readers continue during the
        // inserts; otherwise a plain exclusive transaction is used.
        if (writable2.isWriteAheadLoggingEnabled()) {
            writable2.beginTransactionNonExclusive();
        } else {
            writable2.beginTransaction();
        }
        try {
            ServerInsertAdapter insertAdapter = dao2.insertAdapter;
            // One prepared statement is acquired and rebound for each server, so N added servers
            // cost N executeInsert calls on it.
            SupportSQLiteStatement statement = insertAdapter.acquire();
            try {
                for (Server server : array2) {
                    insertAdapter.bind(statement, server);
                    statement.executeInsert();
                }
            } finally {
                // Release the shared statement only if it is the cached one.
                if (statement == insertAdapter.statement) {
                    // Clearing lock lets the next acquire hand out the cached statement again.
                    insertAdapter.lock.set(false);
                }
            }
            // Marked successful only after every insert ran; if one throws, endTransaction runs
            // without this mark and the inserts roll back.
            db2.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
        } finally {
            db2.endTransaction();
        }

        // Apply the changed servers through the DAO's adapter inside a single transaction.
        ServerDao dao3 = (ServerDao) database.dao;
        // An empty changedServers list still opens and commits a transaction with no writes.
        Server[] arr3 = (Server[]) changedServers.toArray(new Server[0]);
        Server[] array3 = Arrays.copyOf(arr3, arr3.length);
        LocalDatabase db3 = dao3.database;
        db3.assertNotSuspendingTransaction();
        db3.assertNotMainThread();
        db3.assertNotMainThread();
        SupportSQLiteDatabase writable3 = db3.getOpenHelper().getWritableDatabase();
        db3.getInvalidationTracker().syncTriggers(writable3);
        if (writable3.isWriteAheadLoggingEnabled()) {
            writable3.beginTransactionNonExclusive();
        } else {
            writable3.beginTransaction();
        }
        try {
            // handleMultiple gets all changed servers in one call inside the transaction, so they
            // commit or roll back together.
            dao3.deleteOrUpdateAdapter.handleMultiple(array3);
            db3.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
        } finally {
            db3.endTransaction();
        }

        return Unit.INSTANCE;
    }
}
