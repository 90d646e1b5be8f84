/*
 * Feeds a RecyclerView home list with three row kinds chosen purely by position: position 0 is a
 * banner row, position 1 a three-tab header row, and every later position a shop card bound from
 * mDataList at that same index. Because positions and list indices share numbering, the list
 * entries at indices 0 and 1 are counted in getItemCount but never read for display. Clicks on the
 * header tabs go out through the myItemOclick callback. Two maps keyed by shop id keep like state
 * and like count across rebinds until isFlush asks for a reload from the entities. The
 * pinned-header base class gets a separate copy of the header row for position 1.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.BannerEntity;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.ui.weiget.pinRecycler.PinnedHeaderAdapter;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainNewAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {


    /**
     * Backing list; after a non-empty constructor argument this is the caller's own list object,
     * so clear and setData also empty or refill that list.
     */
    private List<ShopEntity.ShopItemEntity> mDataList;
    /**
     * Context handed to Glide when loading shop avatars.
     */
    private Context mContent;
    /**
     * Row type codes returned by getItemViewType; 0 is also the type isPinnedPosition checks for.
     */
    private final static int VIEW_TYPE_ITEM_TIME = 0;
    private final static int VIEW_TYPE_ITEM_CONTENT = 1;
    private final static int VIEW_TYPE_ITEM_BANNER = 2;
    /**
     * Holds the most recently bound header row so outside code can reach its tab views; it stays
     * null until position 1 has been bound once.
     */
    public TitleHolder titleHolder;
    private myItemOclick itemOclick;
    /**
     * Like state per shop id, filled the first time each id is bound and read back on every later
     * bind so a recycled card shows the same state.
     */
    public Map<String, Boolean> zanMap;
    /**
     * Like count text per shop id, kept under the same rules as zanMap.
     */
    public Map<String, String> numMap;

    /**
     * When true, each content bind overwrites both maps from the entity, dropping any stored
     * values; while false the stored values win over fresh entity data.
     */
    public boolean isFlush;

    /**
     * Public banner slots for outside code; onBindViewHolder only stores the banner holder and
     * never reads bannerEntity.
     */
    public BannerEntity bannerEntity;
    public BannerHolder bannerHolder;

    /**
     * Its getLat() value decides whether distance labels show: a null or empty latitude hides
     * them.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * A non-empty list is kept by reference, while null or an empty list is replaced with a fresh
     * ArrayList, so later add calls never hit a null list.
     */
    public MainNewAdapter(List<ShopEntity.ShopItemEntity> arrayList, Context context) {
        if (arrayList != null && arrayList.size() > 0) {
            this.mDataList = arrayList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        this.mContent = context;
        zanMap = new HashMap<>();
        numMap = new HashMap<>();
    }

    /**
     * Must be called before any header tab is tapped, because the tab listeners call itemOclick
     * without a null check.
     */
    public void SetItemOnclick(myItemOclick onclick) {
        itemOclick = onclick;
    }

    /**
     * Receives the tapped view, a tab index of 0, 1 or 2, and the header row's top edge in pixels
     * inside the RecyclerView.
     */
    public interface myItemOclick {
        void myItemOnclick(View v, int position, int top);
    }

    /**
     * Empties the list in place and redraws, so getItemCount becomes 0 and even the banner and
     * header rows go away.
     */
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * A null or empty argument leaves the list empty; otherwise its items are copied into the
     * existing list rather than replacing the reference.
     */
    public void setData(List<ShopEntity.ShopItemEntity> lists) {
        mDataList.clear();
        if (lists != null && lists.size() != 0) {
            this.mDataList.addAll(lists);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without a null check, so the argument must not be null; the whole list is redrawn,
     * not just the new range.
     */
    public void addDatas(List<ShopEntity.ShopItemEntity> list) {
        this.mDataList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Inflates one layout per type code from getItemViewType; any code other than header or banner
     * gets the shop card layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM_TIME) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shailayout, parent, false));
        } else if(viewType == VIEW_TYPE_ITEM_BANNER){
            return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_banner, parent, false));
        }else {
            return new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_item, parent, false));
        }
    }

    /**
     * Branches on the holder class, not on position, so the holder created in onCreateViewHolder
     * decides which binding runs.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myholder, final int position) {
        if (myholder instanceof TitleHolder) {
            //点击项目   类别：人气好店， 附近的店铺， 品牌连锁；
            final TitleHolder titleHolder = (TitleHolder) myholder;
            // Saved before the listeners are set so callers keep a handle to the visible header
            // even after it is rebound.
            this.titleHolder = titleHolder;
            titleHolder.linear_rqhd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, not bind time, so the top reflects the current scroll
                    // offset; for example a header scrolled 40 px above the list top reports -40.
                    int top = titleHolder.itemView.getTop();
                    itemOclick.myItemOnclick(v, 0, top);
                }
            });
            titleHolder.linear_fjdp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int top = titleHolder.itemView.getTop();
                    itemOclick.myItemOnclick(v, 1, top);
                }
            });
            titleHolder.linear_ppls.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int top = titleHolder.itemView.getTop();
                    itemOclick.myItemOnclick(v, 2, top);
                }
            });

        } else if(myholder instanceof ContentHolder){
            // Uses the adapter position as the list index directly, so a card at position 2 shows
            // mDataList.get(2).
            final ShopEntity.ShopItemEntity item = mDataList.get(position);
            final ContentHolder holder = (ContentHolder) myholder;
            Glide.with(mContent).load(item.avatar_url).placeholder(R.drawable.zw_logo).into(holder.img_head);
            holder.tv_name.setText(item.name);
            holder.tv_zk.setText(item.sale + "折");
            holder.tv_jl.setText(setJL(item.distance));
            // Later lines overwrite this visibility, so for a given card the last assignment in
            // bind order is the one that shows.
            holder.tv_jl.setVisibility(StringUtil.isNullOrEmpty(mSh.getLat())?View.GONE:View.VISIBLE);
            holder.tv_price.setText(item.sale_thq);
            holder.tv_ysq.setText("已售" + item.sold_thq + "元");
            // is_auth must parse as an integer; a null or non-numeric value throws
            // NumberFormatException during bind. A value of 0 shows the recommendation views and
            // hides the price, discount, distance and sales views; any other value flips each of
            // them.
            holder.tv_zk.setVisibility(Integer.parseInt(item.is_auth) == 0 ? View.GONE : View.VISIBLE);
            holder.tv_jl.setVisibility(Integer.parseInt(item.is_auth) == 0 ? View.GONE : View.VISIBLE);
            holder.rela_tj_zan.setVisibility(Integer.parseInt(item.is_auth) == 0 ? View.VISIBLE : View.GONE);
            holder.linear.setVisibility(Integer.parseInt(item.is_auth) == 0 ? View.GONE : View.VISIBLE);
            holder.tv_wzjl.setVisibility(Integer.parseInt(item.is_auth) == 0 ? View.VISIBLE : View.GONE);
            holder.tv_price.setVisibility(Integer.parseInt(item.is_auth) == 0 ? View.GONE : View.VISIBLE);
            holder.tv_yuan.setVisibility(Integer.parseInt(item.is_auth) == 0 ? View.GONE : View.VISIBLE);
            holder.tv_tjtimg.setVisibility(Integer.parseInt(item.is_auth) == 0 ? View.VISIBLE : View.GONE);
            holder.tv_ysq.setVisibility(Integer.parseInt(item.is_auth) == 0 ? View.GONE : View.VISIBLE);
            holder.tv_tjjl.setVisibility(Integer.parseInt(item.is_auth) == 0 ? View.VISIBLE : View.GONE);
            // front_type picks which of the two logo views is shown and which image it gets;
            // values other than 0, 1 and 2 leave both logos and the distance labels as they were
            // set above or by an earlier bind of the recycled view.
            switch (Integer.parseInt(item.front_type)) {
                case 0:
                    holder.img_rllogo1.setVisibility(View.GONE);
                    holder.img_rllogo.setVisibility(View.VISIBLE);
                    holder.img_rllogo.setImageResource(R.drawable.wei_rl);
                    // Only front type 0 puts the latitude check back on tv_tjjl, overriding the
                    // is_auth rule above.
                    holder.tv_tjjl.setVisibility(StringUtil.isNullOrEmpty(mSh.getLat())?View.GONE:View.VISIBLE);
                    break;
                case 1:
                    holder.img_rllogo1.setVisibility(View.GONE);
                    holder.img_rllogo.setVisibility(View.VISIBLE);
                    holder.img_rllogo.setImageResource(R.drawable.over_rl);
                    // Types 1 and 2 instead redo the latitude check on tv_jl, overriding the
                    // is_auth rule set a few lines earlier.
                    holder.tv_jl.setVisibility(StringUtil.isNullOrEmpty(mSh.getLat())?View.GONE:View.VISIBLE);
                    break;
                case 2:
                    holder.img_rllogo1.setVisibility(View.VISIBLE);
                    holder.img_rllogo.setVisibility(View.GONE);
                    holder.img_rllogo1.setImageResource(R.drawable.lsd_bq);
                    holder.tv_jl.setVisibility(StringUtil.isNullOrEmpty(mSh.getLat())?View.GONE:View.VISIBLE);
                    break;
                default:
                    break;
            }
            // Same distance string as tv_jl, shown in the recommendation layout.
            holder.tv_tjjl.setText(setJL(item.distance));
            // Fills score stars from the left, so score 3 gives three filled and two empty stars;
            // a score outside 0 to 5 leaves all five images as a previous bind left them.
            switch (Integer.parseInt(item.score)) {
                case 0:
                    holder.img1.setImageResource(R.drawable.stare_normal);
                    holder.img2.setImageResource(R.drawable.stare_normal);
                    holder.img3.setImageResource(R.drawable.stare_normal);
                    holder.img4.setImageResource(R.drawable.stare_normal);
                    holder.img5.setImageResource(R.drawable.stare_normal);
                    break;
                case 1:
                    holder.img1.setImageResource(R.drawable.stare);
                    holder.img2.setImageResource(R.drawable.stare_normal);
                    holder.img3.setImageResource(R.drawable.stare_normal);
                    holder.img4.setImageResource(R.drawable.stare_normal);
                    holder.img5.setImageResource(R.drawable.stare_normal);
                    break;
                case 2:
                    holder.img1.setImageResource(R.drawable.stare);
                    holder.img2.setImageResource(R.drawable.stare);
                    holder.img3.setImageResource(R.drawable.stare_normal);
                    holder.img4.setImageResource(R.drawable.stare_normal);
                    holder.img5.setImageResource(R.drawable.stare_normal);
                    break;
                case 3:
                    holder.img1.setImageResource(R.drawable.stare);
                    holder.img2.setImageResource(R.drawable.stare);
                    holder.img3.setImageResource(R.drawable.stare);
                    holder.img4.setImageResource(R.drawable.stare_normal);
                    holder.img5.setImageResource(R.drawable.stare_normal);
                    break;
                case 4:
                    holder.img1.setImageResource(R.drawable.stare);
                    holder.img2.setImageResource(R.drawable.stare);
                    holder.img3.setImageResource(R.drawable.stare);
                    holder.img4.setImageResource(R.drawable.stare);
                    holder.img5.setImageResource(R.drawable.stare_normal);
                    break;
                case 5:
                    holder.img1.setImageResource(R.drawable.stare);
                    holder.img2.setImageResource(R.drawable.stare);
                    holder.img3.setImageResource(R.drawable.stare);
                    holder.img4.setImageResource(R.drawable.stare);
                    holder.img5.setImageResource(R.drawable.stare);
                    break;
                default:
                    break;
            }
            holder.tv_plnum.setText(item.review_num + "条");

            // Seeds the count only when this id has no entry yet, so a count changed elsewhere
            // survives scrolling away and back.
            if (numMap.get(item.id) == null) {
                numMap.put(item.id, item.vote_num);
            }

            // Stores is_vote == 1 as the like flag; once present, the entry is only replaced
            // through the isFlush branch.
            if (zanMap.get(item.id) == null) {
                zanMap.put(item.id, item.is_vote == 1);
            }
            // Runs after the seeding steps, so with isFlush set the entity values always win, even
            // for ids seen before.
            if (isFlush) {
                zanMap.put(item.id, item.is_vote == 1 ? true : false);
                numMap.put(item.id, item.vote_num);
            }

            // Both maps hold an entry for item.id at this point, so the Boolean unboxing below
            // cannot meet a missing key.
            holder.tv_zannum.setText(numMap.get(item.id));
            holder.cb_zan.setImageResource(zanMap.get(item.id) ? R.drawable.zan_select : R.drawable.zan_normal);
            holder.cb_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            holder.tv_wzjl.setText(item.city + item.area);
            // create_ts goes to Tools.TimeStamp2Date with a year-month-day pattern, and the result
            // is shown with a fixed suffix.
            holder.tv_tjtimg.setText(Tools.TimeStamp2Date(item.create_ts, "yyyy-MM-dd") + "推荐");

        }else if(myholder instanceof BannerHolder){
            // Only stores the holder; filling the banners, flipper and category views is left to
            // whoever reads bannerHolder.
            final BannerHolder bannerHolder = (BannerHolder) myholder;
            this.bannerHolder = bannerHolder;
        }
    }

    /**
     * Counts every list entry, including the two positions shown as banner and header, so a list
     * of 5 shows 1 banner, 1 header and 3 cards.
     */
    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }


    /**
     * Only positions decide the type, so the rows stay in this order whatever the list holds.
     */
    @Override
    public int getItemViewType(int position) {
        //位置1为分组头VIEW_TYPE_ITEM_TIME，位置0为轮播图VIEW_TYPE_ITEM_BANNER，其余为内容类型VIEW_TYPE_ITEM_CONTENT
        if(position == 1){
            return VIEW_TYPE_ITEM_TIME;
        }else if(position == 0 ){
            return VIEW_TYPE_ITEM_BANNER;
        }else{
            return VIEW_TYPE_ITEM_CONTENT;
        }
    }

    /**
     * True only for position 1, the header row, which the pinned-header base class keeps stuck at
     * the top.
     */
    @Override
    public boolean isPinnedPosition(int position) {
        return getItemViewType(position) == VIEW_TYPE_ITEM_TIME;
    }


    /**
     * Builds the pinned copy from the same layout as the in-list header, so the two look the same;
     * viewType is only logged.
     */
    @Override
    public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup viewGroup, int viewType) {
        Log.e("lllll",viewType+"=======");
        return new PinTitleHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shailayout, viewGroup, false));
    }

    /**
     * Calls the base class first, then sets tab listeners on the pinned copy; these only write to
     * the log and never reach itemOclick.
     */
    @Override
    public void onBindPinnedViewHolder(final RecyclerView.ViewHolder myholder, int position) {
        super.onBindPinnedViewHolder(myholder, position);
        Log.e("lllll",position+"======"+(myholder instanceof PinTitleHolder));
        if (myholder instanceof PinTitleHolder) {
            PinTitleHolder holder = (PinTitleHolder) myholder;
            holder.linear_rqhd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("llllll","这是第一个");
                }
            });
            holder.linear_fjdp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAGSSS", "2---" + v.getTop());
                }
            });
            holder.linear_ppls.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAGSSS", "3---" + v.getTop());
                }
            });

        }
    }


    /**
     * Turns a distance string in meters into a label; a null or non-numeric string makes
     * parseDouble throw. Because Math.floor returns a double, labels keep a ".0", as in "2.0km".
     */
    public String setJL(String farStr) {
        double far = Double.parseDouble(farStr);
        // Meters are floored before dividing, so 999.9 becomes 999 / 1000 = 0.999 and stays in
        // meters, while 2345.6 becomes 2.345.
        double curFar = Math.floor(far) / 1000;
        // From 1000 m upward the kilometer value is floored again, so 2345.6 gives "2.0km" and
        // 1999 gives "1.0km".
        if (curFar >= 1) {
            curFar = Math.floor(curFar);
            return curFar + "km";
        } else if (far >= 100 && far < 1000) {
            return Math.floor(far) + "m";
        } else {
            return Math.floor(far) + "m";
        }
    }


    /**
     * View references for the in-list header row, looked up once from the shailayout ids so
     * binding needs no further lookups.
     */
    public static class TitleHolder extends RecyclerView.ViewHolder {
        public LinearLayout linear_rqhd;
        public LinearLayout linear_fjdp;
        public LinearLayout linear_ppls;
        public TextView textView_rqhd, textView_fjdp, textView_ppls;
        public ImageView view_rqhd, view_fjdp, view_ppls;

        TitleHolder(View  iv) {
            super(iv);
            linear_rqhd = (LinearLayout) iv.findViewById(R.id.linear_rqhd);
            linear_fjdp = (LinearLayout) iv.findViewById(R.id.linear_fjdp);
            linear_ppls = (LinearLayout) iv.findViewById(R.id.linear_ppls);
            textView_rqhd = (TextView) iv.findViewById(R.id.textView_rqhd);
            view_rqhd = (ImageView) iv.findViewById(R.id.view_rqhd);
            textView_fjdp = (TextView) iv.findViewById(R.id.textView_fjdp);
            view_fjdp = (ImageView) iv.findViewById(R.id.view_fjdp);
            textView_ppls = (TextView) iv.findViewById(R.id.textView_ppls);
            view_ppls = (ImageView) iv.findViewById(R.id.view_ppls);
        }
    }

    /**
     * Public view references for the banner row, exposed so outside code can fill the banners,
     * flipper, tabs and category labels that this adapter never binds.
     */
    public static class BannerHolder extends RecyclerView.ViewHolder {
        public RelativeLayout relative_search;
        public Banner banner,  hd_banner;
        public ViewFlipper vf;
        public LinearLayout linear_ytj,linear_yrl,linear_lsd;
        public TextView textView_tj,textView_rl,textView_lsd;
        public ImageView view_rl,view_tj,view_lsd,img_yq,img_dprl,img_kfcx,img_djhy;
        public TextView tv_gouwu_header,tv_meishi_header,tv_xiuxian_header,tv_meifa_header,tv_all_header;


        public BannerHolder(View  iv) {
            super(iv);
            vf = (ViewFlipper) iv.findViewById(R.id.marquee_view);
            linear_ytj = (LinearLayout) iv.findViewById(R.id.linear_ytj);
            textView_tj = (TextView) iv.findViewById(R.id.textView_tj);
            view_tj = (ImageView) iv.findViewById(R.id.view_tj);
            linear_yrl = (LinearLayout) iv.findViewById(R.id.linear_yrl);
            textView_rl = (TextView) iv.findViewById(R.id.textView_rl);
            view_rl = (ImageView) iv.findViewById(R.id.view_rl);
            linear_lsd = (LinearLayout) iv.findViewById(R.id.linear_lsd);
            textView_lsd = (TextView) iv.findViewById(R.id.textView_lsd);
            view_lsd = (ImageView) iv.findViewById(R.id.view_lsd);

            img_yq = (ImageView) iv.findViewById(R.id.img_yq);
            img_dprl = (ImageView) iv.findViewById(R.id.img_dprl);
            img_kfcx = (ImageView) iv.findViewById(R.id.img_kfcx);
            img_djhy = (ImageView) iv.findViewById(R.id.img_djhy);


            tv_gouwu_header = (TextView) iv.findViewById(R.id.tv_gouwu_header);
            tv_meishi_header = (TextView) iv.findViewById(R.id.tv_meishi_header);
            tv_xiuxian_header = (TextView) iv.findViewById(R.id.tv_xiuxian_header);
            tv_meifa_header = (TextView) iv.findViewById(R.id.tv_meifa_header);
            tv_all_header = (TextView) iv.findViewById(R.id.tv_all_header);
            relative_search = (RelativeLayout) iv.findViewById(R.id.relative_search);
            banner = (Banner) iv.findViewById(R.id.banner);
            hd_banner= (Banner) iv.findViewById(R.id.hd_banner);

        }
    }


    /**
     * Same ids and fields as TitleHolder, but a separate class so onBindPinnedViewHolder can tell
     * the pinned copy from the in-list header.
     */
    public static class PinTitleHolder extends RecyclerView.ViewHolder {
        public LinearLayout linear_rqhd;
        public LinearLayout linear_fjdp;
        public LinearLayout linear_ppls;
        public TextView textView_rqhd, textView_fjdp, textView_ppls;
        public ImageView view_rqhd, view_fjdp, view_ppls;

        PinTitleHolder(View  iv) {
            super(iv);
            linear_rqhd = (LinearLayout) iv.findViewById(R.id.linear_rqhd);
            linear_fjdp = (LinearLayout) iv.findViewById(R.id.linear_fjdp);
            linear_ppls = (LinearLayout) iv.findViewById(R.id.linear_ppls);
            textView_rqhd = (TextView) iv.findViewById(R.id.textView_rqhd);
            view_rqhd = (ImageView) iv.findViewById(R.id.view_rqhd);
            textView_fjdp = (TextView) iv.findViewById(R.id.textView_fjdp);
            view_fjdp = (ImageView) iv.findViewById(R.id.view_fjdp);
            textView_ppls = (TextView) iv.findViewById(R.id.textView_ppls);
            view_ppls = (ImageView) iv.findViewById(R.id.view_ppls);

        }
    }

    /**
     * View references for one shop card, resolved once per created view and reused on every rebind
     * of that view.
     */
    static class ContentHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_zk, tv_ysq;
        TextView tv_jl, tv_plnum, tv_zannum, tv_wzjl, tv_tjtimg, tv_tjjl;
        TextView tv_price, tv_yuan;
        RelativeLayout rela_tj_zan;
        ImageView img1, img2, img3, img4, img5, cb_zan, img_rllogo, img_rllogo1;
        CustomRoundAngleImageView img_head;
        LinearLayout linear;
        TextView tv;


        ContentHolder(View  itemView) {
            super(itemView);
            rela_tj_zan = (RelativeLayout) itemView.findViewById(R.id.rela_tj_zan);
            tv_zannum = (TextView) itemView.findViewById(R.id.tv_zannum);
            cb_zan = (ImageView) itemView.findViewById(R.id.cb_zan);
            tv_wzjl = (TextView) itemView.findViewById(R.id.tv_wzjl);
            tv_tjtimg = (TextView) itemView.findViewById(R.id.tv_tjtimg);
            tv_tjjl = (TextView) itemView.findViewById(R.id.tv_tjjl);
            img_rllogo = (ImageView) itemView.findViewById(R.id.img_rllogo);
            img_rllogo1 = (ImageView) itemView.findViewById(R.id.img_rllogo1);
            img_head = (CustomRoundAngleImageView) itemView.findViewById(R.id.img_head);
            tv_yuan = (TextView) itemView.findViewById(R.id.tv_yuan);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_zk = (TextView) itemView.findViewById(R.id.tv_zk);
            tv_jl = (TextView) itemView.findViewById(R.id.tv_jl);
            tv_plnum = (TextView) itemView.findViewById(R.id.tv_plnum);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            img3 = (ImageView) itemView.findViewById(R.id.img3);
            img4 = (ImageView) itemView.findViewById(R.id.img4);
            img5 = (ImageView) itemView.findViewById(R.id.img5);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_ysq = (TextView) itemView.findViewById(R.id.tv_ysq);

        }
    }
}
