/*
 * Coroutine body that counts every row of the Server table with a COUNT query on the DAO's
 * database and returns the number as a boxed Integer. invoke creates a fresh copy per call and
 * returns its invokeSuspend result directly.
 */
package server;

import android.database.Cursor;

import com.valtavex.roy.bdixdatasource.db.LocalDatabase;

import data.ServerRepositoryImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.d0_2;

import server.dao.ServerDao;

import query.SqlQuery;

import util.ResultUtil;

public final class CountServersContinuation extends SuspendLambda implements Function2 {

    public final ServerRepositoryImpl repository;

    public CountServersContinuation(ServerRepositoryImpl repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new CountServersContinuation(repository, continuation);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return ((CountServersContinuation) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultUtil.throwOnFailure(result);
        ServerDao dao = (ServerDao) repository.dao;
        dao.getClass();
        // The 0 is the number of bind arguments, since the SQL has no placeholder; the query is
        // released in the finally block with the cursor.
        SqlQuery query = SqlQuery.acquire(0, "SELECT COUNT(*) FROM Server");

        LocalDatabase database = dao.database;
        database.assertNotSuspendingTransaction();

        Cursor cursor = d0_2.A(database, query);

        try {
            int i = 0;
            // An empty cursor yields 0; otherwise the first column holds the count, e.g. a table
            // of 12 rows returns 12.
            Integer total = cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : 0;

            i = total;

            return new Integer(i);
        } finally {
            // Closing and releasing run even when reading the cursor throws.
            cursor.close();

            query.release();
        }

    }
}
