/*
 * Downloads an APK in the background while a progress dialog shows the kilobytes received, then
 * hands the file to the system installer. startUpdate shows the dialog and calls execute with the
 * URL and the target path. doInBackground saves the file and accepts it only when its package name
 * and signatures equal those of the running app. onPostExecute dismisses the dialog and either
 * opens the file with the package-archive MIME type or shows a failure message. Cancelling the
 * dialog cancels the task through ApkDownloadCancelCallback.
 */
package com.dalsalio.zsyybz.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class ApkDownloadTask extends AsyncTask {
    /**
     * Set by startUpdate and used later for the package manager, for starting the installer and
     * for messages; a null activity in startUpdate means execute is never called.
     */
    private Activity activity = null;
    ProgressHelper progressHelper = new ProgressHelper();
    private CancelCallback cancelCallback = new ApkDownloadCancelCallback(this);

    public final void startUpdate(Activity callingActivity, String apkUrl, String apkPath) {
        if (callingActivity != null) {
            activity = callingActivity;
            progressHelper.show(activity, "正在更新，请稍等...", cancelCallback);

            // An AsyncTask instance can be executed only once, so each update needs a new
            // ApkDownloadTask.
            execute(new String[]{apkUrl, apkPath});
        }
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The varargs array is the String[] built in startUpdate, so the cast holds; index 0 is
        // the URL and index 1 the file path.
        String[] param = (String[]) params;

        String apkUrl = param[0];
        String apkPath = param[1];
        boolean success = downloadFile(apkUrl, apkPath);
        // A null result tells onPostExecute that either the download or the signature check
        // failed.
        if (success && matchesInstalledSignature(apkPath)) {
            return apkPath;
        }

        return null;
    }

    private boolean matchesInstalledSignature(String apkPath) {
        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo archiveInfo =
                    packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            // An unreadable or unsigned archive is rejected here, before the installed package is
            // looked up.
            if (archiveInfo == null || archiveInfo.signatures == null
                    || archiveInfo.signatures.length == 0) {
                return false;
            }
            PackageInfo installedInfo =
                    packageManager.getPackageInfo(activity.getPackageName(),
                            PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the Signature arrays element by element in order, so the
            // package name and every signature, in sequence, must match.
            return activity.getPackageName().equals(archiveInfo.packageName)
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (Exception ex) {
            // Any exception, such as the app's own package not being found, counts as a mismatch.
            return false;
        }
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        Integer[] length = (Integer[]) values;
        // Integer division by 1000 of the running byte count: 2,345,678 bytes shows as 2345KB.
        String message = "正在更新，已下载" + String.valueOf(length[0] / 1000) + "KB";
        progressHelper.updateMessage(message);
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final void onPostExecute(Object result) {
        String filePath = (String) result;
        progressHelper.dismiss();
        if (filePath != null) {
            Intent i = new Intent(android.content.Intent.ACTION_VIEW);
            i.setDataAndType(Uri.fromFile(new File(filePath)),
                    "application/vnd.android.package-archive");
            activity.startActivity(i);
        } else {
            DialogUtils.showMessage(activity, "系统升级失败");
        }
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        progressHelper.dismiss();
    }


    private boolean downloadFile(String url, String path) {
        boolean success = false;
        BasicHttpParams params = new BasicHttpParams();
        // 15000 ms is the limit both for connecting and for waiting between reads on the socket.
        HttpConnectionParams.setConnectionTimeout(params, 15000);
        HttpConnectionParams.setSoTimeout(params, 15000);
        HttpClient httpClient = new DefaultHttpClient(params);
        HttpGet getRequest = new HttpGet(url);
        try {
            HttpResponse response = httpClient.execute(getRequest);

            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    long contentLength = entity.getContentLength();
                    InputStream inputStream = entity.getContent();
                    if (inputStream != null) {
                        File file = new File(path);
                        // Parent folders are created so the target path may point into a directory
                        // that does not exist yet.
                        File dir = new File(file.getParentFile().getPath());
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }

                        FileOutputStream outputStream = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        int count = 0;
                        int totalLength = 0;
                        // read returns -1 at end of stream, and the > 0 test also stops on a 0
                        // return; progress is published after each chunk of up to 1024 bytes.
                        while ((count = inputStream.read(buffer)) > 0) {
                            totalLength += count;
                            outputStream.write(buffer, 0, count);
                            publishProgress(new Integer[]{totalLength});
                        }

                        // Success needs the byte count to equal Content-Length, or the server to
                        // send no length (-1). For example, a header of 500000 with 500000 bytes
                        // read succeeds, while 499000 bytes read leaves success false.
                        if ((totalLength == contentLength) || (contentLength == -1)) {
                            success = true;
                            outputStream.flush();
                            outputStream.close();
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }

        return success;
    }
}
