/*
 * Runs a keyword news search screen: the user types a keyword and starts a search with the search
 * button or the keyboard's search action. That stores the keyword through searchNewFragmentZip,
 * rebuilds the history tags, hides the keyboard and asks the presenter for page 0. The presenter
 * answers through getListNewsBySearchSuccess or getListNewsBySearchFail. Pull to refresh and load
 * more on the result list reuse the same request. pageNum is the state shared between the methods
 * that start requests and the callbacks that decide whether results replace or extend the list.
 */
package com.solroto.weiguan.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.base.BaseSystemBarActivity;
import com.solroto.weiguan.adapter.NewsAdapter;
import com.solroto.weiguan.bean.HotWordsBean;
import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.bean.SearchHistoryItem;
import com.solroto.weiguan.fragment.base.AppBaseFragment;
import com.solroto.weiguan.fragment.view.SearchNewFragmentView;
import com.solroto.weiguan.presenter.SearchNewFragmentPresenter;
import com.solroto.weiguan.zip.SearchNewFragmentZip;
import com.solroto.weiguan.zip.impl.SearchNewFragmentZipImpl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.StringUtils;
import org.haitao.common.utils.ToastUtil;

public class SearchNewFragment extends AppBaseFragment implements SearchNewFragmentView, XRecyclerView.LoadingListener {
    @InjectView(R.id.recyclerview_searchnew_fragment_historylist)
    RecyclerView mRecyclerviewSearchnewFragmentHistorylist;
    @InjectView(R.id.lin_search_hint_scroll)
    ScrollView mLinSearchHintScroll;
    @InjectView(R.id.img_searchnew_fragment_back_img)
    ImageView mImgSearchnewFragmentBackImg;
    @InjectView(R.id.edit_searchnew_fragment_cont)
    EditText mEditSearchnewFragmentCont;
    @InjectView(R.id.text_searchnew_fragment_search)
    TextView mTextSearchnewFragmentSearch;
    @InjectView(R.id.lin_searchnew_fragment_title)
    LinearLayout mLinSearchnewFragmentTitle;
    @InjectView(R.id.recyclerview_searchnew_fragment_contentlist)
    XRecyclerView mRecyclerviewSearchnewFragmentContentlist;
    @InjectView(R.id.search_greendao_flowlayout)
    TagFlowLayout mSearchGreendaoFlowlayout;
    @InjectView(R.id.search_greendao_delete)
    Button mSearchGreenDaoDelete;

    /**
     * Built in setViews around newsBeans; search results reach the list only through its clear and
     * append calls.
     */
    private NewsAdapter newsAdapter;
    private SearchNewFragmentPresenter searchNewFragmentPresenter;
    private List<NewsBean> newsBeans;
    /**
     * Zero-based page index; the success callback clears the list first only when this is 0, so
     * any new search or refresh must reset it before requesting.
     */
    private int pageNum = 0;

    SearchNewFragmentZip searchNewFragmentZip = new SearchNewFragmentZipImpl();
    SearchHistoryItem[] searchHistoryItems = null;
    String[] searchHistoryList = null;
    TagAdapter tagAdapter = null;
    /**
     * False while the tag layout holds only the placeholder entry; tag click handlers check it
     * before searching.
     */
    boolean isHaveHistory = false;

