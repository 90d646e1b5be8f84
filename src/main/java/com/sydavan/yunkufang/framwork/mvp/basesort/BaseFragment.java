/*
 * Base class of the category screen's detail pane (SortDetailFragment). onCreateView inflates
 * getLayoutId into a frame that also holds a loading spinner, and then runs, in order:
 * initCustomView with the inflated content (find the views), initPresenter (wire the list and
 * return the presenter, which is attached when the fragment is its view), getData and
 * initListener. The spinner shows until the subclass calls showRightPage(1); any
 * other page number shows the spinner again. onDestroy detaches the presenter. Subclasses are
 * click listeners (onClick) for the views they hand this fragment to.
 */
package com.sydavan.yunkufang.framwork.mvp.basesort;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements View.OnClickListener {

    /**
     * Page number of the loaded content; every other number shows the loading spinner.
     */
    private static final int PAGE_CONTENT = 1;

    /**
     * The host activity, set when the fragment is attached.
     */
    protected Context mContext;

    private P mPresenter;

    private View mContentView;
    private ProgressBar mLoadingView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mContentView = inflater.inflate(getLayoutId(), root, false);
        root.addView(mContentView);
        mLoadingView = new ProgressBar(inflater.getContext());
        root.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showRightPage(0);

        initCustomView(mContentView);
        mPresenter = initPresenter();
        if (mPresenter != null && this instanceof MvpView) {
            mPresenter.attachView((MvpView) this);
        }
        getData();
        initListener();
        return root;
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Shows the content for page 1 (PAGE_CONTENT) and the loading spinner for any other page.
     */
    protected void showRightPage(int page) {
        boolean content = page == PAGE_CONTENT;
        if (mContentView != null) {
            mContentView.setVisibility(content ? View.VISIBLE : View.GONE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(content ? View.GONE : View.VISIBLE);
        }
    }

    protected abstract int getLayoutId();

    /**
     * Finds the views of the inflated layout; runs before initPresenter.
     */
    protected abstract void initCustomView(View contentView);

    /**
     * Wires the content and returns the presenter, or null.
     */
    protected abstract P initPresenter();

    protected abstract void getData();

    protected abstract void initListener();
}
