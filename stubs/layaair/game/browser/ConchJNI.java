package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the LayaAir engine's JNI bridge (the engine is not part of this project):
 * the JavaScript it is handed is written to the log under the tag "ConchJNI".
 */
public class ConchJNI {
    /**
     * Nothing is evaluated, so no engine state changes; tests can read only the logged text.
     */
    public static void RunJS(String js) {
        Log.i("ConchJNI", js);
    }
}
