/*
 * Records one touch gesture from the MotionEvents passed to recordEvent and turns it into an
 * encoded string with encodePath. ACTION_DOWN clears the move list and sets startPoint,
 * ACTION_MOVE appends points with trimming, and UP or CANCEL sets endPoint, which encodePath needs
 * before it encodes anything. encodePath joins a 12-character digest of the caller's string,
 * gesture timings, screen size, up to nine sampled move points, the end point and a JSON block of
 * device fields, then Base64-encodes the result.
 */
package com.jd.ad.sdk.touch;

import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;

import com.jd.ad.sdk.utils.AppContextHolder;
import com.jd.ad.sdk.common.DisplayUtils;
import com.jd.ad.sdk.common.JbrInfo;
import com.jd.ad.sdk.common.LocationHelper;
import com.jd.ad.sdk.common.LocationReporter;
import com.jd.ad.sdk.util.SdkLog;
import com.jd.ad.sdk.debug.DebugLog;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连续操作追踪，未使用自定义的view，通过传入event来获取操作轨迹
 */
public class TouchPathTracker {

    /**
     * Move points of the current gesture, cleared on each ACTION_DOWN and by reset; index 0 is the
     * first move after the down.
     */
    public List<TouchPoint> points = new ArrayList<>();
    public static final int maxPoints = 400;
    public static final int trimThreshold = 999;

    public static final int sampleCount = 10;
    public TouchPoint startPoint;
    public TouchPoint endPoint;

    /**
     * Picks 12 characters at an even stride and writes each char code mod 12 as one hex digit from
     * 0 to b. A 30-character source has stride 2 and uses indices 0, 2, ..., 22. Sources shorter
     * than 12 give stride 0, so the first character repeats 12 times, and null or empty gives "".
     */
    private String digestSample(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        int fixedLength = 12;
        StringBuilder sb = new StringBuilder();
        int step = (int) Math.floor(source.length() / fixedLength);
        for (int i = 0; i < fixedLength; i++) {
            char c = source.charAt(i * step);
            int t = c % fixedLength;
            String s = Integer.toHexString(t);
            sb.append(s);
        }
        return sb.toString();
    }

    public static JSONObject getLocation() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Any failure here, such as a null array, is rethrown unchanged through sneakyThrow
            // instead of being wrapped.
            double[] geo = LocationReporter.getCoordinates();
            jsonObject.put("lat", geo[0]);
            jsonObject.put("lon", geo[1]);
            return jsonObject;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 记录操作事件
     */
    public void recordEvent(MotionEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                points.clear();
                startPoint = new TouchPoint(Math.round(event.getX()), Math.round(event.getY()), System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_MOVE:
                // At 1000 points the list shrinks to the first point plus the last 399, so it
                // holds 401 after the new point is added.
                if (points.size() > trimThreshold) {
                    List<TouchPoint> temp = new ArrayList<>();
                    temp.add(points.get(0));
                    int size = points.size();
                    temp.addAll(points.subList(size - (maxPoints - 1), points.size()));
                    points.clear();
                    points.addAll(temp);
                    temp.clear();
                }
                Double x = Double.valueOf(event.getX());
                Double y = Double.valueOf(event.getY());
                TouchPoint point = new TouchPoint(x.intValue(), y.intValue(), System.currentTimeMillis());
                points.add(point);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Double tempX = Double.valueOf(event.getX());
                Double tempY = Double.valueOf(event.getY());
                endPoint = new TouchPoint(tempX.intValue(), tempY.intValue(), System.currentTimeMillis());
                break;
            default:
                break;
        }
    }

