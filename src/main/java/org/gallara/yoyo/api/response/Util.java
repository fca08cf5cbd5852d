/*
 * Lenient parsers that turn optional response strings into Date and Float values. Null input gives
 * null. A malformed value also gives null, after the parse error message is printed to standard
 * error.
 */
package org.gallara.yoyo.api.response;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class Util {
    static Date parseToDate(String value) {
        if (value == null)
            return null;

        Date date = null;
        // A new SimpleDateFormat is made on each call, so no instance of that non-thread-safe
        // class is shared. The text must hold the full date plus hours, minutes and seconds, with
        // hours from 00 to 23.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("tr", "TR"));
        try {
            date = format.parse(value);
        } catch (ParseException e) {
            System.err.println(e.getMessage());
        }
        return date;
    }

    static Float parseToFloat(String value) {
        if (value == null)
            return null;

        Float f = null;
        try {
            f = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            System.err.println(e.getMessage());
        }
        return f;
    }
}
