/*
 * Binds JBNoUserFragment's list, refresh layout and empty-text fields by id through the
 * ButterKnife Finder, casting each found view to the field's type. The layout ids differ from the
 * field names; for example, rv_thqz fills rvCoolAsk. unbind resets all three fields to null.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class JBNoUserFragment$$ViewBinder<T extends JBNoUserFragment> implements ButterKnife.ViewBinder<T>
{
      @Override
      public void bind(ButterKnife.Finder finder, final T target, Object source)
      {
            View view;
            view = (View) finder.findRequiredView(source, R.id.rv_thqz, "field 'rvCoolAsk'");
            target.rvCoolAsk = (RecyclerView) finder.castView(view, R.id.rv_thqz, "field 'rvCoolAsk'");
            view = (View) finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
            target.blRefresh = (BGARefreshLayout) finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");
            view = (View) finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
            target.tvNoData = (TextView) finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
      }

      @Override
      public void unbind(T target)
      {
            target.rvCoolAsk = null;
            target.blRefresh = null;
            target.tvNoData = null;
      }
}