    @Override
    public View initRootView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_searchnew, null);
        // Must run before setViews, which dereferences the injected fields without null checks.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        ((BaseSystemBarActivity) getActivity()).setSystemBarTint_();

        newsBeans = new ArrayList<>();
        newsAdapter = new NewsAdapter(getContext(), newsBeans);
        mRecyclerviewSearchnewFragmentContentlist.setAdapter(newsAdapter);
        // Two separate managers because a RecyclerView cannot share one layout manager with
        // another.
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        StaggeredGridLayoutManager linearLayoutManager1 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerviewSearchnewFragmentHistorylist.setLayoutManager(linearLayoutManager);
        mRecyclerviewSearchnewFragmentContentlist.setLayoutManager(linearLayoutManager1);
        // Makes this fragment receive onRefresh and onLoadMore from the result list.
        mRecyclerviewSearchnewFragmentContentlist.setLoadingListener(this);
        mRecyclerviewSearchnewFragmentContentlist.setPullRefreshEnabled(true);

        mEditSearchnewFragmentCont.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the keyword empties the results and shows the hint scroll again;
                // non-empty edits leave the results unchanged until a new search.
                if (StringUtils.isEmpty(s.toString())) {
                    newsAdapter.clear();
                    newsAdapter.notifyDataSetChanged();
                    mLinSearchHintScroll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditSearchnewFragmentCont.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Keyboard search goes through performClick, so it hits the same empty-text check
                // and history bookkeeping as tapping the search button.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mTextSearchnewFragmentSearch.performClick();
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public void initData() {
        searchNewFragmentPresenter = new SearchNewFragmentPresenter(getContext(), this);

        changeSearchKeyWordAdapter();


    }

    @OnClick({R.id.img_searchnew_fragment_back_img, R.id.edit_searchnew_fragment_cont, R.id.text_searchnew_fragment_search, R.id.recyclerview_searchnew_fragment_contentlist,R.id.search_greendao_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_searchnew_fragment_back_img:
                getActivity().finish();

                break;
            case R.id.text_searchnew_fragment_search:
                // An empty keyword only shows a toast; nothing is stored and no request is sent.
                if(StringUtils.isEmpty(mEditSearchnewFragmentCont.getText().toString())){
                    ToastUtil.shortShowToast("请如入您感兴起的新闻关键字");
                }else{
                    mLinSearchHintScroll.setVisibility(View.GONE);
                    // The keyword is recorded before the request, so it stays in history even if
                    // the search later fails.
                    searchNewFragmentZip.addSearchHistory(mEditSearchnewFragmentCont.getText().toString());
                    changeSearchKeyWordAdapter();

                    // The window token comes from the clicked view; when triggered through the
                    // editor action, that is the search TextView's token.
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // A new search starts again from the first page.
                    pageNum = 0;
                    searchNewFragmentPresenter.getListNewsBySearch(mEditSearchnewFragmentCont.getText().toString(), pageNum);
                }
                break;
            case R.id.edit_searchnew_fragment_cont:
                // Tapping the edit field shows the history list; tapping the result list hides it
                // again.
                mRecyclerviewSearchnewFragmentHistorylist.setVisibility(View.VISIBLE);
                break;
            case R.id.recyclerview_searchnew_fragment_contentlist:
                mRecyclerviewSearchnewFragmentHistorylist.setVisibility(View.GONE);
                break;
            case R.id.search_greendao_delete:
                // After clearing storage, the rebuild finds no history and falls back to the
                // placeholder tag.
                searchNewFragmentZip.clearSearchHistory();
                changeSearchKeyWordAdapter();
                break;

        }
    }

    @Override
    public void getListNewsBySearchSuccess(List<NewsBean> listNews) {
        // A page of at least 10 items allows another load more, e.g. 10 items enables it and 7
        // disables it; a null list also disables it.
        if (listNews != null && listNews.size() >= 10) {
            mRecyclerviewSearchnewFragmentContentlist.setLoadingMoreEnabled(true);
        } else {
            mRecyclerviewSearchnewFragmentContentlist.setLoadingMoreEnabled(false);
        }

        // Pages after 0 extend the list; page 0 replaces it, which covers both a new search and a
        // pull to refresh.
        if (pageNum != 0)
            newsAdapter.append(listNews);
        else{
            newsAdapter.clear();
            newsAdapter.append(listNews);
        }

        // The count is taken after merging, so the no-results toast appears only when the whole
        // list is empty, not when a later page is empty.
        if(newsAdapter.getItemCount()!= 0) {
            LogC.i("getListNewsBySearchSuccess", "itemcount" + newsAdapter.getItemCount());
        }else{
            ToastUtil.longShowToast("没有搜索到相关信息，您可以尝试使用其他关键字！");
            LogC.i("getListNewsBySearchSuccess", "itemcount = 0 ");
        }
        // Both completions are signalled because this callback cannot tell whether a refresh or a
        // load more started the request.
        mRecyclerviewSearchnewFragmentContentlist.loadMoreComplete();
        mRecyclerviewSearchnewFragmentContentlist.refreshComplete();
    }

    @Override
    public void getListNewsBySearchFail(String msg) {
        ToastUtil.shortShowToast(msg);
        // Undoes the increment made in onLoadMore; a failed page-0 request would go to -1, so it
        // is clamped, e.g. page 1 failing returns to 0 and page 0 failing stays 0.
        pageNum--;
        if (pageNum < 0) pageNum = 0;
        mRecyclerviewSearchnewFragmentContentlist.loadMoreComplete();
        mRecyclerviewSearchnewFragmentContentlist.refreshComplete();
    }

    @Override
    public void getListHotWordsSuccess(List<HotWordsBean> listHotWords) {

    }

    @Override
    public void getListHotWordsFail(String msg) {
    }

    @Override
    public void onRefresh() {
        LogC.i("OnRefresh....", "00000000");
        pageNum = 0;
        // With an empty keyword no request is sent, so the refresh indicator must be stopped here,
        // since no callback will stop it.
        if(!StringUtils.isEmpty(mEditSearchnewFragmentCont.getText().toString()))
        searchNewFragmentPresenter.getListNewsBySearch(mEditSearchnewFragmentCont.getText().toString(), pageNum);
        else{
            ToastUtil.shortShowToast("请如入您感兴起的新闻关键字");
            mRecyclerviewSearchnewFragmentContentlist.refreshComplete();
        }

    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; the failure callback or the empty-keyword branch below
        // rolls it back so a retry asks for the same page.
        pageNum++;
        if(!StringUtils.isEmpty(mEditSearchnewFragmentCont.getText().toString()))
        searchNewFragmentPresenter.getListNewsBySearch(mEditSearchnewFragmentCont.getText().toString(), pageNum);
        else{
            ToastUtil.shortShowToast("请如入您感兴起的新闻关键字");
            pageNum--;
            mRecyclerviewSearchnewFragmentContentlist.loadMoreComplete();
        }
    }

    /**
     * Rebuilds the history tags from storage, newest first as listSearchHistory returns them. A
     * new adapter is created on every call.
     */
    public void changeSearchKeyWordAdapter() {
        // Reset first so a null result from storage leaves the list null and selects the
        // placeholder branch below.
        searchHistoryList = null;
        searchHistoryItems = searchNewFragmentZip.listSearchHistory();
        if (searchHistoryItems != null) {
            // k always equals i, so each stored item's name lands at the same index.
            int k = 0;
            searchHistoryList = new String[searchHistoryItems.length];
            for (int i = 0; i < searchHistoryItems.length; i++) {
                searchHistoryList[k] = searchHistoryItems[i].getName();
                LogC.i("search init searchHistoryList", " is  " + searchHistoryList[k]);
                k++;
            }
        } else {
            LogC.i("search init data", " is null ");
        }

        // With no history, a single placeholder tag is shown, and tapping it does nothing.
        if(searchHistoryList == null){
            isHaveHistory = false;
            searchHistoryList = new String[1];
            searchHistoryList[0] = "暂无搜索记录";
            //暂无搜索记录
            //此时  点击搜索记录不会出现搜索……
        }else{
            isHaveHistory = true;
        }
        // The anonymous adapter captures isHaveHistory by field, so a later rebuild that changes
        // it also affects tags still on screen until the new adapter is set.
        tagAdapter = new TagAdapter<String>(searchHistoryList) {
            @Override
            public View getView(FlowLayout parent, int position, final String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.search_page_flowlayout_tv,
                        mSearchGreendaoFlowlayout, false);
                tv.setText(s);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogC.i("SearchNews", "History Click");
                        // Placeholder tags do nothing; a real tag fills the field, moves the
                        // cursor to the end and runs the full search path, which passes the
                        // keyword to addSearchHistory again and rebuilds this adapter.
                        if(isHaveHistory) {
                            mEditSearchnewFragmentCont.setText(s);
                            mEditSearchnewFragmentCont.setSelection(s.length());
                            mTextSearchnewFragmentSearch.performClick();
                        }
                    }
                });
                return tv;
            }
        };
        mSearchGreendaoFlowlayout.setAdapter(tagAdapter);

    }
}
