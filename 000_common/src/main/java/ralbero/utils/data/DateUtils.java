/*
 * Date helpers built on Calendar and SimpleDateFormat in the JVM default time zone.
 */
package ralbero.utils.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    public static Date getNowDate() {
        return new Date();
    }

    /**
     * The same moment one calendar day later.
     */
    public static Date getNextDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding a calendar day rolls months and years, e.g. 2026-01-31 10:00 gives 2026-02-01
        // 10:00.
        calendar.add(Calendar.DATE, 1);
        return calendar.getTime();
    }

    /**
     * Parses a yyyy-MM-dd string.
     */
    public static Date strToDate(String str) {
        try {
            // A new formatter on each call, because SimpleDateFormat is not thread-safe. It parses
            // leniently and returns local midnight, so "2026-02-30" becomes 2026-03-02.
            return new SimpleDateFormat("yyyy-MM-dd").parse(str);
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式错误: " + str, e);
        }
    }
}
