/*
 * Writes error-level messages to the Android log under one fixed tag, through a singleton created
 * on the first getInstance call.
 */
package com.sina.oceanengine.sdk.utils;

import android.util.Log;

// 日志工具，所有日志写在同一个tag下
public class LogUtils {

    private static final String TAG = "OceanengineSdk";
    private static LogUtils instance;

    public static LogUtils getInstance() {
        if (instance == null)
            instance = new LogUtils();
        return instance;
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }
}
