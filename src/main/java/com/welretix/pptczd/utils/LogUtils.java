package com.welretix.pptczd.utils;

/**
 * The log files LogActivity shares and clears, both in the conf folder: log.txt, which
 * LogUtil.writeToFile appends to when given that folder, and debug.txt beside it.
 */
public class LogUtils {

    public static String sFilePath = CommonConfig.getConfLogPath();
    public static String alFilePath = CommonConfig.getConfPath() + "debug.txt";
}
