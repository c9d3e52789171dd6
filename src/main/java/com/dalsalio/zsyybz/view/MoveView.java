/*
 * A view that draws a window of its bitmap, starting at column offsetX of the top row and sized
 * from the display width and height stored in preferences, with 480 by 800 if they are unset.
 */
package com.dalsalio.zsyybz.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

/**
 * 截取位图的一部分进行绘制的View
 * 
 */
public class MoveView extends View {
	/** 绘制的位图 */
	private Bitmap bitmap;
	/** 显示宽度 */
	int width = AppPrefs.readInt("displayWidth", 480);
	/** 显示高度 */
	int height = AppPrefs.readInt("displayHeight", 800);
	int originX = 0;
	int originY = 0;
	int offsetX = 0;
	boolean running = true;

	public MoveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MoveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn until a bitmap is set.
		if (bitmap == null) {
			return;
		}
		// createBitmap needs offsetX plus width to fit within the bitmap's width, and height
		// within its height.
		Bitmap mbitmap = Bitmap.createBitmap(bitmap, offsetX, 0, width, height);// 创建图片并截取部分
		canvas.drawBitmap(mbitmap, 0, 0, null);
	}
}
