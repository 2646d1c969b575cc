/*
 * Shows two tag clouds on the empty search screen: hot-search terms loaded through FlowPresenter
 * and the stored search history read from SearchHistoryUtils. The hot list is requested in
 * initData and drawn when the presenter calls showHotSearch, while the history is rebuilt on every
 * onResume. Tapping a tag reports its title to the TagSelectListener set by the host, and hot tags
 * are also saved to history. The delete button clears the stored history and hides its section.
 */
package com.elrilin.fairy.ui.search.flow.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseFragment;
import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.diyview.flowlayout.FlowLayout;
import com.elrilin.fairy.diyview.flowlayout.TagAdapter;
import com.elrilin.fairy.diyview.flowlayout.TagFlowLayout;
import com.elrilin.fairy.entity.SearchTagEntity;
import com.elrilin.fairy.ui.search.flow.presenter.FlowPresenter;
import com.elrilin.fairy.ui.search.flow.model.bean.HotSearchResult;
import com.elrilin.fairy.utils.SearchHistoryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面推荐or历史记录fragment
 */
public class SearchFlowFragment extends BaseFragment
    implements SearchFlowView {

  @BindView(R.id.flow_layout)
  TagFlowLayout flowLayout;

  @BindView(R.id.fragment_search_flow_text)
  TextView fragmentSearchFlowText;

  @BindView(R.id.fragment_search_flow_text2)
  TextView fragmentSearchFlowText2;

  @BindView(R.id.fragment_search_flow_layout_history)
  TagFlowLayout fragmentSearchFlowLayoutHistory;

  @BindView(R.id.fragment_search_ly_layout)
  LinearLayout fragmentSearchLyLayout;

  /**
   * Set in initListener, and both tag adapters inflate their item views with it, so getView needs
   * initListener to have run first.
   */
  private LayoutInflater inflater;
  Unbinder unbinder;
  private ArrayList<String> hotTitles;
  private ArrayList<SearchTagEntity> entities;

  private String[] hotTitleArray = null;
  private String[] historyTitleArray = null;
  private ArrayList<String> historyTitles;

  /**
   * Set by the host through setListener; both tag click handlers call it.
   */
  private TagSelectListener listener;

  @Override
  protected BasePresenter provatePresenter() {
    return createPresenter();
  }

  public void setListener(TagSelectListener listener) {
    this.listener = listener;
  }

  protected FlowPresenter createPresenter() {
    return new FlowPresenter(this);
  }

  @Override
  protected void initView(View inflate) {
    super.initView(inflate);
    unbinder = ButterKnife.bind(this, inflate);
  }

  @Override
  public void onResume() {
    super.onResume();
    /**
     * 显示历史纪录
     */
    entities = SearchHistoryUtils.getSearchHistory();
    // With no stored history the section's visibility is left as it was, so a section hidden by
    // onViewClicked stays hidden.
    if (entities.size() != 0) {
      fragmentSearchFlowText2.setVisibility(View.VISIBLE);
      fragmentSearchLyLayout.setVisibility(View.VISIBLE);
      historyTitles = new ArrayList<>();
      // Titles are copied in stored order, so entries titled "a" and "b" give ["a", "b"], and a
      // tag's position matches its index into entities.
      for (int i = 0; i < entities.size(); i++) {
        historyTitles.add(entities.get(i).title);
      }
      historyTitleArray = historyTitles.toArray(new String[entities.size()]);
      //历史纪录adapter
      fragmentSearchFlowLayoutHistory.setAdapter(
          new TagAdapter<String>(historyTitleArray) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
              // The item is inflated against flowLayout only for its layout params; with
              // attachToRoot false it is not added to it.
              TextView tv =
                  (TextView)
                      inflater.inflate(
                          R.layout.flowlayout_item, flowLayout, false);
              tv.setText(o);

              return tv;
            }
          });

      fragmentSearchFlowLayoutHistory.setOnTagClickListener(
          new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
              // Reads the title from entities by position, which lines up with the adapter array
              // built above. History taps are not saved again, unlike hot taps.
              listener.onHistoryTagSelected(entities.get(position).title);
              return false;
            }
          });
    }
  }

  @Override
  protected void initData() {
    super.initData();
    ((FlowPresenter) presenter).loadHotSearch();
  }

  @Override
  protected void initListener() {
    inflater = LayoutInflater.from(getActivity());
  }

  @Override
  protected int provateLayoutId() {
    return R.layout.fragment_search_flow;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cancels the pending hot search, then releases the bound views; initData asks again when the
    // view is created anew.
    ((FlowPresenter) presenter).cancel();
    unbinder.unbind();
  }

  @Override
  public void showHotSearch(final HotSearchResult result) {
    // The list captured here, not hotTitles, feeds the click handler, so a tapped position maps to
    // the same entry whose title was drawn.
    final List<HotSearchResult.DataBean> list = result.getData();
    hotTitles = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      hotTitles.add(list.get(i).getTitle());
    }
    hotTitleArray = hotTitles.toArray(new String[list.size()]);
    flowLayout.setAdapter(
        new TagAdapter<String>(hotTitleArray) {
          @Override
          public View getView(FlowLayout parent, int position, String o) {
            TextView tv =
                (TextView)
                    inflater.inflate(
                        R.layout.flowlayout_item, flowLayout, false);
            tv.setText(o);
            return tv;
          }
        });

    flowLayout.setOnTagClickListener(
        new TagFlowLayout.OnTagClickListener() {
          @Override
          public boolean onTagClick(View view, int position, FlowLayout parent) {
            // The listener is told first, so the host starts the search. The term is then saved to
            // history, where it appears the next time this fragment resumes.
            String title = list.get(position).getTitle();
            listener.onHotTagSelected(title);
            SearchHistoryUtils.saveSearchTerm(title);
            return false;
          }
        });
  }

  @OnClick(R.id.fragment_search_flow_del)
  public void onViewClicked() {
    // Only the history section is hidden, and its adapter keeps the old tags. onResume will not
    // rebuild the adapter while the store is empty.
    SearchHistoryUtils.clearSearchHistory();
    fragmentSearchLyLayout.setVisibility(View.GONE);
  }

  /**
   * Implemented by SearchActivity, which puts the tag into the input and shows results for it.
   */
  public interface TagSelectListener {

    /** 当热门搜索词被选择时回调 */
    void onHotTagSelected(String tag);

    /** 当搜索历史词被选择时回调 */
    void onHistoryTagSelected(String tag);
  }
}
