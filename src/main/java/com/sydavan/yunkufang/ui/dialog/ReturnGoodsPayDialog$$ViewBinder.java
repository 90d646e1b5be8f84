/*
 * Finds each keypad key, the amount display and the label in the dialog's inflated layout by
 * resource id and stores each into the matching field of ReturnGoodsPayDialog; unbind clears those
 * same fields. ButterKnife.bind and ButterKnife.unbind in the dialog reach this class by its name,
 * and the fields it assigns must stay non-private for these assignments to compile.
 */
package com.sydavan.yunkufang.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;

/**
 * Typed on any ReturnGoodsPayDialog, so one binder serves subclasses too.
 */
public class ReturnGoodsPayDialog$$ViewBinder<T extends ReturnGoodsPayDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view handed to ButterKnife.bind; every lookup is required, so a layout
     * missing any of these ids fails at bind time with the quoted field description instead of
     * leaving a null field.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each pair finds the view and then casts it to TextView; castView names the field in its
        // error if the view at that id is of another type.
        View view = (View) finder.findRequiredView(source, R.id.dialog_pay_edt_money, "field 'pay_money'");
        target.pay_money = (TextView) finder.castView(view, R.id.dialog_pay_edt_money, "field 'pay_money'");
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_1, "field 'btn1'");
        target.btn1 = (TextView) finder.castView(view, R.id.number_key_btn_1, "field 'btn1'");
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_2, "field 'btn2'");
        target.btn2 = (TextView) finder.castView(view, R.id.number_key_btn_2, "field 'btn2'");
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_3, "field 'btn3'");
        target.btn3 = (TextView) finder.castView(view, R.id.number_key_btn_3, "field 'btn3'");
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_4, "field 'btn4'");
        target.btn4 = (TextView) finder.castView(view, R.id.number_key_btn_4, "field 'btn4'");
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_5, "field 'btn5'");
        target.btn5 = (TextView) finder.castView(view, R.id.number_key_btn_5, "field 'btn5'");
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_6, "field 'btn6'");
        target.btn6 = (TextView) finder.castView(view, R.id.number_key_btn_6, "field 'btn6'");
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_7, "field 'btn7'");
        target.btn7 = (TextView) finder.castView(view, R.id.number_key_btn_7, "field 'btn7'");
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_8, "field 'btn8'");
        target.btn8 = (TextView) finder.castView(view, R.id.number_key_btn_8, "field 'btn8'");
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_9, "field 'btn9'");
        target.btn9 = (TextView) finder.castView(view, R.id.number_key_btn_9, "field 'btn9'");
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_0, "field 'btn0'");
        target.btn0 = (TextView) finder.castView(view, R.id.number_key_btn_0, "field 'btn0'");
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_00, "field 'btn00'");
        target.btn00 = (TextView) finder.castView(view, R.id.number_key_btn_00, "field 'btn00'");
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_dot, "field 'btn_dot'");
        target.btn_dot = (TextView) finder.castView(view, R.id.number_key_btn_dot, "field 'btn_dot'");
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_enter, "field 'btn_enter'");
        target.btn_enter = (TextView) finder.castView(view, R.id.number_key_btn_enter, "field 'btn_enter'");
        // The clear key is bound after enter; the order of these lookups has no effect on the
        // dialog.
        view = (View) finder.findRequiredView(source, R.id.number_key_btn_del, "field 'btn_del'");
        target.btn_del = (TextView) finder.castView(view, R.id.number_key_btn_del, "field 'btn_del'");
        // Label that shows the text passed to setInputMessage.
        view = (View) finder.findRequiredView(source, R.id.dialog_pay_tv_pay_way, "field 'dialog_pay_tv_pay_way'");
        target.dialog_pay_tv_pay_way = (TextView) finder.castView(view, R.id.dialog_pay_tv_pay_way, "field 'dialog_pay_tv_pay_way'");
    }

    /**
     * Nulls every field bound above so the dialog holds no view references once its view is
     * destroyed.
     */
    public void unbind(T target) {
        target.pay_money = null;
        target.btn1 = null;
        target.btn2 = null;
        target.btn3 = null;
        target.btn4 = null;
        target.btn5 = null;
        target.btn6 = null;
        target.btn7 = null;
        target.btn8 = null;
        target.btn9 = null;
        target.btn0 = null;
        target.btn00 = null;
        target.btn_dot = null;
        target.btn_enter = null;
        target.btn_del = null;
        target.dialog_pay_tv_pay_way = null;
    }
}
