/*
 * Formats a position offset and a latitude into a string map, and reads numbers back from input
 * widgets. Both map builders compute a signed delta whose sign depends on the units flag. They
 * pass it with z0, compression and slant to a NumberUtils coordinate formatter, forward or
 * inverse, and add latitude text formatted from z0 and k. readDouble parses an EditText, and
 * readTagFloat extracts the first numberPattern match from a view's tag; both fall back to 0.
 */
package app.geo;

import android.widget.EditText;
import android.widget.TextView;

import app.text2.StringHelper;
import format.NumberUtils;
import text.StringUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CoordinateFormatter {

    /**
     * Built once per instance in the initializer below, and compiled as a regex on every
     * readTagFloat call.
     */
    public final String numberPattern;

    {
        numberPattern = StringHelper.combine
                (
                        "",
                        ""
                );
    }

    public HashMap<String, String> buildPositionMap
            (
                    double start,
                    double current,
                    double z0,
                    int units,
                    double k,
                    double compression,
                    double slant
            )
    {
        // Only units == 1 counts as metric; any other value takes the reversed subtraction.
        boolean isMetric = units == 1;

        double delta;
        String coordinate;

        if (isMetric)
        {
            // Metric measures current minus start, otherwise start minus current: start 10 and
            // current 12 give 2 or -2.
            delta = current - start;

            coordinate = NumberUtils.formatCoordinate
                    (
                            delta,
                            z0,
                            compression,
                            slant
                    );
        }
        else
        {
            delta = start - current;

            coordinate = NumberUtils.formatCoordinate
                    (
                            delta,
                            z0,
                            compression,
                            slant
                    );
        }

        // Latitude text depends only on z0 and k, not on units or delta.
        String latDds = NumberUtils.formatLatitude(z0, k);

        // A new map is built on every call.
        HashMap<String, String> positionPropertyMap = new HashMap<>();
        positionPropertyMap.put(StringHelper.combine("", ""),
                coordinate);
        positionPropertyMap.put(StringHelper.combine("", ""), latDds);
        return positionPropertyMap;
    }

    public HashMap<String, String> buildPositionMapInverse
            (
               double start,
               double current,
               double z0,
               int units,
               double k,
               double compression,
               double slant
            )
    {
        // Same unit handling as buildPositionMap; only the coordinate formatter differs.
        boolean isMetric = units == 1;

        double delta;
        String coordinate;

        if (isMetric)
        {
            delta = current - start;

            coordinate = NumberUtils.formatCoordinateInverse
                    (
                            delta,
                            z0,
                            compression,
                            slant
                    );
        }
        else
        {
            delta = start - current;

            coordinate = NumberUtils.formatCoordinateInverse
                    (
                            delta,
                            z0,
                            compression,
                            slant
                    );
        }

        String latDds = NumberUtils.formatLatitude(z0, k);

        HashMap<String, String> positionPropertyMap = new HashMap<>();
        positionPropertyMap.put(StringHelper.combine("", ""),
                coordinate);
        positionPropertyMap.put(StringHelper.combine("", ""), latDds);
        return positionPropertyMap;
    }

    public double readDouble(EditText editText) {
        String text = editText.getText().toString();
        try {
            // Any parse failure, including empty text, yields 0, which cannot be told apart from a
            // typed zero.
            return Double.parseDouble(text);
        } catch (Exception e) {
            return 0;
        }
    }

    public float readTagFloat(TextView textView) {
        Object tag = textView.getTag();
        // A missing tag reads as 0, as does a tag with no numeric match.
        if (tag == null) return 0f;

        String text = tag.toString();
        Matcher matcher = Pattern.compile(numberPattern).matcher(text);
        if (matcher.find()) {
            String found = matcher.group();
            return StringUtils.toFloat(found);
        }
        return 0f;
    }
}
