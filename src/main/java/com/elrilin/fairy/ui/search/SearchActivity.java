/*
 * Hosts the search screen, which shows one of three fragments in a single container frame. The
 * suggestion/history fragment appears when the input is empty, a like-suggestion fragment appears
 * while text is typed, and a result fragment appears once a term is submitted. Text changes, the
 * keyboard's search action, tag taps from the flow fragment and item taps reported through
 * FreedomCallback all end in a replace transaction on that container. The latest committed replace
 * decides what is shown. Each search and like fragment receives its term under the argument key
 * "key". initView must run before initListener, because initListener registers on flowFragment.
 */
package com.elrilin.fairy.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.CActivity;
import com.elrilin.fairy.base.freedom.FreedomCallback;
import com.elrilin.fairy.base.freedom.ViewHolderManager;
import com.elrilin.fairy.ui.search.flow.view.SearchFlowFragment;
import com.elrilin.fairy.ui.search.search.view.SearchFragment;
import com.elrilin.fairy.ui.search.searchlike.model.bean.SearchLikeBean;
import com.elrilin.fairy.ui.search.searchlike.view.SearchLikeFragment;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.KeyboardUtils;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.SearchHistoryUtils;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.ToastUtils;

/**
 * 搜索页面
 */
public class SearchActivity extends CActivity
        implements FreedomCallback {

    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.search_fl_layout)
    FrameLayout searchFlLayout;
    @BindView(R.id.activity_search_tv_cancel)
    TextView activitySearchTvCancel;
    @BindView(R.id.activity_search_iv_back)
    ImageView activitySearchIvBack;

    private SearchFlowFragment flowFragment;
    private SearchFragment searchFragment;
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private SearchLikeFragment likeFragment;
    private FragmentTransaction likeTransaction;

    private Unbinder bind;

    /**
     * 用户输入的文字内容
     */
    private String content;

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        // Runs on every edit, including setText and clear called from this class. Empty text, e.g.
        // after the cancel button, brings back the flow fragment. Any other text such as "ab"
        // replaces the container with a new like fragment for "ab", so typing "a" then "b" builds
        // two like fragments in turn.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                if (TextUtils.isEmpty(s1)) {
                    showFlowFragment();
                } else {
                  showLikeFragment(s1);
                }
            }
        });


        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed, even for empty input, which
                // saves nothing and keeps the current fragment. Any other action returns false and
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    content = edit.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        // The term is saved to history before results are shown, so the flow
                        // fragment lists it the next time it resumes.
                        SearchHistoryUtils.saveSearchTerm(content);
                        showSearchFragment(content);
                        KeyboardUtils.hideKeyboard(SearchActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });

        // Both tag kinds act alike here. setText first fires the text watcher, which commits a
        // like-fragment replace. The search-fragment replace committed next runs after it, so the
        // results are what stays shown.
        flowFragment.setListener(new SearchFlowFragment.TagSelectListener() {
            @Override
            public void onHotTagSelected(String tag) {
                edit.setText(tag);
                showSearchFragment(tag);
            }

            @Override
            public void onHistoryTagSelected(String tag) {
                edit.setText(tag);
                showSearchFragment(tag);
            }
        });
    }

    //like
    private void showLikeFragment(String s) {
        // A new fragment is built per text change, with the current text under the argument "key".
        // The replace drops whichever fragment held the container.
        likeFragment = new SearchLikeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", s);
        likeFragment.setArguments(bundle);
        likeTransaction = fragmentManager.beginTransaction();
        likeTransaction.replace(R.id.search_fl_layout, likeFragment);
        likeTransaction.commit();
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this, 0, null);
        // The flow fragment is created once and reused; showSearchFragment makes a new search
        // fragment for each search.
        flowFragment = new SearchFlowFragment();//词条推荐or历史记录
        searchFragment = new SearchFragment();//显示搜索后的item
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from VoiceBookActivity or from the
        // background. The container therefore goes back to the flow fragment even if results or
        // suggestions were shown, while the input text is left as it was.
        showFlowFragment();
    }

    private void showFlowFragment() {//flow搜索词条
        transaction = fragmentManager.beginTransaction();
        // Replacing with the same flowFragment instance reuses it, so the listener given to it in
        // initListener stays in place.
        transaction.replace(R.id.search_fl_layout, flowFragment);
        transaction.commit();
    }


    private void showSearchFragment(String searchTerm) {
        // A fresh fragment per search: the previous one may still be waiting for its removal.
        searchFragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", searchTerm);
        searchFragment.setArguments(bundle);
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.search_fl_layout, searchFragment);
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        // Views are released after the superclass teardown. unbind throws IllegalStateException if
        // it runs a second time, and afterwards every bound field is null.
        super.onDestroy();
        bind.unbind();
    }



    /**
     * Cancel empties the input, which already fires the watcher's switch to the flow fragment, and
     * then commits the same replace again. Back closes the activity.
     */
    @OnClick({R.id.activity_search_tv_cancel, R.id.activity_search_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.activity_search_tv_cancel:
                edit.getText().clear();
                showFlowFragment();
                break;

            case R.id.activity_search_iv_back:
                finish();
                break;

        }
    }

    //FreedomCallback
    @Override
    public void onClickCallback(View view, int position, ViewHolderManager.ViewHolder holder) {

    }

    /**
     * Type 2 items carry a SearchLikeViewHolder, and any other holder makes the cast throw
     * ClassCastException. The item text goes into the input and a search for it is shown, as for a
     * tag tap, but unlike the keyboard search the term is not saved to history.
     */
    @Override
    public void onClickCallback(View view, int position, ViewHolderManager.ViewHolder holder, int viewType) {
        switch (viewType) {
            case 2:
                String content = ((SearchLikeBean.DataBean.SearchLikeViewHolder) holder).textView.getText().toString();
                edit.setText(content);
                showSearchFragment(content);
                ToastUtils.show(content);
                KeyboardUtils.hideKeyboard(SearchActivity.this);
                break;
            default:
                break;
        }
    }

    /**
     * Type 1 opens VoiceBookActivity with the tapped item's content under "cate" and its id under
     * "id". Other types are ignored.
     */
    @Override
    public void onClickCallback(View view, int position, String content, int id, int viewType) {
        switch (viewType) {
            case 1:
                Intent intent=new Intent(MyApp.getContext(), VoiceBookActivity.class);
                intent.putExtra("cate",content);
                intent.putExtra("id",id);
                startActivity(intent);

                break;

            default:
                break;
        }
    }
}
