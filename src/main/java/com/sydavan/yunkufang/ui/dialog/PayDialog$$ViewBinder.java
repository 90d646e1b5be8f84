/*
 * Connects PayDialog's fields and keypad to the inflated dialog_pay layout, starting from
 * ButterKnife.bind in onCreateView. bind finds each required view by id in the source, casts it to
 * the field's type and stores it on the target. It then sets a click listener on every key and on
 * the close button that forwards to target.onViewClicked. Only the pay way label and the amount
 * field get no listener. unbind, reached through ButterKnife.unbind in onDestroyView, nulls every
 * field that bind set.
 */
package com.sydavan.yunkufang.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

/**
 * T is bounded by PayDialog, so the target's package-private view fields can be written from this
 * class in the same package.
 */
public class PayDialog$$ViewBinder<T extends PayDialog>
        implements ButterKnife.ViewBinder<T> {

    /**
     * source is the inflated dialog view and finder performs the lookups in it. findRequiredView
     * fails, naming the quoted field, when an id is absent, so the layout must contain every id
     * listed here.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Label for the payment way name, filled by refreshText; it gets no click listener.
        View view = (View) finder.findRequiredView(source, R.id.dialog_pay_tv_pay_way, "field 'mDialogPayTvPayWay'");
        // castView checks the found view against the field's type and reports the same description
        // if it does not match.
        target.mDialogPayTvPayWay = ((TextView) finder.castView(view, R.id.dialog_pay_tv_pay_way, "field 'mDialogPayTvPayWay'"));
        view = (View) finder.findRequiredView(source, R.id.dialog_pay_edt_money, "field 'mDialogPayEdtMoney'");
        // The amount field; after binding, PayDialog sets its input filter and suppresses the soft
        // keyboard for it.
        target.mDialogPayEdtMoney = ((EditText) finder.castView(view, R.id.dialog_pay_edt_money, "field 'mDialogPayEdtMoney'"));
        // Each key block repeats the same steps: look up, cast and store, then forward clicks to
        // onViewClicked, which tells the keys apart by view id.
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_1, "field 'mNumberKeyBtn1' and method 'onViewClicked'");
        target.mNumberKeyBtn1 = ((TextView) finder.castView(view, R.id.number_key_btn_1, "field 'mNumberKeyBtn1'"));
        // DebouncingOnClickListener ignores a click that arrives before an earlier click's
        // re-enable step has run. Its enabled flag is shared by all such listeners, so
        // near-simultaneous presses on different keys are affected too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_2, "field 'mNumberKeyBtn2' and method 'onViewClicked'");
        target.mNumberKeyBtn2 = ((TextView) finder.castView(view, R.id.number_key_btn_2, "field 'mNumberKeyBtn2'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_3, "field 'mNumberKeyBtn3' and method 'onViewClicked'");
        target.mNumberKeyBtn3 = ((TextView) finder.castView(view, R.id.number_key_btn_3, "field 'mNumberKeyBtn3'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Delete also gets a long-click listener in PayDialog.onViewCreated; this plain click
        // removes one character.
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_del, "field 'mNumberKeyBtnDel' and method 'onViewClicked'");
        target.mNumberKeyBtnDel = ((TextView) finder.castView(view, R.id.number_key_btn_del, "field 'mNumberKeyBtnDel'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_4, "field 'mNumberKeyBtn4' and method 'onViewClicked'");
        target.mNumberKeyBtn4 = ((TextView) finder.castView(view, R.id.number_key_btn_4, "field 'mNumberKeyBtn4'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_5, "field 'mNumberKeyBtn5' and method 'onViewClicked'");
        target.mNumberKeyBtn5 = ((TextView) finder.castView(view, R.id.number_key_btn_5, "field 'mNumberKeyBtn5'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_6, "field 'mNumberKeyBtn6' and method 'onViewClicked'");
        target.mNumberKeyBtn6 = ((TextView) finder.castView(view, R.id.number_key_btn_6, "field 'mNumberKeyBtn6'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_7, "field 'mNumberKeyBtn7' and method 'onViewClicked'");
        target.mNumberKeyBtn7 = ((TextView) finder.castView(view, R.id.number_key_btn_7, "field 'mNumberKeyBtn7'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_8, "field 'mNumberKeyBtn8' and method 'onViewClicked'");
        target.mNumberKeyBtn8 = ((TextView) finder.castView(view, R.id.number_key_btn_8, "field 'mNumberKeyBtn8'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_9, "field 'mNumberKeyBtn9' and method 'onViewClicked'");
        target.mNumberKeyBtn9 = ((TextView) finder.castView(view, R.id.number_key_btn_9, "field 'mNumberKeyBtn9'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Enter leads to the OnEnterListener branch of onViewClicked and does not dismiss the
        // dialog.
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_enter, "field 'mNumberKeyBtnEnter' and method 'onViewClicked'");
        target.mNumberKeyBtnEnter = ((TextView) finder.castView(view, R.id.number_key_btn_enter, "field 'mNumberKeyBtnEnter'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_0, "field 'mNumberKeyBtn0' and method 'onViewClicked'");
        target.mNumberKeyBtn0 = ((TextView) finder.castView(view, R.id.number_key_btn_0, "field 'mNumberKeyBtn0'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The 00 key maps to two single-zero presses in onViewClicked rather than a two-character
        // append.
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_00, "field 'mNumberKeyBtn00' and method 'onViewClicked'");
        target.mNumberKeyBtn00 = ((TextView) finder.castView(view, R.id.number_key_btn_00, "field 'mNumberKeyBtn00'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The dot goes through the same onTextKeyClick path as the digits, so any limit on dots
        // rests with the amount field's input filter.
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_dot, "field 'mNumberKeyBtnDot' and method 'onViewClicked'");
        target.mNumberKeyBtnDot = ((TextView) finder.castView(view, R.id.number_key_btn_dot, "field 'mNumberKeyBtnDot'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Close is a TextView like the keys. Its click reaches dismiss() through onViewClicked,
        // the only exit because the dialog is not cancelable.
        view = (View) finder.findRequiredView(source, R.id.dialog_pay_btn_close, "field 'mDialogPayBtnClose' and method 'onViewClicked'");
        target.mDialogPayBtnClose = ((TextView) finder.castView(view, R.id.dialog_pay_btn_close, "field 'mDialogPayBtnClose'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the target's references in the order bind assigned them. The click listeners set in
     * bind are left on the views themselves.
     */
    public void unbind(T target) {
        // After this runs, setData still only stores its values, because refreshText is skipped
        // once isViewCreated has been reset to false.
        target.mDialogPayTvPayWay = null;
        target.mDialogPayEdtMoney = null;
        target.mNumberKeyBtn1 = null;
        target.mNumberKeyBtn2 = null;
        target.mNumberKeyBtn3 = null;
        target.mNumberKeyBtnDel = null;
        target.mNumberKeyBtn4 = null;
        target.mNumberKeyBtn5 = null;
        target.mNumberKeyBtn6 = null;
        target.mNumberKeyBtn7 = null;
        target.mNumberKeyBtn8 = null;
        target.mNumberKeyBtn9 = null;
        target.mNumberKeyBtnEnter = null;
        target.mNumberKeyBtn0 = null;
        target.mNumberKeyBtn00 = null;
        target.mNumberKeyBtnDot = null;
        target.mDialogPayBtnClose = null;
    }
}
