/*
 * Converts between date values, text and millisecond counts, and answers questions about a time
 * against the current moment. Strings become dates either with a caller's pattern (parseDate,
 * reformatDate) or by trying DATE_PATTERNS in order with strict whole-string parsing (toDate
 * through parseWhole). Each comparison with now formats the current time through getCurrentTime
 * and parses it back with "yyyy-MM-dd HH:mm:ss", so both sides carry whole seconds only and the
 * argument must be in that format. Most failures are logged or printed and reported through a
 * fallback value such as null, "", 0 or false instead of being thrown; formatTimestamp lets
 * NumberFormatException escape.
 */
package com.elrirel.luxury.market.util;

import android.util.Log;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    private final static String logTag = DateUtil.class.getSimpleName();

    /**
     * Tried first to last by toDate, so the order settles ambiguous slash dates: when both leading
     * fields are 12 or less, "MM/dd/yyyy" wins, while a first field above 12 fails strict month
     * parsing there and falls through to "dd/MM/yyyy".
     */
    private static String[] DATE_PATTERNS = { "yyyy-MM-dd", "yyyy/MM/dd", "MM/dd/yyyy", "dd/MM/yyyy",
            "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "MM/dd/yyyy HH:mm:ss",
            "dd/MM/yyyy HH:mm:ss", "MM/dd/yyyy HH:mm", "dd/MM/yyyy HH:mm" };

    /**
     * Index 0 is Sunday, so Calendar.DAY_OF_WEEK minus one selects the matching name.
     */
    private static final String[] WEEKDAY_NAMES = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

    /**
     * Returns null when a String does not parse; null input and any unmatched type give the
     * current time. Class checks use exact getClass equality, so any other subclass of
     * java.util.Date also yields now, and an exact java.util.Date comes back as the same instance.
     */
    public static Date parseDate(Object obj, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        Date resultDate = null;
        try {
            if (obj == null) {
                resultDate = new Date();
            } else if (obj.getClass() == String.class) {
                // The formatter is lenient and stops at the end of the pattern, so text with a
                // trailing time parsed with "yyyy-MM-dd" yields midnight of that day.
                resultDate = formatter.parse((String) obj);
            } else if (obj.getClass() == java.sql.Timestamp.class) {
                resultDate = new Date(((java.sql.Timestamp) obj).getTime());
            } else if (obj.getClass() == java.sql.Date.class) {
                resultDate = new Date(((java.sql.Date) obj).getTime());
            } else if (obj.getClass() == java.util.Date.class) {
                resultDate = (Date) obj;
            } else {
                resultDate = new Date();
            }
        } catch (Exception e) {
            Log.e(logTag, "Exception", e);
        }
        return resultDate;
    }

    /**
     * Returns the date only if the pattern consumed every character, otherwise null. Parsing with
     * a ParsePosition reports failure by returning null instead of throwing, and setLenient(false)
     * rejects out-of-range fields such as month 13.
     */
    private static Date parseWhole(String text, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        formatter.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = formatter.parse(text, position);
        return position.getIndex() == text.length() ? date : null;
    }

    /**
     * Unlike parseDate, strings go through the DATE_PATTERNS list and unknown types give null
     * rather than the current time; null input still gives now.
     */
    public static Date toDate(Object obj) {
        Date resultDate = null;
        try {
            if (obj != null) {
                if (obj.getClass() == java.sql.Timestamp.class) {
                    resultDate = new Date(((java.sql.Timestamp) obj).getTime());
                } else if (obj.getClass() == java.sql.Date.class) {
                    resultDate = new Date(((java.sql.Date) obj).getTime());
                } else if (obj.getClass() == java.util.Date.class) {
                    resultDate = (Date) obj;
                } else if (obj.getClass() == String.class) {
                    // parseWhole returns null when a pattern does not match, so the loop moves
                    // on when it sees null, not an exception. Parsing is strict and must use up
                    // the whole string, so an earlier pattern cannot accept text meant for a later
                    // one: "2020-01-05 10:30" is matched by "yyyy-MM-dd HH:mm", not "yyyy-MM-dd".
                    int index = 0;
                    while (index < DATE_PATTERNS.length && resultDate == null) {
                        try {
                            resultDate = parseWhole((String) obj, DATE_PATTERNS[index]);
                        } catch (Exception ex) {
                            // do nothing
                        }
                        index++;
                    }
                }
            } else {
                resultDate = new Date();
            }
        } catch (Exception e) {
            Log.e(logTag, "Exception", e);
        }
        return resultDate;
    }

    /**
     * Uses the device's default time zone and locale.
     */
    public static String getCurrentTime(String format) {
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(date);
    }

    /**
     * The text goes through toDate's pattern list, so unparseable text becomes null and then ""
     * through formatDate, while a null string formats the current time.
     */
    public static String formatDateString(String date, String format) {
        String formattedDate = "";
        try {
            formattedDate = formatDate(toDate(date), format);
        } catch (Exception e) {
            Log.e(logTag, "Exception", e);
        }
        return formattedDate;
    }

    /**
     * A null date gives ""; an invalid pattern makes the SimpleDateFormat constructor throw
     * IllegalArgumentException inside the try, which also gives "".
     */
    public static String formatDate(Date date, String pattern) {
        String formattedDate = "";
        try {
            if (date != null) {
                SimpleDateFormat formatter = new SimpleDateFormat(pattern);
                formattedDate = formatter.format(date);
            }
        } catch (Exception e) {
            Log.e(logTag, "Exception", e);
        }
        return formattedDate;
    }

    /**
     * Parses and formats with the same lenient pattern, which normalises the text: single-digit
     * months and days gain a leading zero, and anything past the end of the pattern is dropped.
     */
    public static String reformatDate(String date, String pattern) {
        String reformatedDate = "";
        try {
            if (date != null) {
                SimpleDateFormat formatter = new SimpleDateFormat(pattern);
                Date thisDate = formatter.parse(date);
                reformatedDate = formatter.format(thisDate);
            }
        } catch (Exception e) {
            Log.e(logTag, "Exception", e);
        }
        return reformatedDate;
    }

    /**
     * dateString holds whole seconds since the epoch and is multiplied by 1000 for Date, so "90"
     * becomes 90000 ms.
     */
    public static String formatTimestamp(String dateString, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        long timestampSeconds = Long.parseLong(dateString);
        long timestampMilliSeconds = timestampSeconds * 1000;
        return formatter.format(new Date(timestampMilliSeconds));
    }

    /**
     * 判断传进来的时间比现在的时间大1天以上的时间
     */
    public static boolean isOverOneDayAhead(String thatDate) {
        boolean isOverOneDay = false;
        try {
            String dateStr = getCurrentTime("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date nowDate = myFmt.parse(dateStr);
            Date etDate = myFmt.parse(thatDate);
            long diff = etDate.getTime() - nowDate.getTime();
            // True only when thatDate is more than 86,400,000 ms (24 hours) after now; exactly one
            // day ahead gives false, as does unparseable text.
            isOverOneDay = diff > 24 * 60 * 60 * 1000;

            long hours = diff % 86400 / 3600;
            long minutes = diff % 3600 / 60;
            long seconds = diff % 60 / 60;
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return isOverOneDay;
    }

    /**
     * Milliseconds from now until thatDate, clamped so a past, present or unparseable date gives
     * 0, which keeps splitDuration's fields at "00".
     */
    public static long getPositiveDiffMillis(String thatDate) {
        long diffMillis = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateStr = getCurrentTime("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(thatDate);
            Date nowDate = sdf.parse(dateStr);
            long diff = date.getTime() - nowDate.getTime();
            if (diff > 0) {
                diffMillis = diff;
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return diffMillis;
    }

    /**
     * Splits a millisecond count into zero-padded hours, minutes and seconds; whole days are
     * removed first but left out of the result, so hours stay below 24. Example: 90,061,000 ms is
     * one day plus 3,661,000 ms, giving {"01", "01", "01"}, and any leftover milliseconds are
     * truncated.
     */
    public static String[] splitDuration(long diffMillis) {
        long days = diffMillis / (1000 * 60 * 60 * 24);
        long hours = (diffMillis - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diffMillis - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (diffMillis - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60))
                / (1000);

        String hoursStr = "";
        if (hours < 10) {
            hoursStr = "0" + hours;
        } else {
            hoursStr = "" + hours;
        }
        String minutesStr = "";
        if (minutes < 10) {
            minutesStr = "0" + minutes;
        } else {
            minutesStr = "" + minutes;
        }

        String secondsStr = "";
        if (seconds < 10) {
            secondsStr = "0" + seconds;
        } else {
            secondsStr = "" + seconds;
        }
        String durationStr = hoursStr + "小时" + minutesStr + "分" + secondsStr + "秒";
        String[] dateStrings = new String[] { hoursStr, minutesStr, secondsStr };
        return dateStrings;
    }

    /**
     * True only when thatDate is strictly before now at second precision; the same second, a later
     * time or unparseable text gives false.
     */
    public static boolean isPast(String thatDate) {
        boolean isPast = false;
        try {
            String dateStr = getCurrentTime("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date etDate = myFmt.parse(thatDate);
            Date nowDate = myFmt.parse(dateStr);
            long diffMillis = nowDate.getTime() - etDate.getTime();
            isPast = diffMillis > 0;
        } catch (Exception ex) {
            Log.e(logTag, "Exception", ex);
        }
        return isPast;
    }

    /**
     * Calendar.add clamps the day to the length of the target month, so a leap-day start plus one
     * year lands on the 28th of February. Unparseable input gives "".
     */
    public static String addYears(String startDate, int years) {
        String endDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date start = sdf.parse(startDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(start);
            cal.add(Calendar.YEAR, years);
            Date date = cal.getTime();
            endDate = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endDate;
    }

    /**
     * Calendar.add carries across month and year ends, so day 30 of a 31-day month plus 3 becomes
     * day 2 of the next month; negative days count back.
     */
    public static String addDays(String startDate, int days) {
        String endDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date start = sdf.parse(startDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(start);
            cal.add(Calendar.DAY_OF_MONTH, days);
            Date date = cal.getTime();
            endDate = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endDate;
    }

    /**
     * 根据时间计算过了多久
     */
    public static String formatRelativeTime(String time) {
        String elapsedTime = "";

        try {
            String dateStr = getCurrentTime("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date nowDate = myFmt.parse(dateStr);
            Date etDate = myFmt.parse(time);
            // 计算差距时间（秒）
            long diff = (nowDate.getTime() - etDate.getTime()) / 1000;
            // diff is elapsed whole seconds, positive when time is in the past. Example: 4000 s
            // gives days 0, hours 1, minutes 6, so the minutes branch is skipped for hours != 0
            // and the hours branch yields "1小时前".
            long days = diff / 86400;
            long hours = diff % 86400 / 3600;
            long minutes = diff % 3600 / 60;
            long seconds = diff % 60 / 60;

            // Anything under a minute, including up to 59 seconds ahead, counts as just updated; a
            // time a minute or more ahead matches no branch and leaves "".
            if (seconds >= 0 && minutes == 0 && hours == 0 && days == 0) {
                elapsedTime = "刚刚更新";
            } else if (minutes > 0 && hours == 0 && days == 0) {
                elapsedTime = minutes + "分钟前";
            } else if (hours > 0 && days == 0) {
                elapsedTime = hours + "小时前";
            } else if (days > 0) {
                // Reparsing with "yyyy-MM-dd HH:mm" ignores the trailing seconds, and substring(5)
                // then drops the "yyyy-" prefix, leaving the "MM-dd HH:mm" part.
                elapsedTime = reformatDate(time, "yyyy-MM-dd HH:mm");
                if (StringUtil.isNotBlank(elapsedTime)) {
                    elapsedTime = elapsedTime.substring(5, elapsedTime.length());
                }
            }

        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return elapsedTime;
    }

    /**
     * Midnight at the start of a "yyyy-MM-dd" day in the default time zone, as epoch milliseconds;
     * unparseable text gives 0.
     */
    public static long dateToMillis(String thatDate) {
        long milliseconds = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(thatDate);
            milliseconds = date.getTime();
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return milliseconds;

    }
}
