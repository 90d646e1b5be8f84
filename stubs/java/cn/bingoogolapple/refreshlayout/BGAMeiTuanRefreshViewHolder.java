// Stand-in for BGARefreshLayout (not served by any registry; served only as a build on the old support library, which cannot load beside androidx): only what the app calls.
// The "MeiTuan" style header and footer that BGARefreshLayout shows. The header is one image: the
// pull-down image growing with the pull, then the change-to-release drawable once a release would
// refresh, then the refreshing drawable (animation-lists are started). The footer is a small spinner
// with a text ("加载中..." unless setLoadingMoreText), created hidden; the app and the layout show it.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class BGAMeiTuanRefreshViewHolder {

    private final Context mContext;
    private final boolean mIsLoadingMoreEnabled;
    private final float mDensity;

    private int mPullDownImageResId;
    private int mChangeToReleaseRefreshAnimResId;
    private int mRefreshingAnimResId;
    private String mLoadingMoreText = "加载中...";

    private FrameLayout mHeaderView;
    private ImageView mHeaderImage;
    private LinearLayout mFooterView;
    private ProgressBar mFooterProgress;
    private TextView mFooterText;
    private int mShownResId = -1;

    /** isLoadingMoreEnabled false: the layout neither adds the footer nor asks for more data. */
    public BGAMeiTuanRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setPullDownImageResource(int resId) {
        mPullDownImageResId = resId;
    }

    public void setChangeToReleaseRefreshAnimResId(int resId) {
        mChangeToReleaseRefreshAnimResId = resId;
    }

    public void setRefreshingAnimResId(int resId) {
        mRefreshingAnimResId = resId;
    }

    public void setLoadingMoreText(String text) {
        mLoadingMoreText = text;
        if (mFooterText != null) {
            mFooterText.setText(text);
        }
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /** The footer view; the same view on every call. It starts hidden (GONE). */
    public View getLoadMoreFooterView() {
        if (mFooterView == null) {
            mFooterView = new LinearLayout(mContext);
            mFooterView.setOrientation(LinearLayout.HORIZONTAL);
            mFooterView.setGravity(Gravity.CENTER);
            int pad = dp(10);
            mFooterView.setPadding(pad, pad, pad, pad);
            mFooterProgress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleSmall);
            mFooterProgress.setIndeterminate(true);
            mFooterView.addView(mFooterProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
            mFooterText = new TextView(mContext);
            mFooterText.setText(mLoadingMoreText);
            mFooterText.setTextSize(14);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(8);
            mFooterView.addView(mFooterText, lp);
            mFooterView.setVisibility(View.GONE);
        }
        return mFooterView;
    }

    View getRefreshHeaderView() {
        if (mHeaderView == null) {
            mHeaderView = new FrameLayout(mContext);
            mHeaderImage = new ImageView(mContext);
            mHeaderImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mHeaderView.addView(mHeaderImage, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.CENTER));
            changeToIdle();
        }
        return mHeaderView;
    }

    int getRefreshHeaderHeight() {
        return dp(64);
    }

    void changeToIdle() {
        if (mHeaderImage != null) {
            showImage(mPullDownImageResId);
            mHeaderImage.setScaleX(0f);
            mHeaderImage.setScaleY(0f);
        }
    }

    void changeToPullDown(float fraction) {
        if (mHeaderImage != null) {
            showImage(mPullDownImageResId);
            float scale = Math.max(0f, Math.min(1f, fraction));
            mHeaderImage.setScaleX(scale);
            mHeaderImage.setScaleY(scale);
        }
    }

    void changeToReleaseRefresh() {
        showImage(mChangeToReleaseRefreshAnimResId);
    }

    void changeToRefreshing() {
        showImage(mRefreshingAnimResId);
    }

    /** Shows the footer's spinner (the app calls it before showing the footer). */
    public void changeToLoadingMore() {
        getLoadMoreFooterView();
        mFooterProgress.setVisibility(View.VISIBLE);
    }

    /** Stops the footer's spinner (the app hides the footer itself). */
    public void onEndLoadingMore() {
        getLoadMoreFooterView();
        mFooterProgress.setVisibility(View.INVISIBLE);
    }

    private void showImage(int resId) {
        if (mHeaderImage == null) {
            return;
        }
        mHeaderImage.setScaleX(1f);
        mHeaderImage.setScaleY(1f);
        if (resId == mShownResId) {
            return;
        }
        mShownResId = resId;
        Drawable old = mHeaderImage.getDrawable();
        if (old instanceof Animatable) {
            ((Animatable) old).stop();
        }
        Drawable drawable = null;
        if (resId != 0) {
            try {
                drawable = mContext.getResources().getDrawable(resId, mContext.getTheme());
            } catch (RuntimeException e) {
                drawable = null; // resource missing or unreadable: the header shows no image
            }
        }
        mHeaderImage.setImageDrawable(drawable);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    private int dp(int value) {
        return (int) (value * mDensity + 0.5f);
    }
}
