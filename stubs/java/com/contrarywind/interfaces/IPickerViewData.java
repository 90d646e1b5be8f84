// Stand-in for Contrarywind's Android-PickerView wheel view (not served by any registry): only what the app calls.
// An item a picker can show: the picker shows getPickerViewText(); other items show toString().
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
