/*
 * A dialog fragment that lets the user pick from up to three nested levels of items, one tappable
 * grid per level, shown as pages of a pager, plus an optional history grid. Callers call setData
 * and optionally setSelection before the view is built, because onCreateView adds a page only for
 * each non-empty level. A click stores the index in selected1..3, highlights it through the
 * adapter's selectedPosition and selectedLabel, and then does one of two things. Either it loads
 * the next level's sublist and turns to that page, or it reports the indices to the listener and
 * dismisses. onResume replays a preset selection once, walking forward to the deepest preset page,
 * and the back button clears the current page's highlight and steps one page back.
 */
package com.honeywell.greenhouse.common.component.city;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.base.adapter.ViewPagerAdapter;
import com.honeywell.greenhouse.common.widget.CustomGridView;
import com.honeywell.greenhouse.common.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择对话框
 *
 * @param <T> 列表项类型，实现 TextItem 时显示其文字
 */
public final class CityDialog<T> extends DialogFragment {

    /**
     * Receives the final indices when a leaf is picked or the dialog is closed with a complete pick,
     * and the history position when a history entry is picked; with null, choices only dismiss.
     */
    public OnSelectListener listener;

    /**
     * Shown in the header only when non-empty; it must be set before the view is created to take
     * effect.
     */
    public String title;

    /**
     * The history grid gets an adapter only when this list is non-empty, and a tap reports the
     * tapped position through onHistorySelect.
     */
    public List<T> historyItems;

    /**
     * Controls the history area's visibility on its own, regardless of whether historyItems has
     * entries.
     */
    public boolean showHistory = false;

    /**
     * One page is added per non-empty level, in level order, so showPage and the back button treat
     * pager index 0, 1 and 2 as levels one to three.
     */
    private List<View> pageViews = new ArrayList<>();

    private List<String> pageTitles = new ArrayList<>();

    private View rootView;

    private ImageView closeButton;

    private TextView titleView, backButton;

    private TextView selectedText;

    private LinearLayout historyContainer;

    private NoScrollViewPager viewPager;

    private CustomGridView gridLevel1, gridLevel2, gridLevel3, historyGrid;

    /**
     * Top-level items, shown on page 0.
     */
    List<T> level1Data;

    /**
     * Entry i holds the children of level-1 item i; when this is null or empty, a level-1 pick is
     * final.
     */
    List<List<T>> level2Data;

    /**
     * Entry i, then j, holds the children of level-2 item j under level-1 item i.
     */
    List<List<List<T>>> level3Data;

    SelectorAdapter level1Adapter, level2Adapter, level3Adapter;

    private SelectorAdapter historyAdapter;

    private ViewPagerAdapter pagerAdapter;

    /**
     * Makes onResume restore the preset only on the first resume, so coming back to the dialog
     * does not move the pager again.
     */
    private boolean initialized = false;

