/*
 * A Gallery that shifts every child sideways by offsetX, using a Camera-built matrix applied as a
 * static transformation. It then shifts touch coordinates back by the same amount so that hits
 * line up with the drawn positions. Each constructor creates the Camera and enables static
 * transformations, without which getChildStaticTransformation is not called. Only the constructors
 * that take attributes read paddingLeft.
 */
package com.dalsalio.zsyybz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * 通过Camera矩阵变换平移子项显示的Gallery
 *
 */
public class GalleryFlow extends Gallery {
	/**
	 * 从布局属性读取的左内边距
	 */
	private int paddingLeft;

	/**
	 * 子项的水平平移量
	 */
	private int offsetX;
	/** Camera 用于设置变换 */
	private Camera camera;

	int flowOffset = 0;

	public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.camera = new Camera();
		this.offsetX = 0;
		readAttributes(context, attrs);

		setStaticTransformationsEnabled(true);
	}

	public GalleryFlow(Context context) {
		super(context);

		this.camera = new Camera();

		this.offsetX = 0;

		setStaticTransformationsEnabled(true);
	}

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.camera = new Camera();

		this.offsetX = 0;

		readAttributes(context, attrs);

		setStaticTransformationsEnabled(true);
	}

	/**
	 * 通过Attributes读取paddingLeft
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		// Only android:paddingLeft is requested, so index 0 holds it, with 0 px when it is unset;
		// recycle hands the TypedArray back for reuse.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.paddingLeft });
		paddingLeft = a.getDimensionPixelSize(0, 0);
		a.recycle();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		Log.i("me", "GalleryFlow dispatchTouchEvent");
		return super.dispatchTouchEvent(event);
	}

	/*
	 * 截取GalleryFlow的touch取向
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		Log.i("me", "GalleryFlow onInterceptTouchEvent");
		return super.onInterceptTouchEvent(event);
	}

	/*
	 * 修正touch的位置,根据平移量
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Moving touch x by -offsetX undoes the drawing shift: with offsetX 40, a tap where a
		// child is drawn at x=140 reaches Gallery at 100.
		float xOffset = -offsetX;
		event.offsetLocation(xOffset, 0);
		Log.i("me", "GalleryFlow onTouchEvent  -offsetX是多少=" + -offsetX);
		return super.onTouchEvent(event);
	}

	/** 这个方法就是控制图片如何显示,用矩阵变换 */
	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);

		// save and restore bracket the translation so the shared Camera does not add up offsets
		// across children.
		camera.save();
		final Matrix matrix = t.getMatrix();
		camera.translate(this.offsetX, 0.0F, 0.0F);
		camera.getMatrix(matrix);

		camera.restore();

		return true;
	}

	/** fling方法，翻页函数 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A rightward finger move, where the end x is greater, sends DPAD_LEFT to show the
		// previous item; otherwise DPAD_RIGHT shows the next. super.onFling is not called, so each
		// fling moves one item rather than scrolling by velocity.
		boolean leftSlide = e2.getX() > e1.getX();
		onKeyDown(leftSlide ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}
}
