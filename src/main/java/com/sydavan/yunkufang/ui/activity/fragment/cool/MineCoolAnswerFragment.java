/*
 * Shows a list of answer entries (MineCoolAnswerEntity) in a pull-to-refresh list and loads them
 * 20 at a time through the presenter. initView sets up the adapter and refresh header, then
 * requests page 1. Pull-down and pull-up callbacks from BGARefreshLayout reset or advance page and
 * call reqCoolAnswerList again. The presenter replies through getCoolAnswerList with a flag and an
 * isMore marker, and that marker decides whether rows are appended or replaced. The fields page,
 * isMoreComp, mIsLoadingMore and mIsShowLoadingMoreView are shared by these callbacks and decide
 * when the load-more footer is shown and hidden.
 */
package com.sydavan.yunkufang.ui.activity.fragment.cool;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.MineCoolAnswerEntity;
import com.sydavan.yunkufang.ui.adapter.MineCoolRecordAdapter;
import com.sydavan.yunkufang.ui.contract.MineCoolAnswerContract;
import com.sydavan.yunkufang.ui.presenter.MineCoolAnswerImpl;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;

public class MineCoolAnswerFragment extends BaseFragment<MineCoolAnswerImpl> implements MineCoolAnswerContract.MineCoolAnswerView , BGARefreshLayout.BGARefreshLayoutDelegate{

   /**
    * These view fields have no access modifier so the binder in the same package can assign them;
    * they are null before bind and after unbind, so initView must run only after binding.
    */
   TextView tvAskCount;
   RecyclerView rvCoolAnswer;
   BGARefreshLayout blRefresh;
   TextView tvNoData;
   private MineCoolRecordAdapter adapter;
   private LinearLayoutManager managerCoolAskCoolAnswer;
   private SharePrefHelper mSh;
   /**
    * The 1-based page number is sent to the presenter as a string. It resets to 1 on pull-down and
    * goes up on every pull-up that sends a request, that is while isMoreComp is not set.
    */
   private int page = 1;
   /**
    * True while a load-more request is in progress; endLoadingMore does nothing unless this is
    * set.
    */
   private boolean mIsLoadingMore;
   /**
    * Set together with mIsLoadingMore when the footer was made visible, so endLoadingMore knows it
    * must hide the footer again.
    */
   private boolean mIsShowLoadingMoreView;
   private View mLoadMoreFooterView;
   private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
   /**
    * Becomes true when a response brings an empty list or no entity; a pull-up then shows a toast
    * and sends no request.
    */
   private boolean isMoreComp = false;

   @Override
   protected void doBeforeInitView() {

   }

