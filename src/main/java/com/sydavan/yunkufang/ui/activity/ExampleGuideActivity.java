/*
 * The guide shown once, on the very first start (LoadingActivity opens it instead of the main
 * screen and passes on its STATE). Three pages are swiped through in a ViewPager, each a
 * SinglePage with a background colour and its lines of text; dots below show the page. "跳过" on
 * every page and "立即体验" on the last one open MainActivity with the same STATE and close the
 * guide.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.activity.guid.SingleElement;
import com.sydavan.yunkufang.ui.activity.guid.SinglePage;

import java.util.ArrayList;
import java.util.List;

public class ExampleGuideActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager vp_guide;
    private LinearLayout linear_dots;
    private TextView tv_skip;
    private TextView tv_start;

    private int state;
    private final List<SinglePage> pages = new ArrayList<>();

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_guide);
        vp_guide = findViewById(R.id.vp_guide);
        linear_dots = findViewById(R.id.linear_dots);
        tv_skip = findViewById(R.id.tv_skip);
        tv_start = findViewById(R.id.tv_start);
    }

    @Override
    protected void initView() {
        state = getIntent().getIntExtra("STATE", 0);
        pages.add(page(0xFF3A7BFF, "找店铺", "附近好店 一搜即得"));
        pages.add(page(0xFFFF7A3C, "提货凭证", "认购 转赠 提货 一站完成"));
        pages.add(page(0xFF2BB673, "学习与问答", "好文 课堂 酷问酷答"));
        vp_guide.setAdapter(new GuideAdapter());
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(this);
            int size = dp(8);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(dp(4), 0, dp(4), 0);
            linear_dots.addView(dot, lp);
        }
        showPage(0);
    }

    private static SinglePage page(int color, String title, String text) {
        SinglePage page = new SinglePage();
        page.mBackground = new ColorDrawable(color);
        page.mElementsList.add(new SingleElement(title, 28));
        page.mElementsList.add(new SingleElement(text, 16));
        return page;
    }

    @Override
    protected void doAfterInitView() {
    }

    @Override
    protected void initListener() {
        tv_skip.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        vp_guide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Marks the dot of the page and shows the start button on the last page only.
     */
    private void showPage(int position) {
        for (int i = 0; i < linear_dots.getChildCount(); i++) {
            linear_dots.getChildAt(i).setBackgroundColor(i == position ? 0xFFFFFFFF : 0x66FFFFFF);
        }
        tv_start.setVisibility(position == pages.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_skip || id == R.id.tv_start) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("STATE", state);
            startActivity(intent);
            finish();
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SinglePage page = pages.get(position);
            LinearLayout layout = new LinearLayout(ExampleGuideActivity.this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setBackground(page.mBackground);
            for (SingleElement element : page.mElementsList) {
                TextView tv = new TextView(ExampleGuideActivity.this);
                tv.setText(element.text);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, element.textSizeSp);
                tv.setTextColor(0xFFFFFFFF);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(0, dp(6), 0, dp(6));
                layout.addView(tv);
            }
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
