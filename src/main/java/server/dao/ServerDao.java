package server.dao;

import com.valtavex.roy.bdixdatasource.db.LocalDatabase;
import com.valtavex.roy.bdixdatasource.entities.Server;

import java.util.concurrent.atomic.AtomicBoolean;

import w1.a_2;

public final class ServerDao {
    public final LocalDatabase database;

    public final ServerInsertionAdapter insertAdapter;
    public final ServerDeleteOrUpdateAdapter deleteAdapter;
    public final ServerDeleteOrUpdateAdapter updateAdapter;

    public ServerDao(LocalDatabase database) {
        this.database = database;
        insertAdapter = new ServerInsertionAdapter(database);
        // Kind 0 gives the delete statement, and any other value gives the update.
        deleteAdapter = new ServerDeleteOrUpdateAdapter(database, 0);
        updateAdapter = new ServerDeleteOrUpdateAdapter(database, 1);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    public final void updateServers(Server... servers) {
        database.b();
        database.a();
        database.a();
        // Begin the transaction on the writable database after syncing its triggers
        a_2 writableDatabase = database.d.Y();
        database.e.e(writableDatabase);
        if (writableDatabase.K()) {
            writableDatabase.S();
        } else {
            writableDatabase.h();
        }
        try {
            // All servers are written inside one transaction, so an empty call writes nothing.
            updateAdapter.c(servers);
            // This line is reached only when every update succeeded. database.h() in the finally
            // runs on both success and failure.
            database.d.Y().P();
        } finally {
            database.h();
        }
    }
}
