/*
 * Stand-in for the Baidu navigation SDK's RoutePlanUtil: formats route distances (metres) and
 * times (seconds) for display, in Chinese (UnitLangEnum.ZH), e.g. "800米", "12.5公里",
 * "1小时5分钟".
 */
package com.baidu.navisdk.util.logic;

public final class RoutePlanUtil {

    public enum UnitLangEnum {
        ZH
    }

    private RoutePlanUtil() {
    }

    /** Appends the distance to out: metres below 1 km, else km with one decimal. */
    public static void formatDistance(int metres, UnitLangEnum lang, StringBuffer out) {
        if (metres < 1000) {
            out.append(Math.max(metres, 0)).append("米");
        } else {
            int tenths = Math.round(metres / 100f);
            out.append(tenths / 10);
            if (tenths % 10 != 0) {
                out.append('.').append(tenths % 10);
            }
            out.append("公里");
        }
    }

    /** Hours and minutes of seconds; style is not used (the stand-in knows one style). */
    public static String formatTime2(int seconds, int style) {
        int minutes = Math.max(seconds, 0) / 60;
        int hours = minutes / 60;
        if (hours == 0) {
            return minutes + "分钟";
        }
        return minutes % 60 == 0 ? hours + "小时" : hours + "小时" + (minutes % 60) + "分钟";
    }
}
