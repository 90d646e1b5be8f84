/*
 * Drives a pull-to-refresh list of articles with a banner header. initView first fills the adapter
 * and the banner from cached preferences, then asks the presenter for the banner and for page 1 of
 * the articles. The presenter answers through getBanner, getArticleList and getH5Url, which
 * replace or append data and write page-1 results back to the cache. Pull-down resets page to 1
 * and reloads, while pull-up adds 1 to page and requests with isMoreData true so the reply is
 * appended. mIsLoadingMore, mIsShowLoadingMoreView and isMoreComp carry the footer state from a
 * load-more request to its answer.
 */
package com.sydavan.yunkufang.ui.activity.fragment.study;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.ArtileEntity;
import com.sydavan.yunkufang.modle.entity.HtmlEntity;
import com.sydavan.yunkufang.modle.entity.ImgEntity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.ArticleAdapter;
import com.sydavan.yunkufang.ui.contract.StudyGoodTextShareContract;
import com.sydavan.yunkufang.ui.presenter.StudyGoodTextShareImpl;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, the refresh layout's delegate and the banner's click listener;
 * initView and initListener wire up these roles.
 */
public class StudyGoodTextShareFragment extends BaseFragment<StudyGoodTextShareImpl> implements StudyGoodTextShareContract.StudyView, BGARefreshLayout.BGARefreshLayoutDelegate, OnBannerListener {

    /**
     * The generated view binder fills these three views from the layout, and its unbind sets them
     * back to null.
     */
    RecyclerView rvGoodTextShare;
    BGARefreshLayout blRefresh;
    TextView tvNoData;