    /**
     * -1 means no pick at that level; when a pick is reported, levels that don't exist or are
     * placeholders are reported as 0.
     */
    int selected1 = -1, selected2 = -1, selected3 = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_layout_city_dialog, container, false);
        // Removes the dialog window's title bar so only the layout's own header is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        titleView = (TextView) rootView.findViewById(R.id.tv_city_dialog_title);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_city_dialog_close);
        historyGrid = (CustomGridView) rootView.findViewById(R.id.gv_city_dialog_history);
        selectedText = (TextView) rootView.findViewById(R.id.tv_city_dialog_select);
        backButton = (TextView) rootView.findViewById(R.id.tv_city_dialog_back);
        viewPager = (NoScrollViewPager) rootView.findViewById(R.id.vp_city_dialog_city);
        historyContainer = (LinearLayout) rootView.findViewById(R.id.ll_city_dialog_history);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // setup level1
        if (level1Data != null && level1Data.size() > 0) {
            // Every level page inflates the same grid layout; the pager adds each view to its own
            // container.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.common_layout_item_selector, null);
            pageViews.add(view);
            pageTitles.add("");
            gridLevel1 = (CustomGridView) view.findViewById(R.id.gv_item_selector);
            level1Adapter = new SelectorAdapter<>(getContext(), level1Data);
            gridLevel1.setAdapter(level1Adapter);
            gridLevel1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A different level-1 item makes the deeper indices point into another
                    // sublist, so they are reset; tapping the same item again keeps them.
                    if (i != selected1) {
                        selected2 = -1;
                        selected3 = -1;
                    }
                    selected1 = i;
                    Object o = level1Data.get(selected1);
                    if (o instanceof TextItem) {
                        level1Adapter.selectedLabel = ((TextItem) o).getViewText();
                    }
                    level1Adapter.selectedPosition = selected1;
                    level1Adapter.notifyDataSetChanged();
                    // With no second level, the pick ends here and is reported as (i, 0, 0).
                    if (level2Data == null || level2Data.size() <= 0) {
                        selected2 = 0;
                        selected3 = 0;
                        if (listener != null) listener.onDataSelect(selected1, selected2, selected3);
                        dismiss();
                    } else {
                        // A sublist holding one item with empty text is a placeholder for no
                        // subdivision: if level-1 item 3 has children [""], the dialog reports (3,
                        // 0, 0) and closes instead of opening page 1.
                        if (level2Data.get(selected1).size() == 1 && TextUtils.isEmpty(((TextItem) level2Data.get(selected1).get(0)).getViewText())) {
                            selected2 = 0;
                            selected3 = 0;
                            if (listener != null) listener.onDataSelect(selected1, selected2, selected3);
                            dismiss();
                        } else {
                            // The level-2 adapter starts empty and is refilled with the chosen
                            // parent's sublist on each level-1 pick.
                            level2Adapter.setItems(level2Data.get(selected1));
                            level2Adapter.notifyDataSetChanged();
                            showPage(1);
                        }
                    }
                }
            });
        }

        // setup level 2
        if (level2Data != null && level2Data.size() > 0) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.common_layout_item_selector, null);
            pageViews.add(view);
            pageTitles.add("");
            gridLevel2 = (CustomGridView) view.findViewById(R.id.gv_item_selector);
            level2Adapter = new SelectorAdapter<>(getContext(), new ArrayList<T>());
            gridLevel2.setAdapter(level2Adapter);
            gridLevel2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Picking a different level-2 item invalidates the level-3 index, which
                    // indexes into that item's children.
                    if (i != selected2) {
                        selected3 = -1;
                    }
                    selected2 = i;
                    Object o = level2Data.get(selected1).get(selected2);
                    if (o instanceof TextItem) {
                        level2Adapter.selectedLabel = ((TextItem) o).getViewText();
                    }
                    level2Adapter.selectedPosition = selected2;
                    level2Adapter.notifyDataSetChanged();
                    // Without a third level the pick is final, with selected3 reported as 0.
                    if (level3Data == null || level3Data.size() <= 0) {
                        selected3 = 0;
                        if (listener != null) listener.onDataSelect(selected1, selected2, selected3);
                        dismiss();
                    } else {
                        // Applies the same single-blank-item placeholder rule as level 2, using
                        // the children of the chosen level-2 item.
                        if (level3Data.get(selected1).get(selected2).size() == 1 && TextUtils.isEmpty(((TextItem) level3Data.get(selected1).get(selected2).get(0)).getViewText())) {
                            selected3 = 0;
                            if (listener != null) listener.onDataSelect(selected1, selected2, selected3);
                            dismiss();
                        } else {
                            level3Adapter.setItems(level3Data.get(selected1).get(selected2));
                            level3Adapter.notifyDataSetChanged();
                            showPage(2);
                        }
                    }
                }
            });
        }

        // setup level 3
        if (level3Data != null && level3Data.size() > 0) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.common_layout_item_selector, null);
            pageViews.add(view);
            pageTitles.add("");
            gridLevel3 = (CustomGridView) view.findViewById(R.id.gv_item_selector);
            level3Adapter = new SelectorAdapter<>(getContext(), new ArrayList<T>());
            gridLevel3.setAdapter(level3Adapter);
            gridLevel3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Level three is the deepest, so any tap here completes the pick.
                    selected3 = i;
                    Object o = level3Data.get(selected1).get(selected2).get(selected3);
                    if (o instanceof TextItem) {
                        level3Adapter.selectedLabel = ((TextItem) o).getViewText();
                    }
                    level3Adapter.selectedPosition = selected3;
                    level3Adapter.notifyDataSetChanged();
                    if (listener != null) listener.onDataSelect(selected1, selected2, selected3);
                    dismiss();
                }
            });
        }

        // History taps bypass the level indices and report only the position within historyItems.
        if (historyItems != null && historyItems.size() > 0) {
            historyAdapter = new SelectorAdapter<>(getContext(), historyItems);
            historyGrid.setAdapter(historyAdapter);
            historyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (listener != null) {
                        listener.onHistorySelect(i);
                    }
                    dismiss();
                }
            });
        }

        if (showHistory) {
            historyContainer.setVisibility(View.VISIBLE);
        } else {
            historyContainer.setVisibility(View.GONE);
        }

        pagerAdapter = new ViewPagerAdapter(pageViews, pageTitles);
        viewPager.setAnimateEnable(false);
        viewPager.setAdapter(pagerAdapter);
        // The pager opens on page 0, which has nowhere to go back to.
        backButton.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = viewPager.getCurrentItem();
                // Going back clears only the adapter highlight of the page being left; selected2
                // and selected3 keep their values until a different parent item is picked.
                if (current == 1) {
                    level2Adapter.selectedPosition = -1;
                    level2Adapter.selectedLabel = "";
                    level2Adapter.notifyDataSetChanged();
                }
                if (current == 2) {
                    level3Adapter.selectedPosition = -1;
                    level3Adapter.selectedLabel = "";
                    level3Adapter.notifyDataSetChanged();
                }
                // Back is hidden on page 0, and showPage ignores negative indices, so this never
                // goes below the first page.
                showPage(current - 1);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing reports the current indices only when every level has one (e.g. a preset
                // pick); the listeners index their lists with them, so -1 must not reach them.
                if (listener != null && selected1 >= 0 && selected2 >= 0 && selected3 >= 0) listener.onDataSelect(selected1, selected2, selected3);
                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A fully transparent window background, so only the inflated layout is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // The width comes from a dimension resource and the height wraps the content; this is
            // set here because the dialog window exists by the time the fragment resumes.
            dialog.getWindow().setLayout((int) getResources().getDimension(R.dimen.x350), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (!initialized) {
            initialized = true;
            if (level1Data != null && level1Data.size() > 0) {
                // With no preset level-1 index, the dialog stays on page 0 with nothing
                // highlighted.
                if (selected1 < 0) {
                    return;
                }
                T o = level1Data.get(selected1);
                if (o instanceof TextItem) {
                    level1Adapter.selectedLabel = ((TextItem) o).getViewText();
                }
                level1Adapter.selectedPosition = selected1;
                level1Adapter.notifyDataSetChanged();

                // A preset level-1 index with no matching level-2 entry stops after highlighting
                // level one.
                if (level2Data != null && level2Data.size() <= selected1) {
                    return;
                }

                if (level2Data != null && level2Data.get(selected1).size() > 0) {
                    // If the chosen item's children are a placeholder, or no level-2 index is
                    // preset, the restore stops with only level one highlighted.
                    if (level2Data.get(selected1).size() == 1 && TextUtils.isEmpty(((TextItem) level2Data.get(selected1).get(0)).getViewText()) || selected2 < 0) {
                        return;
                    }
                    T item = level2Data.get(selected1).get(selected2);
                    if (item instanceof TextItem) {
                        level2Adapter.selectedLabel = ((TextItem) item).getViewText();
                    }
                    level2Adapter.selectedPosition = selected2;
                    // The sublist must be loaded before showPage so that page 1 shows the preset
                    // parent's children; showPage also puts the level-1 text in the selection
                    // label.
                    level2Adapter.setItems(level2Data.get(selected1));
                    level2Adapter.notifyDataSetChanged();
                    showPage(1);
                }
            }
            // Level three is restored only when the preset pair has a non-placeholder child list
            // and a level-3 index is preset; for example, setSelection(2, 1, 4) highlights item 2,
            // then item 1 on page 1, then item 4 on page 2.
            if (level2Data != null && level2Data.size() > 0 && level3Data != null && level3Data.size() > selected1 && level3Data.get(selected1).size() > selected2
                    && level3Data != null && level3Data.get(selected1).get(selected2).size() > 0
                    && (level3Data.get(selected1).get(selected2).size() != 1 || !TextUtils.isEmpty(((TextItem) level3Data.get(selected1).get(selected2).get(0)).getViewText()))
                    && selected3 >= 0) {
                T object = level3Data.get(selected1).get(selected2).get(selected3);
                if (object instanceof TextItem) {
                    level3Adapter.selectedLabel = ((TextItem) object).getViewText();
                }
                level3Adapter.selectedPosition = selected3;
                level3Adapter.setItems(level3Data.get(selected1).get(selected2));
                level3Adapter.notifyDataSetChanged();
                showPage(2);
            }
        }
    }

    /**
     * Turns the pager and updates the back button and the label: page 0 clears the label, page 1
     * shows the chosen level-1 text and page 2 shows the chosen level-2 text. It relies on
     * selected1 (and selected2 for page 2) being valid.
     */
    final void showPage(int index) {
        if (index >= 0) {
            if (index == 0) {
                backButton.setVisibility(View.INVISIBLE);
            } else {
                backButton.setVisibility(View.VISIBLE);
            }
            viewPager.setCurrentItem(index);
            if (index == 0) {
                selectedText.setText("");
            } else if (index == 1) {
                if (level1Data.get(selected1) instanceof TextItem) {
                    selectedText.setText(((TextItem) level1Data.get(selected1)).getViewText());
                }
            } else {
                if (level2Data.get(selected1).get(selected2) instanceof TextItem) {
                    selectedText.setText(((TextItem) level2Data.get(selected1).get(selected2)).getViewText());
                }
            }
        }
    }

    /**
     * Presets the indices that onResume restores on first display; pass -1 for a level with no
     * preset, and call this before the dialog is shown. It returns this for chaining.
     */
    public CityDialog setSelection(int index1, int index2, int index3) {
        selected1 = index1;
        selected2 = index2;
        selected3 = index3;
        return this;
    }

    /**
     * Keeps the given lists as the dialog's data; they must follow the nesting of level2Data and
     * level3Data and be set before the view is created.
     */
    public CityDialog setData(List<T> data1, List<List<T>> data2, List<List<List<T>>> data3) {
        level1Data = data1;
        level2Data = data2;
        level3Data = data3;
        return this;
    }

    public interface OnSelectListener {

        /**
         * Receives one index per level, with 0 for levels that are absent or have only a
         * placeholder.
         */
        void onDataSelect(int index1, int index2, int index3);

        void onHistorySelect(int index);
    }
}
