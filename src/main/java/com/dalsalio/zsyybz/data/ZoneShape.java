/*
 * Builds a closed Path from alternating x and y values and reports whether a point falls inside
 * it.
 */
package com.dalsalio.zsyybz.data;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

public final class ZoneShape {

	private Path path;
	private boolean isRect;
	final ZoneData owner;

	ZoneShape(ZoneData zoneData, int[] coordinates)
	{
		this.owner = zoneData;
		this.path = new Path();
		int coordinatesLength = coordinates.length;
		// Four values are two corners, for example {10,20,110,70}; contains then tests the
		// bounding box from (10,20) to (110,70) instead of a polygon.
		this.isRect = ((coordinatesLength == 4) ? true : false);
		// coordinates are consumed as (x, y) pairs
		for (int i = 0; i < coordinatesLength; ) {
			if (i == 0) {
				// The first pair starts the outline and each later pair extends it, so the array
				// must hold an even count.
				this.path.moveTo(coordinates[(i++)], coordinates[(i++)]);
			}
			else
			{
				this.path.lineTo(coordinates[(i++)], coordinates[(i++)]);

			}
		}
		this.path.close();
	}

	public final boolean contains(RectF rectF, float x, float y)
	{
		boolean result = false;
		if (this.path != null) {
			// Overwrites the caller's rectF with the path bounds.
			rectF.setEmpty();
			this.path.computeBounds(rectF, true);
			if (this.isRect)
			{
				result = rectF.contains(x, y);
			}
			else {
				Region polygonRegion = new Region();
				polygonRegion.setPath(this.path, polygonRegion);

				Region boundRegion = new Region((int)rectF.left, (int)rectF.top, (int)rectF.right, (int)rectF.bottom);

				polygonRegion.setPath(this.path, boundRegion);
				// Coordinates are truncated to int, so 50.9 is tested as 50.
				result = polygonRegion.contains((int)x, (int)y);
			}
		}
		return result;
	}
}