    private LinearLayoutManager managerGoodTextShare;
    private ArticleAdapter adapter;
    /**
     * Page number sent to the presenter: 1 means a fresh load, and each pull-up adds 1 before it
     * requests.
     */
    private int page = 1;
    /**
     * Set once a reply brings no articles; while it is true a pull-up shows a toast instead of the
     * loading footer. A refresh reply clears it unless that page is empty.
     */
    private boolean isMoreComp = false;
    /**
     * Mirror of the articles loaded from the network, used to map a clicked position to its
     * entity; a refresh replaces it and a load-more appends to it.
     */
    List<ArtileEntity.Alist> alists = new ArrayList<>();
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    private View header;
    /**
     * Banner entries, first from the cache and later from the server; OnBannerClick indexes into
     * this list by position.
     */
    List<ImgEntity> banList = new ArrayList<>();
    private Banner banner;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    private View mLoadMoreFooterView;
    /**
     * True from a load-more request until endLoadingMore; endLoadingMore does nothing while it is
     * false.
     */
    private boolean mIsLoadingMore;
    /**
     * Records whether the custom footer was shown for the current load-more, so endLoadingMore
     * knows to hide it again.
     */
    private boolean mIsShowLoadingMoreView;

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View rootView) {
        managerGoodTextShare = new LinearLayoutManager(App.getMContext());
        managerGoodTextShare.setOrientation(OrientationHelper.VERTICAL);
        adapter = new ArticleAdapter(getActivity());
        rvGoodTextShare.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        // Inflated with the RecyclerView as parent but not attached, so it gets the list's layout
        // params; the adapter then places it as the header row.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.study_header, rvGoodTextShare, false);
        banner = header.findViewById(R.id.banner);
        adapter.setHeader(header);


        // The holder supplies both the pull-down animation and the load-more footer view, and the
        // footer is kept here so its visibility can be switched by hand.
        meiTuanRefreshViewHolder = new  BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);

        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);


        rvGoodTextShare.setAdapter(adapter);
        // Shows the cached first page at once, before any reply arrives; getArticleList writes
        // this cache when page 1 arrives.
        ArrayList<ArtileEntity.Alist>  goodTextShareList =SharePrefHelper.getInstance(1).getGoodTextShareList();
        adapter.addDatas(goodTextShareList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                if (Tools.isNetWork(getActivity())) {
                    // The tapped row's item, a cached one as well as one from a reply.
                    if (data != null){
                        ArtileEntity.Alist artile = (ArtileEntity.Alist) data;
                        // Builds the article address from the stored base address (onResume
                        // fetches it when empty), the article id and the user token.
                        String articleApp =  mSh.getArticleApp()+"?id="+artile.id+"&unbind=0&token="+mSh.getUserToken();
                        X5WebViewActivity.artShare(getActivity(),artile.secret_id,artile.id,articleApp,artile.title,"学习最新资料，让你快速了解星盒");
                    }
                } else {
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });

        // Shows the cached banner images first, then requests fresh ones with the app version
        // code.
        cacheBanner();
        int asVersionCode = Tools.getASVersionCode();
        mPresenter.reqbanner("" + asVersionCode);
        // Arguments are page, page size 20 and a fixed "2"; false marks a refresh, so the reply
        // replaces the list.
        mPresenter.reqArticleList("" + page, "20", "2",false);

    }

    /**
     * Binds the banner entries saved by getBanner, loading each image through Glide with rounded
     * corners and a loading thumbnail; taps go to OnBannerClick because this fragment is set as
     * the listener.
     */
    private void cacheBanner() {
        //获取banner的图片
        banList = SharePrefHelper.getInstance().getGoodTextShareImgList();
        List<String> images = new ArrayList<>();
        for (int i = 0; i < banList.size(); i++) {
            images.add(banList.get(i).pic);
        }
        banner.setAdapter(new BannerImageAdapter<ImgEntity>(banList) {
            @Override
            public void onBindView(BannerImageHolder holder, ImgEntity data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data.pic)
                        .thumbnail(Glide.with(holder.itemView).load(R.drawable.loading))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))//圆角
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getActivity())).setOnBannerListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the page addresses only when no article address is stored yet; getH5Url saves
        // them.
        if (StringUtil.isNullOrEmpty(mSh.getArticleApp())) {
            mPresenter.reqH5Url();
        }
    }

    /**
     * Switches the holder to its loading state, shows the footer and scrolls to the bottom so the
     * footer comes into view.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvGoodTextShare);
    }

    /**
     * Both branches clear mIsLoadingMore, but only when the footer was shown does it also stop the
     * holder and hide the footer. With no pending load it does nothing, so the repeated calls in
     * getArticleList have no further effect.
     */
    public void endLoadingMore() {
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
    public void getBanner(int flag, List<ImgEntity> banners) {
        if (flag == 0) {
            banList.clear();
            banList = banners;
            List<String> images = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                images.add(banners.get(i).pic);
            }
            banner.setDatas(banList);
            //缓存首页banner图片数据
            if (page==1){
                SharePrefHelper.getInstance().putGoodTextShareImgList((ArrayList<ImgEntity>) banners);
            }

            }
        }

    @Override
    public void getH5Url(int flag, HtmlEntity htmlEntity) {
        if (flag == 0) {
            mSh.setShopInfoApp(htmlEntity.store_info.app);
            mSh.setShopInfoShare(htmlEntity.store_info.share);
            mSh.setArticleApp(htmlEntity.article_info.app);
            mSh.setArticleShare(htmlEntity.article_info.share);
            mSh.setStoreManagerApp(htmlEntity.store_manage.app);
            mSh.setStoreManagerShare(htmlEntity.store_manage.share);
            mSh.setMyAgreementApp(htmlEntity.my_agreement.app);
            mSh.setMyAgreementShare(htmlEntity.my_agreement.share);
            mSh.setStoreAuthApp(htmlEntity.store_auth.app);
        }
    }



    /**
     * Converts dp to pixels using the screen density, rounded to the nearest value: 10 dp at
     * density 2.75 gives 27.5 + 0.5, which truncates to 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public void OnBannerClick(Object data, int position) {
        if (Tools.isNetWork(getActivity())) {
            ImgEntity entity = banList.get(position);
            int type = Integer.parseInt(entity.type);
            switch (type) {
                case 0:
                    if (Tools.isInstallApp(getActivity(), "com.cloudLedger")) {
                        Tools.startActivityForApp(getActivity(), "com.cloudLedger");
                    } else {
                        Tools.openAppMarket(getActivity(), "com.cloudLedger");
                    }
                    break;
                case 1:
                    break;
                case 2:
                    //平台评价
                    X5WebViewActivity.startMyPj(getActivity(), false, entity.url);
                    break;

            }
        } else {
            new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
        }
    }

    @Override
    protected StudyGoodTextShareImpl createPresenter() {
        return new StudyGoodTextShareImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_study_good_text_share;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        adapter.isFlush =true;
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqArticleList("" + page, "20", "2",false);
        if (banList.size() == 0) {
            int asVersionCode = Tools.getASVersionCode();
            mPresenter.reqbanner("" + asVersionCode);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page += 1;
            mPresenter.reqArticleList("" + page, "20", "2",true);
        } else {
            new ToastUtil(getActivity(), "加载完成").show();
        }
        return false;
    }

    @Override
    public void getArticleList(int flag, ArtileEntity artileEntity, boolean isMoreData) {
        if (flag == 0 && artileEntity != null && artileEntity.list != null) {
            if (isMoreData) {
                // An empty page marks the end, so later pull-ups show a toast instead of the
                // footer.
                if(artileEntity.list.size()==0){
                    isMoreComp = true;
                }
                endLoadingMore();
                mIsLoadingMore = false;
                mIsShowLoadingMoreView = false;
                alists.addAll(artileEntity.list);
                adapter.addDatas((ArrayList<ArtileEntity.Alist>) artileEntity.list);
                blRefresh.endLoadingMore();
                if (page==1){
                    SharePrefHelper.getInstance().putGoodTextShareList((ArrayList<ArtileEntity.Alist>) artileEntity.list);
                }
            } else {
                // A refresh assumes more pages exist and marks the list complete only when this
                // page is empty.
                isMoreComp = false;
                if(artileEntity.list.size()==0){
                    isMoreComp = true;
                    endLoadingMore();
                }
                alists.clear();
                alists.addAll(artileEntity.list);
                adapter.setDatas((ArrayList<ArtileEntity.Alist>) artileEntity.list);
                if (page==1){
                    SharePrefHelper.getInstance().putGoodTextShareList((ArrayList<ArtileEntity.Alist>) artileEntity.list);
                }
                // The refresh animation stops after 800 ms and isFlush is cleared after 1000 ms,
                // so the animation always ends before the adapter leaves its flush state.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        blRefresh.endRefreshing();
                    }
                }, 800);
                Handler mHandler = new Handler() {
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                            adapter.isFlush =false;
                    }
                };
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        } else if (!isMoreData) {
            blRefresh.endRefreshing();
            adapter.isFlush =false;
        }
        // Runs whatever the flag is, so a failed request with no data still ends the pending
        // load-more and marks the list complete.
        if (artileEntity!=null){
            if (artileEntity.list!=null){
                if (artileEntity.list.size()==0){
                    isMoreComp = true;
                    endLoadingMore();
                }
            }else {
                isMoreComp = true;
                endLoadingMore();
            }
        }else {
            isMoreComp = true;
            endLoadingMore();
        }
    }
}
