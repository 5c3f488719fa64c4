/*
 * Runs a news search screen: the user enters a keyword, and results load page by page into a list
 * with pull-to-refresh. Until a search runs, a hint area shows past searches as tags and a ranked
 * list of hot words. The keyboard's search action, a history tag and a hot word all start a search
 * by filling the input and calling performClick on the search text, so every search goes through
 * onClick. The presenter reports back through the SearchNewFragmentView callbacks. pageNum is
 * shared by onRefresh, onLoadMore and those callbacks, and it decides whether a page replaces or
 * extends the list.
 */
package com.solroto.weiguan.activity;

import android.app.Activity;
import android.os.Bundle;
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
import com.solroto.weiguan.activity.base.BaseActivity;
import com.solroto.weiguan.adapter.NewsAdapter;
import com.solroto.weiguan.adapter.SearchHistoryAdapter;
import com.solroto.weiguan.bean.HotWordsBean;
import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.bean.SearchHistoryItem;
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

/**
 * Acts as the presenter's view, as the refresh and load-more listener of the results list, and as
 * the click listener for hot-word items.
 */
public class SearchNewActivity extends BaseActivity
        implements SearchNewFragmentView,
        XRecyclerView.LoadingListener,
        SearchHistoryAdapter.OnItemClickListener
{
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
    @InjectView(R.id.search_greendao_lv)
    RecyclerView mHotWordListView;

    private NewsAdapter newsAdapter;
    /**
     * Despite its type name, this adapter shows the hot words held in hotWordsList, not the search
     * history.
     */
    private SearchHistoryAdapter hotWordsAdapter;
    private List<NewsBean> newsBeans;//列表
    private List<HotWordsBean> hotWordsBeens;
    private int pageNum = 0;//当前请求的页数
    private View rootView;

    private SearchNewFragmentPresenter searchNewFragmentPresenter;
    SearchNewFragmentZip searchNewFragmentZip = new SearchNewFragmentZipImpl();
    /**
     * Filled from searchNewFragmentZip by changeSearchKeyWordAdapter. searchHistoryList holds
     * their names, or a single placeholder entry when there is no history.
     */
    SearchHistoryItem[] searchHistoryItems = null;
    String[] searchHistoryList = null;
    TagAdapter tagAdapter = null;
    /**
     * True only while searchHistoryList holds real entries. Tag clicks do nothing while it is
     * false, so the placeholder tag cannot start a search.
     */
    boolean isHaveHistory = false;
    /**
     * Stays 0 throughout: it is passed to the presenter once in initData and never changed.
     */
    private int hotWordsPageNum = 0;

    /**
     * Display strings with a rank prefix such as "1、name". OnItemClick reads them by adapter
     * position, so their order must match what the adapter holds.
     */
    private List<String> hotWordsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanced) {
        // Injection must come before setViews, which uses the bound fields. initData must come
        // after setViews, because getListHotWordsSuccess fills hotWordsAdapter, which setViews
        // creates.
        super.onCreate(savedInstanced);
        rootView = LayoutInflater.from(this).inflate(R.layout.fragment_searchnew, null);
        setContentView(rootView);
        ButterKnife.inject(this, rootView);
        setViews();
        initData();
    }
    /**
     * Sets up both lists and the listeners on the input field. The results list starts empty and
     * uses a single-column vertical layout.
     */
    public void setViews() {

        newsBeans = new ArrayList<>();
        newsAdapter = new NewsAdapter(this, newsBeans);
        mRecyclerviewSearchnewFragmentContentlist.setAdapter(newsAdapter);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        layoutManager2.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mRecyclerviewSearchnewFragmentContentlist.setLayoutManager(layoutManager2);

        // With this listener, pulling down calls onRefresh and reaching the end calls onLoadMore.
        // getListNewsBySearchSuccess later switches load-more on or off.
        mRecyclerviewSearchnewFragmentContentlist.setLoadingListener(this);
        mRecyclerviewSearchnewFragmentContentlist.setPullRefreshEnabled(true);
        mEditSearchnewFragmentCont.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int startPos, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the input empties the results and brings back the history and hot-word
                // area that a search hides. Typing text on its own starts no search.
                if(StringUtils.isEmpty(s.toString()))
                {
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
            public boolean onEditorAction(TextView v, int actionID, KeyEvent keyEvent) {
                boolean result = false;
                // Only the keyboard's search action is handled, and it takes the same path as
                // tapping the search text. It returns true to mark the action as consumed; other
                // actions return false.
                if(actionID == EditorInfo.IME_ACTION_SEARCH)
                {
                    mTextSearchnewFragmentSearch.performClick();
                    result = true;
                }

                return result;
            }
        });

        hotWordsAdapter = new SearchHistoryAdapter(this,hotWordsList);
        hotWordsAdapter.setOnItemClickListener(this);
        mHotWordListView.setAdapter(hotWordsAdapter);
        StaggeredGridLayoutManager layoutManager3 = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        mHotWordListView.setLayoutManager(layoutManager3);

    }

    /**
     * Shows the stored history as tags straight away, then asks the presenter for the hot words.
     * They arrive in getListHotWordsSuccess or getListHotWordsFail.
     */
    public void initData() {

        searchNewFragmentPresenter = new SearchNewFragmentPresenter(this, this);
        changeSearchKeyWordAdapter();
        searchNewFragmentPresenter.getListHotWords(hotWordsPageNum);
    }

    @OnClick({R.id.img_searchnew_fragment_back_img, R.id.text_searchnew_fragment_search, R.id.edit_searchnew_fragment_cont, R.id.recyclerview_searchnew_fragment_contentlist, R.id.search_greendao_delete})
    public void onClick(View view) {
        // Clicks on the input field and on the results list also reach this method, but they match
        // no case and do nothing.
        switch (view.getId()) {
            case R.id.img_searchnew_fragment_back_img:
                finish();
                break;

            case R.id.text_searchnew_fragment_search: {

                // An empty keyword shows a prompt toast, sends no request and leaves the hint area
                // as it is.
                if(StringUtils.isEmpty(mEditSearchnewFragmentCont.getText().toString()))
                {
                    ToastUtil.shortShowToast("请如入您感兴起的新闻关键字");
                }else {
                    mLinSearchHintScroll.setVisibility(View.GONE);
                    // The keyword is saved to history before the tags are rebuilt, so it appears
                    // among them when the hint area is shown again.
                    searchNewFragmentZip.addSearchHistory(mEditSearchnewFragmentCont.getText().toString());
                    changeSearchKeyWordAdapter();

                    InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // The window token comes from the clicked view. That view is always the search
                    // text, even when the search came from the keyboard, a tag or a hot word
                    // through performClick.
                    imm.hideSoftInputFromWindow(view.getWindowToken(),0);
                    // a new search starts again from the first page
                    pageNum = 0;
                    searchNewFragmentPresenter.getListNewsBySearch(mEditSearchnewFragmentCont.getText().toString(),pageNum);
                }
            }
            break;
            case R.id.search_greendao_delete:
                // Empties the stored history, then rebuilds the tags from whatever
                // listSearchHistory now returns.
                searchNewFragmentZip.clearSearchHistory();
                changeSearchKeyWordAdapter();
                break;
        }
    }

    @Override
    public void getListNewsBySearchSuccess(List<NewsBean> newsBeans) {

        // A page of 10 or more items counts as full. A page of 10 keeps load-more on; a page of 7,
        // or a null list, turns it off so the list stops asking for more.
        if((newsBeans!=null)&&(newsBeans.size()>=10))
        {
            mRecyclerviewSearchnewFragmentContentlist.setLoadingMoreEnabled(true);

        }else
        {
            mRecyclerviewSearchnewFragmentContentlist.setLoadingMoreEnabled(false);
        }
        // Page 0, from a new search or a refresh, replaces the list. Any later page, from
        // onLoadMore, is added to the end.
        if (pageNum!=0) {
            newsAdapter.append(newsBeans);
        } else {
            newsAdapter.clear();
            newsAdapter.append(newsBeans);
        }

        // The check uses the adapter's total, so an empty later page after earlier results shows
        // no toast.
        if(newsAdapter.getItemCount()!=0)
        {

            LogC.i("getListNewsBySearchSuccess", "itemcount" + newsAdapter.getItemCount());
        }else
        {
            ToastUtil.longShowToast("没有搜索到相关信息，您可以尝试使用其他关键字！");
            LogC.i("getListNewsBySearchSuccess", "itemcount = 0 ");
        }
        // Both spinners are ended whichever action asked for the page.
        mRecyclerviewSearchnewFragmentContentlist.loadMoreComplete();
        mRecyclerviewSearchnewFragmentContentlist.refreshComplete();

    }

    @Override
    public void getListNewsBySearchFail(String meg) {
        ToastUtil.shortShowToast(meg);
        // Undoes the raise made by onLoadMore, so the next load-more asks for the same page again.
        // A failure on page 3 leaves pageNum at 2, and the next onLoadMore asks for 3 again. A
        // failed first page would drop it to -1, which is clamped back to 0.
        pageNum--;
        if(pageNum<0)
        {
            pageNum=0;
        }
        // Both are ended, as on success, so the spinners stop and load-more can run again.
        mRecyclerviewSearchnewFragmentContentlist.loadMoreComplete();
        mRecyclerviewSearchnewFragmentContentlist.refreshComplete();
    }

    @Override
    public void onRefresh() {
        LogC.i("OnRefresh....","00000000");
        // A refresh always starts over from page 0, so its result replaces the list.
        pageNum = 0;
        if(!StringUtils.isEmpty(mEditSearchnewFragmentCont.getText().toString())) {
            searchNewFragmentPresenter.getListNewsBySearch(mEditSearchnewFragmentCont.getText().toString(),pageNum);
        }else
        {
            ToastUtil.shortShowToast("请如入您感兴起的新闻关键字");
            // With no request sent, no callback will arrive, so the pull-to-refresh spinner has to
            // be ended here.
            mRecyclerviewSearchnewFragmentContentlist.refreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; getListNewsBySearchFail, or an empty keyword,
        // lowers it again.
        pageNum++;
        if(!StringUtils.isEmpty(mEditSearchnewFragmentCont.getText().toString())) {
            searchNewFragmentPresenter.getListNewsBySearch(mEditSearchnewFragmentCont.getText().toString(),pageNum);
        }else
        {
            ToastUtil.shortShowToast("请如入您感兴起的新闻关键字");
            pageNum--;
            // No request is made, so no callback will end the load-more spinner; it is ended here.
            mRecyclerviewSearchnewFragmentContentlist.loadMoreComplete();
        }
    }

    @Override
    public void getListHotWordsSuccess(List<HotWordsBean> hotWordsBeens) {

        // The old list is cleared first. When words arrive, hotWordsList is replaced by a new
        // list. With a null or empty result it stays cleared, and the adapter ends up empty.
        hotWordsList.clear();
        if ((hotWordsBeens != null)&&(hotWordsBeens.size()>0)) {
            hotWordsList = new ArrayList<>() ;
            for (int i = 0;i<hotWordsBeens.size();i++)
            {
                // The rank is the 1-based position, so the third word becomes "3、" followed by its
                // name. OnItemClick strips this prefix again.
                String hot_key = (i+1)+"、"+hotWordsBeens.get(i).getName();
                hotWordsList.add(hot_key);
                LogC.i("SearchNewsActivity:", "hotWordsList:"+hotWordsList.get(i));
            }
        }

        LogC.i("SearchNewsActivity:", "hotWordsList size:"+hotWordsList.size());
        hotWordsAdapter.clear();
        // The adapter receives the same strings in the same order, which keeps its positions in
        // line with hotWordsList.
        hotWordsAdapter.append(hotWordsList);
        hotWordsAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListHotWordsFail(String meg) {
        // Shows only a toast; the hot-word list keeps whatever it showed before.
        ToastUtil.shortShowToast(meg);
    }

    /**
     * Rebuilds the history tags from scratch on each call: at start-up, after a search and after
     * the history is cleared.
     */
    public void changeSearchKeyWordAdapter() {
        searchHistoryList = null;
        searchHistoryItems = searchNewFragmentZip.listSearchHistory();
        // A null result falls through to the placeholder below. An empty array still counts as
        // history, giving no tags with isHaveHistory true.
        if(searchHistoryItems != null) {
            searchHistoryList = new String[searchHistoryItems.length];
            // newest entries first, as listSearchHistory returns them
            for (int i = 0,k=0;i<searchHistoryItems.length;i++,k++){
                // i and k step together, so each name lands at the same index as its item.
                searchHistoryList[k] = searchHistoryItems[i].getName();
                LogC.i("search init searchHistoryList"," is  "+searchHistoryList[k]);
            }
        }
        else
        {
            LogC.i("search init data"," is null ");

        }
        if(searchHistoryList == null) {
            searchHistoryList = new String[1];
            searchHistoryList[0] = "暂无搜索记录";
            isHaveHistory = false;
        }
        else {
            isHaveHistory = true;
        }

        // A new adapter is made on each call, so the flow layout redraws every tag from the fresh
        // array.
        tagAdapter = new TagAdapter<String>(searchHistoryList)
        {
            @Override
            public View getView(FlowLayout parent, int position, final String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchNewActivity.this).inflate(R.layout.search_page_flowlayout_tv, mSearchGreendaoFlowlayout, false);
                tv.setText(s);

                // Tapping a tag fills the input with the tag's text, puts the cursor at the end
                // and runs a search the same way the search text does. The placeholder tag is
                // ignored.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogC.i("SearchNews","History Click") ;
                        if (isHaveHistory) {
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

    @Override
    public void OnItemClick(int position) {
        LogC.i("SerchNewActivity:","hotWordsAdapter click");
        // position comes from the hot-word adapter and indexes hotWordsList, whose order matches
        // it.
        String data_str = hotWordsList.get(position);
        // strip the "n、" rank prefix
        if(data_str.indexOf("、")>0)
        {
            // For "3、news" the separator is at index 1, so the text from index 2, "news", is kept.
            // A string without the separator, or one starting with it, is used whole.
            data_str = data_str.substring(data_str.indexOf("、")+1,data_str.length());
        }
        // From here the search runs exactly as for a history tag: fill the input, move the cursor
        // to the end, click the search text.
        mEditSearchnewFragmentCont.setText(data_str);
        mEditSearchnewFragmentCont.setSelection(data_str.length());
        mTextSearchnewFragmentSearch.performClick();
    }
}
