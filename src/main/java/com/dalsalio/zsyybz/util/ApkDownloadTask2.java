/*
 * Downloads an APK in the background, resuming into a temp file, and hands the finished file to
 * the system installer. startDownload shows a progress dialog and runs the task with the URL and
 * file name. doInBackground reuses a file already in the download directory or calls downloadFile,
 * which publishes absolute byte counts to onProgressUpdate. onPostExecute opens the install screen
 * or reports failure. The running flag is shared with the cancel listeners, which stop the read
 * loop and may offer a restart.
 */
package com.dalsalio.zsyybz.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import com.dalsalio.zsyybz.data.AppDataStore;

public final class ApkDownloadTask2 extends AsyncTask {
	Activity activity = null;
	ProgressHelper progressDialog = new ProgressHelper();
	/**
	 * Cleared by the cancel handlers. The read loop and the retry loop both check it, so a
	 * cancelled download stops between 1024-byte chunks.
	 */
	public AtomicBoolean running = new AtomicBoolean(true);
	/**
	 * Handed to the progress dialog in startDownload so that the dialog's cancel action reaches
	 * this task.
	 */
	private CancelCallback cancelCallback = new DownloadCancelHandler(this);
	/**
	 * Buttons of the dialog shown when a forced update is cancelled: continue starts a fresh task,
	 * cancel finishes the activity.
	 */
	DialogInterface.OnClickListener continueListener =  new ContinueDownloadListener(this);
	DialogInterface.OnClickListener cancelListener = new CancelDownloadListener(this);

