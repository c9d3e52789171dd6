package com.dalsalio.zsyybz.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

import com.dalsalio.zsyybz.data.ZoneData;
import com.dalsalio.zsyybz.data.ZoneShape;
import com.dalsalio.zsyybz.util.XmlParser;

/**
 * 热区图：显示一张图(楼层平面图或人体图)，点中xml里定义的区域时向handler发送what为1、obj为该ZoneData的消息
 * 区域坐标以图片像素计，按图片在视图中的缩放换算
 */
public class HotClickView extends View {
	private Bitmap bitmap;
	private ZoneData zones;
	private Handler handler;
	private ViewPager viewPager;
	private final Matrix matrix = new Matrix();
	private final RectF bounds = new RectF();
	private float scale = 1f;
	private float offsetX = 0f;

	public HotClickView(Context context) {
		super(context);
	}

	/** 读完两个流后返回，调用方随后关闭它们 */
	public void load(InputStream xml, InputStream image) {
		bitmap = BitmapFactory.decodeStream(image);
		zones = XmlParser.getInstance(getContext()).parse2(xml);
		requestLayout();
		invalidate();
	}

	public void loadMap(InputStream xml, InputStream image) {
		load(xml, image);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (bitmap == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = resolveSize(bitmap.getWidth(), widthMeasureSpec);
		int height = resolveSize(bitmap.getHeight() * width / Math.max(bitmap.getWidth(), 1), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
			return;
		}
		// 等比缩放到视图内，水平居中
		scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
		matrix.setScale(scale, scale);
		matrix.postTranslate(offsetX, 0);
		canvas.drawBitmap(bitmap, matrix, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (viewPager != null) {
			viewPager.requestDisallowInterceptTouchEvent(true);
		}
		if (event.getAction() == MotionEvent.ACTION_UP && handler != null && zones != null && scale > 0) {
			ZoneData zone = findZone(zones, (event.getX() - offsetX) / scale, event.getY() / scale);
			if (zone != null) {
				Message message = handler.obtainMessage(1, zone);
				handler.sendMessage(message);
			}
		}
		return true;
	}

	private ZoneData findZone(ZoneData parent, float x, float y) {
		for (Object item : parent.getItems()) {
			ZoneData zone = (ZoneData) item;
			ZoneShape shape = zone.buildPath();
			if (shape != null && shape.contains(bounds, x, y)) {
				return zone;
			}
			ZoneData child = findZone(zone, x, y);
			if (child != null) {
				return child;
			}
		}
		return null;
	}
}
