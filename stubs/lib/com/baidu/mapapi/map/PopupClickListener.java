package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK: told when a PopupOverlay is tapped.
 */
public interface PopupClickListener {
    void onClickedPopup(int index);
}
