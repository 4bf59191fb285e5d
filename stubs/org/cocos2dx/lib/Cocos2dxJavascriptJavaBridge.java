// Stand-in for the Cocos2d-x engine's Java-to-script bridge: no script engine runs here, so
// evalString logs the script that it is given, under the tag "Cocos2dxJSBridge".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("Cocos2dxJSBridge", script);
    }
}
