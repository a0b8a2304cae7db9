/*
 * Unpacks a zip from the APK's assets into a directory, either at once or in two steps: addPending
 * files the request under its target directory, and unzipPending runs it when the game reports a
 * hash for that directory. SharedPreferences named after the package keep the last hash unpacked
 * for each directory. Both paths read assets through XAiSdkHelper's mainActivity, which must
 * already be set.
 */
package unzip;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import xai.XAiConchJs;
import xai.XAiSdkHelper;

/**
 * 把APK assets中的zip解压到游戏目录
 */
public class UnZipFiles {

    public static class ZipFileObj {
        public final String apkStr;
        public final String layaStr;

        public ZipFileObj(String apkStr, String layaStr) {
            this.apkStr = apkStr;
            this.layaStr = layaStr;
        }
    }

    /**
     * 解压 assets 中的 apkStr 到目录 layaStr，成功返回 true
     */
    public static boolean unzip(String apkStr, String layaStr) {
        Activity activity = XAiSdkHelper.getInstance().mainActivity;
        // The asset stream and each output file are closed by try-with-resources, even when a read
        // fails.
        try (ZipInputStream zip = new ZipInputStream(activity.getAssets().open(apkStr))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(layaStr, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parents are created because an archive may list a file without, or before, its
                // directory entry.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 记下待解压的包，等游戏传回 layaStr 的 hash 后再解压
     */
    public static void addPending(String apkStr, String layaStr) {
        XAiConchJs.pendingZips.put(layaStr, new ZipFileObj(apkStr, layaStr));
    }

    /**
     * hash 与上次解压时记录的相同则不再解压
     */
    public static void unzipPending(String layaStr, String layahash) {
        // Removed at the start, so each pending request runs at most once, and a hash for a
        // directory with nothing pending does nothing.
        ZipFileObj obj = XAiConchJs.pendingZips.remove(layaStr);
        if (obj == null) {
            return;
        }
        Activity activity = XAiSdkHelper.getInstance().mainActivity;
        SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        if (layahash.equals(sp.getString(layaStr, null))) {
            return;
        }
        if (unzip(obj.apkStr, obj.layaStr)) {
            // The hash is saved only after a successful unzip, so a failed one runs again the next
            // time that hash arrives with a pending request.
            sp.edit().putString(layaStr, layahash).commit();
        }
    }
}
