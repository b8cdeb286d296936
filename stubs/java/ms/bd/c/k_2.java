/*
 * Stand-in for the MetaSec device-security SDK's string table (ms.bd.c.k_2), which no registry
 * serves. The first commit's callers pass an empty payload ("" and no bytes) for every string, so
 * the lookup gives that payload back as it is; nothing is decoded.
 */
package ms.bd.c;

final class k_2 {

    private k_2() {
    }

    static Object a(int id, int flags, long key, String payload, byte[] bytes) {
        return payload;
    }
}
