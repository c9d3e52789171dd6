/*
 * Scans a barcode or QR code from the camera preview. The camera is opened in onResume and
 * released in onPause, and the preview starts once both the camera and the surface exist,
 * whichever arrives second. Each preview frame is decoded on a background thread. The outcome is
 * posted back to the main thread, which either finishes with the text or asks the camera for one
 * more frame. As a result only one frame is ever being decoded at a time.
 */
package com.dalsalio.zsyybz.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫描条码/二维码：相机预览帧逐帧交给zxing解码，解出后以RESULT_OK返回，
 * 附带"result"(码的内容)和"type"(调用方传入的类型，原样带回)
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private Camera camera;
	/**
	 * Needed because surfaceCreated and onResume can come in either order; whichever runs second
	 * starts the preview.
	 */
	private boolean hasSurface = false;
	private SurfaceView surfaceView;
	private HandlerThread decodeThread;
	private Handler decodeHandler;
	/**
	 * Created during construction on the main thread, so its posts run there.
	 */
	private final Handler mainHandler = new Handler();
	/**
	 * Shared by all frames; one-shot callbacks mean frames reach it one after another, never at
	 * once.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 相机帧是横向的，一维条码横放时才读得出
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		surfaceView = new SurfaceView(this);
		setContentView(surfaceView);
		surfaceView.getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new thread on each resume, since onPause quits the previous one.
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper());
		try {
			camera = Camera.open();
		} catch (RuntimeException e) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// The surface already exists, so surfaceCreated will not run again to start the preview.
		if (hasSurface) {
			startPreview(surfaceView.getHolder());
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// Clears the pending one-shot callback before release, so no frame is delivered for a
			// camera that is gone.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		decodeThread.quit();
		super.onPause();
	}

	private void startPreview(SurfaceHolder holder) {
		if (camera == null) {
			return;
		}
		try {
			camera.setPreviewDisplay(holder);
		} catch (Exception e) {
			// Without a display the preview is not started and no frames arrive.
			return;
		}
		camera.startPreview();
		// One-shot: the camera delivers one frame and then stops calling back until the callback
		// is set again.
		camera.setOneShotPreviewCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			startPreview(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/** 每次只取一帧，解码完(未解出)再要下一帧 */
	@Override
	public void onPreviewFrame(final byte[] data, Camera camera) {
		// The frame size is read on this thread, before the frame is handed to the decode thread.
		Camera.Size size = camera.getParameters().getPreviewSize();
		final int width = size.width;
		final int height = size.height;
		decodeHandler.post(new Runnable() {
			@Override
			public void run() {
				final String text = decode(data, width, height);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (text != null) {
							returnResult(text);
						} else if (CaptureActivity.this.camera != null) {
							CaptureActivity.this.camera.setOneShotPreviewCallback(CaptureActivity.this);
						}
					}
				});
			}
		});
	}

	private String decode(byte[] data, int width, int height) {
		try {
			// The whole frame is the crop, with no mirroring; the first width * height bytes are
			// read as luminance.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			return result.getText();
		} catch (ReaderException e) {
			return null;
		} catch (IllegalArgumentException e) {
			// 帧的长度与预览尺寸不符
			return null;
		} finally {
			// Runs whether decoding succeeded or failed, so each frame starts from a cleared
			// reader.
			reader.reset();
		}
	}

	private void returnResult(String text) {
		Intent intent = new Intent();
		intent.putExtra("result", text);
		// The type extra of the intent that started the scan is copied back unchanged.
		intent.putExtra("type", getIntent().getStringExtra("type"));
		setResult(RESULT_OK, intent);
		finish();
	}
}
