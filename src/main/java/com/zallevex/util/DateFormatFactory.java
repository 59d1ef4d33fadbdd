/*
 * Returns a new SimpleDateFormat on each call, so callers never share one, since that class is not
 * thread-safe. Month abbreviations follow the default locale.
 */
package com.zallevex.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Фабрика для формата даты
 */
public class DateFormatFactory {

  public static DateFormat createDateFormat() {
      return new SimpleDateFormat("dd MMM yyyy / HH:mm", Locale.getDefault());
  }
}
