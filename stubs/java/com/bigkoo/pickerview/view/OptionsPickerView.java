// Stand-in for the Android-PickerView library (not served by any registry), 4.x API: the options
// picker that OptionsPickerBuilder builds, shown on the built-in layout (title, cancel, confirm).
package com.bigkoo.pickerview.view;

import android.content.Context;

public class OptionsPickerView<T> extends com.bigkoo.pickerview.OptionsPickerView<T> {

    // The listener's full name: the simple name here means the inherited 3.x interface.
    public OptionsPickerView(Context context, com.bigkoo.pickerview.listener.OnOptionsSelectListener listener,
                             String title, int dividerColor, int textColorCenter) {
        super(context, 0, null, listener == null ? null : listener::onOptionsSelect, false, true);
        decorate(title, dividerColor, textColorCenter);
    }
}
