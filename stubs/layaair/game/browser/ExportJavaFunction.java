package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the LayaAir engine's Java-to-JS callback (the engine is not part of this project):
 * each answer is written to the log under the tag "ExportJavaFunction".
 */
public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        // The value is logged, never delivered to JavaScript.
        Log.i("ExportJavaFunction", cls.getName() + "." + method + ": " + value);
    }
}
