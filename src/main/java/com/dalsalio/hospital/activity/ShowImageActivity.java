/*
 * Shows a QR code for the share text. When the text contains "http" and the apk name, it is cut to
 * the part from "http" through the end of that name. That text is encoded into a bitmap half the
 * stored display width and shown. An encoding failure leaves the image empty.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.zxing.encoding.QrEncoder;

/**
 * Description: 展示图片
 */

public class ShowImageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_img);
		initTitleBar("二维码");
		String encodeStr = getString(R.string.share_content);
		String apkName = getString(R.string.apk_name);
		if (encodeStr.contains("http") && encodeStr.contains(apkName)) {
			int start = encodeStr.indexOf("http");
			int end = encodeStr.indexOf(apkName);
			// Both indexes must be above zero, so text that begins with "http" is kept whole; with
			// start 5, end 20 and a 7-character apk name, the result is substring(5, 27).
			if (start > 0 && end > 0) {
				encodeStr = encodeStr.substring(start, end + apkName.length());
			}
			Log.i("me", "downloadUrl=" + encodeStr);
		}
		ImageView codeImg = (ImageView) findViewById(R.id.grid_image);
		try {
			Bitmap cb = QrEncoder.encode(encodeStr,
					AppPrefs.readInt("displayWidth", 480) / 2);
			if (cb != null) {
				codeImg.setImageBitmap(cb);
			}
		} catch (WriterException e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 18 with result 7 clears the stored login data.
		if((requestCode == 18) && (resultCode == 7)){
			LogoutHelper.clearLoginData();
		}
	}
}
