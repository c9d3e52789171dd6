/*
 * Holds a position and a selection flag for one point of a SmallPointView. The position starts at
 * 0,0 and changes only through setPosition.
 */
package com.dalsalio.hospital.activity;

final class SmallPointState
{
    private boolean selected;
    final SmallPointView view;
    private int positionX;
    private int positionY;

    public SmallPointState(SmallPointView smallpointview)
    {
        this.view = smallpointview;
        positionX = 0;
        positionY = 0;
    }

    /**
     * Stores i as the x coordinate and j as the y coordinate, overwriting both together.
     */
    public final void setPosition(int i, int j)
    {
    	positionX = i;
    	positionY = j;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final int getPositionX() {
        return positionX;
    }

    public final int getPositionY() {
        return positionY;
    }
}