    public String encodePath(String origin) {
        try {
            // Without an ACTION_UP or ACTION_CANCEL the origin string comes back unchanged.
            if (endPoint == null) {
                return origin;
            }
            // steps counts all moves before the 400-point cut. tp runs from down to up and ttf
            // from the first move to up, and each stays 0 when its start is missing.
            int steps = points.size();
            long tp = 0;
            if (startPoint != null) {
                tp = endPoint.timestamp - startPoint.timestamp;
            }
            long ttf = 0;
            if (points.size() > 0) {
                TouchPoint firstPoint = points.get(0);
                if (firstPoint != null) {
                    ttf = endPoint.timestamp - firstPoint.timestamp;
                }
            }
            String pp = tp + "," +
                    ttf + "," +
                    DisplayUtils.getScreenWidth(AppContextHolder.getContext()) + "," +
                    DisplayUtils.getScreenHeight(AppContextHolder.getContext());

            String result = "|" + steps + "," + pp;
            List<TouchPoint> subPoints = new ArrayList<>();
            if (points.size() > maxPoints) {
                int size = points.size();
                subPoints.add(points.get(0));
                subPoints.addAll(points.subList(size - (maxPoints - 1), size));
            } else {
                subPoints.addAll(points);
            }
            // The stride comes from the full list size but is applied to the trimmed list; for
            // example, 25 points give a stride of 25 / 10 = 2.
            int step = 1;
            if (points.size() > sampleCount) {
                step = (int) Math.floor(points.size() / sampleCount);
            }
            result = result + sampleSegments(subPoints, step);
            // With no moves the start point stands in as the last point, so the end delta covers
            // the whole press; if both are missing, get(-1) throws and the catch returns origin.
            if (startPoint != null && points.isEmpty()) {
                points.add(startPoint.clone());
            }
            TouchPoint endPoint = points.get(points.size() - 1);
            // The local endPoint is the last move point and this.endPoint is the lift, so this
            // segment holds the lift coordinates and the time since the last move.
            result = result + "|" + this.endPoint.x + "," + this.endPoint.y + "," + (this.endPoint.timestamp - endPoint.timestamp);
            String ipl = buildParams();
            result = result + "|" + ipl;
            String encrptStr = digestSample(origin) + result;
            if (!TextUtils.isEmpty(encrptStr)) {
                //编码内容
                String base64 = Base64.encodeToString(encrptStr.getBytes(Charset.defaultCharset()), Base64.NO_WRAP | Base64.URL_SAFE);
                return base64;
            } else {
                return origin;
            }
        } catch (Exception e) {
            SdkLog.error(DebugLog.newBuilder("Exception: ").append(e.toString()).toString());
            return origin;
        }
    }

    /**
     * Clears only the move points; startPoint and endPoint remain, so a later encodePath still
     * sees the last lift.
     */
    public void reset() {
        if (points != null && !points.isEmpty()) {
            points.clear();
        }
    }

    /**
     * putOpt skips null values, so a helper that returns null leaves its key out. Only
     * JSONException is caught here, and other exceptions reach the catch in encodePath, which then
     * returns origin.
     */
    private String buildParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("af", LocationHelper.getAf());
            jsonObject.putOpt("sof", LocationHelper.getSof(AppContextHolder.getContext()));
            jsonObject.putOpt("sl", LocationHelper.getSl(AppContextHolder.getContext()));
            jsonObject.putOpt("rc", LocationHelper.getRc(AppContextHolder.getContext()));
            jsonObject.putOpt("em", LocationHelper.getEm());
            jsonObject.putOpt("jbr", JbrInfo.get());
            jsonObject.putOpt("ip", LocationReporter.getIp());
            //包名
            jsonObject.putOpt("bundle", AppContextHolder.getContext().getPackageName());
            //地理位置相关
            jsonObject.putOpt("geo", getLocation());
            //移动端操作系统
            jsonObject.putOpt("os", "android");
            //操作系统版本
            jsonObject.putOpt("osv", LocationHelper.getOsVersion());
            jsonObject.putOpt("model", LocationHelper.getModel());
            //硬件信息
            jsonObject.putOpt("hwv", LocationHelper.getHardwareVersion());
        } catch (JSONException e) {
            SdkLog.error(DebugLog.newBuilder("Exception: ").append(e.toString()).toString());
        }
        return jsonObject.toString();
    }

    /**
     * Takes every step-th point, ending at index step-1, up to sampleCount - 1 = 9 points; 25
     * points with step 2 give count 12, capped at 9, so indices 1, 3, ..., 17 are used. Each point
     * is written as "|x,y,dt" with dt measured from the previous sample, so the first dt is 0. The
     * input check also guarantees at least one sample, so points.get(0) always has an element.
     */
    private String sampleSegments(List<TouchPoint> segments, int step) {

        // valid input
        if (segments == null || step < 1 || segments.size() < step) {
            return "";
        }

        // step max
        final int count = (int) Math.floor(segments.size() / step);
        final int max = count > sampleCount - 1 ? sampleCount - 1 : count;
        List<TouchPoint> points = new ArrayList<>();
        for (int i = 0; i < max; i++) {
            TouchPoint point = segments.get(step * (i + 1) - 1);
            points.add(point);
        }

        // time interval
        long last = points.get(0).timestamp;
        StringBuilder sb = new StringBuilder();
        for (TouchPoint point : points) {
            sb.append("|");
            sb.append(point.x);
            sb.append(",");
            sb.append(point.y);
            sb.append(",");
            long ts = point.timestamp - last;
            sb.append(ts);
            last = point.timestamp;
        }
        return sb.toString();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
