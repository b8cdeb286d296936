/*
 * Orders BaseRequests by descending getPriority, so a queue sorted with it serves higher
 * priorities first.
 */
package app.http;

import java.util.Comparator;

public class RequestComparator implements Comparator {

    public int comparePriority(BaseRequest request, BaseRequest another) {
        return another.getPriority() - request.getPriority();
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return comparePriority((BaseRequest) lhs, (BaseRequest) rhs);
    }
}
