package com.obnovan.iml;

import android.view.View;

// Button callbacks of a DemandAdapter row.
public interface ItemDeamndListenner {

    void onItemClose(View view, int position);

    void onItemCustomerService(View view, int position);

    void onItemSeeDetails(View view, int position);
}
