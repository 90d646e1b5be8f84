/*
 * Shows the user's asked questions in a pull-to-refresh list, loaded 20 per page through the
 * presenter, with row deletion and a web page opened for each question. Paging works like the
 * answer list: the refresh callbacks reset or advance page, reqCoolAskList fetches, and
 * getCoolAskList appends or replaces rows depending on isMore. Deleting goes delItem, then
 * reqDelQuestion, then getDelQuestion, and the row position is carried through that round trip. A
 * tap on an item builds a URL from the stored user token and the item id and starts
 * X5WebViewActivity.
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
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.MineCoolAskEntity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.MineCoolAskAdapter;
import com.sydavan.yunkufang.ui.contract.MineCoolAskContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.MineCoolAskImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

public class MineCoolAskFragment extends BaseFragment<MineCoolAskImpl> implements MineCoolAskContract.MineCoolAskView , BGARefreshLayout.BGARefreshLayoutDelegate , MineCoolAskAdapter.OnDelClickListener, MineCoolAskAdapter.OnItemClickListener {
   /**
    * These fields have no access modifier so the binder can assign them; they are null until bind
    * and after unbind.
    */
   RecyclerView rvCoolAsk;
   BGARefreshLayout blRefresh;
   TextView tvNoData;
   private MineCoolAskAdapter adapter;
   private LinearLayoutManager manager;
   private SharePrefHelper mSh;
   /**
    * The page number is reset to 1 on pull-down and goes up on every pull-up that sends a request;
    * it is sent as a string with page size "20".
    */
   private int page = 1;
   private boolean mIsLoadingMore;
   private boolean mIsShowLoadingMoreView;
   private View mLoadMoreFooterView;
   private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
   /**
    * Set once a response brings an empty or null list; after that a pull-up shows a toast instead
    * of the footer.
    */
   private boolean isMoreComp = false;

   @Override
   protected void doBeforeInitView() {

   }

   @Override
   protected void initView(View view) {
      tvNoData.setText("暂无提问~");
      mSh = SharePrefHelper.getInstance();
      manager = new LinearLayoutManager(App.getMContext());
      manager.setOrientation(LinearLayoutManager.VERTICAL);
      // The fragment is passed twice because it implements both the adapter's delete listener
      // (delItem) and its item listener (onItemClick).
      adapter = new MineCoolAskAdapter(getActivity(), this, this);
      rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));


      // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
      meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
      // 设置下拉刷新和上拉加载更多的风格
      meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
      meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
      meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
      mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
      // 可选，设置正在加载更多时的文本
      meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
      blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
      // The SwipeItemLayout touch listener is attached to the RecyclerView itself, so swipe
      // gestures on rows are handled before normal item touches.
      rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
      rvCoolAsk.setAdapter(adapter);
      // Looks up the tapped row by position in adapter.getDatas(), so the position must match the
      // current list after deletions or refreshes.
      adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
         @Override
         public void onItemClick(int position, Object data) {
            ArrayList<MineCoolAskEntity.ListBean> list = adapter.getDatas();
            String ID = list.get(position).getId();
            // The web page gets the stored user token and the thread id in its URL; the id and the
            // title are also passed separately to the activity.
            String webViewUrl = "https://m.coolask.example/answerList?token=" + mSh.getUserToken() + "&threadId=" + ID;
            // the URL carries the user token, so only the thread id is logged
            Log.i("CoolAskWebView", "threadId=" + ID);
            X5WebViewActivity.startCoolAskCoolAnswer(getActivity(), webViewUrl, ID, list.get(position).getTitle(), false);
         }

         @Override
         public void onItemLongClick(int position, Object data) {

         }
      });

      // The first page is requested with isMore false, so the reply replaces the adapter contents.
      mPresenter.reqCoolAskList(page + "", "20", false);
   }



   @Override
   public void onResume() {
      super.onResume();
      // Requests page 1 again when the list is still empty on resume; the null check covers an
      // adapter that is not yet created.
      if (adapter != null)
         if (adapter.getItemCount() == 0) {
            Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
            page = 1;
            mPresenter.reqCoolAskList(page + "", "20", false);
         }
   }

   /**
    * Puts the holder into its loading state, shows the footer and scrolls down so the footer is
    * visible.
    */
   private void showLoadingMoreView(){
      meiTuanRefreshViewHolder.changeToLoadingMore();
      mLoadMoreFooterView.setVisibility(View.VISIBLE);
      BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
   }

   /**
    * Clears mIsLoadingMore only when it is set, and hides the footer only if showLoadingMoreView
    * showed it; a second call has no effect.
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
   protected MineCoolAskImpl createPresenter() {
      return new MineCoolAskImpl();
   }

   @Override
   protected int provideContentViewId() {
      return R.layout.fragment_mine_cool_ask;
   }

   @Override
   public void setBundle(Bundle bundle) {

   }

   /**
    * Gets the row's bean directly instead of a position, and opens the same page as the
    * position-based listener.
    */
   @Override
   public void onItemClick(MineCoolAskEntity.ListBean data) {
      String ID = data.getId();
      String webViewUrl = "https://m.coolask.example/answerList?token=" + mSh.getUserToken() + "&threadId=" + ID;
      // the URL carries the user token, so only the thread id is logged
      Log.i("CoolAskWebView", "threadId=" + ID);
      X5WebViewActivity.startCoolAskCoolAnswer(getActivity(), webViewUrl, ID, data.getTitle(), false);
   }

   @Override
   public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
      // Closes a pending load-more's footer and resets the load-more flags and page so the next
      // reply, with isMore false, replaces the whole list.
      adapter.isFlush = true;
      endLoadingMore();
      mIsShowLoadingMoreView = false;
      mIsLoadingMore = false;
      page =1;
      mPresenter.reqCoolAskList(page + "", "20", false);
   }

   @Override
   public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
      if (isMoreComp){
         new ToastUtil(getActivity(), "加载完成").show();
      }else {
         mIsShowLoadingMoreView = true;
         mIsLoadingMore = true;
         showLoadingMoreView();
         page++;
         mPresenter.reqCoolAskList(page + "", "20", true);
      }
      return false;


   }

   @Override
   public void getDelQuestion(int isError, int position) {
      // The progress shown by delItem is closed before the result is checked, so it closes on
      // failure too.
      CustomProgress.closePD(getActivity());
      switch (isError) {
         case 0:
            // Only isError 0 removes a row. Position is the one given to delItem, so it must still
            // point at the same row when the reply arrives.
            adapter.getDatas().remove(position);
            adapter.notifyDataSetChanged();
            new ToastUtil(getActivity(), "删除成功").show();
            break;
      }


   }

   @Override
   public void getCoolAskList(int flag, MineCoolAskEntity coolAskEntity, boolean isMore) {
      // With a null entity the switch and paging checks are skipped; a failed load-more steps the
      // page back, the refresh or load-more is ended and the visibility update below runs.
      if (coolAskEntity != null) {
         List<MineCoolAskEntity.ListBean> members = coolAskEntity.getList() != null ? coolAskEntity.getList() : new ArrayList<MineCoolAskEntity.ListBean>();
         switch (flag) {
            case 0:
               if (isMore) {
                  //判断是否加载完
                  if (members.size() == 0) {
                     // An empty load-more page marks paging as finished; the flag resets and
                     // endLoadingMore still run, so the footer closes.
                     isMoreComp = true;

                  }
                  endLoadingMore();
                  mIsLoadingMore = false;
                  mIsShowLoadingMoreView = false;
                  // The cast requires getList to return an ArrayList; any other List type would
                  // throw ClassCastException.
                  adapter.addDatas((ArrayList<MineCoolAskEntity.ListBean>) members);
                  blRefresh.endLoadingMore();
               } else {
                  // A fresh load clears isMoreComp so paging can resume, and sets it again when
                  // the first page is empty.
                  isMoreComp = false;
                  if (members.size() == 0) {
                     isMoreComp = true;
                     endLoadingMore();
                  }
                  adapter.setDatas((ArrayList<MineCoolAskEntity.ListBean>) members);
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


         if (coolAskEntity != null) {
            // A null list or an empty one marks paging as finished and closes any open load-more
            // state, for every flag.
            if (coolAskEntity.getList() != null) {
               if (members.size() == 0) {
                  isMoreComp = true;
                  endLoadingMore();
               }
            } else {
               isMoreComp = true;
               endLoadingMore();
            }

         } else {
            isMoreComp = true;
            endLoadingMore();
         }
      } else {
         if (isMore) {
            page--;
         }
         endLoadingMore();
         blRefresh.endRefreshing();
      }

      // Visibility follows what the adapter holds, so an empty later page keeps earlier rows
      // shown.
      if (adapter.getDatas().size() == 0) {
         tvNoData.setVisibility(View.VISIBLE);
         rvCoolAsk.setVisibility(View.GONE);
      } else {
         tvNoData.setVisibility(View.GONE);
         rvCoolAsk.setVisibility(View.VISIBLE);
      }
   }


   @Override
   public void delItem(MineCoolAskEntity.ListBean entity, int position) {
      CustomProgress.showNoBack(getActivity(), "请稍后", null);
      mPresenter.reqDelQuestion(entity.getId(), position);
   }

}
