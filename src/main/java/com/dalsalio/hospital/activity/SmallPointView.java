/*
 * Draws a 3x3 grid of small dots, each drawn with either a selected or an unselected bitmap. Both
 * bitmaps are decoded in the constructors, and the nine point states are created only if the
 * selected bitmap decodes. onMeasure makes the view square and gives each point its position.
 * onDraw draws, at each stored position, the bitmap that matches that point's selected state.
 */
package com.dalsalio.hospital.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.dalsalio.jxzyyy.R;

public class SmallPointView extends View{
	
	private Bitmap normalBitmap = null;
	private Bitmap selectedBitmap = null;
	/**
	 * The selected bitmap's width is used as the cell size for both bitmaps in the layout maths.
	 */
	private int pointWidth = 0;
	private SmallPointState[] points = null;
	private int width;
	private int height;
	public SmallPointView(Context context){
		super(context);
		initBitmaps();
	}
	public SmallPointView(Context context,AttributeSet attrs){
		super(context,attrs);
		initBitmaps();
	}
	
	private void initBitmaps(){
		normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_password_unselected_s);
		selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_password_selected_s);
		// If the selected bitmap fails to decode, points stays null and onDraw draws nothing.
		if(selectedBitmap != null){
			pointWidth = selectedBitmap.getWidth();
			points = new SmallPointState[9];
			for(int i = 0, j = points.length; i < j ; i ++){
				points[i] = new SmallPointState(this);
			}
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		SmallPointState[] points = this.points;
		if(points != null){
			for(SmallPointState point:points){
				if(point != null){
					if(point.isSelected()){
						if(selectedBitmap != null){
							canvas.drawBitmap(selectedBitmap, point.getPositionX(), point.getPositionY(), null);
						}
					}else{
						if(normalBitmap != null){
							canvas.drawBitmap(normalBitmap, point.getPositionX(), point.getPositionY(), null);
						}
					}
				}
			}
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		if(widthMode != MeasureSpec.EXACTLY){
			if(widthMode == MeasureSpec.AT_MOST){
				widthSize = Math.min(widthSize, widthSize);
			}
		}
		super.onMeasure(widthSize, widthSize);
		width = widthSize;
		// Height is tied to width, so the view is always laid out square.
		height = widthSize;
		if(width!=0 && height!=0){
			height = width;
			setMeasuredDimension(width, height);
			SmallPointState[] points = this.points;
			int len = points.length;
			// Three dots and four equal gaps fill the width: width 300 with a 60-pixel dot gives
			// margin 30, x positions 30, 120 and 210, and rows at y 30, 120 and 210.
			int margin = (width - pointWidth * 3)/4;
			// Since height equals width here, the first row starts one margin from the top.
			int offset = height - width + margin;
			int positionX = margin;
            for (int i = 0; i < len; i++) {
                // Indexes 3 and 6 begin the second and third rows, so the points fill row by row
                // from the top left.
                if (i == 3 || i == 6) {
                	offset += pointWidth + margin;
                    // 换一行，x坐标上的偏移量回复到margin
                	positionX = margin;
                }
                points[i].setPosition(positionX, offset);

                // 每添加完一个坐标之后，x位置需要增加点的宽度和之间的边距
                positionX += pointWidth + margin ;
            }
		}
	}

}
