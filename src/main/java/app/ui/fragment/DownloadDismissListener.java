/*
 * When the download's progress dialog is dismissed while downloadEnded is still false, this shows
 * the fragment's stop-download dialog.
 */
package app.ui.fragment;

import android.content.DialogInterface;

class DownloadDismissListener implements DialogInterface.OnDismissListener {
    final ApkDownloadCallback downloadCallback;

    DownloadDismissListener(ApkDownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!this.downloadCallback.fragment.downloadEnded) {
            this.downloadCallback.fragment.showStopDownloadDialog();
        }
    }
}
