/*
 * Runs a two-tab screen as the view for TJPstImpl: a recommend tab with a form header over a paged
 * list, and a second paged list with a search entry. Submitting a recommendation goes from onClick
 * to getToken, then getTokenInfo, then loadInfo, and ends in getLoadResult, which resets the form.
 * The shop-front photo goes through the camera, ImageCropActivity, getSTSInfo and stsInfo, whose
 * background upload stores a path in upload, and the submit check reads that as the logo. Both
 * lists share entities and have their own page counters, and each vote keeps its target views in
 * fields until voteCallback arrives.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.FileUtil;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.sanxing.SXImageUtil;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.UploadHelper;
import com.sydavan.yunkufang.ui.activity.EditTJActivity;
import com.sydavan.yunkufang.ui.activity.ImageCropActivity;
import com.sydavan.yunkufang.ui.activity.SearchRLActivity;
import com.sydavan.yunkufang.ui.activity.TJAddressActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.MyRLAdapter;
import com.sydavan.yunkufang.ui.adapter.MyTJAdapter;
import com.sydavan.yunkufang.ui.contract.TJContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.TJPstImpl;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;
import com.lzy.imagepicker.util.ProviderUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TJFragment extends BaseFragment<TJPstImpl> implements TJContract.TJView, View.OnClickListener, MyTJAdapter.OnEditClickListener, MyRLAdapter.OnZanClickListener, MyTJAdapter.OnZanClickListener, MyTJAdapter.OnDelClickListener, OneLogUi.OnOneLogListener {
    LinearLayout linear_rl;
    LinearLayout linear_tj;
    RecyclerView recycler_rl;
    RecyclerView recycler_tj;
    SwipeRefreshLayout mSwipeRefreshLayout;
    SwipeRefreshLayout mSwipeRefreshLayout_rl;
    RelativeLayout relative1;
    View view2;
    ImageView img_tj;
    ImageView img_rl;
    RelativeLayout linear;
    /**
     * Supplies the token, coordinates, city id and city name that every list request sends, and is
     * cleared entirely when stsInfo receives status 5010.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    /**
     * lng, lat, provice, city and town are written only by setAddress; submitting is refused while
     * provice is empty, and getTokenInfo sends lng and lat as strings built by concatenation.
     */
    public Double lng;
    public Double lat;
    /**
     * 0 while the recommend tab is shown and 1 while the other tab is shown; it starts at 0, and
     * voteCallback uses it to choose which count view and which adapter maps to update.
     */
    int is_rl;
    public String provice;
    public String city;
    public String town;
    String address;
    PoiItem poiItem;
    /**
     * Next page index for the recommend list: pull-to-refresh sets it back to 1, and load-more
     * increments it before requesting; page_rl plays the same role for the other list.
     */
    private int page = 1;
    private int page_rl = 1;
    /**
     * Set while a load-more of the recommend list (isLoading_rl: the other list) is scheduled or
     * awaits its reply, so that another stop at the end sends no second request.
     */
    private boolean isLoading, isLoading_rl;
    String title;
    String logo;
    /**
     * Set by createImageFile, then used as both the crop input and the crop output, and finally as
     * the file the upload thread sends.
     */
    String mCurrentPhotoPath;
    private Uri imageUri;
    /**
     * Request codes that onActivityResult switches on; EDIT_CODE further down marks the return
     * from the edit screen.
     */
    private static final int TAKE_PHOTO = 11;
    private static final int CROP_PHOTO = 12;
    private static final int LOCAL_CROP = 13;
    private boolean cropCircle = false;
    TextView et_location;
    EditText et_shopname;
    TextView et_xxlocation;
    ImageView img_head;
    TextView tv_tjbtn;
    CheckBox cb_isyd;
    MyTJAdapter adapter;
    MyRLAdapter rlAdapter;
    /**
     * One backing list shared by both adapters, so it holds whichever list loaded most recently;
     * onWork and the claim-list item click both index it by adapter position.
     */
    List<ShopEntity.ShopItemEntity> entities = new ArrayList<>();
    private TokenEntity tokenEntity;
    /**
     * entityid, tjposition, checkBox and tv_tj or tv_rl are overwritten by each zan or zan_tj call
     * and read back in voteCallback, so only the most recent vote is tracked.
     */
    private String entityid;
    private int tjposition;
    private ImageView checkBox;
    TextView tv_rl;
    TextView tv_tj;
    private StsEntity entity;
    /**
     * Remote path returned by the upload thread; it is reset to empty after a failed upload or a
     * successful submit, and the submit click copies it into logo.
     */
    String upload;
    private static final int EDIT_CODE = 14;

    @Override
    protected void doBeforeInitView() {
    }

    @Override
    protected void initView(View rootView) {
        /**
         *设置linear的TOPMargin 为状态栏高度
         */
        RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) linear.getLayoutParams());
        // Uses the status bar height as the top margin so the header row starts below the status
        // bar instead of underneath it.
        lp.setMargins(0, getStatusBarHeight(getActivity()), 0, 0);
        linear.setLayoutParams(lp);
    }

    /**
     * tip must be non-null because it is dereferenced before the null check. When the header views
     * are not inflated yet, only the fields are stored and the text views are left alone.
     */
    public void setAddress(PoiItem tip) {
        poiItem = tip;
        lng = tip.getLatLonPoint().getLongitude();
        lat = tip.getLatLonPoint().getLatitude();
        provice = tip.getProvinceName();
        city = tip.getCityName();
        town = tip.getAdName();
        if (poiItem != null && et_location != null) {
            et_location.setText(poiItem.getCityName() + poiItem.getAdName());
            String title = poiItem.getTitle();
            // Strips the city and district names from the POI title to leave the street part. For
            // example, with city "C" and town "T", the title "CTMain St" becomes "Main St".
            if (title.contains(city)) {
                title = title.replace(city, "");
            }
            if (title.contains(town)) {
                title = title.replace(town, "");
            }
            // If stripping empties the title (the title was only the city and district names), the
            // full title is shown instead.
            if (StringUtil.isNullOrEmpty(title)) {
                title = poiItem.getTitle();
            }
            et_xxlocation.setText(title);
        }
    }

    @Override
    protected void doAfterInitView() {
        LinearLayoutManager manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter receives this fragment for its edit, vote and delete callbacks, which arrive
        // in onWork, zan_tj and delItem.
        adapter = new MyTJAdapter(getActivity(), this, this, this);
        recycler_tj.setLayoutManager(manager);
        View tjHeader = LayoutInflater.from(getActivity()).inflate(R.layout.tj_header, recycler_tj, false);
        ImageView img_dw = tjHeader.findViewById(R.id.img_dw);
        img_dw.setOnClickListener(this);
        et_location = tjHeader.findViewById(R.id.et_location);
        et_shopname = tjHeader.findViewById(R.id.et_shopname);
        et_xxlocation = tjHeader.findViewById(R.id.et_xxlocation);
        cb_isyd = tjHeader.findViewById(R.id.cb_isyd);
        // Only changes the submit button's background to show the agreement state; the submit
        // click checks isChecked again itself.
        cb_isyd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_tjbtn.setBackgroundResource(R.drawable.btn_normal);
                } else {
                    tv_tjbtn.setBackgroundResource(R.drawable.tuijian_btn_normal);
                }
            }
        });
        TextView tv_tjxz = tjHeader.findViewById(R.id.tv_tjxz);
        tv_tjxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X5WebViewActivity.startMyPj(getActivity(), false, "https://m.shop.example/recommend");
            }
        });
        img_head = tjHeader.findViewById(R.id.img_head);
        img_head.setOnClickListener(this);
        tv_tjbtn = tjHeader.findViewById(R.id.tv_tjbtn);
        tv_tjbtn.setOnClickListener(this);
        // The form stands in the recommend tab's container, which the tab switch shows and hides.
        linear_tj.addView(tjHeader);
        recycler_tj.setAdapter(adapter);
        // Loads the first recommend page right away; this is the same request pull-to-refresh, tab
        // switching, a successful submit and a return from editing make.
        mPresenter.getMyTj(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), 8, null, null, null, null, 1, 10, false);
        LinearLayoutManager managerrl = new LinearLayoutManager(App.getMContext());
        managerrl.setOrientation(LinearLayoutManager.VERTICAL);
        rlAdapter = new MyRLAdapter(getActivity(), this);
        // Opens the store page in the web view, with the store id, the stored coordinates and the
        // user token added as query parameters.
        rlAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                ShopEntity.ShopItemEntity entity = entities.get(position);
                String url = "https://m.shop.example/dp_rl?store_id=" + entity.id + "&lat=" + mSh.getLat() + "&lng=" + mSh.getLng() + "&token=" + mSh.getUserToken();
                X5WebViewActivity.startMyShop(getActivity(), url, false, entity.id);
            }
        });
        recycler_rl.setLayoutManager(managerrl);
        recycler_rl.setAdapter(rlAdapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initListener() {
        initPullRefresh();
        initLoadMoreListener();
        initPullRefresh_rl();
        initLoadMoreListener_rl();
    }

    @Override
    protected TJPstImpl createPresenter() {
        return new TJPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_tj;
    }

    @Override
    public void setBundle(Bundle bundle) {
    }

    /**
     * Code 0 is a successful submit: it clears the stored address choice, reloads the first page
     * and clears every form input, including upload, so the next submit needs a new photo. Code 1
     * only shows a toast.
     */
    @Override
    public void getLoadResult(int code) {
        switch (code) {
            case 0:
                mSh.clear("ADDR_CHOICE");
                page = 1;
                mPresenter.getMyTj(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), 8, null, null, null, null, 1, 10, false);

                et_shopname.setText("");
                et_location.setText("");
                et_xxlocation.setText("");
                img_head.setImageResource(R.drawable.up_img);
                cb_isyd.setChecked(false);
                upload = "";
                break;
            case 1:
                new ToastUtil(App.getMContext(), "添加失败").show();
                break;
        }
    }

    @Override
    public void showMyTjList(int flag, ShopEntity shopEntity, boolean isMore) {
        // A load-more reply ends the loading, and one that brings no rows gives its page back.
        if (isMore) {
            isLoading = false;
            if (flag != 0) {
                page--;
            }
        }
        switch (flag) {
            case 0:
                if (!isMore) {
                    // isFlush is raised for the replace and then cleared by a queued handler
                    // message, so it stays true only until the main loop processes that message.
                    adapter.isFlush = true;
                    entities.clear();
                    entities.addAll(shopEntity.list);
                    adapter.setDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                    handler.sendEmptyMessage(1);
                } else {
                    entities.addAll(shopEntity.list);
                    adapter.addDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                }
                break;
            case 1:

                break;
            case 2:

                break;
        }
    }

    @Override
    public void showRlList(int flag, ShopEntity entity, boolean isMore) {
        if (isMore) {
            isLoading_rl = false;
            if (flag != 0) {
                page_rl--;
            }
        }
        switch (flag) {
            case 0:
                if (!isMore) {
                    rlAdapter.isFlush = true;
                    entities.clear();
                    entities.addAll(entity.list);
                    rlAdapter.setDatas((ArrayList<ShopEntity.ShopItemEntity>) entity.list);
                    handler.sendEmptyMessage(0);
                } else {
                    entities.addAll(entity.list);
                    rlAdapter.addDatas((ArrayList<ShopEntity.ShopItemEntity>) entity.list);
                }
                break;
            case 1:

                break;
            // For flag 2 on a fresh load, the claim list and entities are emptied; on a load-more
            // page the current rows are kept.
            case 2:
                if (!isMore) {
                    entities.clear();
                    rlAdapter.clear();
                }
                break;
        }
    }

    /**
     * Created on the main thread, so it processes messages on the main looper; what 0 clears
     * rlAdapter.isFlush and what 1 clears adapter.isFlush.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    rlAdapter.isFlush = false;
                    break;
                case 1:
                    adapter.isFlush = false;
                    break;
            }
        }
    };

    @Override
    public void stsInfo(int flag, final StsEntity entity,int status) {
        switch (flag) {
            case 0:
                this.entity = entity;
                CustomProgress.showNoBack(getActivity(), "正在上传，请稍后", null);
                // The upload runs off the main thread, and its result is passed back through
                // logoHandler because views can only be touched on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        upload = UploadHelper.uploadPortrait(entity.SecurityToken, entity.Expiration, "shop", "header", entity.AccessKeyId, entity.AccessKeySecret, mCurrentPhotoPath);
                        if (!StringUtil.isNullOrEmpty(upload)) {
                            logoHandler.sendEmptyMessage(0);
                        } else {
                            logoHandler.sendEmptyMessage(1);
                        }
                    }
                }).start();
                if (status == 5010) {
                    mSh.clear();
                    mSh.setFirstUpdateInto(1);
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            CustomProgress.closePD(getActivity());
                            getActivity().finish();
                        }
                    }.sendEmptyMessageDelayed(0, 1000);
                }
                break;
            case 1:
                if (status == 5010) {
                    mSh.clear();
                    mSh.setFirstUpdateInto(1);
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            CustomProgress.closePD(getActivity());
                            getActivity().finish();
                        }
                    }.sendEmptyMessageDelayed(0, 1000);
                }
                break;
        }
    }

    /**
     * Main-thread side of the upload: 0 shows the local photo in the header image and 1 clears
     * upload so submitting is refused. The progress dialog opened in stsInfo is closed in both
     * cases.
     */
    private Handler logoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    Glide.with(getActivity()).load(mCurrentPhotoPath).into(img_head);
                    break;
                case 1:
                    upload = "";
                    new ToastUtil(getActivity(), "图片上传失败，请重新上传").show();
                    break;
            }
            CustomProgress.closePD(getActivity());
        }
    };

    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
        this.tokenEntity = tokenEntity;
        // Runs after the submit click has passed validation; the fields title, address and logo
        // were captured in that click, so the form's current text is not read again here.
        mPresenter.loadInfo(provice, city, town, title, address, logo, lng + "", lat + "", tokenEntity.operate_token);
    }

    @Override
    public void getDelTokenInfo(TokenEntity tokenEntity) {

    }


    @Override
    public void getDelRes(int flag, String res) {

    }

    @Override
    public void voteCallback(int flag) {
        switch (flag) {
            case 0:
                if (is_rl == 0) {
                    // On success, the count shown in the tapped row's text view is parsed and
                    // incremented, for example "3" becomes "4". That string and a voted flag are
                    // stored under entityid so the adapter can redraw the row.
                    int num = Integer.parseInt(tv_tj.getText().toString());
                    num++;
                    tv_tj.setText(num + "");
                    adapter.numMap.put(entityid, "" + num);
                    adapter.zanMap.put(entityid, true);
                } else if (is_rl == 1) {
                    int num = Integer.parseInt(tv_rl.getText().toString());
                    num++;
                    tv_rl.setText(num + "");
                    rlAdapter.numMap.put(entityid, "" + num);
                    rlAdapter.zanMap.put(entityid, true);
                }
                checkBox.setImageResource(R.drawable.zan_select);
                new ToastUtil(getActivity(), "点赞成功").show();
                break;
            case 1:
                new ToastUtil(getActivity(), "点赞失败").show();
                // On failure, the heart is re-enabled for another tap and the voted flag for
                // entityid is reset in the adapter of the current tab.
                checkBox.setEnabled(true);
                if (is_rl == 0) {
                    adapter.zanMap.put(entityid, false);
                } else if (is_rl == 1) {
                    rlAdapter.zanMap.put(entityid, false);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent dwIntent;
        Intent rlsearIntent;
        switch (v.getId()) {
            case R.id.img_dw:
                dwIntent = new Intent(getActivity(), TJAddressActivity.class);
                dwIntent.putExtra("TJ", 0);
                startActivity(dwIntent);
                break;
            case R.id.img_head:
                showPopueWindow();
                break;
            // Clears the saved shop name and detail address, then captures the inputs. The checks
            // run in a fixed order: address picked, name, detail address, uploaded photo,
            // agreement. The first one that fails shows a toast and stops.
            case R.id.tv_tjbtn:
                mSh.clear("SHOPNAME");
                mSh.clear("XXADDRESS");
                title = et_shopname.getText().toString();
                address = et_xxlocation.getText().toString();
                logo = upload;
                if (StringUtil.isNullOrEmpty(provice)) {
                    new ToastUtil(getActivity(), "地址不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(title)) {
                    new ToastUtil(getActivity(), "店铺名称不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(address)) {
                    new ToastUtil(getActivity(), "详细地址不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(logo)) {
                    new ToastUtil(getActivity(), "店铺门头图片不能为空").show();
                    return;
                }
                if (!cb_isyd.isChecked()) {
                    new ToastUtil(getActivity(), "请阅读协议").show();
                    return;
                }
                // Only requests an operation token here; the actual submit happens in getTokenInfo
                // once the token arrives.
                mPresenter.getToken();
                break;
            // Switching tabs toggles the icons and the two list containers, shows the search row
            // and divider only on the claim tab, and reloads page 1 of the newly selected list.
            case R.id.img_tj:
                is_rl = 0;
                img_tj.setImageResource(R.drawable.tuijian_select);
                img_rl.setImageResource(R.drawable.renling_normal);
                linear_tj.setVisibility(View.VISIBLE);
                linear_rl.setVisibility(View.GONE);
                relative1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                page = 1;
                mPresenter.getMyTj(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), 8, null, null, null, null, 1, 10, false);
                break;
            case R.id.img_rl:
                is_rl = 1;
                img_tj.setImageResource(R.drawable.tuijian_normal);
                img_rl.setImageResource(R.drawable.renling_select);
                linear_tj.setVisibility(View.GONE);
                linear_rl.setVisibility(View.VISIBLE);
                relative1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                page_rl = 1;
                mPresenter.getRlList(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), 7, null, mSh.getCityID(), mSh.getCity(), null, 1, 10, false);
                break;
            case R.id.relative1:
                rlsearIntent = new Intent(getActivity(), SearchRLActivity.class);
                getActivity().startActivity(rlsearIntent);
                break;
        }
    }

    private void initPullRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 500 ms, then requests page 1 again and hides the spinner right away, so
                // the spinner does not wait for the response.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        mPresenter.getMyTj(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), 8, null, null, null, null, page, 10, false);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });
    }

    private void initLoadMoreListener() {
        recycler_tj.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more once scrolling stops with the last item visible and no load-more is
                // pending: with 10 rows, the last visible index 9 plus 1 equals the count of 10, so
                // page goes up and the next page is requested with isMore true.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && !isLoading) {
                    isLoading = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            page++;
                            mPresenter.getMyTj(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), 8, null, null, null, null, page, 10, true);
                        }
                    }, 500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Updated on every scroll so that onScrollStateChanged can compare it when the
                // list comes to rest.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Same as initPullRefresh, but for the claim list, which uses page_rl and the stored city id
     * and city name.
     */
    private void initPullRefresh_rl() {
        mSwipeRefreshLayout_rl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page_rl = 1;
                        mPresenter.getRlList(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), 7, null, mSh.getCityID(), mSh.getCity(), null, page_rl, 10, false);
                        mSwipeRefreshLayout_rl.setRefreshing(false);
                    }
                }, 500);
            }
        });
    }

    private void initLoadMoreListener_rl() {
        recycler_rl.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same end-of-list check as initLoadMoreListener, applied to rlAdapter's count and
                // page_rl.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == rlAdapter.getItemCount() && !isLoading_rl) {
                    isLoading_rl = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            page_rl++;
                            mPresenter.getRlList(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), 7, null, mSh.getCityID(), mSh.getCity(), null, page_rl, 10, true);
                        }
                    }, 500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }


    //建立一个PopueWindow（弹出选择照相或相册页面）
    private void showPopueWindow() {
        View popView = View.inflate(getActivity(), R.layout.popupwindow_camera_need, null);
        Button bt_album = popView.findViewById(R.id.btn_pop_album);
        bt_album.setVisibility(View.GONE);
        Button bt_camera = popView.findViewById(R.id.btn_pop_camera);
        Button bt_cancle = popView.findViewById(R.id.btn_pop_cancel);
        //获取屏幕宽高
        int weight = getResources().getDisplayMetrics().widthPixels;
        // The popup is full width and one third of the screen height; for example, a
        // 1920-pixel-high screen gives a 640-pixel popup.
        int height = getResources().getDisplayMetrics().heightPixels * 1 / 3;
        final PopupWindow popupWindow = new PopupWindow(popView, weight, height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        bt_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到调用系统图库
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, LOCAL_CROP);
                popupWindow.dismiss();
            }
        });
        bt_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用相机
                takeCamera(TAKE_PHOTO);
                popupWindow.dismiss();
            }
        });
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Restores full window opacity on every kind of dismissal, whether from a button or an
        // outside touch, undoing the dimming applied below.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        //弹出时背景变暗
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Halves the activity window's alpha while the popup is shown.
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        //在底部显示
        popupWindow.showAtLocation(popView,
                Gravity.BOTTOM, 0, 50);
    }

    //调用相机拍照并自动保存
    private void takeCamera(int num) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(App.getMContext().getPackageManager()) != null) {

            // Create the File where the photo should go
            File photoFile = createImageFile();
            // Up to API 23 a plain file URI is passed to the camera; above that a FileProvider
            // content URI is used, and each activity that can handle the capture intent is granted
            // read and write access to it.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                imageUri = Uri.fromFile(photoFile);
            } else {
                //判断是不是需要通过FileProvider获取uri
                imageUri = FileProvider.getUriForFile(getActivity(), ProviderUtil.getFileProviderName(getActivity()), photoFile);
                //这里获取到能够处理intent的Activity集合, 并对他们进行遍历, 然后给每一个activity授予读写uri指定文件的权限.
                List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    getActivity().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            // With EXTRA_OUTPUT set, the camera writes the full image to mCurrentPhotoPath, so
            // onActivityResult reads the file from there rather than from the result intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(takePictureIntent, num);
        }
    }

    //自动保存照片的路径
    private File createImageFile() {
        // Builds a timestamp-named jpg file under an "image" folder in external storage, and
        // records its path for the crop and upload steps.
        File image = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        // Save a file: path for use with ACTION_VIEW intents
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public static String generateFileName() {
        // Builds "JPEG_" plus the current local time in yyyyMMdd_HHmmss form, followed by a
        // trailing underscore.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        return imageFileName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PHOTO:  //拍照之后裁剪
                if (resultCode == Activity.RESULT_OK) {   //去裁剪
                    // The crop screen reads mCurrentPhotoPath and writes back to the same path,
                    // using the rectangle from getCropAreaStr.
                    Intent intent = ImageCropActivity.createIntent(getActivity(), mCurrentPhotoPath, mCurrentPhotoPath, getCropAreaStr(), cropCircle); // 截图后输出路径不变
                    startActivityForResult(intent, CROP_PHOTO);
                }
                break;
            case CROP_PHOTO:  //裁剪完成之后显示到view
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // imageUri is set only by takeCamera, so this branch follows a camera
                        // capture and starts the credential request that leads to stsInfo and the
                        // upload.
                        if (imageUri != null) {
                            BitmapFactory.Options option = new BitmapFactory.Options();
                            option.inSampleSize = 2;
                            option.inPreferredConfig = Bitmap.Config.RGB_565;
                            BitmapFactory.decodeFile(mCurrentPhotoPath, option);
                            mPresenter.getSTSInfo();
                        }
                        // A crop result that returns the bitmap itself in its extras under "data"
                        // is shown directly in the header image.
                        if (data != null) {
                            Bitmap bitmap = data.getExtras().getParcelable("data");
                            img_head.setImageBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case LOCAL_CROP:  //本地选择完成之后去裁剪
                if (resultCode == Activity.RESULT_OK) {
                    // A gallery pick is sent to the system crop action for a 300 by 300 result
                    // returned as data, and that result comes back under CROP_PHOTO.
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    Uri uri = data.getData();
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("outputX", 300);
                    intent.putExtra("outputY", 300);
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, CROP_PHOTO);
                }
                break;
            case EDIT_CODE:
                // After the edit screen returns, with any result code, the first recommend page is
                // reloaded.
                page = 1;
                mPresenter.getMyTj(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), 8, null, null, null, null, 1, 10, false);
                break;
        }
    }

    //获取裁剪的屏幕的位置
    private String getCropAreaStr() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int top = 48;
        int right = screenWidth - top;
        // Right is the width minus 48 and the height is centred vertically. On a 1080 by 1920
        // screen this gives right 1032, left (1920 - 1032 - 48) / 2 = 420 and bottom 420 + 984 =
        // 1404.
        int left = (screenHeight - right - top) / 2;
        int bottom = left + (right - top);
        SXImageUtil.readPictureDegree(mCurrentPhotoPath);
        // The parts are joined in the order top, left, right, bottom, so the example gives "48,
        // 420, 1032, 1404".
        return top + ", " + left + ", " + right + ", " + bottom;
    }

    //获取裁剪的屏幕的位置
    private String getCrop90AreaStr() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int top = 48;
        int right = screenWidth - top;
        int left = (screenHeight - right - top) / 2;
        int bottom = left + (right - top);
        // Same arithmetic as getCropAreaStr but joined as bottom, top, left, right; for a 1080 by
        // 1920 screen that is "1404, 48, 420, 1032".
        return bottom + ", " + top + ", " + left + ", " + right;
    }

    @Override
    public void onWork(int position) {
        // Passes the selected shop's name, city, area, avatar, coordinates and id to the edit
        // screen; returning to this screen reloads the list under EDIT_CODE.
        ShopEntity.ShopItemEntity entity = entities.get(position);
        Intent intent = new Intent(getActivity(), EditTJActivity.class);
        intent.putExtra("NAME", entity.name);
        intent.putExtra("CITY", entity.city);
        intent.putExtra("LOCA", entity.area);
        intent.putExtra("HEAD", entity.avatar_url);
        intent.putExtra("LON", entity.longitude);
        intent.putExtra("LAT", entity.latitude);
        intent.putExtra("SHOPID", entity.id);
        startActivityForResult(intent, EDIT_CODE);
    }

    @Override
    public void zan(String id, ImageView checkBox, TextView tv, int position) {
        this.checkBox = checkBox;
        this.entityid = id;
        this.tjposition = position;
        tv_rl = tv;
        mPresenter.vote(id, "1");
    }

    @Override
    public void zan_tj(String id, ImageView checkBox, TextView tv, int position) {
        this.checkBox = checkBox;
        this.entityid = id;
        this.tjposition = position;
        tv_tj = tv;
        mPresenter.vote(id, "1");
    }

    @Override
    public void delItem(ShopEntity.ShopItemEntity entity) {

    }

    @Override
    public void onSucCallBack(int flag) {

    }
}
