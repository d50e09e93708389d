package com.obnovan.iml;

import android.view.View;

// Button callbacks of a MyDemandAdapter row.
public interface ItemMyDemandListenner {

    void onItemClose(View view, int position);

    void onItemCustomerService(View view, int position);

    void onItemSeeDetails(View view, int position);
}
