/*
 * Splits a date-time string into date and time at its first 'T', or at its first space when there
 * is no 'T'.
 */
package com.belnodex.allpaysolution.utils;

public class ConvertData {

    /**
     * Example: "ab cd" gives "ab". With no separator the whole string comes back, and null gives
     * "".
     */
    public static String getDate(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        int index = separatorIndex(dateTime);
        if (index < 0) {
            return dateTime;
        }
        return dateTime.substring(0, index);
    }

    /**
     * Example: "ab cd" gives "cd". With no separator, or for null, the result is "".
     */
    public static String getTime(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        int index = separatorIndex(dateTime);
        if (index < 0) {
            return "";
        }
        return dateTime.substring(index + 1);
    }

    private static int separatorIndex(String dateTime) {
        int index = dateTime.indexOf('T');
        if (index < 0) {
            index = dateTime.indexOf(' ');
        }
        return index;
    }
}
