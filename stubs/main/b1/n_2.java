// Stand-in for Room's Room.databaseBuilder (named b1.n_2.a here).
package b1;

import android.content.Context;

public class n_2 {
    public static <T extends o_2> o_2.a_2<T> a(Context context, Class<T> klass, String name) {
        return new o_2.a_2<>(context, klass, name);
    }
}
