package download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Reminders in the phone's calendar for the calendar task: one event per title, found, added and
 * deleted by its title. Needs the calendar permissions, which the task asks for first.
 */
public class CalendarHelper {

    private static final String ACCOUNT = "dkrd";

    /**
     * Adds the event with a reminder the given minutes before it; a repeated one comes back daily
     * for two weeks.
     */
    public static void addEvent(Context context, String title, String description, long start, long end, int previousDate, int isRepeat) {
        long calendarId = calendarId(context);
        if (calendarId < 0) {
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, start);
        if (isRepeat == 1) {
            event.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=14");
            event.put(CalendarContract.Events.DURATION, "PT" + Math.max(0, (end - start) / 1000) + "S");
        } else {
            event.put(CalendarContract.Events.DTEND, end);
        }
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (uri != null) {
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, previousDate);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        }
    }

    public static void deleteEvent(Context context, String title) {
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI, CalendarContract.Events.TITLE + "=?", new String[]{title});
    }

    /** The start of the latest event with this title, or 0 when there is none. */
    public static long findEventTime(Context context, String title) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.DTSTART}, CalendarContract.Events.TITLE + "=?", new String[]{title},
                CalendarContract.Events.DTSTART + " DESC")) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    /** The first calendar of the phone, else a local one made for the app; -1 when none can be had. */
    private static long calendarId(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, ACCOUNT);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        Uri uri = context.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build(), calendar);
        // the id ends the URI's path: a query may follow it, or stand before it
        return uri == null ? -1 : Long.parseLong(uri.toString().replaceAll("\\?[^/]*$", "").replaceAll(".*/", ""));
    }
}
