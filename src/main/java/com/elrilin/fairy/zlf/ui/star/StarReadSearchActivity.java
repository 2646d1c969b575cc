/*
 * Searches star reading items. Typing fetches suggestion tags into a list above the results, and
 * the search runs when the keyboard search action is submitted or a tag is tapped. Both paths set
 * searchText and call onSearch, which clears the results and requests offset 0. Refresh and load
 * more then reuse searchText. StarReadSearchPresenter returns tags through onTagsLoaded and
 * results through onStarReadsLoaded, where pageIndex zero means replace and other values mean
 * append.
 */
package com.elrilin.fairy.zlf.ui.star;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.entity.SearchTagEntity;
import com.elrilin.fairy.entity.StarReadItemEntity;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.feature.adapter.SearchTagAdapter;
import com.elrilin.fairy.feature.adapter.StarReadAdapter;
import com.elrilin.fairy.zlf.base.BaseActivity2;
import com.elrilin.fairy.feature.contract.SearchTagContract;
import com.elrilin.fairy.zlf.presenter.StarReadSearchPresenter;
import com.elrilin.fairy.feature.manager.AppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class StarReadSearchActivity extends BaseActivity2 implements SearchTagAdapter.OnAboutSearchListener, SearchTagContract.SearchTagLoadCallback {


    private TextView cancel;
    private EditText input;
    private RecyclerView aboutSearch;
    private SearchTagAdapter aboutSearchAdapter;


    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noResult;
    private StarReadAdapter adapter;

    /**
     * Last submitted query, null before the first search. Refresh and load more resend it, so text
     * edited but not submitted does not change what they fetch.
     */
    private String searchText;

    private StarReadSearchPresenter presenter = new StarReadSearchPresenter(this);

    private int pageIndex = 0;

    private ArrayList<StarReadItemEntity> list = new ArrayList<>();

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_star_read_search;
    }

    @Override
    protected void setView() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void findId() {
        cancel = findViewById(R.id.cancel);
        input = findViewById(R.id.input);
        aboutSearch = findViewById(R.id.aboutSearch);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recycleView);
        noResult = findViewById(R.id.noResult);
    }

    @Override
    protected void setData() {
        input.setHint("搜索明星");
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);

        aboutSearch.setLayoutManager(new LinearLayoutManager(this));
        aboutSearchAdapter = new SearchTagAdapter(this);
        // Starts the suggestion adapter with an empty list so it has one before any tags arrive.
        aboutSearchAdapter.setList(new ArrayList<SearchTagEntity>());
        aboutSearchAdapter.setSearchListener(this);
        aboutSearch.setAdapter(aboutSearchAdapter);

        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        adapter = new StarReadAdapter(this,list);
        recyclerView.setAdapter(adapter);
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
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning true consumes it even when the text
                // is empty, in which case nothing happens. Any other action returns false so
                // default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    searchText = input.getText().toString();
                    // The keyboard is hidden only when a search actually runs.
                    if (!AppUtils.isEmpty(searchText)) {
                        onSearch();
                        AppUtils.hideKeyboard(input);
                    }
                    return true;
                }
                return false;
            }
        });

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every non-empty change shows the suggestion list and requests tags for the
                // current text. Clearing the text empties the suggestions but leaves the list's
                // visibility as it was.
                if (!AppUtils.isEmpty(editable.toString())) {
                    aboutSearch.setVisibility(View.VISIBLE);
                    presenter.loadTags(editable.toString());
                } else {
                    if (aboutSearchAdapter != null) {
                        aboutSearchAdapter.setList(new ArrayList<SearchTagEntity>());
                        aboutSearchAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Repeats the last submitted query from offset 0, so the reply replaces the
                // results.
                pageIndex = 0;
                presenter.loadStarReads(searchText,pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // As in the main list, the increment only leaves the zero state. With 10 results
                // shown, offset 10 is requested and the reply is appended.
                pageIndex ++ ;
                // the number of loaded items is passed as the offset
                presenter.loadStarReads(searchText,list.size());
            }
        });
    }


    private void onSearch() {
        // Guards against a search before any text was submitted or tapped.
        if (searchText != null) {
            pageIndex = 0;
            // Old results are cleared and the adapter notified at once, so they are gone while the
            // new query loads. Hiding the suggestions uncovers the result grid.
            list.clear();
            adapter.notifyDataSetChanged();
            aboutSearch.setVisibility(View.GONE);
            presenter.loadStarReads(searchText,pageIndex);
        }
    }


    @Override
    public void onAboutSearch(String s) {
        searchText = s;
        AppUtils.hideKeyboard(input);
        // setText fires the text watcher, which makes the suggestions visible and requests tags
        // again. onSearch runs after it and hides them, so this order matters. The cursor then
        // goes to the end, for example position 4 for a four-character tag.
        input.setText(s);
        input.setSelection(s.length());
        onSearch();
    }

    @Override
    public void onTagsLoaded(ArrayList<SearchTagEntity> tagEntities) {
        // Swaps in the new tag list and redraws it. Visibility is left as set by the watcher or
        // onSearch.
        aboutSearchAdapter.setList(tagEntities);
        aboutSearchAdapter.notifyDataSetChanged();
    }

    /**
     * A failed tag load keeps the current suggestions unchanged.
     */
    @Override
    public void onTagLoadError() {

    }

    @Override
    public void onStarReadsLoaded(ArrayList<StarReadItemEntity> list) {
        // An empty first page shows noResult over an empty grid. For example, a query with no
        // matches ends here with zero items and finishRefresh.
        if(pageIndex == 0){
            this.list.clear();
            if(list.size() > 0){
                noResult.setVisibility(View.GONE);
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            }else{
                noResult.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefresh();
        }else{
            if(list.size() > 0){
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            }else{
                // An empty later page marks the end in the refresh layout, and no adapter update
                // follows.
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onStarReadLoadError() {
        // Both spinners are stopped because the failure may belong to either a refresh or a load
        // more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
