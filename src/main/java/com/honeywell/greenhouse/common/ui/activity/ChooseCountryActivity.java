/*
 * Lets the user pick a country calling code and hands the chosen code and name back to the calling
 * screen. The list is built from the country_code string array, where each entry is a name and
 * digits joined by '+'. Each entry gets a sort letter from the pinyin of its name and is sorted
 * with PinyinComparator. The side bar jumps to the first entry of a letter, typing filters the
 * list, and tapping a row returns the code and name and finishes.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.model.CharacterParser;
import com.honeywell.greenhouse.common.model.CountryInfo;
import com.honeywell.greenhouse.common.model.PinyinComparator;
import com.honeywell.greenhouse.common.ui.adapter.CountryAdapter;
import com.honeywell.greenhouse.common.widget.CountryCode.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 国家/地区代码选择项
 */
public class ChooseCountryActivity extends ToolbarBaseActivity {

    @BindView(R.id.lv_choose_country)       protected ListView listView;
    @BindView(R.id.et_search)               protected EditText editTextSearch;        //搜索框
    @BindView(R.id.sidrbar_phone_code)      protected SideBar sideBar;                //右边的侧边来快速定位
    @BindView(R.id.tv_phone_letter)         protected TextView textViewToast;
    List<CountryInfo> countries;
    CountryAdapter          countryAdapter;
    CharacterParser  characterParser;
    PinyinComparator pinyinComparator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_choose_country);
        setToolbarTitle(getString(R.string.common_choose_country_code));
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(textViewToast);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.SideBarListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used. A value of -1 means no
                // entry starts with it, and the list is not moved.
                int firstWordPosition = countryAdapter.getPositionForSection(s.charAt(0));
                if (firstWordPosition != -1) {
                    listView.setSelection(firstWordPosition);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String code = ((CountryInfo) countryAdapter.getItem(position)).getCode();
                String name = ((CountryInfo) countryAdapter.getItem(position)).getName();
                Intent intent = new Intent();
                intent.putExtra("code", code);
                intent.putExtra("name", name);
                // The result code is 0, which is the value of Activity.RESULT_CANCELED, so the
                // caller has to read the "code" and "name" extras without waiting for RESULT_OK.
                setResult(0, intent);
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });
        int length = getResources().getStringArray(R.array.country_code).length;
        String[] ccc = getResources().getStringArray(R.array.country_code);
        List<CountryInfo> list = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            CountryInfo mCountry = new CountryInfo();
            // Each entry is split on a literal '+'. For example, "X+86" gives the name "X" and the
            // code "+86", with the plus sign added back. An entry without a '+' throws an
            // ArrayIndexOutOfBoundsException here.
            mCountry.setName(ccc[i].split("\\+")[0]);//名字
            mCountry.setCode("+" + ccc[i].split("\\+")[1]);//对应的数字编码
            list.add(mCountry);
        }
        // Sort letters are set on every entry before sorting, so the adapter's letter sections and
        // the side bar lookup have them.
        countries = assignSortLetters(list);
        Collections.sort(countries, pinyinComparator);
        countryAdapter = new CountryAdapter(this, countries);
        listView.setAdapter(countryAdapter);
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void filterData(String str) {
        List<CountryInfo> filterDateList = new ArrayList<>();

        // An empty query restores the full list, which is the same list object re-sorted in place.
        // Otherwise a new list keeps the entries whose name contains the query or whose pinyin
        // starts with it.
        if (TextUtils.isEmpty(str)) {
            filterDateList = countries;
        } else {
            filterDateList.clear();
            for (CountryInfo sortModel : countries) {
                // 过滤数据
                String name = sortModel.getName();
                if (name.contains(str) || characterParser.getSelling(name).startsWith(str)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter's list is swapped directly and then redrawn.
        countryAdapter.dataList = filterDateList;
        countryAdapter.notifyDataSetChanged();
    }

    private List<CountryInfo> assignSortLetters(List<CountryInfo> countries) {
        for (int i = 0; i < countries.size(); i++) {
            // 汉字转换成拼音
            CountryInfo mCountry = countries.get(i);
            String pinyin = characterParser.getSelling(countries.get(i).getName());
            // The first pinyin character is upper-cased. Anything outside A–Z goes under "#". A
            // name with empty pinyin makes substring throw.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                mCountry.setSortLetters(sortString.toUpperCase());
            } else {
                mCountry.setSortLetters("#");
            }
        }
        return countries;
    }
}
