/*
 * Coroutine body that counts Server rows whose working column equals 1, binding TRUE as the single
 * query argument, and returns the count as a boxed Integer; invoke creates a fresh copy per call
 * and returns that result.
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

public final class CountWorkingServersContinuation extends SuspendLambda implements Function2 {
    public final ServerRepositoryImpl repository;

    public CountWorkingServersContinuation(ServerRepositoryImpl repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new CountWorkingServersContinuation(repository, continuation);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return ((CountWorkingServersContinuation) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultUtil.throwOnFailure(result);
        ServerDao dao = (ServerDao) repository.dao;
        // arg is always TRUE here, so the null branch below never runs and 1 is bound.
        Boolean arg = Boolean.TRUE;

        dao.getClass();
        // The 1 is the number of bind slots, matching the single ? in the SQL.
        SqlQuery query = SqlQuery.acquire(1, "SELECT COUNT(*) FROM Server where working=(?)");

        if (arg == null) query.bindNull(1);
        else query.bindLong(1, arg ? 1 : 0);

        LocalDatabase database = dao.database;
        database.assertNotSuspendingTransaction();

        Cursor cursor = d0_2.A(database, query);

        try {

            int i = 0;

            // An empty cursor or a NULL first column leaves total null, so the result falls back
            // to i's 0; otherwise a count of 4 returns 4.
            Integer total = (cursor.moveToFirst() && !cursor.isNull(0)) ? Integer.valueOf(cursor.getInt(0)) : null;

            if (total != null) {
                i = total;
            }

            total = i;

            return new Integer(total);
        } finally {

            // The cursor is closed and the query released even when reading throws.
            cursor.close();

            query.release();
        }
    }
}