	/**
	 * Shows nothing when sDlgMsg is null, and any exception while building or showing the dialog
	 * is swallowed. The positive button runs clRetry and the negative button runs clExit.
	 */
	public static void showUpdateDialog(Context context, String sDlgTitle,
			String sDlgMsg, DialogInterface.OnClickListener clRetry,
			DialogInterface.OnClickListener clExit) {
		if (sDlgMsg != null) {
			try {
				AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);
				dlgAlert.setIcon(android.R.drawable.ic_dialog_info);
				dlgAlert.setTitle(sDlgTitle);
				dlgAlert.setMessage(sDlgMsg);
				dlgAlert.setPositiveButton("继续下载", clRetry);
				dlgAlert.setNegativeButton("取消下载", clExit);
				dlgAlert.create();
				dlgAlert.show();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Returns true only when a response with status 200 or 206 delivered its full Content-Length,
	 * or gave no length. Any exception returns false. Example: a 4000-byte temp file sends Range
	 * bytes=4000-, and a 206 reply of 6000 bytes is appended, so progress reaches 10000.
	 */
	private boolean downloadFile(String sURL, String sFileName) {
		boolean bRet = false;
		String sDownloadDir = AppDataStore.getDownloadDir();
        String sTempDir = AppDataStore.getTempDownloadDir();
		String sFileTempPath = sTempDir + sFileName;

	    int nUrlStartPos = 0;
	    int nRecvLen = 0;
		byte[] buffer = new byte[1024];
		InputStream is = null;
		int nTotalLen = -1;
		File file = new File(sFileTempPath);
		boolean bFileExist = file.exists();
		FileOutputStream outStream = null;
		try {
			// A leftover temp file from an earlier run sets the resume offset, and the stream then
			// appends instead of truncating.
			if (bFileExist){
				nUrlStartPos = (int)file.length();
			}
			outStream = new FileOutputStream(file, bFileExist);

			BasicHttpParams myParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(myParams, 15000);
			HttpConnectionParams.setSoTimeout(myParams, 15000);
			HttpConnectionParams.setLinger(myParams, 1);

			// The counter is tested before it is decremented, so a failing download makes up to
			// four requests in all.
			int nRetryDownloadCount = 3;
			HttpClient hc;
			HttpGet hg;
			HttpResponse hRes;
			while (true) {
				hc = new DefaultHttpClient(myParams);
				hg = new HttpGet(sURL);

				if (nUrlStartPos > 0){
					hg.addHeader("Range", "bytes=" +  nUrlStartPos + "-"); 
				}

				// Reset on each pass so that the success test reads only this response's counts.
				nTotalLen = -1;
				nRecvLen = 0;
				hRes = hc.execute(hg);
				if(hRes.getStatusLine().getStatusCode() == HttpStatus.SC_OK || hRes.getStatusLine().getStatusCode() == HttpStatus.SC_PARTIAL_CONTENT) {
					HttpEntity hEnt = hRes.getEntity();
					if (hEnt != null) {
						// For a 206 reply this is the length of the remaining range, which is what
						// nRecvLen is compared with.
						nTotalLen = (int) hEnt.getContentLength();
						is = hEnt.getContent();
						if (is != null) {
							int nReadLen = 0;
							while ((nReadLen = is.read(buffer)) > 0 && running.get()) {
								nRecvLen += nReadLen;
								outStream.write(buffer, 0, nReadLen);
								// Progress is the absolute file size: the resume offset plus the
								// bytes from this response.
								publishProgress(new Integer[] {nUrlStartPos + nRecvLen});
							}

							if (nRecvLen != nTotalLen){
							  is.reset();
							}
							is.close();
						}
					}
				}

				int nStatusCode = hRes.getStatusLine().getStatusCode();
				// A length of -1 means the server sent none, so any completed read counts as
				// success.
				if ((nStatusCode == HttpStatus.SC_OK || nStatusCode == HttpStatus.SC_PARTIAL_CONTENT) && (nRecvLen == nTotalLen || nTotalLen == -1)) {
					bRet = true;
					break;
				} else if(nRetryDownloadCount-- <= 0 || !running.get()) {
					break;
				}
			}
		} catch (Exception e) {
			return bRet;
      } finally {
        if(outStream != null) {
            try {
		        outStream.flush();
		        outStream.close();
            } catch(IOException ex) {}
        }
      }
      try {
		outStream.flush();
		outStream.close();
		// Only a complete download is passed to FileUtils.saveEncryptedFile into the download
		// directory, after which the temp copy is removed.
		if(bRet) {
			FileUtils.saveEncryptedFile(sTempDir, sDownloadDir, sFileName, sFileName);
			file.delete();
		}
      } catch(IOException ex) {}
      return bRet;
	}

	/**
	 * Does nothing if any argument is null. Starting here sets activity before the cancel
	 * listeners use it.
	 */
	public final void startDownload(Activity activity, String strURL, String strFileName) {
		if(activity != null && strURL != null && strFileName != null && cancelCallback != null) {
			this.activity = activity;
			progressDialog.show(this.activity, "开始下载，请稍等...", cancelCallback);
			this.execute(new String[] {strURL,strFileName});
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		String[] strs = (String[]) params;
		String strURL = strs[0];
		String sFileName = strs[1];
		String strDir = AppDataStore.getDownloadDir() + sFileName;
		Log.i("me", "文件路径strURL=" + strURL + " sFileName=" + sFileName
				+ " strDir=" + strDir);
		// An APK already in the download directory is reused without contacting the server.
		boolean bExist = (new File(strDir)).exists();
		if(!bExist) {
			bExist = downloadFile(strURL, sFileName);
		}
		// Null tells onPostExecute that the download failed.
		return bExist ? strDir : null;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		progressDialog.dismiss();
	}

	@Override
	protected void onPostExecute(Object result) {
		String sFilePath = (String)result;
		progressDialog.dismiss();
		if (sFilePath != null){
			Intent intent = new Intent(Intent.ACTION_VIEW);
		    // The APK MIME type makes the system open its package installer for the file.
		    intent.setDataAndType(Uri.fromFile(new File(sFilePath)), "application/vnd.android.package-archive");
		    activity.startActivity(intent);
		}else{
			DialogUtils.showMessage(activity,"下载文件失败");
		}		
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		Integer[] intNums = (Integer[]) values;
		int nRecvCount = intNums[0];
		// Divides by 1000, so 2,500,000 bytes shows as 2500KB.
		String sMsg = "正在下载，已完成" + String.valueOf(nRecvCount / 1000) + "KB";
		progressDialog.updateMessage(sMsg);
	}
}
