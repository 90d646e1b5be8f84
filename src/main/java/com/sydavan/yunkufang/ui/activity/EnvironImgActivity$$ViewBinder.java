/*
 * Finds each view of EnvironImgActivity by its id and stores it in the matching field. It also
 * routes clicks on img_back and tv_save to the activity's onClick. unbind sets the same fields
 * back to null.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class EnvironImgActivity$$ViewBinder<T extends EnvironImgActivity> implements ButterKnife.ViewBinder<T> {
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // The description string names the field, and the method where there is one, in the error
      // raised when a required view is missing from the layout.
      View view = (View)finder.findRequiredView(source, R.id.mFeedBack_recyclerView, "field \'recyclerView\'");
      target.recyclerView = (RecyclerView)finder.castView(view, R.id.mFeedBack_recyclerView, "field \'recyclerView\'");
      view = (View)finder.findRequiredView(source, R.id.img_back, "field \'img_back\' and method \'onClick\'");
      target.img_back = (ImageView)finder.castView(view, R.id.img_back, "field \'img_back\'");
      // Debounces rapid repeated clicks before they reach onClick, which adds to the activity's
      // own issub check on save.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      view = (View)finder.findRequiredView(source, R.id.tv_save, "field \'tv_save\' and method \'onClick\'");
      target.tv_save = (TextView)finder.castView(view, R.id.tv_save, "field \'tv_save\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      view = (View)finder.findRequiredView(source, R.id.tv_title, "field \'tv_title\'");
      target.tv_title = (TextView)finder.castView(view, R.id.tv_title, "field \'tv_title\'");
      view = (View)finder.findRequiredView(source, R.id.tv_type, "field \'tv_type\'");
      target.tv_type = (TextView)finder.castView(view, R.id.tv_type, "field \'tv_type\'");
      view = (View)finder.findRequiredView(source, R.id.linear, "field \'linear\'");
      target.linear = (RelativeLayout)finder.castView(view, R.id.linear, "field \'linear\'");
   }

   /**
    * Clears every bound field so the activity holds no views once it is unbound.
    */
   public void unbind(T target) {
      target.recyclerView = null;
      target.img_back = null;
      target.tv_save = null;
      target.tv_title = null;
      target.tv_type = null;
      target.linear = null;
   }
}
