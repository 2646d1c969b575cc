package com.elrilin.fairy.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

  /**
   * Format a timestamp using the provided pattern.
   */
  public static String formatTimestamp(long epochSeconds, String pattern) throws ParseException {
    final Date dateTime = new Date(epochSeconds * 1000);
    return formatDate(dateTime, pattern);
  }

  /**
   * Format the given date using the provided pattern.
   */
  public static String formatDate(Date dateTime, String pattern) {
    // A new formatter each call, because SimpleDateFormat keeps state and is not thread-safe to
    // share; it uses the default locale and time zone.
    final SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
    return dateFormat.format(dateTime);
  }

  /**
   * Parse a date string using the provided pattern.
   */
  public static Date parseDate(String date, String pattern) throws ParseException {
    final SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
    return dateFormat.parse(date);
  }

}
