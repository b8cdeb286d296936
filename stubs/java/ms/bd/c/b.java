/*
 * Stand-in for the MetaSec device-security SDK's collector base (ms.bd.c.b), which no registry
 * serves: each collector answers one query.
 */
package ms.bd.c;

final class b {

    private b() {
    }

    abstract static class a {
        public abstract Object a(int i, long j, String str, Object obj) throws Throwable;
    }
}
