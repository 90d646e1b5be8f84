// Stand-in for TinyPinyin's Chinese city lexicon (not served by any registry): only what the app calls.
// The place names whose reading differs from the character-by-character one (ICU's, see Pinyin):
// mostly 长 read CHANG, 都 read DU, 厦 read XIA, 六 read LU, and the suffix 地区 (DI QU).
// Matched inside longer names ("长沙市", "阿里地区").
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CnCityDict implements PinyinDict {

    private static final String[][] CITIES = {
            {"厦门", "XIA MEN"}, {"成都", "CHENG DU"}, {"都江堰", "DU JIANG YAN"}, {"都匀", "DU YUN"},
            {"都昌", "DU CHANG"}, {"都兰", "DU LAN"}, {"都安", "DU AN"}, {"蚌埠", "BENG BU"},
            {"六安", "LU AN"}, {"六合", "LU HE"}, {"泊头", "BO TOU"}, {"单县", "SHAN XIAN"},
            {"乐亭", "LAO TING"}, {"乐清", "YUE QING"}, {"洪洞", "HONG TONG"}, {"番禺", "PAN YU"},
            {"尉犁", "YU LI"}, {"蔚县", "YU XIAN"}, {"涡阳", "GUO YANG"}, {"铅山", "YAN SHAN"},
            {"东阿", "DONG E"}, {"枞阳", "ZONG YANG"}, {"什邡", "SHI FANG"}, {"喀什", "KA SHI"},
            {"西藏", "XI ZANG"}, {"藏族", "ZANG ZU"}, {"地区", "DI QU"},
            {"长沙", "CHANG SHA"}, {"长春", "CHANG CHUN"}, {"长治", "CHANG ZHI"}, {"长兴", "CHANG XING"},
            {"长葛", "CHANG GE"}, {"长汀", "CHANG TING"}, {"长寿", "CHANG SHOU"}, {"长乐", "CHANG LE"},
            {"长白", "CHANG BAI"}, {"长岭", "CHANG LING"}, {"长海", "CHANG HAI"}, {"长垣", "CHANG YUAN"},
            {"长丰", "CHANG FENG"}, {"长阳", "CHANG YANG"}, {"长宁", "CHANG NING"}, {"长清", "CHANG QING"},
            {"长泰", "CHANG TAI"}, {"长武", "CHANG WU"}, {"长安", "CHANG AN"}, {"长顺", "CHANG SHUN"},
    };

    private static volatile CnCityDict sInstance;

    private final Map<String, String[]> mReadings = new HashMap<>();

    private CnCityDict() {
        for (String[] city : CITIES) {
            mReadings.put(city[0], city[1].split(" "));
        }
    }

    public static CnCityDict getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CnCityDict.class) {
                if (sInstance == null) {
                    sInstance = new CnCityDict();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Set<String> words() {
        return Collections.unmodifiableSet(mReadings.keySet());
    }

    @Override
    public String[] toPinyin(String word) {
        String[] reading = mReadings.get(word);
        return reading == null ? null : reading.clone();
    }
}
