/*
 * Holds one dot of the gesture-password grid: its top-left origin, a selected flag, and the grid
 * indices where the touch went down and where it is now. Its size comes from the owning view's
 * dotWidth, which hitTest and the center getters share.
 */
package com.dalsalio.hospital.activity;

/*
 * 手势密码的定位点类
 */
final class NinePointLineState {
	final NinePointLineView view;
	private int downIndex;//按下的位置
	private int currentIndex;//结束的位置
	private int originX;
	private int originY;
	private boolean selected;

	public NinePointLineState(NinePointLineView view) {
		this.view = view;
		this.downIndex = 0;
		this.currentIndex = 0;
		this.originX = 0;
		this.originY = 0;
	}

	public final void setCurrentIndex(int index) {
		this.currentIndex = index;
	}

	/**
	 * Starts a new gesture at this dot by setting both indices to index, so isMoved stays false
	 * until setCurrentIndex changes currentIndex.
	 */
	public final void reset(int index, int x, int y) {
		this.downIndex = index;
		this.currentIndex = index;
		this.originX = x;
		this.originY = y;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final boolean isSelected() {
		return this.selected;
	}

	/**
	 * The bounds are exclusive on every side: with origin 100 and dotWidth 40, x from 101 to 139
	 * hits, while 100 and 140 miss.
	 */
	public final boolean hitTest(int x, int y) {
		boolean xFlag = false;
		if ((x > this.originX) && (x < this.originX + view.dotWidth))
			xFlag = true;
		boolean yFlag = false;
		if ((y > this.originY) && (y < this.originY + view.dotWidth))
			yFlag = true;
		return xFlag && yFlag;
	}

	public final int getDownIndex() {
		return this.downIndex;
	}

	public final int getOriginX() {
		return this.originX;
	}

	public final int getOriginY() {
		return this.originY;
	}

	public final int getCenterX() {
		return this.originX + view.dotWidth / 2;
	}

	public final int getCenterY() {
		return this.originY + view.dotWidth / 2;
	}

	public final boolean isMoved() {
		return this.currentIndex != this.downIndex;
	}

	public final int getCurrentIndex() {
		return this.currentIndex;
	}
}
