// Stand-in for Room's RoomDatabase, over a framework SQLiteDatabase: the Builder opens the named
// database file and hands it to the subclass's onOpen, which creates what is missing. Unless
// allowMainThreadQueries is set, queries on the main thread are refused, as Room does.
package androidx.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

public abstract class RoomDatabase {
    SQLiteDatabase database;
    boolean allowMainThreadQueries;

    protected abstract void onOpen(SQLiteDatabase database);

    protected SQLiteDatabase db() {
        if (!allowMainThreadQueries && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
        return database;
    }

    public static class Builder<T extends RoomDatabase> {
        public final Context context;
        public final Class<T> klass;
        public final String name;
        public boolean allowMainThreadQueries;

        public Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public T build() {
            try {
                // Needs a no-arg constructor on klass itself; Room instead builds its generated
                // implementation.
                T instance = klass.getDeclaredConstructor().newInstance();
                instance.allowMainThreadQueries = allowMainThreadQueries;
                // Opened at build time; Room opens the database lazily on first access.
                instance.database = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
                instance.onOpen(instance.database);
                return instance;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + klass, e);
            }
        }
    }
}
