/*
 * The search results shown over the city pickers (CityActivity, CityListActivity) while text is
 * in their search box. The picker hands over the full city list once (bindDatas) and every change
 * of the text (bindQueryText). A city matches when its name contains the text, or its pinyin
 * (whole, or the initials) starts with it, case ignored; an empty text matches nothing. Tapping a
 * result picks that city as a list pick does: the stored Lat/Lng are dropped and the picker
 * returns CITY and CITYID with RESULT_OK.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.promeg.pinyinhelper.Pinyin;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.CityEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchFragment extends Fragment {
    private ListView lv_search_result;
    private TextView tv_search_empty;
    private final List<CityEntity.CityListEntity> allCities = new ArrayList<>();
    /**
     * Pinyin of each city (same order as allCities): whole, then initials.
     */
    private final List<String[]> pinyins = new ArrayList<>();
    private final List<CityEntity.CityListEntity> results = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String query = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_city, container, false);
        lv_search_result = view.findViewById(R.id.lv_search_result);
        tv_search_empty = view.findViewById(R.id.tv_search_empty);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_search_result.setAdapter(adapter);
        lv_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                pick(results.get(position));
            }
        });
        show();
        return view;
    }

    public void bindDatas(List<CityEntity.CityListEntity> datas) {
        allCities.clear();
        pinyins.clear();
        if (datas != null) {
            for (CityEntity.CityListEntity city : datas) {
                allCities.add(city);
                pinyins.add(pinyinOf(city.getName()));
            }
        }
        filter();
    }

    public void bindQueryText(String text) {
        query = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        filter();
    }

    private static String[] pinyinOf(String name) {
        if (name == null) {
            return new String[]{"", ""};
        }
        String spaced = Pinyin.toPinyin(name, " ");
        if (spaced == null) {
            spaced = name;
        }
        spaced = spaced.toLowerCase(Locale.ROOT);
        StringBuilder initials = new StringBuilder();
        for (String part : spaced.split(" ")) {
            if (part.length() > 0) {
                initials.append(part.charAt(0));
            }
        }
        return new String[]{spaced.replace(" ", ""), initials.toString()};
    }

    private void filter() {
        results.clear();
        if (query.length() > 0) {
            for (int i = 0; i < allCities.size(); i++) {
                CityEntity.CityListEntity city = allCities.get(i);
                String name = city.getName() == null ? "" : city.getName().toLowerCase(Locale.ROOT);
                String[] py = pinyins.get(i);
                if (name.contains(query) || py[0].startsWith(query) || py[1].startsWith(query)) {
                    results.add(city);
                }
            }
        }
        show();
    }

    private void show() {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        for (CityEntity.CityListEntity city : results) {
            adapter.add(city.getName());
        }
        adapter.notifyDataSetChanged();
        tv_search_empty.setVisibility(results.isEmpty() && query.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private void pick(CityEntity.CityListEntity city) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        SharePrefHelper mSh = SharePrefHelper.getInstance();
        mSh.clear("Lat");
        mSh.clear("Lng");
        Intent intent = new Intent();
        intent.putExtra("CITY", city.getName());
        intent.putExtra("CITYID", city.getId());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
