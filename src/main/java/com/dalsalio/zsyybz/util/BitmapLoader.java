package com.dalsalio.zsyybz.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Decodes a cached image file scaled to a target width, keeping the aspect ratio.
 */
public final class BitmapLoader {

	/** Returns null when the file is missing or cannot be decoded. */
	public static Bitmap decodeScaledBitmap(String filePath, int targetWidth) {
		if (filePath == null || !new File(filePath).exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// Sub-samples large images first, so a big photo does not take the whole heap.
		int sampleSize = 1;
		while (targetWidth > 0 && options.outWidth / (sampleSize * 2) >= targetWidth) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		if (bitmap == null || targetWidth <= 0 || bitmap.getWidth() == targetWidth) {
			return bitmap;
		}
		int height = Math.max(1, bitmap.getHeight() * targetWidth / bitmap.getWidth());
		return Bitmap.createScaledBitmap(bitmap, targetWidth, height, true);
	}
}
