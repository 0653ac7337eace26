// Stand-in for Room's RoomDatabase (named b1.o_2 here), over a framework SQLiteDatabase: the
// builder (a_2) opens the named database file and hands it to the subclass's onOpen, which creates
// what is missing. Without g, queries on the main thread are refused, as Room does.
package b1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

public abstract class o_2 {
    SQLiteDatabase database;
    boolean allowMainThreadQueries;

    protected abstract void onOpen(SQLiteDatabase database);

    protected SQLiteDatabase db() {
        if (!allowMainThreadQueries && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
        return database;
    }

    public static class a_2<T extends o_2> {
        public final Context context;
        public final Class<T> klass;
        public final String name;
        public boolean g;

        public a_2(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public T b() {
            try {
                T instance = klass.getDeclaredConstructor().newInstance();
                instance.allowMainThreadQueries = g;
                instance.database = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
                instance.onOpen(instance.database);
                return instance;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + klass, e);
            }
        }
    }
}
