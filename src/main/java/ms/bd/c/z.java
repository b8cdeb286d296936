/*
 * Returns the absolute path of a subdirectory of the app's files directory, creating it first when
 * it does not exist.
 */
package ms.bd.c;

import java.io.File;

final class z extends b.a {
    @Override
    public Object a(int i, long j, String str, Object obj) throws Throwable {
        File file = new File(a.a().b().getFilesDir(), (String) k_2.a(16777217, 0, 0L, "", new byte[0]));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
