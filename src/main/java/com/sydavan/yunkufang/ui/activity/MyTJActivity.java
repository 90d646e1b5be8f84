/*
 * Runs a screen with two panes, toggled by img_tj and img_rl: a list of the user's stores in
 * recycler_tj and a list in recycler_rl. All loading goes through the TJPstImpl presenter, and its
 * callbacks (showMyTjList, showRlList, stsInfo, getTokenInfo, getDelTokenInfo, voteCallback,
 * getDelRes) fill the adapters. Adding a store is a chain of steps. The address comes back from
 * TJAddressActivity through SharePrefHelper. The photo is taken, cropped, and uploaded with STS
 * credentials. The submit click then calls getToken, and getTokenInfo calls loadInfo with the
 * fields captured at click time. Deleting is also a chain: showPopBtn, then getDelToken,
 * getDelTokenInfo, reqDelItem and getDelRes. The entities list is shared by all click handlers and
 * must mirror the rows of whichever adapter last received data.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.FileUtil;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.sanxing.SXImageUtil;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.UploadHelper;
import com.sydavan.yunkufang.ui.adapter.MyRLAdapter;
import com.sydavan.yunkufang.ui.adapter.MyTJAdapter;
import com.sydavan.yunkufang.ui.contract.TJContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.TJPstImpl;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.lzy.imagepicker.util.ProviderUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyTJActivity extends BaseActivity<TJPstImpl> implements TJContract.TJView, View.OnClickListener, MyTJAdapter.OnEditClickListener, MyRLAdapter.OnZanClickListener, MyTJAdapter.OnZanClickListener, MyTJAdapter.OnDelClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, OneLogUi.OnOneLogListener {

    /**
     * Request codes that onActivityResult switches on. onWork passes EDIT_CODE, so returning from
     * the edit screen reloads the list.
     */
    private static final int CROP_PHOTO = 12;
    private static final int EDIT_CODE = 14;
    private static final int LOCAL_CROP = 13;
    private static final int TAKE_PHOTO = 11;

    /**
     * Fields from here to img_back are assigned by MyTJActivity$$ViewBinder when ButterKnife.bind
     * runs, so they are null before doBeforeInitView.
     */
    RelativeLayout linear_rl;
    RelativeLayout linear_tj;
    TextView tv_NoData;
    TextView tv_NoData1;
    RecyclerView recycler_rl;
    RecyclerView recycler_tj;
    BGARefreshLayout mSwipeRefreshLayout;
    SwipeRefreshLayout mSwipeRefreshLayout_rl;
    RelativeLayout relative1;
    View view2;
    RelativeLayout rela_yrl;
    TextView tv_yrl;
    View view_yrl;
    RelativeLayout rela_wrl;
    TextView tv_wrl;
    View view_wrl;
    ImageView img_tj;
    ImageView img_rl;
    RelativeLayout linear;
    ImageView img_back;
    /**
     * adapter serves type 8 and myRLNewAdapter serves type 12, both swapped into recycler_tj.
     * rlAdapter always sits in recycler_rl.
     */
    MyTJAdapter adapter;
    MyRLAdapter rlAdapter;
    TextView tv_tj;
    TextView tv_rl;
    MyRLNewAdapter myRLNewAdapter;
    /**
     * Chosen by the img_tj and img_rl clicks. voteCallback reads it to pick which adapter's maps
     * and which counter TextView to update.
     */
    int is_rl;//0-推荐接口，1-认领接口
    private PopupWindow mTSPopupWindow;
    /**
     * checkBox, entityid and tjposition hold the row tapped in zan or zan_tj, because the vote
     * result arrives later in voteCallback with only a flag.
     */
    private ImageView checkBox;
    private String entityid;
    private int tjposition;
    /**
     * These header views are not bound by ButterKnife. doAfterInitView looks them up in the
     * inflated tj_header layout.
     */
    TextView et_location, et_xxlocation;
    EditText et_shopname;
    CheckBox cb_isyd;
    ImageView img_head;
    TextView tv_tjbtn;
    /**
     * page drives the BGA list in recycler_tj and page_rl drives recycler_rl. Both restart at 1 on
     * refresh and are incremented before a load-more request.
     */
    private int page = 1, page_rl = 1;
    /**
     * Set while a load-more of recycler_tj (isLoading_rl: recycler_rl) is scheduled or awaits its
     * reply, so that another stop at the end sends no second request.
     */
    private boolean isLoading, isLoading_rl;
    /**
     * Set only by takeCamera. A CROP_PHOTO result starts the STS upload only when this is
     * non-null.
     */
    private Uri imageUri;
    private boolean cropCircle = false;
    private StsEntity entity;
    /**
     * Path returned by UploadHelper. An empty or null value means there is no usable photo; the
     * submit click copies it into logo and refuses to continue while it is empty.
     */
    String upload;
    /**
     * Captured by showPopBtn and read later by getDelTokenInfo, so only one pending delete is
     * remembered at a time.
     */
    ShopEntity.ShopItemEntity delEntity;
    PoiItem poiItem;
    private TokenEntity tokenEntity;
    /**
     * Submit fields. The location part is filled by setAddress; title, address and logo are
     * captured by the tv_tjbtn click and read back in getTokenInfo.
     */
    String title;//门店名称
    String address;//详细地址
    public Double lng;//经度
    public Double lat;//纬度
    public String provice;//省
    public String city;//城市
    public String town;//区
    String logo;//门头照
    /**
     * Path of the camera output file. The same path is the crop source and target, the upload
     * source, and the image Glide shows after a successful upload.
     */
    String mCurrentPhotoPath;
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    /**
     * Either 8 (adapter) or 12 (myRLNewAdapter). It is sent to getMyTj and decides which adapter
     * showMyTjList fills.
     */
    private int type = 8;
    /**
     * Item click handlers index this list with adapter positions. Every setDatas or addDatas is
     * therefore paired with a clear or addAll here to keep positions aligned.
     */
    List<ShopEntity.ShopItemEntity> entities = new ArrayList<>();

    @Override
    protected void doBeforeInitView() {
        // The layout must be set before bind, because the binder looks the views up in this
        // content view.
        setContentView(R.layout.activity_my_tj);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
    }

    /**
     * Copies the POI's coordinates and region names into the submit fields. It then fills the
     * location text with city plus district, and the detail text with the POI title stripped of
     * those names. For example, city "A", district "B" and title "ABShop" give "Shop". If
     * stripping leaves nothing, the full title is kept.
     */
    public void setAddress(PoiItem tip) {
        poiItem = tip;
        lng = tip.getLatLonPoint().getLongitude();
        lat = tip.getLatLonPoint().getLatitude();
        provice = tip.getProvinceName();
        city = tip.getCityName();
        town = tip.getAdName();
        if (poiItem != null) {
            // The header views are assigned in doAfterInitView; until then only the fields are
            // updated.
            if (et_location != null) {
                et_location.setText(poiItem.getCityName() + poiItem.getAdName());
                // This local shadows the title field, which is only set by the submit click.
                String title = poiItem.getTitle();
                if (title.contains(city)) {
                    title = title.replace(city, "");
                }
                if (title.contains(town)) {
                    title = title.replace(town, "");
                }
                if (StringUtil.isNullOrEmpty(title)) {
                    title = poiItem.getTitle();
                }
                et_xxlocation.setText(title);
            }

        }
    }

    @Override
    protected void doAfterInitView() {
        //适配刘海
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // The top margin equals the status bar height, so the bar under it is pushed below the
        // status area.
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);


        LinearLayoutManager manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyTJAdapter(this, this, this, this);
        myRLNewAdapter = new MyRLNewAdapter(this);
        recycler_tj.setLayoutManager(manager);

        // Custom pull-down images for the BGA refresh header. Its delegate, set in initListener,
        // routes pulls to onBGARefreshLayoutBeginRefreshing.
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder =
                new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);


        recycler_tj.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        // The add-store form; it stands in the add-store pane, which the img_tj and img_rl clicks
        // show and hide.
        View tjHeader = LayoutInflater.from(this).inflate(R.layout.tj_header, recycler_tj, false);
        ImageView img_dw = tjHeader.findViewById(R.id.img_dw);
        img_dw.setOnClickListener(this);
        et_location = tjHeader.findViewById(R.id.et_location);
        et_shopname = tjHeader.findViewById(R.id.et_shopname);
        et_xxlocation = tjHeader.findViewById(R.id.et_xxlocation);
        cb_isyd = tjHeader.findViewById(R.id.cb_isyd);
        // Only swaps the button background. The submit click still checks isChecked on its own.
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
            public void onClick(View view) {
                X5WebViewActivity.startMyPj(MyTJActivity.this, false, "https://m.shopapp.example/recommend");
            }
        });
        img_head = tjHeader.findViewById(R.id.img_head);
        img_head.setOnClickListener(this);
        tv_tjbtn = tjHeader.findViewById(R.id.tv_tjbtn);
        tv_tjbtn.setOnClickListener(this);
        linear_tj.addView(tjHeader);
        // Opens the detail page for entities[position]. The URL carries the store id, the saved
        // lat and lng, and the user token.
        adapter.setOnItemClickListener(new MyTJAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //跳转详情
                ShopEntity.ShopItemEntity entity = entities.get(position);
                String url = "https://m.shopapp.example/dp_rl?store_id=" + entity.id + "&lat=" + mSh.getLat() + "&lng=" + mSh.getLng() + "&token=" + mSh.getUserToken();
                X5WebViewActivity.startMyShop(MyTJActivity.this, url, false, entity.id);
            }
        });
        recycler_tj.setAdapter(adapter);
        // First load: type 8, coordinates "0","0", page 1, 10 per page, isMore false, so
        // showMyTjList replaces the list.
        mPresenter.getMyTj(mSh.getUserToken(), "0", "0", type, null, null, null, null, 1, 10, false);


        LinearLayoutManager managerrl = new LinearLayoutManager(App.getMContext());
        managerrl.setOrientation(LinearLayoutManager.VERTICAL);
        rlAdapter = new MyRLAdapter(this, this);
        // Same lookup into entities for the type-12 adapter. This URL also carries the saved city
        // and passes the whole entity on.
        myRLNewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                //跳转详情
                ShopEntity.ShopItemEntity entity = entities.get(position);
                String url = "https://m.shopapp.example/new_dp_detail?store_id=" + entity.id + "&city=" + mSh.getCity() + "&token=" + mSh.getUserToken() + "&lat=" + mSh.getLat() + "&lng=" + mSh.getLng();
                X5WebViewActivity.startMain(MyTJActivity.this, url, mSh.getUserToken(), entity.id, entity, false);
            }
        });
        recycler_rl.setLayoutManager(managerrl);
        recycler_rl.setAdapter(rlAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read every time the screen resumes, so an address chosen in TJAddressActivity shows
        // up in the header. After a successful submit, getLoadResult clears the "ADDR_CHOICE"
        // entry.
        poiItem = mSh.getChoiceAddr();
        if (poiItem != null) {
            setAddress(poiItem);
        }
    }

    @Override
    protected void initListener() {
        // Only the BGA list uses the delegate. recycler_rl relies on its own SwipeRefreshLayout
        // and scroll listener set up below.
        mSwipeRefreshLayout.setDelegate(this);
        initPullRefresh_rl();
        initLoadMoreListener_rl();


    }

    @Override
    protected TJPstImpl createPresenter() {
        return new TJPstImpl();
    }

    /**
     * Code 0 means the new store was saved: the list is reloaded with the saved coordinates and
     * the form is reset. upload is emptied so the next submit needs a new photo. Code 1 only shows
     * a toast.
     */
    @Override
    public void getLoadResult(int code) {
        switch (code) {
            case 0:
                mSh.clear("ADDR_CHOICE");
                mPresenter.getMyTj(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, null, null, null, 1, 10, false);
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

    /**
     * Created on the main thread, so messages run there. A message sent right after setDatas turns
     * isFlush back to false on a later loop pass: what 0 targets rlAdapter, what 1 targets
     * adapter.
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

    /**
     * flag 0 carries data. With isMore false it replaces the rows and shows tv_NoData if the page
     * is empty; with isMore true it appends and ends load-more. flag 2 repeats the replace path
     * but tolerates a null shopEntity.
     */
    @Override
    public void showMyTjList(int flag, ShopEntity shopEntity, boolean isMore) {
        // Both empty hints are hidden first; only tv_NoData can be shown again by the first-page
        // branches.
        tv_NoData1.setVisibility(View.GONE);
        tv_NoData.setVisibility(View.GONE);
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
                    page = 1;
                    entities.clear();
                    entities.addAll(shopEntity.list);
                    if (shopEntity.list.size() == 0) {
                        tv_NoData.setVisibility(View.VISIBLE);
                    } else {
                        tv_NoData.setVisibility(View.GONE);
                    }
                    switch (type) {
                        case 8:
                            adapter.isFlush = true;
                            // setDatas takes an ArrayList, so shopEntity.list must be an ArrayList
                            // at runtime or this cast throws.
                            adapter.setDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                            handler.sendEmptyMessage(1);
                            break;
                        case 12:
                            myRLNewAdapter.setDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                            break;
                    }


                    // The refresh animation stops 800 ms after the data is set, not immediately.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                } else {
                    // Appends in the same order as the adapter, keeping entities positions equal
                    // to row positions.
                    entities.addAll(shopEntity.list);
                    switch (type) {
                        case 8:
                            adapter.addDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                            break;
                        case 12:
                            myRLNewAdapter.addDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                            break;
                    }
                    mSwipeRefreshLayout.endLoadingMore();
                }
                break;
            case 1:
                if (!isMore) {
                    mSwipeRefreshLayout.endRefreshing();
                }
                break;
            case 2:
                if (!isMore) {
                    page = 1;
                    if (shopEntity != null) {
                        entities.clear();
                        entities.addAll(shopEntity.list);
                        //设置当该条件下没有数据时的提示
                        if (shopEntity.list.size() == 0) {
                            tv_NoData.setVisibility(View.VISIBLE);
                        } else {
                            tv_NoData.setVisibility(View.GONE);
                        }
                        switch (type) {
                            case 8:
                                adapter.isFlush = true;
                                adapter.setDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                                handler.sendEmptyMessage(1);
                                break;
                            case 12:
                                myRLNewAdapter.setDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                                break;
                        }


                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeRefreshLayout.endRefreshing();
                            }
                        }, 800);
                    }
                }
                break;
        }
    }

    /**
     * Fills rlAdapter and also the shared entities list. flag 0 replaces or appends the rows; flag
     * 2 on a first page empties both.
     */
    @Override
    public void showRlList(int flag, ShopEntity shopEntity, boolean isMore) {
        if (isMore) {
            isLoading_rl = false;
            if (flag != 0) {
                page_rl--;
            }
        }
        switch (flag) {
            case 0:
                if (!isMore) {
                    // isFlush stays true only until the handler message with what 0 runs.
                    rlAdapter.isFlush = true;
                    entities.clear();
                    entities.addAll(shopEntity.list);
                    rlAdapter.setDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                    handler.sendEmptyMessage(0);
                } else {
                    entities.addAll(shopEntity.list);
                    rlAdapter.addDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                }
                break;
            case 2:
                if (!isMore) {
                    entities.clear();
                    rlAdapter.clear();
                }
                break;
        }
    }


    /**
     * flag 0 brings STS credentials: the photo at mCurrentPhotoPath is uploaded on a worker
     * thread, and logoHandler gets 0 for a non-empty path or 1 otherwise. The progress dialog
     * shown here is closed by logoHandler.
     */
    @Override
    public void stsInfo(int flag, StsEntity entity, int status) {
        switch (flag) {
            case 0:
                this.entity = entity;
                CustomProgress.showNoBack(this, "正在上传，请稍后", null);
                // The upload blocks, so it runs off the main thread. Results reach the views only
                // through logoHandler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        upload = UploadHelper.uploadPortrait(entity.SecurityToken, entity.Expiration,
                                "shop", "header", entity.AccessKeyId, entity.AccessKeySecret,
                                mCurrentPhotoPath);
                        if (!StringUtil.isNullOrEmpty(upload)) {
                            logoHandler.sendEmptyMessage(0);

                        } else {
                            logoHandler.sendEmptyMessage(1);
                        }
                    }
                }).start();
                // On status 5010 both flags clear all preferences, set the first-update flag and
                // start OneLogUi's one-key config. A main-looper message closes the dialog and
                // finishes after 1000 ms, and finish is also called at once.
                if (status == 5010) {
                    mSh.clear();
                    mSh.setFirstUpdateInto(1);
                    CustomProgress.showNoBack(this, "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(this);
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            CustomProgress.closePD(MyTJActivity.this);
                            finish();
                        }
                    }.sendEmptyMessageDelayed(0, 1000);
                    finish();
                }
                break;
            case 1:
                if (status == 5010) {
                    mSh.clear();
                    mSh.setFirstUpdateInto(1);
                    CustomProgress.showNoBack(this, "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(this);
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            CustomProgress.closePD(MyTJActivity.this);
                            finish();
                        }
                    }.sendEmptyMessageDelayed(0, 1000);
                    finish();
                }
                break;

        }
    }

    /**
     * what 0 shows the local photo in img_head; what 1 empties upload so the submit check blocks.
     * Both close the dialog from stsInfo.
     */
    private Handler logoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Glide.with(MyTJActivity.this).load(mCurrentPhotoPath).into(img_head);
                    break;
                case 1:
                    upload = "";
                    new ToastUtil(MyTJActivity.this, "图片上传失败，请重新上传").show();
                    break;
            }
            CustomProgress.closePD(MyTJActivity.this);
        }
    };

    /**
     * Second step of the submit started by getToken. lng and lat are turned into strings; the
     * provice check before getToken ensures setAddress has already set them. With a null token
     * (the request failed) nothing is submitted.
     */
    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
        this.tokenEntity = tokenEntity;
        if (tokenEntity == null) {
            return;
        }
        //参数：省，城市，区，名称，详细地址，门头照，经纬度，token
        mPresenter.loadInfo(provice, city, town, title, address, logo, lng + "", lat + "", tokenEntity.operate_token);
    }

    /**
     * Last step of delete confirmation. With a null token nothing is requested and no message is
     * shown.
     */
    @Override
    public void getDelTokenInfo(TokenEntity tokenEntity) {
        if (tokenEntity != null) {
            mPresenter.reqDelItem(delEntity.id, tokenEntity.operate_token);
        }
    }

    /**
     * flag 0 parses the saved counter text, adds one (for example "3" becomes "4"), and records
     * the count and liked state in the adapter maps keyed by entityid. flag 1 re-enables the
     * checkbox and marks the row unliked. The counter text must parse as an int.
     */
    @Override
    public void voteCallback(int flag) {
        switch (flag) {
            case 0:
                switch (is_rl) {
                    case 0:
                        int num = Integer.parseInt(tv_tj.getText().toString());
                        num++;
                        tv_tj.setText(num + "");
                        adapter.numMap.put(entityid, num + "");
                        adapter.zanMap.put(entityid, true);
                        break;
                    case 1:
                        int num1 = Integer.parseInt(tv_rl.getText().toString());
                        num1++;
                        tv_rl.setText(num1 + "");
                        rlAdapter.numMap.put(entityid, num1 + "");
                        rlAdapter.zanMap.put(entityid, true);
                        break;

                }
                checkBox.setImageResource(R.drawable.zan_select);
                new ToastUtil(this, "点赞成功").show();
                break;
            case 1:
                new ToastUtil(this, "点赞失败").show();
                checkBox.setEnabled(true);
                switch (is_rl) {
                    case 0:
                        adapter.zanMap.put(entityid, false);
                        break;
                    case 1:
                        rlAdapter.zanMap.put(entityid, false);
                        break;
                }
                break;
        }
    }

    /**
     * Only a success reloads page 1 of the current type; other flags are ignored.
     */
    @Override
    public void getDelRes(int flag, String res) {
        if (flag == 0) {
            new ToastUtil(this, "删除成功").show();
            mPresenter.getMyTj(mSh.getUserToken(), "0", "0", type, null, null, null, null, 1, 10, false);
        }
    }

    /**
     * Receives the bound clicks from the ViewBinder and the header clicks registered in
     * doAfterInitView, and dispatches them by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_dw:
                // The picked address does not come back as a result. It is stored in preferences
                // and read in onResume.
                Intent intent1 = new Intent(MyTJActivity.this, TJAddressActivity.class);
                intent1.putExtra("MYTJ", 0);
                startActivity(intent1);
                break;
            case R.id.img_head:
                showPopueWindow();
                break;
            case R.id.img_tj:
                // Shows the add-store pane, hides the search row relative1 and view2, and reloads
                // page 1 of the current type.
                is_rl = 0;
                img_tj.setImageResource(R.drawable.tuijian_select);
                img_rl.setImageResource(R.drawable.renling_normal);
                linear_tj.setVisibility(View.VISIBLE);
                linear_rl.setVisibility(View.GONE);
                relative1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                mPresenter.getMyTj(mSh.getUserToken(), "0", "0", type, null, null, null, null, 1, 10, false);
                break;
            case R.id.img_rl:
                // Shows the second pane with its search row and loads its first page: type 7, the
                // saved city id and name, 10 items.
                is_rl = 1;
                img_tj.setImageResource(R.drawable.tuijian_normal);
                img_rl.setImageResource(R.drawable.renling_select);
                linear_tj.setVisibility(View.GONE);
                linear_rl.setVisibility(View.VISIBLE);
                relative1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                page_rl = 1;
                mPresenter.getRlList(mSh.getUserToken(), "0", "0", 7, null, mSh.getCityID(), mSh.getCity(), null, 1, 10, false);
                break;
            case R.id.tv_tjbtn:
                // Checks run in a fixed order: address (provice is only set by setAddress), shop
                // name, detail address, uploaded photo, agreement box. The first failure shows a
                // toast and stops; otherwise the token request continues in getTokenInfo.
                mSh.clear("SHOPNAME");
                mSh.clear("XXADDRESS");
                title = et_shopname.getText().toString();
                address = et_xxlocation.getText().toString();//详细地址
                logo = upload;
                if (StringUtil.isNullOrEmpty(provice)) {
                    new ToastUtil(this, "地址不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(title)) {
                    new ToastUtil(this, "店铺名称不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(address)) {
                    new ToastUtil(this, "详细地址不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(logo)) {
                    new ToastUtil(this, "店铺门头图片不能为空").show();
                    return;
                }
                if (!cb_isyd.isChecked()) {
                    new ToastUtil(this, "请阅读协议").show();
                    return;
                }
                mPresenter.getToken();
                break;
            // entities is cleared before the adapter swap so it never holds rows of the other
            // adapter while the type-12 page loads.
            case R.id.rela_yrl:
                entities.clear();
                type = 12;
                tv_wrl.setTextColor(getResources().getColor(R.color.mainfont80));
                view_wrl.setVisibility(View.INVISIBLE);
                tv_yrl.setTextColor(getResources().getColor(R.color.mainfont));
                view_yrl.setVisibility(View.VISIBLE);
                recycler_tj.setAdapter(myRLNewAdapter);
                mPresenter.getMyTj(mSh.getUserToken(), "0", "0", type, null, null, null, null, 1, 10, false);
                break;
            case R.id.rela_wrl:
                entities.clear();
                type = 8;
                tv_wrl.setTextColor(getResources().getColor(R.color.mainfont));
                view_wrl.setVisibility(View.VISIBLE);
                tv_yrl.setTextColor(getResources().getColor(R.color.mainfont80));
                view_yrl.setVisibility(View.INVISIBLE);
                recycler_tj.setAdapter(adapter);
                mPresenter.getMyTj(mSh.getUserToken(), "0", "0", type, null, null, null, null, 1, 10, false);
                break;
            case R.id.relative1:
                //跳转至搜索
                Intent rlsearIntent = new Intent(this, SearchRLActivity.class);
                startActivity(rlsearIntent);
                break;
        }
    }

    /**
     * The reload starts 500 ms after the pull. The spinner is stopped as soon as the request is
     * sent, not when showRlList runs.
     */
    private void initPullRefresh_rl() {
        mSwipeRefreshLayout_rl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        page_rl = 1;
                        mPresenter.getRlList(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), 7, null, mSh.getCityID(), mSh.getCity(), null, page_rl, 10, false);
                        mSwipeRefreshLayout_rl.setRefreshing(false);//设置是否处于刷新状态
                    }
                }, 500);
            }
        });
    }

    /**
     * onScrolled tracks the last visible index. When scrolling stops with the last row visible and
     * no load-more is pending, the next page is requested after 500 ms. For example, 10 items with
     * last index 9 gives 9 + 1 == 10, so page_rl goes from 1 to 2.
     */
    private void initLoadMoreListener_rl() {
        recycler_rl.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动停止且已到最后一项时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == rlAdapter.getItemCount() && !isLoading_rl) {
                    isLoading_rl = true;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            page_rl++;
                            mPresenter.getRlList(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), 7, null, mSh.getCityID(), mSh.getCity(), null, page_rl, 10, true);
                        }
                    }, 500);
                }
            }

            int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * The album button is hidden, leaving camera and cancel. The window spans the full width and a
     * third of the height (1920 px gives 640). The activity is dimmed to 0.5 alpha and restored on
     * dismiss.
     */
    private void showPopueWindow() {//弹出父布局
        View popView = View.inflate(this, R.layout.popupwindow_camera_need, null);
        Button bt_album = (Button) popView.findViewById(R.id.btn_pop_album);
        bt_album.setVisibility(View.GONE);
        Button bt_camera = (Button) popView.findViewById(R.id.btn_pop_camera);
        Button bt_cancle = (Button) popView.findViewById(R.id.btn_pop_cancel);

        //获取屏幕的宽、高
        int weight = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels * 1 / 3;
        //创建popupwindow
        final PopupWindow popupWindow = new PopupWindow(popView, weight, height);

        //设置焦点
        popupWindow.setFocusable(true);
        //设置点击外面可以取消显示
        popupWindow.setOutsideTouchable(true);
        //设置按钮的点击事件
        bt_album.setOnClickListener(new View.OnClickListener() {//设置点击事件
            @Override
            public void onClick(View view) {
                //跳转到相册
                Intent i = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, LOCAL_CROP);
                popupWindow.dismiss();
            }
        });
        bt_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到相机
                takeCamera(TAKE_PHOTO);
                popupWindow.dismiss();
            }
        });
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//取消
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 50);
    }

    /**
     * The camera is started, with its output extra, only when a camera app resolves. Up to API M
     * the extra is a file Uri. Above that it is a FileProvider content Uri with read and write
     * granted to every matching app, since the camera writes into this app's file.
     */
    private void takeCamera(int num) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 确保有可处理拍照的应用才会处理
        if (takePictureIntent.resolveActivity(App.getMContext().getPackageManager()) != null) {
            File photoFile = createImageFile();
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                imageUri = Uri.fromFile(photoFile);
            } else {
                //通过FileProvider创建一个content类型的Uri
                imageUri = FileProvider.getUriForFile(this,
                        ProviderUtil.getFileProviderName(this), photoFile);
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(takePictureIntent, num);
        }
    }

    /**
     * The millisecond timestamp gives each capture a new file name under the image folder of
     * external storage.
     */
    private File createImageFile() {
        //相机拍照的输出文件，路径记录在mCurrentPhotoPath中供后面剪切等处理
        File picfile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        mCurrentPhotoPath = picfile.getAbsolutePath();
        return picfile;
    }


    /**
     * Builds "JPEG_" plus the current time as yyyyMMdd_HHmmss plus "_".
     */
    public static String generateFileName() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        return imageFileName;
    }

    /**
     * Camera results go to ImageCropActivity with mCurrentPhotoPath as both source and target.
     * Gallery picks go to the system crop action at 300 by 300, returning a bitmap. The edit
     * screen result always reloads, whatever resultCode is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    String imageFilePath = mCurrentPhotoPath;
                    Intent intent = ImageCropActivity.createIntent(this, imageFilePath,
                            mCurrentPhotoPath, getCropAreaStr(), cropCircle);
                    startActivityForResult(intent, CROP_PHOTO);
                }
                break;
            case LOCAL_CROP:
                if (resultCode == RESULT_OK) {
                    Intent intent2 = new Intent("com.android.camera.action.CROP");
                    Uri uri = data.getData();
                    intent2.setDataAndType(uri, "image/*");
                    //设置裁剪
                    intent2.putExtra("outputX", 300);
                    intent2.putExtra("outputY", 300);
                    intent2.putExtra("return-data", true);
                    startActivityForResult(intent2, CROP_PHOTO);
                }
                break;
            case CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        // Decoding uses half size and RGB_565 to cut memory. getSTSInfo then
                        // starts the upload chain through stsInfo.
                        if (imageUri != null) {
                            BitmapFactory.Options option = new BitmapFactory.Options();
                            option.inSampleSize = 2;
                            option.inPreferredConfig = Bitmap.Config.RGB_565;
                            BitmapFactory.decodeFile(mCurrentPhotoPath, option);
                            mPresenter.getSTSInfo();
                        }
                        // The system crop returns its bitmap under the "data" extra, which is
                        // shown directly in img_head.
                        if (data != null) {
                            Bitmap bitmap = data.getExtras().getParcelable("data");
                            img_head.setImageBitmap(bitmap);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                }
                break;
            case EDIT_CODE:
                mPresenter.getMyTj(mSh.getUserToken(), "0", "0", type, null, null, null, null, 1, 10, false);
                break;
        }
    }

    /**
     * Builds a square crop rectangle as "left, top, right, bottom", inset 48 px horizontally and
     * centred vertically. For 1080 by 1920: right 1032, top (1920-1032-48)/2 = 420, bottom
     * 420+1032-48 = 1404, giving "48, 420, 1032, 1404".
     */
    private String getCropAreaStr() {      //裁剪完图片在加载时的规格设定
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int left = 48;   //把左右两方的可用黑区裁去
        int right = screenWidth - left;
        int top = (screenHeight - right - left) / 2;
        int bottom = top + right - left;

        SXImageUtil.readPictureDegree(mCurrentPhotoPath);

        return left + ", " + top + ", " + right + ", " + bottom;
    }

    /**
     * Same numbers as getCropAreaStr in the order bottom, left, top, right; 1080 by 1920 gives
     * "1404, 48, 420, 1032".
     */
    private String getCrop90AreaStr() {      //裁剪完图片在加载时的规格设定
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int left = 48;   //把左右两方的可用黑区裁去
        int right = screenWidth - left;
        int top = (screenHeight - right - left) / 2;
        int bottom = top + right - left;


        return bottom + ", " + left + ", " + top + ", " + right;
    }

    /**
     * Passes the row's fields to EditTJActivity. position must be valid in entities.
     */
    @Override
    public void onWork(int position) {
        ShopEntity.ShopItemEntity entity = entities.get(position);
        Intent intent = new Intent(this, EditTJActivity.class);
        intent.putExtra("NAME", entity.name);
        intent.putExtra("CITY", entity.city);
        intent.putExtra("LOCA", entity.area);
        intent.putExtra("HEAD", entity.avatar_url);
        intent.putExtra("LON", entity.longitude);
        intent.putExtra("LAT", entity.latitude);
        intent.putExtra("SHOPID", entity.id);
        startActivityForResult(intent, EDIT_CODE);
    }

    /**
     * Called from the RL adapter. It keeps the tapped views and sets tv_rl, which voteCallback
     * updates when is_rl is 1.
     */
    @Override
    public void zan(String id, ImageView checkBox, TextView tv, int position) {
        this.checkBox = checkBox;
        this.entityid = id;
        this.tjposition = position;
        tv_rl = tv;
        mPresenter.vote(id, "1");
    }

    /**
     * Same as zan, but sets tv_tj for the is_rl 0 branch.
     */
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
        Log.e("aaaaa", entity.toString());
        showPopBtn(entity);

    }

    /**
     * Confirming requests a delete token and dismisses; the rest continues in getDelTokenInfo.
     * Focus and outside touch are turned off, so only the two buttons close the dimmed dialog.
     */
    private void showPopBtn(ShopEntity.ShopItemEntity entity) {

        this.delEntity = entity;
        View popupLayout = LayoutInflater.from(this).
                inflate(R.layout.del_ts_layout, null, false);
        mTSPopupWindow = new PopupWindow(popupLayout,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        TextView tv_jx = popupLayout.findViewById(R.id.tv_jx);
        TextView tv_cancle = popupLayout.findViewById(R.id.tv_cancle);
        TextView text2 = popupLayout.findViewById(R.id.text2);
        text2.setText("确定要在“我的推荐”中删除“" + entity.name + "”店铺吗？");
        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getDelToken();
                mTSPopupWindow.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTSPopupWindow.dismiss();
            }
        });
        mTSPopupWindow.setFocusable(false);
        mTSPopupWindow.setOutsideTouchable(false);
        mTSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mTSPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mTSPopupWindow.update();
    }

    /**
     * Pull-down restarts paging at 1 for the current type, with isMore false so the rows are
     * replaced.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 1;
        mPresenter.getMyTj(mSh.getUserToken(), "0", "0", type, null, null, null, null, page, 10, false);
    }

    /**
     * Unless a load-more is pending, increments page before requesting it. showMyTjList ends the
     * load-more state when the appended page arrives.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!isLoading) {
            isLoading = true;
            page++;
            mPresenter.getMyTj(mSh.getUserToken(), "0", "0", type, null, null, null, null, page, 10, true);
        }
        return false;
    }

    /**
     * OneLogUi callback; the result is ignored on this screen.
     */
    @Override
    public void onSucCallBack(int result) {

    }
}
