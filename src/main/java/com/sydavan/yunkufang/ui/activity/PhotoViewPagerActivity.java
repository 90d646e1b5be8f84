/*
 * Full-screen viewer of a list of pictures (local paths or web addresses), opened from a tapped
 * thumbnail: the pictures are swiped through in a ViewPager starting at the tapped one, with
 * "n/total" above. start() grows the screen out of the tapped view. When it is opened for editing
 * (canDelete), "删除" drops the current picture; the remaining list goes back to the caller as
 * the PHOTOS extra with RESULT_OK, and the screen closes when none are left. A tap on a picture
 * closes the viewer.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;

import java.util.ArrayList;

/**
 * A single list, photos, drives the whole screen: the adapter's pages, the "n/total" counter and
 * the result sent after a deletion all read it. getItemPosition answers POSITION_NONE, so every
 * page is rebuilt whenever the list shrinks. No presenter is created, because the screen works
 * only on the list in its intent.
 */
public class PhotoViewPagerActivity extends BaseActivity implements View.OnClickListener {
    private static final String EXTRA_PHOTOS = "PHOTOS";
    private static final String EXTRA_INDEX = "INDEX";
    /**
     * PHOTOS names both the incoming list and the list returned after a deletion.
     */
    private static final String EXTRA_CAN_DELETE = "CAN_DELETE";

    private ViewPager vp_photo;
    private TextView tv_index;
    private TextView tv_delete;

    /**
     * A working copy of the intent's list; it is final, so the adapter always sees the same list.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    private PhotoAdapter adapter;

    public static void start(FragmentActivity activity, View view, int index, ArrayList<String> photos, boolean canDelete) {
        Intent intent = new Intent(activity, PhotoViewPagerActivity.class);
        intent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_CAN_DELETE, canDelete);
        // The screen grows out of the tapped view's full bounds only when that view has been laid
        // out (its width is above 0); otherwise it opens without the animation.
        if (view != null && view.getWidth() > 0) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_photo_viewpager);
        vp_photo = findViewById(R.id.vp_photo);
        tv_index = findViewById(R.id.tv_index);
        tv_delete = findViewById(R.id.tv_delete);
    }

    @Override
    protected void initView() {
        // With no extra the list stays empty, so the pager has no pages and the counter reads
        // "0/0".
        ArrayList<String> list = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (list != null) {
            photos.addAll(list);
        }
        tv_delete.setVisibility(getIntent().getBooleanExtra(EXTRA_CAN_DELETE, false) ? View.VISIBLE : View.GONE);
        adapter = new PhotoAdapter();
        vp_photo.setAdapter(adapter);
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // An index outside the list keeps the first page; for example, index 5 with 3 photos shows
        // "1/3".
        if (index >= 0 && index < photos.size()) {
            // false jumps straight to the page instead of scrolling to it.
            vp_photo.setCurrentItem(index, false);
        }
        // Sets the counter for the opening page; after that, onPageSelected keeps it up to date.
        showIndex();
    }

    @Override
    protected void doAfterInitView() {
    }

    @Override
    protected void initListener() {
        tv_delete.setOnClickListener(this);
        vp_photo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void showIndex() {
        // Page 1 of 3 reads "2/3"; an empty list reads "0/0" instead of "1/0".
        tv_index.setText(photos.isEmpty() ? "0/0" : (vp_photo.getCurrentItem() + 1) + "/" + photos.size());
    }

    @Override
    public void onClick(View v) {
        // The empty check means remove is never called on an empty list.
        if (v.getId() == R.id.tv_delete && !photos.isEmpty()) {
            // Deleting "b" from [a, b, c] while on index 1 leaves [a, c]; after the refresh the
            // pager stays at index 1 and shows c as "2/2".
            photos.remove(vp_photo.getCurrentItem());
            Intent data = new Intent();
            // The result is a separate copy and is set again on every deletion, so whenever the
            // screen closes it returns the latest list.
            data.putStringArrayListExtra(EXTRA_PHOTOS, new ArrayList<>(photos));
            setResult(RESULT_OK, data);
            // Once no photos remain, the screen closes instead of showing an empty pager; the
            // result already holds the empty list.
            if (photos.isEmpty()) {
                finish();
                return;
            }
            adapter.notifyDataSetChanged();
            showIndex();
        }
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView returned by instantiateItem.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Redraw every page after a deletion.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(PhotoViewPagerActivity.this);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide loads a local path and a web address in the same way.
            Glide.with(PhotoViewPagerActivity.this).load(photos.get(position)).into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap closes the viewer without touching the result, so a result set by an
                    // earlier deletion is still returned.
                    finish();
                }
            });
            container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }
}
