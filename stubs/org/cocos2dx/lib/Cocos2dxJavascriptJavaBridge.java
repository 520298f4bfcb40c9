// Stand-in for the Cocos2d-x engine's Java side: no registry serves it, and there is no GL thread or JS engine here.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    // 没有JS引擎，把脚本写进日志
    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
