/* Stand-in for Firebase's DatabaseError: why a read failed (see FirebaseDatabase). */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(e.toString());
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
