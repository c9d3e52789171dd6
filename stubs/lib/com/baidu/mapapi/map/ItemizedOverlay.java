/*
 * This stub only stores the added items and draws nothing, unlike the Baidu SDK, which renders
 * them as markers on the map view.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu map SDK (a renderer): an overlay of markers. The span getters give the
 * extent of its items in microdegrees.
 */
public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    protected MapView mMapView;
    private final ArrayList<Item> items = new ArrayList<Item>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        this.mMapView = mapView;
    }

    public void addItem(Item item) {
        items.add(item);
    }

    public ArrayList<Item> getAllItem() {
        return items;
    }

    public Item getItem(int index) {
        return items.get(index);
    }

    protected boolean onTap(int index) {
        return false;
    }

    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }

    public int getLatSpanE6() {
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (Item item : items) {
            min = Math.min(min, item.getPoint().getLatitudeE6());
            max = Math.max(max, item.getPoint().getLatitudeE6());
        }
        return items.isEmpty() ? 0 : max - min;
    }

    public int getLonSpanE6() {
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (Item item : items) {
            min = Math.min(min, item.getPoint().getLongitudeE6());
            max = Math.max(max, item.getPoint().getLongitudeE6());
        }
        return items.isEmpty() ? 0 : max - min;
    }
}
