/*
 * Builds a year, month and day tree of label strings for a date picker, from the current year back
 * to 1951, stopping at today in the current year. loadYears must run before getDates: loadDates
 * walks the years list, fills cachedDates once, and later calls return a copy of that cache. The
 * months list is shared scratch state, rewritten both by loadMonths and by the current-year branch
 * of loadDates. daysInMonth stores its result in a field before returning it.
 */
package com.belriro.sasamobileapp.ui.mine;

import com.gartenix.openapi.utils.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatePickerData {

    /**
     * Scratch value written by daysInMonth(int, int). A month outside 1..12 leaves it unchanged,
     * so the method then returns the last value computed, or 0 before any call.
     */
    private int daysInMonth;

    private ArrayList<Integer> years = new ArrayList<>();
    private ArrayList<Integer> months = new ArrayList<>();
    
    /**
     * Keys are labels such as year + "年" and month + "月". LinkedHashMap keeps insertion order, so
     * years stay newest first and months ascend.
     */
    private final Map<String, Map<String, List<String>>> cachedDates = new LinkedHashMap<>();

    public void loadYears() {
        years.clear();

        int currentYear = currentYear();
        // With current year Y, delta is Y - 1950, and the loop adds Y, Y-1, and so on down to
        // 1951: exactly delta entries.
        int delta = currentYear - 1950;

        // 从当前年份倒序到1951年
        for (int i = delta; i > 0; i--) {
            years.add(currentYear--);
        }
    }

    public void loadMonths() {
        months.clear();

        for (int i = 1; i <= 12; i++) {
            months.add(i);
        }
    }

    private int currentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public int currentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for December.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int currentDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    private int daysInMonth(int year, int month) {
        boolean isLeapYear = year % 4 == 0 || (year % 400 == 0 && year % 100 != 0);

        for (int i = 1; i <= 12; i++) {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    daysInMonth = 31;
                    break;
                case 2:
                    if (isLeapYear) {
                        daysInMonth = 29;
                    } else {
                        daysInMonth = 28;
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    daysInMonth = 30;
                    break;
            }
        }

        return daysInMonth;
    }

    private void loadDates() {
        // The cache is built only once. If years is empty because loadYears was not called, the
        // cache stays empty and every getDates call tries again.
        if (cachedDates.isEmpty()) {
            try {
                for (int i = 0; i < years.size(); i++) {
                    int year = years.get(i);

                    Map<String, List<String>> monthMap = new LinkedHashMap<>();

                    //如果是当前年,就取出今天之前的月份,不能超过今天
                    if (year == currentYear()) {

                        int currentMonth = currentMonth();
                        LogUtil.d("获取当月" + currentMonth);
                        for (int j = 1; j <= currentMonth; j++) {
                            // months is reused to hold just month j, so the inner loop runs once
                            // for each j.
                            months.clear();
                            months.add(j);

                            for (int k = 0; k < months.size(); k++) {
                                int month = months.get(k);

                                //只获取当月之前的日子
                                List<String> dayList = new ArrayList<>();
                                //如果当月是这个月，只取现在这个日
                                int anInt = daysInMonth(year, month);
                                // The current month is cut to today's day, e.g. on the 9th it gets
                                // 9 labels instead of the full month.
                                if (month == currentMonth()) {
                                    anInt = currentDay();
                                }
                                for (int l = 1; l < anInt + 1; l++) {
                                    dayList.add(l + "日");
                                }

                                monthMap.put(month + "月", dayList);
                            }
                        }
                    } else {
                        // Puts months back to 1..12 after the current-year branch narrowed it.
                        loadMonths();
                        for (int m = 0; m < months.size(); m++) {
                            int month = months.get(m);

                            List<String> dayList = new ArrayList<>();

                            int anInt = daysInMonth(year, month);

                            for (int l = 1; l < anInt + 1; l++) {
                                dayList.add(l + "日");
                            }

                            //向自己的月份中添加 日期
                            monthMap.put(month + "月", dayList);
                        }
                    }

                    cachedDates.put(year + "年", monthMap);
                }
            } catch (Exception e) {
                // A failure leaves cachedDates partly filled and non-empty, so it is not rebuilt
                // on later calls.
                e.printStackTrace();
            }
        }
    }

    public Map<String, Map<String, List<String>>> getDates() {
        loadDates();
        // Only the outer map is copied; the month maps and day lists inside are the cached
        // instances.
        return new LinkedHashMap<>(cachedDates);
    }

}
