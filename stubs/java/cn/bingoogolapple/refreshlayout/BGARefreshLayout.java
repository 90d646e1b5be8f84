// Stand-in for BGARefreshLayout (not served by any registry; served only as a build on the old support library, which cannot load beside androidx): only what the app calls.
// A vertical LinearLayout: the holder's refresh header sits above the content, hidden by a negative
// top margin; the content child fills the space left; the holder's load-more footer sits below it.
// Pulling down while the list is at its top drags the header in, and letting go past its height starts
// a refresh (the delegate's onBGARefreshLayoutBeginRefreshing). When the user's scroll leaves the list
// (a RecyclerView, list, ScrollView or NestedScrollView inside the content) at its end, or the user
// drags up once there, the delegate is asked to load more, once per gesture. beginRefreshing and
// beginLoadingMore do the same from code.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayDeque;

public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** true: the layout shows its footer and stays "loading more" until endLoadingMore. */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate mDelegate;
    private BGAMeiTuanRefreshViewHolder mHolder;
    private View mHeaderView;
    private View mFooterView;
    private int mHeaderHeight;
    private boolean mIsShowLoadingMoreView = true;

    private boolean mRefreshing;
    private boolean mLoadingMore;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mPulling;
    private boolean mTouching;
    private boolean mLoadMoreFiredInGesture;

    /** The scrolling view inside the content that decides "at top" and "at end". */
    private View mTarget;
    private long mLastUpTime;
    private static final long FLING_WINDOW_MS = 2000;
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
                    if (!(mTarget instanceof RecyclerView)
                            && (mTouching || SystemClock.uptimeMillis() - mLastUpTime < FLING_WINDOW_MS)) {
                        loadMoreIfAtEnd();
                    }
                }
            };

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setIsShowLoadingMoreView(boolean isShowLoadingMoreView) {
        mIsShowLoadingMoreView = isShowLoadingMoreView;
    }

    /**
     * Puts the holder's header above the content and its footer (hidden) below it. A content
     * child that asks for the full height is given the space left between the two instead.
     */
    public void setRefreshViewHolder(BGAMeiTuanRefreshViewHolder holder) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mHolder = holder;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                lp.height = 0;
                lp.weight = 1;
                child.setLayoutParams(lp);
            }
        }
        mHeaderView = holder.getRefreshHeaderView();
        mHeaderHeight = holder.getRefreshHeaderHeight();
        detachFromParent(mHeaderView);
        LayoutParams headerLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight);
        headerLp.topMargin = mRefreshing ? 0 : -mHeaderHeight;
        addView(mHeaderView, 0, headerLp);
        if (holder.isLoadingMoreEnabled()) {
            mFooterView = holder.getLoadMoreFooterView();
            detachFromParent(mFooterView);
            addView(mFooterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            mFooterView = null;
        }
        mTarget = null;
    }

    private static void detachFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Shows the header in its refreshing state and asks the delegate for fresh data. */
    public void beginRefreshing() {
        if (mRefreshing || mLoadingMore) {
            return;
        }
        mRefreshing = true;
        setHeaderOffset(mHeaderHeight);
        if (mHolder != null) {
            mHolder.changeToRefreshing();
        }
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        mRefreshing = false;
        mPulling = false;
        setHeaderOffset(0);
        if (mHolder != null) {
            mHolder.changeToIdle();
        }
    }

    /**
     * Asks the delegate to load more (not while refreshing or already loading, and only when the
     * holder has loading-more enabled). If the delegate answers true, the layout shows the footer
     * (unless setIsShowLoadingMoreView(false)) until endLoadingMore.
     */
    private void beginLoadingMore() {
        if (mRefreshing || mLoadingMore || mDelegate == null || mHolder == null
                || !mHolder.isLoadingMoreEnabled()) {
            return;
        }
        if (mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            mLoadingMore = true;
            if (mIsShowLoadingMoreView && mFooterView != null) {
                mHolder.changeToLoadingMore();
                mFooterView.setVisibility(VISIBLE);
            }
        }
    }

    public void endLoadingMore() {
        if (mLoadingMore) {
            mLoadingMore = false;
            if (mHolder != null) {
                mHolder.onEndLoadingMore();
            }
            if (mFooterView != null) {
                mFooterView.setVisibility(GONE);
            }
        }
    }

    private void setHeaderOffset(int offset) {
        if (mHeaderView == null) {
            return;
        }
        LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
        int margin = offset - mHeaderHeight;
        if (lp.topMargin != margin) {
            lp.topMargin = margin;
            mHeaderView.setLayoutParams(lp);
        }
    }

    // ---- finding the scrolling view inside the content ----

    private View findTarget() {
        if (mTarget != null && isDescendant(mTarget)) {
            return mTarget;
        }
        mTarget = null;
        ArrayDeque<View> queue = new ArrayDeque<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                queue.add(child);
            }
        }
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (isVerticalScroller(view)) {
                mTarget = view;
                break;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        if (mTarget instanceof RecyclerView && mTarget != mListenedRecyclerView) {
            if (mListenedRecyclerView != null) {
                mListenedRecyclerView.removeOnScrollListener(mRecyclerScrollListener);
            }
            mListenedRecyclerView = (RecyclerView) mTarget;
            mListenedRecyclerView.addOnScrollListener(mRecyclerScrollListener);
        }
        return mTarget;
    }

    private static boolean isVerticalScroller(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView.LayoutManager lm = ((RecyclerView) view).getLayoutManager();
            return lm == null || lm.canScrollVertically();
        }
        return view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof WebView;
    }

    private boolean isDescendant(View view) {
        for (Object p = view.getParent(); p != null; p = ((View) p).getParent()) {
            if (p == this) {
                return true;
            }
            if (!(p instanceof View)) {
                return false;
            }
        }
        return false;
    }

    private boolean canContentScrollUp() {
        View target = findTarget();
        return target != null && target.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        View target = findTarget();
        return target != null && target.canScrollVertically(1);
    }

    /**
     * Asks for more when the user's scroll (a drag, or the fling after it) has left the list at
     * its end; once per gesture. The app's own scrolls (e.g. to show the footer) ask nothing.
     */
    private void loadMoreIfAtEnd() {
        View target = findTarget();
        if (target != null && !mLoadMoreFiredInGesture && !target.canScrollVertically(1)
                && target.canScrollVertically(-1)) {
            mLoadMoreFiredInGesture = true;
            beginLoadingMore();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        findTarget();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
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
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            mLastUpTime = SystemClock.uptimeMillis();
        }
        if (action == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - mDownY;
            if (!mPulling && !mLoadMoreFiredInGesture && dy < -mTouchSlop && !canContentScrollDown()) {
                mLoadMoreFiredInGesture = true;
                beginLoadingMore();
            }
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsPull(ev)) {
            mPulling = true;
            return true;
        }
        return mPulling;
    }

    private boolean startsPull(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        return mHolder != null && !mRefreshing && !mLoadingMore && dy > mTouchSlop
                && Math.abs(dy) > Math.abs(dx) && !canContentScrollUp();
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
                    if (offset >= mHeaderHeight) {
                        mHolder.changeToReleaseRefresh();
                    } else {
                        mHolder.changeToPullDown(offset / (float) mHeaderHeight);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && lp.topMargin >= 0) {
                        beginRefreshing();
                    } else {
                        setHeaderOffset(0);
                        mHolder.changeToIdle();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
