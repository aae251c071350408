/*
 * Reads rows from a content provider into a list of plain CalendarEvent objects.
 * queryUpcomingEvents passes the current time as the only selection argument, looks up six column
 * indexes once and builds one event per row in the provider's sort order. A null cursor or any
 * exception is only logged, and the list built so far is returned, so callers always get a list
 * that may be empty or partial.
 */
package app.calendar2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.text2.StringHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarQuery {
    /**
     * Tag shared by both error logs in queryUpcomingEvents.
     */
    public static final String logTag = StringHelper.combine("", "");

    public static List<CalendarEvent> queryUpcomingEvents(Context context) {
        List<CalendarEvent> eventList = new ArrayList<>();

        try {
            // Milliseconds since the epoch, passed as text because selection arguments are
            // strings.
            long currentTime = Calendar.getInstance().getTimeInMillis();
            String[] projection = new String[]{
                    StringHelper.combine("", ""),
                    StringHelper.combine("", ""),
                    StringHelper.combine("", ""),
                    StringHelper.combine("", ""),
                    StringHelper.combine("", ""),
                    StringHelper.combine("", "")
            };

            String selectionString =
                    StringHelper.combine("", "");
            // Exactly one argument, so the selection string must contain exactly one placeholder.
            String[] selectionArgs = new String[]{
                    String.valueOf(currentTime)
            };

            String sortOrder = StringHelper.combine("", "");
            String calendarUri = StringHelper.combine("", "");
            ContentResolver contentResolver = context.getContentResolver();

            Cursor cursor = contentResolver.query(
                    Uri.parse(calendarUri),
                    projection,
                    selectionString,
                    selectionArgs,
                    sortOrder
            );

            // A null cursor means the query produced no result set; the method then logs and
            // returns the empty list.
            if (cursor != null) {
                // Each index is looked up once before the loop, and getColumnIndex returns -1 for
                // a column missing from the result.
                int idIndex = cursor.getColumnIndex(StringHelper.combine("", ""));
                int titleIndex = cursor.getColumnIndex(StringHelper.combine("", ""));
                int startTimeIndex = cursor.getColumnIndex(StringHelper.combine("", ""));
                int endTimeIndex = cursor.getColumnIndex(StringHelper.combine("", ""));
                int locationIndex = cursor.getColumnIndex(StringHelper.combine("", ""));
                int descriptionIndex = cursor.getColumnIndex(StringHelper.combine("", ""));

                while (cursor.moveToNext()) {
                    Long id = cursor.getLong(idIndex);
                    String title = cursor.getString(titleIndex);
                    long start = cursor.getLong(startTimeIndex);
                    long end = cursor.getLong(endTimeIndex);
                    String location = cursor.getString(locationIndex);
                    String description = cursor.getString(descriptionIndex);

                    // The constructor takes location before the two times, unlike the order in
                    // which the columns are read above.
                    CalendarEvent event = new CalendarEvent(
                            id,
                            title,
                            location,
                            start,
                            end,
                            description
                    );

                    eventList.add(event);
                }

                cursor.close();
            } else {
                Log.e(logTag, StringHelper.combine("", ""));
            }
        } catch (Exception e) {
            // Any failure, including one partway through the loop, keeps the events already added
            // and returns them below.
            Log.e(logTag, StringHelper.combine("", "") + e.getMessage());
        }

        return eventList;
    }

    /**
     * Mutable holder for one row, with public fields and getters for only some of them.
     */
    public static class CalendarEvent {
        public long id;
        public String title;
        public long startTime;
        public long endTime;
        public String location;

        public String getDescription() {
            return description;
        }

        public String description;

        /**
         * The boxed id is unboxed into the long field, so a null id would throw
         * NullPointerException.
         */
        public CalendarEvent(Long id, String title, String location, long startTime, long endTime, String description) {
            this.id = id;
            this.title = title;
            this.location = location;
            this.startTime = startTime;
            this.endTime = endTime;
            this.description = description;
        }

        public long getId() {
            return id;
        }

        public String getLocation() {
            return location;
        }
    }

}
