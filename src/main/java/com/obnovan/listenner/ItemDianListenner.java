package com.obnovan.listenner;

import android.view.View;

// Tap on the dot icon of a CategoryAdapter row.
public interface ItemDianListenner {

    void onItemListener(View view);
}
