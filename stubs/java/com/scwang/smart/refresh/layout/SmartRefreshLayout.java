// Stand-in for SmartRefreshLayout (served only as a build on the old support library, which cannot load beside androidx): only what the app calls.
// A vertical LinearLayout holding one content child between a refresh header (above, hidden by a
// negative top margin) and a load-more footer (below, gone). Pulling down while the content is at
// its top drags the header in; letting go past its height starts a refresh (OnRefreshListener) that
// lasts until finishRefresh. When load-more is enabled and the user's scroll leaves the content's
// scrolling view (a RecyclerView, list, ScrollView, NestedScrollView or WebView, the one on screen)
// at its end, or the user drags up once there, the footer shows and OnLoadMoreListener is called,
// once per gesture, until finishLoadMore.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final long FLING_WINDOW_MS = 2000;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    /** null until setEnableLoadMore: load-more is then on exactly when a load-more listener is set. */
    private Boolean mEnableLoadMore;
    private boolean mScrollContentWhenLoaded;

    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final int mHeaderHeight;

    private boolean mRefreshing;
    private boolean mLoadingMore;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mPulling;
    private boolean mTouching;
    private long mLastUpTime;
    private boolean mLoadMoreFiredInGesture;

    /** The scrolling view inside the content that decides "at top" and "at end"; found at each touch. */
    private View mTarget;
    private RecyclerView mListenedRecyclerView;

    private final RecyclerView.OnScrollListener mRecyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                loadMoreIfAtEnd();
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (mTarget != null && !(mTarget instanceof RecyclerView)
                            && (mTouching || SystemClock.uptimeMillis() - mLastUpTime < FLING_WINDOW_MS)) {
                        loadMoreIfAtEnd();
                    }
                }
            };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(60);

        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        LayoutParams headerLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight);
        headerLp.topMargin = -mHeaderHeight;
        addView(mHeaderView, 0, headerLp);
        showHeaderIdle();

        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setText("正在加载...");
        mFooterView.setVisibility(GONE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** The content child that asks for the full height gets the room left between header and footer. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child != mHeaderView && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                lp.height = 0;
                lp.weight = 1;
                child.setLayoutParams(lp);
            }
        }
        addFooter();
    }

    private void addFooter() {
        if (mFooterView.getParent() == null) {
            addView(mFooterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        }
    }

    /** Switches load-more on or off; once set, a later load-more listener no longer changes it. */
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** After load-more ends, scrolls the content by the footer's height so new rows come into view. */
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mScrollContentWhenLoaded = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Also switches load-more on, unless setEnableLoadMore was called before. */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    /** Ends the refreshing state and hides the header. */
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        mPulling = false;
        setHeaderOffset(0);
        showHeaderIdle();
        return this;
    }

    /** Ends the loading-more state and hides the footer. */
    public RefreshLayout finishLoadMore() {
        if (mLoadingMore) {
            mLoadingMore = false;
            final boolean footerShown = mFooterView.getVisibility() == VISIBLE;
            final int by = mFooterView.getHeight();
            mFooterView.setVisibility(GONE);
            final View target = findTarget();
            if (mScrollContentWhenLoaded && footerShown && target != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!target.canScrollVertically(1)) {
                            return;
                        }
                        if (target instanceof AbsListView) {
                            ((AbsListView) target).scrollListBy(by);
                        } else {
                            target.scrollBy(0, by);
                        }
                    }
                });
            }
        }
        return this;
    }

    private boolean isLoadMoreEnabled() {
        return mEnableLoadMore != null ? mEnableLoadMore : mLoadMoreListener != null;
    }

    // ---- states ----

    private void beginRefresh() {
        if (mRefreshing || mLoadingMore) {
            return;
        }
        mRefreshing = true;
        setHeaderOffset(mHeaderHeight);
        mHeaderView.setText("正在刷新...");
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void beginLoadMore() {
        if (mRefreshing || mLoadingMore || mLoadMoreListener == null || !isLoadMoreEnabled()) {
            return;
        }
        mLoadingMore = true;
        addFooter();
        mFooterView.setVisibility(VISIBLE);
        mLoadMoreListener.onLoadMore(this);
    }

    private void showHeaderIdle() {
        mHeaderView.setText("下拉可以刷新");
    }

    /** offset 0: header hidden; mHeaderHeight: header fully shown. */
    private void setHeaderOffset(int offset) {
        LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
        int margin = offset - mHeaderHeight;
        if (lp.topMargin != margin) {
            lp.topMargin = margin;
            mHeaderView.setLayoutParams(lp);
        }
    }

    // ---- the scrolling view inside the content ----

    /** The first vertical scroller, breadth first, that is visible on screen (a pager's current page). */
    private View findTarget() {
        View found = null;
        Rect rect = new Rect();
        ArrayDeque<View> queue = new ArrayDeque<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                queue.add(child);
            }
        }
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view.getVisibility() != VISIBLE || !view.getGlobalVisibleRect(rect)) {
                continue;
            }
            if (isVerticalScroller(view)) {
                found = view;
                break;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        mTarget = found;
        if (found instanceof RecyclerView && found != mListenedRecyclerView) {
            if (mListenedRecyclerView != null) {
                mListenedRecyclerView.removeOnScrollListener(mRecyclerScrollListener);
            }
            mListenedRecyclerView = (RecyclerView) found;
            mListenedRecyclerView.addOnScrollListener(mRecyclerScrollListener);
        }
        return found;
    }

    private static boolean isVerticalScroller(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView.LayoutManager lm = ((RecyclerView) view).getLayoutManager();
            return lm == null || lm.canScrollVertically();
        }
        return view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof WebView;
    }

    private boolean canContentScrollUp() {
        return mTarget != null && mTarget.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        return mTarget != null && mTarget.canScrollVertically(1);
    }

    /**
     * Loads more when the user's scroll (a drag, or the fling after it) has left a list longer than
     * the screen at its end; once per gesture.
     */
    private void loadMoreIfAtEnd() {
        if (mTarget != null && !mLoadMoreFiredInGesture && !mTarget.canScrollVertically(1)
                && mTarget.canScrollVertically(-1) && isLoadMoreEnabled()) {
            mLoadMoreFiredInGesture = true;
            beginLoadMore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addFooter();
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        if (mListenedRecyclerView != null) {
            mListenedRecyclerView.removeOnScrollListener(mRecyclerScrollListener);
            mListenedRecyclerView = null;
        }
        super.onDetachedFromWindow();
    }

    // ---- touch: pull down to refresh, drag up at the end to load more ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mPulling = false;
            mTouching = true;
            mLoadMoreFiredInGesture = false;
            findTarget();
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            mLastUpTime = SystemClock.uptimeMillis();
        }
        if (action == MotionEvent.ACTION_UP && !mPulling && !mLoadMoreFiredInGesture
                && ev.getY() - mDownY < -mTouchSlop && mTarget != null && !canContentScrollDown()
                && isLoadMoreEnabled()) {
            mLoadMoreFiredInGesture = true;
            beginLoadMore();
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mPulling && startsPull(ev)) {
            mPulling = true;
        }
        return mPulling;
    }

    private boolean startsPull(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        return !mRefreshing && !mLoadingMore && dy > mTouchSlop && Math.abs(dy) > Math.abs(dx)
                && !canContentScrollUp();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && startsPull(ev)) {
                    mPulling = true;
                }
                if (mPulling) {
                    int offset = (int) Math.max(0, (ev.getY() - mDownY - mTouchSlop) / 2f);
                    offset = Math.min(offset, mHeaderHeight * 2);
                    setHeaderOffset(offset);
                    mHeaderView.setText(offset >= mHeaderHeight ? "释放立即刷新" : "下拉可以刷新");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && lp.topMargin >= 0) {
                        beginRefresh();
                    } else {
                        setHeaderOffset(0);
                        showHeaderIdle();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
