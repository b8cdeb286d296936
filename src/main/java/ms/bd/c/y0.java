/*
 * A b.a handler that returns the accessibility services reported by the system as a JSON array
 * string. It gets a Context from a.a().b(), looks up the AccessibilityManager system service and
 * calls one of its no-argument methods by reflection to get a List of AccessibilityServiceInfo.
 * Each service becomes one JSON object holding its eventTypes and id. Reflection and JSON failures
 * are swallowed, so they yield an empty or shorter array rather than an exception.
 */
package ms.bd.c;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class y0 extends b.a {
    @Override
    public Object a(int i, long j, String str, Object obj) throws Throwable {
        Context context = a.a().b();
        JSONArray jSONArray = new JSONArray();
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService((String) k_2.a(16777217, 0, 0L, "", new byte[0]));
        if (accessibilityManager != null) {
            List<AccessibilityServiceInfo> list = null;
            Class<?> cls = accessibilityManager.getClass();
            try {
                Method declaredMethod = cls.getDeclaredMethod((String) k_2.a(16777217, 0, 0L, "", new byte[0]), new Class[0]);
                // A reflection failure leaves list null, and the empty array is returned below.
                if (declaredMethod != null) {
                    list = (List) declaredMethod.invoke(accessibilityManager, new Object[0]);
                }
            } catch (Throwable unused) {
            }
            if (list == null || list.size() == 0) {
                return jSONArray.toString();
            }
            for (AccessibilityServiceInfo accessibilityServiceInfo : list) {
                JSONObject jSONObject = new JSONObject();
                // A service whose fields fail to serialize is left out; the others are still
                // added.
                try {
                    jSONObject.put((String) k_2.a(16777217, 0, 0L, "", new byte[0]), accessibilityServiceInfo.eventTypes);
                    jSONObject.put((String) k_2.a(16777217, 0, 0L, "", new byte[0]), accessibilityServiceInfo.getId());
                    jSONArray.put(jSONObject);
                } catch (Throwable unused2) {
                }
            }
        }
        return jSONArray.toString();
    }
}
