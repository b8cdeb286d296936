package ms.bd.c;

import android.os.Binder;
import android.os.Parcel;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Plays the security SDK that runs the collectors: the files folder, accessibility services, the id provider. */
@RunWith(RobolectricTestRunner.class)
public class CollectorsTest {

    @Test
    public void collectorsAnswerFromTheDevice() throws Throwable {
        File folder = new File((String) new z().a(0, 0L, null, null));
        assertTrue(folder.isDirectory());
        assertTrue(folder.getPath().startsWith(RuntimeEnvironment.getApplication().getFilesDir().getPath()));
        assertEquals(0, new JSONArray((String) new y0().a(0, 0L, null, null)).length());

        Binder provider = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeString("oaid-" + code);
                return true;
            }
        };
        assertEquals("oaid-1", new y1(provider).a());
    }
}
