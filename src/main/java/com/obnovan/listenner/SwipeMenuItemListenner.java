package com.obnovan.listenner;

// Delete button of a swipe-menu row, with the row position.
public interface SwipeMenuItemListenner {

    void onSwipeMenuDelete(int index);
}
