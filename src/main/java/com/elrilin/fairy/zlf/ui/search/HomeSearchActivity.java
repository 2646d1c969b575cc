/*
 * Runs a search screen made of a text field, a hot-search list shown while the field is empty, a
 * suggestion list shown while typing, and a four-tab pager whose fragments each run the query
 * themselves. Typing drives the presenter: empty text reloads hot searches and any other text asks
 * for suggestions, with results returned through getHotSuccess and getSearchLikeSuccess. A query
 * is committed by the keyboard search action, a hot tag or a suggestion, which store it in
 * searchText and call onSearch. onSearch queries only the visible tab, and keyMap lets a tab
 * selected later run the query only if its own is stale.
 */
package com.elrilin.fairy.zlf.ui.search;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.entity.HotSearchEntity;
import com.elrilin.fairy.entity.SearchTagEntity;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.feature.adapter.SearchHotAdapter;
import com.elrilin.fairy.feature.adapter.SearchTagAdapter;
import com.elrilin.fairy.zlf.base.BaseActivity2;
import com.elrilin.fairy.feature.contract.SearchContract;
import com.elrilin.fairy.zlf.presenter.HotSearchPresenter;
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeSearchActivity extends BaseActivity2 implements SearchTagAdapter.OnAboutSearchListener, SearchHotAdapter.HotTagListener, SearchContract.HotSearchContractView {

    private EditText input;
    private TextView cancel;
    private RecyclerView hotSearch;


    private RecyclerView aboutSearch;

    private SearchHotAdapter searchHotAdapter;
    private SearchTagAdapter aboutSearchAdapter;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Order matters: index 0 to 3 must match both the casts in onSearch and the titles added in
     * TitlePagerAdapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Last committed query, null until the first search; typing alone never changes it, only the
     * search action, a hot tag or a suggestion.
     */
    private String searchText = null;

    /**
     * Maps a tab index to the query that tab last ran; a missing or different entry means the tab
     * must search again when selected.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, String> keyMap = new HashMap<>();


    /**
     * Built with this activity as its view, so its results arrive in the getHot and getSearchLike
     * callbacks below.
     */
    private HotSearchPresenter hotSearchPresenter = new HotSearchPresenter(this);


    @Override
    protected int provateLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void setView() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtils.setTranslucent(this);
    }

    @Override
    protected void findId() {
        cancel = findViewById(R.id.cancel);
        input = findViewById(R.id.input);

        hotSearch = findViewById(R.id.hotSearch);

        aboutSearch = findViewById(R.id.aboutSearch);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void setData() {
        input.setHint("搜索");
        fragments.add(new ListenBookFragment());
        fragments.add(new MorningFragment());
        fragments.add(new TodayFragment());
        fragments.add(new StationFragment());

        TitlePagerAdapter titlePagerAdapter = new TitlePagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(titlePagerAdapter);
        // Keeps up to four pages on each side of the current one, so with four tabs no fragment is
        // torn down when swiped away and each keeps its results.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);

        hotSearch.setLayoutManager(new LinearLayoutManager(this));
        searchHotAdapter = new SearchHotAdapter(this);
        // Starts empty so the list can be drawn before the presenter answers.
        searchHotAdapter.setHotSearches(new ArrayList<HotSearchEntity>());
        searchHotAdapter.setTagClickListener(this);
        hotSearch.setAdapter(searchHotAdapter);

        hotSearchPresenter.loadHotSearch();

        aboutSearch.setLayoutManager(new LinearLayoutManager(this));
        aboutSearchAdapter = new SearchTagAdapter(this);
        aboutSearchAdapter.setList(new ArrayList<SearchTagEntity>());
        aboutSearchAdapter.setSearchListener(this);
        aboutSearch.setAdapter(aboutSearchAdapter);


    }

    @Override
    protected void setListener() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                boolean value = false;
                // The event is consumed for the search action even when the text is empty, in
                // which case nothing is searched and the keyboard stays open.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    value = true;
                    searchText = input.getText().toString();
                    if (!AppUtils.isEmpty(searchText)) {
                        AppUtils.saveSearchHistory(searchText);
                        onSearch();
                        AppUtils.hideKeyboard(input);
                    }
                }
                return value;
            }
        });

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field also clears keyMap, so the next committed query runs again on
                // every tab, even one that already showed the same text.
                if (AppUtils.isEmpty(s.toString())) {
                    keyMap.clear();
                    hotSearch.setVisibility(View.VISIBLE);
                    hotSearchPresenter.loadHotSearch();
                } else {
                    hotSearch.setVisibility(View.GONE);
                    aboutSearch.setVisibility(View.VISIBLE);

                    // Every keystroke with non-empty text requests suggestions; they replace the
                    // suggestion list when getSearchLikeSuccess fires.
                    hotSearchPresenter.loadSearchLike(s.toString());
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: searching "a" on tab 0 stores {0:"a"}; selecting tab 1 finds no entry,
                // so it stores "a" and searches; returning to tab 0 finds "a" equal to searchText
                // and sends no request.
                if (keyMap.get(position) == null) {
                    //第一次进入
                    if (searchText != null) {
                        keyMap.put(position, searchText);
                        onSearch();
                    }
                } else {
                    if (keyMap.get(position) != null) {
                        if (!keyMap.get(position).equals(searchText)) {
                            keyMap.put(position, searchText);
                            onSearch();
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    //搜索
    private void onSearch() {
        // Records the query for the current tab before dispatching, so onPageSelected will not
        // repeat it when this tab is selected again.
        if (searchText != null) {
            keyMap.put(viewPager.getCurrentItem(), searchText);
            aboutSearch.setVisibility(View.GONE);
            // Each cast depends on the fragment order set up in setData; a position outside 0 to 3
            // does nothing.
            switch (viewPager.getCurrentItem()) {
                case 0:
                    ((ListenBookFragment) fragments.get(0)).onSearch(searchText);
                    break;
                case 1:
                    ((MorningFragment) fragments.get(1)).onSearch(searchText);
                    break;
                case 2:
                    ((TodayFragment) fragments.get(2)).onSearch(searchText);
                    break;
                case 3:
                    ((StationFragment) fragments.get(3)).onSearch(searchText);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Supplies the pager's pages from the shared fragments list and its tab titles from a parallel
     * list of four strings, so the two lists must stay the same length or getPageTitle will index
     * past the titles.
     */
    class TitlePagerAdapter extends FragmentPagerAdapter {
        private ArrayList<String> titles = new ArrayList<>();
        private ArrayList<Fragment> fragments = null;

        TitlePagerAdapter(ArrayList<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
            titles.add("听书");
            titles.add("仙女晨课");
            titles.add("今日陪伴天使");
            titles.add("月心时尚电台");
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onHotTagClick(String tag) {
        searchText = tag;
        AppUtils.saveSearchHistory(searchText);

        // setText fires afterTextChanged at once, which hides the hot list, shows suggestions and
        // requests them; onSearch must come after it to hide the suggestion list again.
        input.setText(tag);
        input.setSelection(tag.length());
        onSearch();
    }

    /**
     * Same as a hot tag, except the keyboard is hidden first, because a suggestion is picked while
     * typing.
     */
    @Override
    public void onAboutSearch(String value) {
        searchText = value;
        AppUtils.hideKeyboard(input);
        AppUtils.saveSearchHistory(searchText);
        input.setText(value);
        input.setSelection(value.length());
        onSearch();
    }

    /**
     * Replaces the hot list with the presenter's result; the adapter is told to redraw everything.
     */
    @Override
    public void getHotSuccess(ArrayList<HotSearchEntity> list) {
        searchHotAdapter.setHotSearches(list);
        searchHotAdapter.notifyDataSetChanged();
    }

    /**
     * On failure nothing changes, so the hot list keeps whatever it last showed.
     */
    @Override
    public void getHotError() {

    }

    /**
     * Fills the suggestion list; it stays hidden if onSearch has already set it to GONE.
     */
    @Override
    public void getSearchLikeSuccess(ArrayList<SearchTagEntity> list) {
        aboutSearchAdapter.setList(list);
        aboutSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSearchLikeError() {

    }
}
