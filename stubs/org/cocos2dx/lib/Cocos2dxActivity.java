// Stand-in for the Cocos2d-x engine's activity: no engine or renderer runs here. It keeps the one
// member that the app calls, runOnGLThread, on a single "GLThread" that runs the queued work in order.
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {

    private static final ExecutorService GL_THREAD = Executors.newSingleThreadExecutor(r -> new Thread(r, "GLThread"));

    public void runOnGLThread(Runnable runnable) {
        GL_THREAD.execute(runnable);
    }
}
