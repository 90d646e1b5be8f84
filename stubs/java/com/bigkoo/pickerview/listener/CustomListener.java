// Stand-in for Contrarywind's Android-PickerView (not served by any registry): only what the app calls.
// Called once with the inflated custom layout, so the app can find its views and set listeners.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