   @Override
   protected void initView(View view) {

      tvNoData.setText("暂无回答~");
      mSh = SharePrefHelper.getInstance();

      managerCoolAskCoolAnswer = new LinearLayoutManager(App.getMContext());
      managerCoolAskCoolAnswer.setOrientation(LinearLayoutManager.VERTICAL);
      adapter = new MineCoolRecordAdapter(getActivity(), 1);
      rvCoolAnswer.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));


      // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
      meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
      // 设置下拉刷新和上拉加载更多的风格
      meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
      meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
      meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
      // The footer is kept here so showLoadingMoreView and endLoadingMore can toggle its
      // visibility directly.
      mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
      // 可选，设置正在加载更多时的文本
      meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
      blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
      rvCoolAnswer.setAdapter(adapter);

      adapter.setOnClickListener(new MineCoolRecordAdapter.OnClickListener() {
         @Override
         public void OnClick(int position) {
            //点击接口
         }
      });

      // Requests the first page of 20 with isMore false, so the reply replaces the adapter
      // contents instead of appending to them.
      mPresenter.reqCoolAnswerList(page + "", "20", false);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Sends the request again when the list is still empty on resume. It starts over from page 1
      // with isMore false.
      if (adapter != null)
         if (adapter.getItemCount() == 0) {
            Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
            page = 1;
            mPresenter.reqCoolAnswerList(page + "", "20", false);
         }
   }

   /**
    * Puts the holder into its loading state, shows the footer and scrolls to the bottom so the
    * footer is in view.
    */
   private void showLoadingMoreView(){
      meiTuanRefreshViewHolder.changeToLoadingMore();
      mLoadMoreFooterView.setVisibility(View.VISIBLE);
      BGARefreshScrollingUtil.scrollToBottom(rvCoolAnswer);
   }

   /**
    * Acts only if a load-more is active, and hides the holder and footer only if
    * showLoadingMoreView showed them. A repeated call does nothing because the flag is already
    * false.
    */
   public void endLoadingMore(){
      if (mIsLoadingMore) {
         if (mIsShowLoadingMoreView) {
            mIsLoadingMore = false;
            meiTuanRefreshViewHolder.onEndLoadingMore();
            mLoadMoreFooterView.setVisibility(View.GONE);
         } else {
            mIsLoadingMore = false;
         }
      }
   }

   @Override
   protected void doAfterInitView() {

   }

   @Override
   protected void initListener() {
      blRefresh.setDelegate(this);
   }

   @Override
   protected MineCoolAnswerImpl createPresenter() {
      return new MineCoolAnswerImpl();
   }

   @Override
   protected int provideContentViewId() {
      return R.layout.fragment_mine_cool_answer;
   }

   @Override
   public void setBundle(Bundle bundle) {

   }

   @Override
   public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
      // Closes a pending load-more's footer, clears both load-more flags and returns to page 1 with
      // isMore false, so the reply replaces the list and paging starts over.
      adapter.isFlush = true;
      endLoadingMore();
      mIsShowLoadingMoreView = false;
      mIsLoadingMore = false;
      page =1;
      mPresenter.reqCoolAnswerList(page + "", "20", false);

   }

   @Override
   public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
      // Returning false keeps BGARefreshLayout from starting its own load-more state, because the
      // footer is driven by showLoadingMoreView here. Example: from page 1 a pull-up asks for page
      // "2" with isMore true, and those rows are appended.
      if (isMoreComp){
         new ToastUtil(getActivity(),"加载完成").show();
      }else {
         mIsShowLoadingMoreView = true;
         mIsLoadingMore = true;
         showLoadingMoreView();
         page++;
         mPresenter.reqCoolAnswerList(page + "", "20", true);
      }
      return false;
   }

   @Override
   public void getDelQuestion(int isError, int position) {
   }

   @Override
   public void getCoolAnswerList(int flag, MineCoolAnswerEntity coolAnswerEntity, boolean isMore) {
      // Flag 0 carries data. Flags 1 and 2 clear the adapter and show the empty text only on a
      // non-load-more call; flag 2 also ends the refresh animation.
      switch (flag) {
         case 0:
            tvAskCount.setText(coolAnswerEntity.getTotal() + "次回答");
            blRefresh.setVisibility(View.VISIBLE);
            if (isMore) {
               //判断是否加载完
               if (coolAnswerEntity.getList().size() == 0) {
                  isMoreComp = true;
               }
               // The explicit resets after endLoadingMore make sure both flags end false even when
               // mIsLoadingMore was already false.
               endLoadingMore();
               mIsLoadingMore = false;
               mIsShowLoadingMoreView = false;
               // The raw cast requires getList to return an ArrayList; any other List type would
               // throw ClassCastException.
               adapter.addDatas((ArrayList) coolAnswerEntity.getList());
               blRefresh.endLoadingMore();
            } else {
               // A fresh load clears isMoreComp so paging can resume after a refresh, and sets it
               // again when the first page is empty.
               isMoreComp = false;
               if (coolAnswerEntity.getList().size() == 0) {
                  isMoreComp = true;
                  endLoadingMore();
               }
               adapter.setDatas((ArrayList) coolAnswerEntity.getList());
               blRefresh.endRefreshing();
            }
            break;
         case 1:
            if (!isMore) {
               adapter.clear();
               blRefresh.setVisibility(View.GONE);
               tvNoData.setVisibility(View.VISIBLE);
            }
            break;
         case 2:
            if (!isMore) {
               tvNoData.setVisibility(View.VISIBLE);
               blRefresh.setVisibility(View.GONE);
               adapter.clear();
               blRefresh.endRefreshing();
            }
            break;

      }



      // Runs for every flag, so a null entity or an empty list always marks paging as finished and
      // closes any open footer.
      if (coolAnswerEntity != null) {
         if (coolAnswerEntity.getList().size() == 0) {
            isMoreComp = true;
            endLoadingMore();
         }
      } else {
         isMoreComp = true;
         endLoadingMore();
      }

      // Visibility follows what the adapter holds, not the reply: 20 rows followed by an empty
      // page 2 leave the list shown.
      if (adapter.getDatas().size() == 0) {
         tvNoData.setVisibility(View.VISIBLE);
         rvCoolAnswer.setVisibility(View.GONE);
      } else {
         tvNoData.setVisibility(View.GONE);
         rvCoolAnswer.setVisibility(View.VISIBLE);
      }

   }


}
