/*
 * Draws a 3×3 grid of dots and lets the user trace a pattern across them with one finger. initDots
 * loads the normal, selected and error bitmaps and sizes dots and lines from the normal one.
 * onMeasure makes the view square and places the nine dots. onTouchEvent selects dots, links each
 * new dot to the previous one and appends its index digit to pattern. onDraw paints the dots,
 * follows the chain from firstDot drawing one segment per link, then draws a loose segment from
 * the last dot to the finger. On lift, with patternListener null or an empty pattern, all
 * selections, links and coordinates are reset.
 */
package com.dalsalio.hospital.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalsalio.jxzyyy.R;

public class NinePointLineView extends View {
    /**
     * 正常手势位图
     */
    private Bitmap normalBitmap = null;
    /**
     * 选中手势位图
     */
    private Bitmap selectedBitmap = null;
    /**
     * 错误的手势位图
     */
    private Bitmap errorBitmap = null;
    /**
     * 线的高亮颜色
     */
    private final int highlightColor = Color.rgb(255, 149, 24);
    /**
     * 线的错误颜色
     */
    private final int errorColor = Color.RED;
    /**
     * 线的透明度
     */
    private final int lineAlpha = 128;
    /**
     * 手势位图的宽度
     */
    int dotWidth = 0;
    /**
     * 线的宽度
     */
    private int strokeWidth = 0;
    /**
     * Last finger position from ACTION_MOVE. The value 0 also means "no finger", so a touch
     * exactly on the left or top edge draws no loose segment.
     */
    private int touchX;
    private int touchY;

    private Paint linePaint = null;
    private Paint errorPaint = null;
    private PatternDot[] dots = null;
    private int width;
    private int height;
    private boolean isError = false;
    private PatternDot firstDot = null;
    /**
     * Centre of the most recently selected dot, where the loose segment starts. The value 0 means
     * no dot yet.
     */
    private int currentX = 0;
    private int currentY = 0;
    /**
     * One digit per selected dot in order, e.g. "036". Grid indices are 0–8, so a single character
     * always encodes one.
     */
    private StringBuffer pattern = new StringBuffer();
    // never assigned, so the pattern is not reported to anyone
    private PatternListener patternListener = null;
    private boolean inputLocked = false;


    /**
     * 构造方法
     *
     * @param context 当前上下文
     */
    public NinePointLineView(Context context) {
        super(context);
        initDots();
    }

