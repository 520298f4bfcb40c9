// Stand-in for the Cocos2d-x engine's Java side: no registry serves it, and there is no GL thread or JS engine here.
package org.cocos2dx.lib;

public class Cocos2dxHelper {

    // 没有GL线程，在调用线程上执行
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
