// Stand-in for the Android-PickerView library (not served by any registry): hands the picker's
// inflated custom layout (setLayoutRes) to the code, which wires its own confirm/cancel views.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
