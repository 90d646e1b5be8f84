/*
 * Base class of the app's dialog fragments (AlertMessageDialog, PayDialog, ReturnGoodsPayDialog).
 * It adds nothing to the androidx DialogFragment: each subclass inflates and binds its own layout
 * in onCreateView, styles the dialog window there and unbinds in onDestroyView.
 */
package com.sydavan.yunkufang.framwork.mvp;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
}
