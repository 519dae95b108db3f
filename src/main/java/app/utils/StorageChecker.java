package app.utils;

import android.content.Context;
import android.os.Environment;

/**
 * Tells whether external storage, where the new APK is downloaded, is mounted and writable.
 */
public class StorageChecker {

    public static boolean checkStorage(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        ToastUtils.showToast("存储卡不可用，无法下载", context);
        return false;
    }
}