    /**
     * 构造方法
     *
     * @param context 当前上下文
     * @param attrs   属性集合
     */
    public NinePointLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDots();
    }

    /**
     * 初始化点
     */
    private void initDots() {
        dots = new PatternDot[9];
        for (int index = 0; index < dots.length; ++index) {
            dots[index] = new PatternDot();
        }
        normalBitmap = BitmapFactory.decodeResource(super.getResources(), R.drawable.ic_password_unselected);
        selectedBitmap = BitmapFactory.decodeResource(super.getResources(), R.drawable.ic_password_selected);
        errorBitmap = BitmapFactory.decodeResource(super.getResources(), R.drawable.ic_password_error);
        if (normalBitmap != null) {
            dotWidth = normalBitmap.getWidth();
            // For example, a 96-pixel bitmap gives dotWidth 96 and strokeWidth 16. Without the
            // bitmap both stay 0 and no dot can be hit.
            strokeWidth = normalBitmap.getWidth() / 6;
        }
        linePaint = new Paint();
        errorPaint = new Paint();
        // Must run after strokeWidth is set, since setupPaint copies it into each Paint. Reversing
        // the order would give zero-width lines.
        setupPaint(linePaint, highlightColor);
        setupPaint(errorPaint, errorColor);
    }

    /**
     * 画线
     *
     * @param canvas 画布
     * @param aX     点a的X坐标
     * @param aY     点a的Y坐标
     * @param bX     点b的X坐标
     * @param bY     点b的Y坐标
     */
    private void drawSegment(Canvas canvas, float aX, float aY, float bX, float bY) {
        Paint paint = linePaint;
        if (isError) {
            paint = errorPaint;
        }
        // Round end circles of radius strokeWidth / 2 (integer division) fill the corners where
        // consecutive segments meet.
        canvas.drawCircle(aX, aY, strokeWidth / 2, paint);
        canvas.drawCircle(bX, bY, strokeWidth / 2, paint);
        canvas.drawLine(aX, aY, bX, bY, paint);
    }

    /**
     * 画笔
     */
    private void setupPaint(Paint paint, int color) {
        paint.setColor(color);
        paint.setAlpha(lineAlpha);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dots != null) {
            for (PatternDot dot : dots) {
                if (dot.isSelected()) {
                    if (isError) {
                        if (errorBitmap != null) {
                            canvas.drawBitmap(errorBitmap, dot.getOriginX(), dot.getOriginY(), null);
                        }

                    } else {
                        if (selectedBitmap != null) {
                            canvas.drawBitmap(selectedBitmap, dot.getOriginX(), dot.getOriginY(), null);
                        }
                    }
                } else {
                    if (normalBitmap != null) {
                        canvas.drawBitmap(normalBitmap, dot.getOriginX(), dot.getOriginY(), null);
                    }
                }
            }
            if (firstDot != null) {
                PatternDot tempDot = firstDot;
                // Each link is stored in the earlier dot's currentIndex, and the last dot still
                // points at itself, so isMoved turns false there and ends the walk. For example,
                // pattern "036" draws 0→3 and 3→6, then stops at dot 6.
                while (tempDot != null && tempDot.isMoved()) {
                    int currentIndex = tempDot.getCurrentIndex();
                    drawSegment(canvas, tempDot.getCenterX(), tempDot.getCenterY(), dots[currentIndex].getCenterX(), dots[currentIndex].getCenterY());
                    tempDot = dots[currentIndex];
                }
            }
            // The loose segment needs both a finger position from a move and a selected dot.
            if (touchX != 0 && touchY != 0 && currentX != 0 && currentY != 0) {
                drawSegment(canvas, currentX, currentY, touchX, touchY);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is never read. The width spec's size becomes both dimensions, which
        // keeps the grid square.
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(size, size);
            }
        }
        super.onMeasure(size, size);
        width = size;
        height = size;
        if ((width == 0) || (height == 0)) {
            // A zero size skips layout and leaves every dot centred at 0,0 with index 0.
            return;
        } else {
            height = width;
            setMeasuredDimension(width, height);
            int j = dots.length;
            int l = 0;
            int x = 0;
            // Three dots and four equal gaps fill the width. For example, width 600 and dotWidth
            // 120 give spacing 60, column left edges 60, 240 and 420, and centres 120, 300 and
            // 480.
            int dotSpacing = (width - 3 * dotWidth) / 4;
            // height equals width here, so the first row's top is just dotSpacing. Rows restart at
            // indices 3 and 6, each one dotWidth + dotSpacing lower: 60, 240 and 420 in the
            // example.
            l = height - width + dotSpacing;
            x = dotSpacing;
            for (int i = 0; i < j; ++i) {
                if (i == 3 || i == 6) {
                    l = l + dotWidth + dotSpacing;
                    x = dotSpacing;
                }
                PatternDot patternDot = dots[i];
                patternDot.reset(i, x, l);
                x = x + dotWidth + dotSpacing;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // inputLocked is set on lift and cleared only in the reset branch. Always returning true
        // keeps MOVE and UP events coming to this view after DOWN.
        if (dots == null || inputLocked) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();

            int inputType = dots.length;
            int k = 0;
            while (k < inputType) {
                PatternDot patternDot = dots[k];
                // Only unselected dots can be added, and the break adds at most one dot per move
                // event.
                if (patternDot.hitTest(touchX, touchY) && !patternDot.isSelected()) {
                    patternDot.setSelected(true);
                    currentX = patternDot.getCenterX();
                    currentY = patternDot.getCenterY();
                    int j = pattern.length();
                    if (j != 0) {
                        // The last digit minus 48, the code of '0', gives the previous dot's
                        // index. Pointing its currentIndex at the new dot adds the link that
                        // onDraw follows.
                        dots[(pattern.charAt(j - 1) - 48)].setCurrentIndex(patternDot.getDownIndex());
                    }
                    pattern.append(patternDot.getDownIndex());
                    if (patternListener != null) {
                        pattern.toString();
                    }
                    // Covers a drag that started between dots: the first dot reached becomes the
                    // start of the chain.
                    if (firstDot == null) {
                        firstDot = patternDot;
                    }
                    break;
                }
                k = k + 1;
            }
            // With height equal to width, this rectangle spans the whole view.
            invalidate(0, height - width, width, height);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // These locals shadow the fields, so the loose segment appears only after the first
            // move.
            int touchX = (int) event.getX();
            int touchY = (int) event.getY();
            int k = dots.length;
            int i = 0;
            int inputType = 0;
            while (i < k) {
                PatternDot patternDot = dots[i];
                // A down outside every dot selects nothing and leaves pattern empty.
                if (patternDot.hitTest(touchX, touchY)) {
                    patternDot.setSelected(true);
                    firstDot = patternDot;
                    currentX = patternDot.getCenterX();
                    currentY = patternDot.getCenterY();
                    pattern.append(patternDot.getDownIndex());
                    inputType = 1;
                    break;
                }
                i++;
            }
            invalidate();
            if (patternListener != null && inputType != 0) {
                pattern.toString();
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            inputLocked = true;
            touchX = 0;
            touchY = 0;
            currentX = 0;
            currentY = 0;
            invalidate();
            // With patternListener null this branch always runs. Restoring each dot's currentIndex
            // to its own index breaks every link, and pattern and firstDot are cleared.
            if (this.patternListener == null || pattern.length() <= 0) {
                inputLocked = false;
                for (PatternDot dot : dots) {
                    dot.setSelected(false);
                    dot.setCurrentIndex(dot.getDownIndex());
                }
                pattern.delete(0, pattern.length());
                firstDot = null;
                isError = false;
                touchX = 0;
                touchY = 0;
                currentX = 0;
                currentY = 0;
                invalidate();
            } else {
                pattern.toString();
            }
        }
        return true;
    }

    // 手势点
    private class PatternDot {
        private int centerX;
        private int centerY;
        /**
         * Index of the next dot in the traced chain, or the dot's own downIndex when nothing
         * follows it.
         */
        private int currentIndex;
        /**
         * Fixed grid position 0–8, written through setUpIndex by reset during onMeasure.
         */
        private int downIndex;
        private boolean selected = false;

        /**
         * Top-left corner for drawing the bitmap, half a dot left of and above the centre.
         */
        public int getOriginX() {
            return getCenterX() - dotWidth / 2;
        }

        public int getOriginY() {
            return getCenterY() - dotWidth / 2;
        }

        public int getCenterX() {
            return centerX;
        }

        public void setCenterX(int centerX) {
            this.centerX = centerX;
        }

        public int getCenterY() {
            return centerY;
        }

        public void setCenterY(int centerY) {
            this.centerY = centerY;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getDownIndex() {
            return downIndex;
        }

        public void setUpIndex(int index) {
            downIndex = index;
        }

        public int getCurrentIndex() {
            return currentIndex;
        }

        public void setCurrentIndex(int index) {
            currentIndex = index;
        }

        public boolean isMoved() {
            return getCurrentIndex() != getDownIndex();
        }

        public void reset(int index, int x, int y) {
            setUpIndex(index);
            setCurrentIndex(index);
            setCenterX(dotWidth / 2 + x);
            setCenterY(dotWidth / 2 + y);
            selected = false;
        }

        /**
         * A square of side dotWidth around the centre, with strict comparisons, so a point exactly
         * on an edge misses. With dotWidth 0 nothing ever hits.
         */
        public boolean hitTest(int x, int y) {
            int halfWidth = dotWidth / 2;
            int minX = getCenterX() - halfWidth;
            int maxX = getCenterX() + halfWidth;
            int minY = getCenterY() - halfWidth;
            int maxY = getCenterY() + halfWidth;
            return x > minX && x < maxX && y > minY && y < maxY;
        }
    }
}
