/*
 * Keeps the app's stored settings and small caches in one SharedPreferences file: the signed-in
 * user (token, id, name, avatar, mobile, sign key, invite code), the chosen city and coordinates,
 * first-run and pop-up flags, ad switches, H5 addresses and the first page of several lists, which
 * screens show before their network reply arrives. Strings read back as "" when unset, except
 * getCity, which reads back null so that callers can tell "no city yet"; numbers read back 0 and
 * flags false. Lists are kept as JSON and read back as new lists. The chosen AMap PoiItem is kept
 * as its marshalled Parcel. clear() empties the whole file; clear(key) removes one entry, under the
 * key names that callers pass ("FLAG", "INDEXTASK", "ADDR_CHOICE", "ThNum", "WXPayRes", "Lat",
 * "Lng", ...). getInstance() and getInstance(int) hand out shared instances over the same file,
 * so a list stored through one is read back through the other.
 */
package com.sydavan.yunkufang.framwork.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.modle.entity.ArtileEntity;
import com.sydavan.yunkufang.modle.entity.CoolAskEntity;
import com.sydavan.yunkufang.modle.entity.ImgEntity;
import com.sydavan.yunkufang.modle.entity.RGEntity;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.modle.entity.TJEntity;
import com.sydavan.yunkufang.modle.entity.VideoEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePrefHelper {

    private static final String FILE_NAME = "yunkufang";

    private static SharePrefHelper instance;
    private static final Map<Integer, SharePrefHelper> numbered = new HashMap<>();

    private final Gson gson = new Gson();

    private SharePrefHelper() {
    }

    public static synchronized SharePrefHelper getInstance() {
        if (instance == null) {
            instance = new SharePrefHelper();
        }
        return instance;
    }

    /**
     * A further shared instance for the given number (the caches use 1). It reads and writes the
     * same file as getInstance().
     */
    public static synchronized SharePrefHelper getInstance(int which) {
        SharePrefHelper helper = numbered.get(which);
        if (helper == null) {
            helper = new SharePrefHelper();
            numbered.put(which, helper);
        }
        return helper;
    }

    /** The file is looked up on each use, so instances made before App.onCreate still work. */
    private SharedPreferences sp() {
        return App.getMContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key, String def) {
        return sp().getString(key, def);
    }

    private void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    private int getInt(String key) {
        return sp().getInt(key, 0);
    }

    private void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    private <T> void putList(String key, List<T> list) {
        if (list == null) {
            sp().edit().remove(key).apply();
        } else {
            putString(key, gson.toJson(list));
        }
    }

    /** The stored list, or null when none is stored or it cannot be read. */
    private <T> ArrayList<T> getList(String key, Type type) {
        String json = getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static <T> ArrayList<T> orEmpty(ArrayList<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /** Removes every stored value. */
    public void clear() {
        sp().edit().clear().apply();
    }

    /** Removes the value stored under key. */
    public void clear(String key) {
        sp().edit().remove(key).apply();
    }

    // ---- signed-in user ----

    public String getUserToken() {
        return getString("UserToken", "");
    }

    public void setUserToken(String token) {
        putString("UserToken", token);
    }

    public String getUserId() {
        return getString("UserId", "");
    }

    public void setUserId(String userId) {
        putString("UserId", userId);
    }

    public String getUserName() {
        return getString("UserName", "");
    }

    public void setUserName(String name) {
        putString("UserName", name);
    }

    public String getUserUrl() {
        return getString("UserUrl", "");
    }

    public void setUserUrl(String url) {
        putString("UserUrl", url);
    }

    public void setSignature(String signature) {
        putString("Signature", signature);
    }

    public String getMobile() {
        return getString("Mobile", "");
    }

    public void setMobile(String mobile) {
        putString("Mobile", mobile);
    }

    public String getPhone() {
        return getString("Phone", "");
    }

    public void setPhone(String phone) {
        putString("Phone", phone);
    }

    /** Key for the request signatures (Tools.getSignKey). */
    public String getSignKey() {
        return getString("SignKey", "");
    }

    public void setSignKey(String signKey) {
        putString("SignKey", signKey);
    }

    /** The user's invite code, appended to poster and red-packet pages. */
    public String getHbYqm() {
        return getString("HbYqm", "");
    }

    public void setHbYqm(String code) {
        putString("HbYqm", code);
    }

    /** JPush registration id of this device. */
    public String getRegJpId() {
        return getString("RegJpId", "");
    }

    public void setRegJpId(String id) {
        putString("RegJpId", id);
    }

    // ---- place ----

    /** The chosen city; null until one is stored. */
    public String getCity() {
        return getString("City", null);
    }

    public void setCity(String city) {
        putString("City", city);
    }

    /** Nothing in the app stores a city id, so this reads "" unless one is stored. */
    public String getCityID() {
        return getString("CityID", "");
    }

    public void setDWCity(String city) {
        putString("DWCity", city);
    }

    public void setProvice(String provice) {
        putString("Provice", provice);
    }

    public String getLat() {
        return getString("Lat", "");
    }

    public void setLat(String lat) {
        putString("Lat", lat);
    }

    public String getLng() {
        return getString("Lng", "");
    }

    public void setLng(String lng) {
        putString("Lng", lng);
    }

    public String getSearchLat() {
        return getString("SearchLat", "");
    }

    public void setSearchLat(String lat) {
        putString("SearchLat", lat);
    }

    public String getSearchLng() {
        return getString("SearchLng", "");
    }

    public void setSearchLng(String lng) {
        putString("SearchLng", lng);
    }

    /**
     * Stores the chosen address (an AMap PoiItem) as its marshalled Parcel under "ADDR_CHOICE";
     * null removes it.
     */
    public void setChoiceAddr(Parcelable item) {
        if (item == null) {
            clear("ADDR_CHOICE");
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(item, 0);
            putString("ADDR_CHOICE", Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
    }

    /** The stored address, or null when none is stored or it cannot be read back. */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T getChoiceAddr() {
        String data = getString("ADDR_CHOICE", null);
        if (data == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return (T) parcel.readParcelable(SharePrefHelper.class.getClassLoader());
        } catch (RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    // ---- first-run, update and pop-up flags ----

    public int getFirstStartInto() {
        return getInt("FirstStartInto");
    }

    public void setFirstStartInto(int value) {
        putInt("FirstStartInto", value);
    }

    public int getFirstADStartInto() {
        return getInt("FirstADStartInto");
    }

    public void setFirstADStartInto(int value) {
        putInt("FirstADStartInto", value);
    }

    public void setFirstGoLoading(int value) {
        putInt("FirstGoLoading", value);
    }

    public int getFirstUpdateInto() {
        return getInt("FirstUpdateInto");
    }

    public void setFirstUpdateInto(int value) {
        putInt("FirstUpdateInto", value);
    }

    /** The version whose update dialog was closed. */
    public String getFirstVersion() {
        return getString("FirstVersion", "");
    }

    public void setFirstVersion(String version) {
        putString("FirstVersion", version);
    }

    public void setDownLoadApp(int value) {
        putInt("DownLoadApp", value);
    }

    public boolean isClick() {
        return sp().getBoolean("IsClick", false);
    }

    public void setIsClick(boolean click) {
        sp().edit().putBoolean("IsClick", click).apply();
    }

    public int getShowCode() {
        return getInt("ShowCode");
    }

    public void setShowCode(int value) {
        putInt("ShowCode", value);
    }

    public int getIsShowAct() {
        return getInt("IsShowAct");
    }

    public void setIsShowAct(int value) {
        putInt("IsShowAct", value);
    }

    public int getIsShowHB() {
        return getInt("IsShowHB");
    }

    public void setIsShowHB(int value) {
        putInt("IsShowHB", value);
    }

    public String getFlag() {
        return getString("FLAG", "");
    }

    public void setFlag(String flag) {
        putString("FLAG", flag);
    }

    public String getH5Flag() {
        return getString("H5Flag", "");
    }

    public void setH5Flag(String flag) {
        putString("H5Flag", flag);
    }

    /** Tab the study page opens on, stored under "INDEXTASK". */
    public int getTask() {
        return getInt("INDEXTASK");
    }

    public void setTask(int task) {
        putInt("INDEXTASK", task);
    }

    /** Whether payment notices are spoken; nothing in the app stores it, so it reads false. */
    public boolean getCheckedEvent() {
        return sp().getBoolean("CheckedEvent", false);
    }

    /** WeChat pay result, 1 for paid; nothing in the app stores it, so it reads 0. */
    public int getWXPayRes() {
        return getInt("WXPayRes");
    }

    // ---- ads ----

    public int getADIsShow() {
        return getInt("ADIsShow");
    }

    public void setADIsShow(int value) {
        putInt("ADIsShow", value);
    }

    public int getADIsShowAct() {
        return getInt("ADIsShowAct");
    }

    public void setADIsShowAct(int value) {
        putInt("ADIsShowAct", value);
    }

    public int getADIsShowNew() {
        return getInt("ADIsShowNew");
    }

    public void setADIsShowNew(int value) {
        putInt("ADIsShowNew", value);
    }

    public int getShowOrNoAct() {
        return getInt("ShowOrNoAct");
    }

    public void setShowOrNoAct(int value) {
        putInt("ShowOrNoAct", value);
    }

    public void setIsADRes(int value) {
        putInt("IsADRes", value);
    }

    // ---- H5 addresses ----

    public String getArticleApp() {
        return getString("ArticleApp", "");
    }

    public void setArticleApp(String url) {
        putString("ArticleApp", url);
    }

    public void setArticleShare(String url) {
        putString("ArticleShare", url);
    }

    public void setMyAgreementApp(String url) {
        putString("MyAgreementApp", url);
    }

    public void setMyAgreementShare(String url) {
        putString("MyAgreementShare", url);
    }

    public void setShopInfoApp(String url) {
        putString("ShopInfoApp", url);
    }

    public void setShopInfoShare(String url) {
        putString("ShopInfoShare", url);
    }

    public void setStoreAuthApp(String url) {
        putString("StoreAuthApp", url);
    }

    public void setStoreManagerApp(String url) {
        putString("StoreManagerApp", url);
    }

    public void setStoreManagerShare(String url) {
        putString("StoreManagerShare", url);
    }

    // ---- shop ----

    public String getShopId() {
        return getString("ShopId", "");
    }

    public void setShopId(String shopId) {
        putString("ShopId", shopId);
    }

    /** Which photo kind the photo screens edit: 1 environment, 2 goods. */
    public int getImgType() {
        return getInt("ImgType");
    }

    public void setImgType(int type) {
        putInt("ImgType", type);
    }

    public int getSyImgs() {
        return getInt("SyImgs");
    }

    public void setSyImgs(int count) {
        putInt("SyImgs", count);
    }

    public int getSygoodImgs() {
        return getInt("SygoodImgs");
    }

    public void setSygoodImgs(int count) {
        putInt("SygoodImgs", count);
    }

    /** Vouchers chosen for exchange, stored under "ThNum". */
    public int getThNum() {
        return getInt("ThNum");
    }

    public void setThNum(int num) {
        putInt("ThNum", num);
    }

    /** JSON text that survives the sign-out in SetActivity and CZPWDActivity. */
    public String getZS() {
        return getString("ZS", "");
    }

    public void setZS(String data) {
        putString("ZS", data);
    }

    // ---- cached lists ----

    public void putBannerList(List<ImgEntity> list) {
        putList("BannerList", list);
    }

    public void putVPList(List<TJEntity.TJItem> list) {
        putList("VPList", list);
    }

    public void putRLList(List<ShopEntity.ShopItemEntity> list) {
        putList("RLList", list);
    }

    /** The cached list, or an empty list when none is cached. */
    public List<ShopEntity.ShopItemEntity> getRLList() {
        return orEmpty(this.<ShopEntity.ShopItemEntity>getList("RLList",
                new TypeToken<ArrayList<ShopEntity.ShopItemEntity>>() {}.getType()));
    }

    public void putLSList(List<ShopEntity.ShopItemEntity> list) {
        putList("LSList", list);
    }

    /** The cached list, or an empty list when none is cached. */
    public List<ShopEntity.ShopItemEntity> getLSList() {
        return orEmpty(this.<ShopEntity.ShopItemEntity>getList("LSList",
                new TypeToken<ArrayList<ShopEntity.ShopItemEntity>>() {}.getType()));
    }

    public void putTZList(List<ShopEntity.ShopItemEntity> list) {
        putList("TZList", list);
    }

    /** The cached list, or an empty list when none is cached. */
    public List<ShopEntity.ShopItemEntity> getTZList() {
        return orEmpty(this.<ShopEntity.ShopItemEntity>getList("TZList",
                new TypeToken<ArrayList<ShopEntity.ShopItemEntity>>() {}.getType()));
    }

    /** The cached list, or null when none is cached (nothing in the app stores one). */
    public List<RGEntity.Item> getZXList() {
        return this.<RGEntity.Item>getList("ZXList",
                new TypeToken<ArrayList<RGEntity.Item>>() {}.getType());
    }

    public void putGoodTextShareList(ArrayList<ArtileEntity.Alist> list) {
        putList("GoodTextShareList", list);
    }

    /** The cached list, or an empty list when none is cached. */
    public ArrayList<ArtileEntity.Alist> getGoodTextShareList() {
        return orEmpty(this.<ArtileEntity.Alist>getList("GoodTextShareList",
                new TypeToken<ArrayList<ArtileEntity.Alist>>() {}.getType()));
    }

    public void putGoodTextShareImgList(ArrayList<ImgEntity> list) {
        putList("GoodTextShareImgList", list);
    }

    /** The cached list, or an empty list when none is cached. */
    public ArrayList<ImgEntity> getGoodTextShareImgList() {
        return orEmpty(this.<ImgEntity>getList("GoodTextShareImgList",
                new TypeToken<ArrayList<ImgEntity>>() {}.getType()));
    }

    public void putCoolAskCoolAnswerList(ArrayList<CoolAskEntity.ListBean> list) {
        putList("CoolAskCoolAnswerList", list);
    }

    /** The cached list, or an empty list when none is cached. */
    public ArrayList<CoolAskEntity.ListBean> getCoolAskCoolAnswerList() {
        return orEmpty(this.<CoolAskEntity.ListBean>getList("CoolAskCoolAnswerList",
                new TypeToken<ArrayList<CoolAskEntity.ListBean>>() {}.getType()));
    }

    public void putNewClassRoomList(ArrayList<VideoEntity.VideoItem> list) {
        putList("NewClassRoomList", list);
    }

    /** The cached list, or an empty list when none is cached. */
    public ArrayList<VideoEntity.VideoItem> getNewClassRoomList() {
        return orEmpty(this.<VideoEntity.VideoItem>getList("NewClassRoomList",
                new TypeToken<ArrayList<VideoEntity.VideoItem>>() {}.getType()));
    }

    public void putVideoExplanationList(ArrayList<VideoEntity.VideoItem> list) {
        putList("VideoExplanationList", list);
    }

    /** The cached list, or an empty list when none is cached. */
    public ArrayList<VideoEntity.VideoItem> getVideoExplanationList() {
        return orEmpty(this.<VideoEntity.VideoItem>getList("VideoExplanationList",
                new TypeToken<ArrayList<VideoEntity.VideoItem>>() {}.getType()));
    }
}
