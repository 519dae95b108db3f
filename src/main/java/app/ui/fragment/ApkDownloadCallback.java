/*
 * Shows a progress dialog on the owning MyFragment while a file download runs, then asks the
 * system to open a package file at a fixed path for installation. It shares the fragment's
 * downloadEnded flag and its pendingDialog and stopDownloadDialog fields. downloadEnded stays
 * false while the dialog is up, so DownloadDismissListener can tell an early dismissal from the
 * ones done in the two completion overrides, which set the flag first.
 */
package app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import app.utils.CrashReporter;
import app.utils.ToastUtils;
import zxzs.ppgj.view.CustomDialog;

class ApkDownloadCallback extends com.b.a.c.a.d<File> {
    final MyFragment fragment;

    ApkDownloadCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b() {
        super.b();
        // Cleared before the dialog exists, so any dismissal counts as early until a completion
        // override sets it again.
        this.fragment.downloadEnded = false;
        this.fragment.pendingDialog = new CustomDialog(this.fragment.getActivity(), "正在下载请稍后···", null, "progress");
        this.fragment.pendingDialog.show();
        this.fragment.pendingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
        this.fragment.pendingDialog.updateProgress(total, current);
        // Reattached on every progress update; the listener reads downloadEnded through this
        // callback when the dismissal happens.
        this.fragment.pendingDialog.setOnDismissListener(new DownloadDismissListener(this));
    }

    @Override
    public void a(com.b.a.c.h<File> responseInfo) {
        // Set before dismiss() so the dismiss listener skips the stop-download dialog.
        this.fragment.downloadEnded = true;
        if (this.fragment.pendingDialog != null) {
            this.fragment.pendingDialog.dismiss();
        }
        try {
            Intent it = new Intent();
            it.setAction("android.intent.action.VIEW");
            it.addCategory("android.intent.category.DEFAULT");
            // The path is fixed rather than taken from responseInfo, so the download must have
            // been saved to this same file.
            it.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/eBUS/download", "yibashi.apk")), "application/vnd.android.package-archive");
            this.fragment.startActivityForResult(it, 0);
            if (this.fragment.stopDownloadDialog != null && this.fragment.stopDownloadDialog.isShowing()) {
                this.fragment.stopDownloadDialog.dismiss();
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this.fragment.getActivity(), "MyFragment", e);
        }
    }

    @Override
    public void a(com.b.a.b.b_2 error, String arg1) {
        ToastUtils.showToast("下载失败", this.fragment.getActivity());
        // Set before dismiss() for the same reason as in the override above.
        this.fragment.downloadEnded = true;
        this.fragment.pendingDialog.dismiss();
    }
}
