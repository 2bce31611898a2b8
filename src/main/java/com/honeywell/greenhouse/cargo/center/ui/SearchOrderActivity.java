/*
 * A search screen for orders that shows past keywords as clickable chips in autoLinearLayout, one
 * per stored keyword, in stored order. Three actions all lead to performSearch: the keyboard's
 * search action, the toolbar's right-hand item and a tap on a chip. performSearch checks the
 * keyword, updates the stored history and the chips, and opens SearchResultActivity with that
 * keyword. The delete icon asks for confirmation before it wipes the stored history entry and
 * every chip.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.base.BaseActivity;
import com.honeywell.greenhouse.common.utils.DimensionUtils;
import com.honeywell.greenhouse.common.utils.SearchHistoryUtils;
import com.honeywell.greenhouse.common.utils.SpUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.honeywell.greenhouse.common.widget.AutoLinearLayout;
import com.honeywell.greenhouse.common.widget.ConfirmDialog;

import java.util.ArrayList;

public class SearchOrderActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.et_toolbar_search)
    protected EditText etSearch;
    @BindView(R.id.all_search_order)
    protected AutoLinearLayout autoLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        unbinder = ButterKnife.bind(this);
        autoLinearLayout.setLastRight(false);

        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ArrayList<String> list = SearchHistoryUtils.loadSearchHistory();
        if (list != null && list.size() > 0) {
            // Each chip is added at the current child count, so the chips keep the stored order.
            for (final String keyword : list) {
                addHistoryItem(autoLinearLayout.getChildCount(), keyword);
            }
        }

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                   performSearch();
                }
                // Returning false lets the system handle the action as well after performSearch
                // runs.
                return false;
            }
        });

        etSearch.setHint(R.string.common_search_order_cargo_hint);
    }

    /**
     * The chip view is inflated with no parent, so its layout params are set here explicitly, with
     * a 5 dp margin on each side. Tapping a chip copies its keyword into etSearch and searches
     * again, which moves that keyword to the front of the stored history.
     */
    private void addHistoryItem(int index, final String keyword) {
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.common_layout_item_search_history, null);
        textView.setText(keyword);

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin= DimensionUtils.dpToPx(5.f);
        params.rightMargin= DimensionUtils.dpToPx(5.f);
        textView.setLayoutParams(params);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText(keyword);
                performSearch();
            }
        });
        autoLinearLayout.addView(textView, index);
    }

    final void performSearch(){
        String keyword = etSearch.getText().toString().trim();
        // The keyword is trimmed first. Anything shorter than 2 characters, for example " a ",
        // shows a hint toast and stops the search.
        if (TextUtils.isEmpty(keyword) || keyword.length() < 2) {
            ToastUtils.showShort(getString(R.string.common_search_order_condition_hint));
            return;
        }

        if (!TextUtils.isEmpty(keyword) && keyword.length() >= 2) {
            ArrayList<String> list = SearchHistoryUtils.loadSearchHistory();

            boolean insert = true;
            if (list != null) {
                // At 10 entries the last is dropped to make room for a new keyword; a keyword already
                // stored only moves to the front, so the list stays at 10.
                if (list.size() == 10 && !list.contains(keyword)) {
                    list.remove(list.size() - 1);
                }

                for (int i = 0; i < list.size(); i++) {
                    String searchItem = list.get(i);
                    // A keyword that is already stored is saved at once in its new place, and the
                    // chips are not reordered for it.
                    if (searchItem.equals(keyword)) {
                        list.remove(i);
                        list.add(0, keyword);
                        SearchHistoryUtils.saveSearchHistory(list);
                        insert = false;
                        break;
                    }
                }
                if (insert) {
                    list.add(0, keyword);
                }
            } else {
                // With no stored history, a new list holds only this keyword and is saved below.
                list = new ArrayList<String>();
                list.add(keyword);
            }

            // A keyword already in the history was moved to the front and saved above
            if (insert) {
                SearchHistoryUtils.saveSearchHistory(list);
                addHistoryItem(0, keyword);

                // The new chip goes first. If that brings the count above 10, the last chip is
                // removed: for example, 11 children leads to removeViewAt(10).
                int total = autoLinearLayout.getChildCount();
                if (total > 10) {
                    autoLinearLayout.removeViewAt(total - 1);
                }
            }
            Intent intent = new Intent(this, SearchResultActivity.class);
            // SearchResultFragment reads this "keyword" extra from its host activity's intent.
            intent.putExtra("keyword", keyword);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }


    /**
     * SearchOrderActivity_ViewBinding connects this method to the delete icon. Cancel only closes
     * the dialog; confirm removes the "searchHistory" entry through SpUtils and removes every
     * chip.
     */
    @OnClick(R.id.iv_search_order_delete)
    void onClickDelete() {
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitleText((CharSequence) getString(R.string.common_attach_delete))
                .setMessageText((CharSequence) getString(R.string.common_search_delete_message))
                .setCloseIcon(R.drawable.icon_close)
                .showCancelButton()
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        SpUtils.remove("searchHistory");
                        autoLinearLayout.removeAllViews();
                    }
                }).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled by returning true, including items that match neither
        // branch.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_right) {
            performSearch();
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_base_toobar, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared and gives the inflated right-hand item its search
        // label.
        menu.findItem(R.id.menu_right).setTitle(getString(R.string.common_search_order_search));
        return super.onPrepareOptionsMenu(menu);
    }
}
