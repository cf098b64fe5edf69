// Stand-in for the Android-PickerView library (not served by any registry): 4.x form of the
// listener that receives the chosen index of each wheel on confirm.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
