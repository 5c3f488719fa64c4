/*
 * Feeds a RecyclerView list of news rows whose items are either NewsBean objects or CollectionBean
 * and RecentlyReadBean wrappers around one. getItemViewType asks WeiGuanUtil.checkNewsType for a
 * code, and onCreateViewHolder turns codes 0 to 4 into one of five layouts and holder classes.
 * onBindViewHolder fills text, images and a type badge, then attaches a row click that opens a
 * detail screen chosen by holder class, plus a delete click that forwards the item to a
 * DelNewSClickListener. The isDel flag, switched through setDel, is read on every bind to show or
 * hide the delete icon and shift the content.
 */
package com.solroto.weiguan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.ImageDetailsActivity;
import com.solroto.weiguan.activity.NewsDetailsActivity;
import com.solroto.weiguan.activity.VideoDetailsActivity;
import com.solroto.weiguan.activity.base.BaseSystemBarContainerActivity;
import com.solroto.weiguan.bean.CollectionBean;
import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.bean.RecentlyReadBean;
import com.solroto.weiguan.fragment.AdvertisingFragmet;
import com.solroto.weiguan.utils.WeiGuanUtil;

import java.util.List;

import net.solroto.applibrary.utils.ImageUtil;
import net.solroto.applibrary.utils.LogC;

/**
 * context and data are not declared here and come from MyBaseAdapter. Every method indexes data
 * directly by adapter position.
 */
public class NewsAdapter extends MyBaseAdapter {
    /**
     * Delete mode, false until setDel(true). It is only read during a bind, so a change reaches a
     * row only when that row is bound again, which setDel forces.
     */
    private boolean isDel = false;
    /**
     * Receives delete clicks. It may stay null, in which case tapping the delete icon does
     * nothing.
     */
    private DelNewSClickListener onDelNewSClickListener;
    /**
     * View-type codes. onCreateViewHolder handles only these five values, so checkNewsType must
     * return 0 to 4 for every item.
     */
    private static final int TAG_ONE = 0;
    private static final int TAG_TWO = 1;
    private static final int TAG_THREE = 2;
    private static final int TAG_FOUR = 3;
    private static final int TAG_FIVE = 4;

    private int[] ints = {0, 1, 2, 3, 4};

    /**
     * The list must be non-null, because its size is logged at once. data is assigned the caller's
     * list object itself, so later edits to that list show after a notify call.
     */
    public NewsAdapter(Context context, List list) {
        super(context, list);
        this.context = context;
        this.data = list;
        LogC.i("NewsAdapter1 :", "data:" + list.size());
    }

    /**
     * The listener is looked up at click time, so one set after rows are bound still receives
     * their delete clicks.
     */
    public void setOnDelNewSClickListener(DelNewSClickListener onDelNewSClickListener) {
        this.onDelNewSClickListener = onDelNewSClickListener;
    }

    /**
     * Inflates the layout for one of the five view types and wraps it in its holder, whose
     * constructor injects the views. Any other viewType matches no case and the method returns
     * null. Inflating with a null parent means the row root's layout_width and layout_height are
     * not applied against the RecyclerView, and the layout manager supplies default params
     * instead.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        LogC.i("NewsAdapter2 :", "onCreateViewHolder:");
        switch (viewType) {
            case TAG_ONE:
                view = LayoutInflater.from(context).inflate(R.layout.new_list_item_one, null);
                LogC.i("NewsAdapter2", "new_list_item_one..");
                holder = new NewItemOneViewHolder(view);
                break;
            case TAG_TWO:
                view = LayoutInflater.from(context).inflate(R.layout.new_list_item_two, null);
                LogC.i("NewsAdapter2", "new_list_item_two..");
                holder = new NewItemTwoViewHolder(view);
                break;
            case TAG_THREE:
                view = LayoutInflater.from(context).inflate(R.layout.new_list_item_three, null);
                LogC.i("NewsAdapter2", "new_list_item_three..");
                holder = new NewItemThreeViewHolder(view);
                break;
            case TAG_FOUR:
                view = LayoutInflater.from(context).inflate(R.layout.new_list_item_four, null);
                LogC.i("NewsAdapter2", "new_list_item_four..");
                holder = new NewItemFourViewHolder(view);
                break;
            case TAG_FIVE:
                view = LayoutInflater.from(context).inflate(R.layout.new_list_item_five, null);
                LogC.i("NewsAdapter2", "new_list_item_five..");
                holder = new NewItemFiveViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Both wrapper classes are unwrapped with getNews, so the layout depends only on the NewsBean.
     * An item of any other class keeps type 0, the text-only layout. instanceof is false for null,
     * so a null item also falls through to 0, and a wrapper with no news passes null to
     * checkNewsType.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (data.get(position) instanceof CollectionBean) {
            CollectionBean collectionBean = (CollectionBean) data.get(position);
            type = WeiGuanUtil.checkNewsType(collectionBean.getNews());
        } else if (data.get(position) instanceof NewsBean) {
            NewsBean newsBean = (NewsBean) data.get(position);
            type = WeiGuanUtil.checkNewsType(newsBean);
        } else if (data.get(position) instanceof RecentlyReadBean) {
            RecentlyReadBean recentlyReadBean = (RecentlyReadBean) data.get(position);
            type = WeiGuanUtil.checkNewsType(recentlyReadBean.getNews());
        }
        return type;
    }

    /**
     * The outer block is chosen by holder class, and within it the item's class decides where the
     * NewsBean comes from. A wrapper whose getNews is null fills nothing, so the recycled views
     * keep the previous row's content. Every block then wires the same two click handlers and
     * applies the isDel layout, even when no data branch matched.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LogC.i("NewsAdapter3 :", "onBindViewHolder:");
        if (viewHolder instanceof NewItemFiveViewHolder) {
            NewItemFiveViewHolder newItemFiveViewHolder = (NewItemFiveViewHolder) viewHolder;
            if (data.get(position) instanceof CollectionBean) {
                CollectionBean collectionBean = (CollectionBean) data.get(position);
                if (collectionBean.getNews() != null) {
                    // getUrls must not be null, because split is called on it. For
                    // "a.jpg,b.jpg,c.jpg" the cover is a.jpg and the picture count below reads 3.
                    String[] urls = collectionBean.getNews().getUrls().split(",");
                    String url = "";
                    // split drops trailing empty strings, so ",," yields an empty array; this
                    // check then leaves url as the empty string instead of reading urls[0]. An
                    // empty getUrls yields one empty element, so url is empty and the count shows
                    // 1.
                    if (urls.length > 0) {
                        url = urls[0];
                    }
                    newItemFiveViewHolder.mTextNewListItemTimeFour.setText(collectionBean.getNews().getTimecr());
                    // The count text is the number followed by 评, so 12 comments give "12评".
                    newItemFiveViewHolder.mTextNewListItemCommentcountFour.setText(collectionBean.getNews().getCommentNum() + "评");
                    // INVISIBLE keeps the count's space in the row. The VISIBLE branch is needed
                    // because a recycled holder may still have the count hidden from an earlier
                    // row.
                    if (collectionBean.getNews().getCommentNum() <= 0) {
                        newItemFiveViewHolder.mTextNewListItemCommentcountFour.setVisibility(View.INVISIBLE);
                    } else {
                        newItemFiveViewHolder.mTextNewListItemCommentcountFour.setVisibility(View.VISIBLE);
                    }
                    newItemFiveViewHolder.mTextNewListItemAuthorFour.setText(collectionBean.getNews().getCradle());
                    ImageUtil.loadPicNet(url, newItemFiveViewHolder.mImgNewListItemPicFive);
                    // Splits the string again instead of reusing urls.length; both give the same
                    // number, including 0 for ",,".
                    newItemFiveViewHolder.mTextPiccountFive.setText(String.valueOf(collectionBean.getNews().getUrls().split(",").length));
                    newItemFiveViewHolder.mTextNewListItemTitleFive.setText(collectionBean.getNews().getTitle());
                    // Gallery rows show their badge in the view bound from
                    // text_new_list_item_type_four.
                    checkType(newItemFiveViewHolder.mTextNewListItemTypeFour, collectionBean.getNews().getType());
                }
            }

            // This is a separate if, not an else-if; each bean class has its own branch with the
            // same field mapping as the one above.
            if (data.get(position) instanceof RecentlyReadBean) {
                RecentlyReadBean recentlyReadBeanBean = (RecentlyReadBean) data.get(position);
                if (recentlyReadBeanBean.getNews() != null) {
                    String[] urls = recentlyReadBeanBean.getNews().getUrls().split(",");
                    String url = "";
                    if (urls.length > 0) {
                        url = urls[0];
                    }
                    newItemFiveViewHolder.mTextNewListItemTimeFour.setText(recentlyReadBeanBean.getNews().getTimecr());
                    newItemFiveViewHolder.mTextNewListItemCommentcountFour.setText(recentlyReadBeanBean.getNews().getCommentNum() + "评");
                    if (recentlyReadBeanBean.getNews().getCommentNum() <= 0) {
                        newItemFiveViewHolder.mTextNewListItemCommentcountFour.setVisibility(View.INVISIBLE);
                    } else {
                        newItemFiveViewHolder.mTextNewListItemCommentcountFour.setVisibility(View.VISIBLE);
                    }
                    newItemFiveViewHolder.mTextNewListItemAuthorFour.setText(recentlyReadBeanBean.getNews().getCradle());
                    ImageUtil.loadPicNet(url, newItemFiveViewHolder.mImgNewListItemPicFive);
                    newItemFiveViewHolder.mTextPiccountFive.setText(String.valueOf(recentlyReadBeanBean.getNews().getUrls().split(",").length));
                    newItemFiveViewHolder.mTextNewListItemTitleFive.setText(recentlyReadBeanBean.getNews().getTitle());
                    checkType(newItemFiveViewHolder.mTextNewListItemTypeFour, recentlyReadBeanBean.getNews().getType());
                }
            }

            // A direct NewsBean is used with no null check on the bean.
            if (data.get(position) instanceof NewsBean) {
                NewsBean newsBean = (NewsBean) data.get(position);
                String[] urls = newsBean.getUrls().split(",");
                String url = "";
                if (urls.length > 0) {
                    url = urls[0];
                }
                newItemFiveViewHolder.mTextNewListItemTimeFour.setText(newsBean.getTimecr());
                newItemFiveViewHolder.mTextNewListItemCommentcountFour.setText(newsBean.getCommentNum() + "评");
                if (newsBean.getCommentNum() <= 0) {
                    newItemFiveViewHolder.mTextNewListItemCommentcountFour.setVisibility(View.INVISIBLE);
                } else {
                    newItemFiveViewHolder.mTextNewListItemCommentcountFour.setVisibility(View.VISIBLE);
                }
                newItemFiveViewHolder.mTextNewListItemAuthorFour.setText(newsBean.getCradle());
                ImageUtil.loadPicNet(url, newItemFiveViewHolder.mImgNewListItemPicFive);
                newItemFiveViewHolder.mTextPiccountFive.setText(String.valueOf(newsBean.getUrls().split(",").length));
                newItemFiveViewHolder.mTextNewListItemTitleFive.setText(newsBean.getTitle());
                checkType(newItemFiveViewHolder.mTextNewListItemTypeFour, newsBean.getType());
            }

            // The listener captures the position of this bind and reads the item again when
            // clicked, so the click follows whatever sits at that index in data at that moment. An
            // item of another class, or a wrapper with no news, leaves newsBean null and the getId
            // call throws.
            newItemFiveViewHolder.mRelNewListItemRootviewFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsBean newsBean = null;
                    if (data.get(position) instanceof CollectionBean) {
                        CollectionBean collectionBean = (CollectionBean) data.get(position);
                        newsBean = collectionBean.getNews();
                    }

                    if (data.get(position) instanceof RecentlyReadBean) {
                        RecentlyReadBean recentlyReadBean = (RecentlyReadBean) data.get(position);
                        newsBean = recentlyReadBean.getNews();
                    }

                    if (data.get(position) instanceof NewsBean) {
                        newsBean = (NewsBean) data.get(position);
                    }
                    // Gallery rows open ImageDetailsActivity. comments_num is sent as a String, so
                    // 7 comments travel as "7".
                    Intent intent = new Intent(context, ImageDetailsActivity.class);
                    intent.putExtra("newsId", newsBean.getId());
                    intent.putExtra("comments_num", "" + newsBean.getCommentNum());
                    context.startActivity(intent);
                }
            });

            // Forwards the raw list item, which may be a wrapper and not the unwrapped NewsBean.
            // The receiver gets null only when the item is none of the three classes.
            newItemFiveViewHolder.mImgNewListItemDelFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object obj = null;
                    if (data.get(position) instanceof CollectionBean || data.get(position) instanceof RecentlyReadBean
                            || data.get(position) instanceof NewsBean) {
                        obj = data.get(position);
                    }

                    if (onDelNewSClickListener != null) {
                        onDelNewSClickListener.onDelNewSClick(obj);
                    }
                }
            });

            // Delete mode shows the icon and sets the content's right margin to -100 pixels,
            // pulling it past its right edge; leaving delete mode hides the icon with GONE and
            // restores the margin to 0. The cast requires the content view's parent to be a
            // LinearLayout, because getLayoutParams returns the parent's params class.
            if (isDel) {
                newItemFiveViewHolder.mImgNewListItemDelFive.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) newItemFiveViewHolder.mLinNewListItemContentFive.getLayoutParams();
                params.rightMargin = -100;
                // The same params object is set back so the view requests a new layout; changing
                // the field alone would not re-lay it out.
                newItemFiveViewHolder.mLinNewListItemContentFive.setLayoutParams(params);
            } else {
                newItemFiveViewHolder.mImgNewListItemDelFive.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) newItemFiveViewHolder.mLinNewListItemContentFive.getLayoutParams();
                params.rightMargin = 0;
                newItemFiveViewHolder.mLinNewListItemContentFive.setLayoutParams(params);
            }
        }

        // Three-picture row, using the same count, cradle, badge and delete handling as the
        // gallery row.
        if (viewHolder instanceof NewItemFourViewHolder) {
            NewItemFourViewHolder notNullViewHolder = (NewItemFourViewHolder) viewHolder;
            if (data.get(position) instanceof CollectionBean) {
                CollectionBean collectionBean = (CollectionBean) data.get(position);
                if (collectionBean.getNews() != null) {
                    // The URL list must hold at least three comma-separated entries, or urls[1] or
                    // urls[2] throws ArrayIndexOutOfBoundsException. For "a,b,c,d" the first three
                    // load in order and d is ignored.
                    String[] urls = collectionBean.getNews().getUrls().split(",");

                    ImageUtil.loadPicNet(urls[0], notNullViewHolder.mImgNewListItemPicOneFour);
                    ImageUtil.loadPicNet(urls[1], notNullViewHolder.mImgNewListItemPicTwoFour);
                    ImageUtil.loadPicNet(urls[2], notNullViewHolder.mImgNewListItemPicThreeFour);


                    notNullViewHolder.mTextNewListItemTimeFour.setText(collectionBean.getNews().getTimecr());
                    notNullViewHolder.mTextNewListItemTitleFour.setText(collectionBean.getNews().getTitle());
                    notNullViewHolder.mTextNewListItemCommentcountFour.setText(collectionBean.getNews().getCommentNum() + "评");
                    if (collectionBean.getNews().getCommentNum() <= 0) {
                        notNullViewHolder.mTextNewListItemCommentcountFour.setVisibility(View.INVISIBLE);
                    } else {
                        notNullViewHolder.mTextNewListItemCommentcountFour.setVisibility(View.VISIBLE);
                    }
                    notNullViewHolder.mTextNewListItemAuthorFour.setText(collectionBean.getNews().getCradle());
                    checkType(notNullViewHolder.mTextNewListItemTypeFour, collectionBean.getNews().getType());
                }
            }

            if (data.get(position) instanceof RecentlyReadBean) {
                RecentlyReadBean recentlyReadBean = (RecentlyReadBean) data.get(position);
                if (recentlyReadBean.getNews() != null) {
                    String[] urls = recentlyReadBean.getNews().getUrls().split(",");

                    ImageUtil.loadPicNet(urls[0], notNullViewHolder.mImgNewListItemPicOneFour);
                    ImageUtil.loadPicNet(urls[1], notNullViewHolder.mImgNewListItemPicTwoFour);
                    ImageUtil.loadPicNet(urls[2], notNullViewHolder.mImgNewListItemPicThreeFour);


                    notNullViewHolder.mTextNewListItemTimeFour.setText(recentlyReadBean.getNews().getTimecr());
                    notNullViewHolder.mTextNewListItemTitleFour.setText(recentlyReadBean.getNews().getTitle());
                    notNullViewHolder.mTextNewListItemCommentcountFour.setText(recentlyReadBean.getNews().getCommentNum() + "评");
                    if (recentlyReadBean.getNews().getCommentNum() <= 0) {
                        notNullViewHolder.mTextNewListItemCommentcountFour.setVisibility(View.INVISIBLE);
                    } else {
                        notNullViewHolder.mTextNewListItemCommentcountFour.setVisibility(View.VISIBLE);
                    }
                    notNullViewHolder.mTextNewListItemAuthorFour.setText(recentlyReadBean.getNews().getCradle());
                    checkType(notNullViewHolder.mTextNewListItemTypeFour, recentlyReadBean.getNews().getType());
                }
            }

            // A direct bean goes through the same three-index load, with the same three-URL
            // requirement.
            if (data.get(position) instanceof NewsBean) {
                NewsBean newsBean = (NewsBean) data.get(position);
                String[] urls = newsBean.getUrls().split(",");

                ImageUtil.loadPicNet(urls[0], notNullViewHolder.mImgNewListItemPicOneFour);
                ImageUtil.loadPicNet(urls[1], notNullViewHolder.mImgNewListItemPicTwoFour);
                ImageUtil.loadPicNet(urls[2], notNullViewHolder.mImgNewListItemPicThreeFour);


                notNullViewHolder.mTextNewListItemTimeFour.setText(newsBean.getTimecr());
                notNullViewHolder.mTextNewListItemTitleFour.setText(newsBean.getTitle());
                notNullViewHolder.mTextNewListItemCommentcountFour.setText(newsBean.getCommentNum() + "评");
                if (newsBean.getCommentNum() <= 0) {
                    notNullViewHolder.mTextNewListItemCommentcountFour.setVisibility(View.INVISIBLE);
                } else {
                    notNullViewHolder.mTextNewListItemCommentcountFour.setVisibility(View.VISIBLE);
                }
                notNullViewHolder.mTextNewListItemAuthorFour.setText(newsBean.getCradle());
                checkType(notNullViewHolder.mTextNewListItemTypeFour, newsBean.getType());
            }

            // Opens NewsDetailsActivity with the id, title, time and comment count as a string;
            // these are the same extras the text-only row sends.
            notNullViewHolder.rel_new_list_item_rootview_four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsBean newsBean = null;
                    if (data.get(position) instanceof CollectionBean) {
                        CollectionBean collectionBean = (CollectionBean) data.get(position);
                        newsBean = collectionBean.getNews();
                    }

                    if (data.get(position) instanceof RecentlyReadBean) {
                        RecentlyReadBean recentlyReadBean = (RecentlyReadBean) data.get(position);
                        newsBean = recentlyReadBean.getNews();
                    }

                    if (data.get(position) instanceof NewsBean) {
                        newsBean = (NewsBean) data.get(position);
                    }

                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("newsId", newsBean.getId());
                    intent.putExtra("newsTitle",newsBean.getTitle());
                    intent.putExtra("newsTime",newsBean.getTimecr());
                    intent.putExtra("comments_num", "" + newsBean.getCommentNum());
                    context.startActivity(intent);
                }
            });

            notNullViewHolder.mImgNewListItemDelFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object obj = null;
                    if (data.get(position) instanceof CollectionBean || data.get(position) instanceof RecentlyReadBean
                            || data.get(position) instanceof NewsBean) {
                        obj = data.get(position);
                    }

                    if (onDelNewSClickListener != null) {
                        onDelNewSClickListener.onDelNewSClick(obj);
                    }
                }
            });

            // Same delete-mode switch as the gallery row, applied to the
            // lin_new_list_item_content_four container.
            if (isDel) {
                notNullViewHolder.mImgNewListItemDelFour.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) notNullViewHolder.mLinNewListItemContentFour.getLayoutParams();
                params.rightMargin = -100;
                notNullViewHolder.mLinNewListItemContentFour.setLayoutParams(params);
            } else {
                notNullViewHolder.mImgNewListItemDelFour.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) notNullViewHolder.mLinNewListItemContentFour.getLayoutParams();
                params.rightMargin = 0;
                notNullViewHolder.mLinNewListItemContentFour.setLayoutParams(params);
            }
        }

        // Video row. Its thumbnail comes from the whole getUrls value, not from a split.
        if (viewHolder instanceof NewItemThreeViewHolder) {
            NewItemThreeViewHolder notNullViewHolder = (NewItemThreeViewHolder) viewHolder;
            if (data.get(position) instanceof CollectionBean) {
                CollectionBean collectionBean = (CollectionBean) data.get(position);
                if (collectionBean.getNews() != null) {
                    // The string is passed to loadPicNet as one URL, so a value containing commas
                    // reaches the loader unchanged.
                    String url = collectionBean.getNews().getUrls();
                    ImageUtil.loadPicNet(url, notNullViewHolder.mNewListItemVideoplayerThree);
                    notNullViewHolder.mTextNewListItemTimeThree.setText(collectionBean.getNews().getTimecr());
                    notNullViewHolder.mTextNewListItemTitleThree.setText(collectionBean.getNews().getTitle());
                    notNullViewHolder.mTextNewListItemCommentcountThree.setText(collectionBean.getNews().getCommentNum() + "评");
                    if (collectionBean.getNews().getCommentNum() <= 0) {
                        notNullViewHolder.mTextNewListItemCommentcountThree.setVisibility(View.INVISIBLE);
                    } else {
                        notNullViewHolder.mTextNewListItemCommentcountThree.setVisibility(View.VISIBLE);
                    }
                    notNullViewHolder.mTextNewListItemAuthorThree.setText(collectionBean.getNews().getCradle());
                    checkType(notNullViewHolder.mTextNewListItemTypeThree, collectionBean.getNews().getType());
                }
            }

            if (data.get(position) instanceof RecentlyReadBean) {
                RecentlyReadBean recentlyReadBean = (RecentlyReadBean) data.get(position);
                if (recentlyReadBean.getNews() != null) {
                    String url = recentlyReadBean.getNews().getUrls();
                    ImageUtil.loadPicNet(url, notNullViewHolder.mNewListItemVideoplayerThree);
                    notNullViewHolder.mTextNewListItemTimeThree.setText(recentlyReadBean.getNews().getTimecr());
                    notNullViewHolder.mTextNewListItemTitleThree.setText(recentlyReadBean.getNews().getTitle());
                    notNullViewHolder.mTextNewListItemCommentcountThree.setText(recentlyReadBean.getNews().getCommentNum() + "评");
                    if (recentlyReadBean.getNews().getCommentNum() <= 0) {
                        notNullViewHolder.mTextNewListItemCommentcountThree.setVisibility(View.INVISIBLE);
                    } else {
                        notNullViewHolder.mTextNewListItemCommentcountThree.setVisibility(View.VISIBLE);
                    }
                    notNullViewHolder.mTextNewListItemAuthorThree.setText(recentlyReadBean.getNews().getCradle());
                    checkType(notNullViewHolder.mTextNewListItemTypeThree, recentlyReadBean.getNews().getType());
                }
            }

            if (data.get(position) instanceof NewsBean) {
                NewsBean newsBean = (NewsBean) data.get(position);
                String url = newsBean.getUrls();
                ImageUtil.loadPicNet(url, notNullViewHolder.mNewListItemVideoplayerThree);
                notNullViewHolder.mTextNewListItemTimeThree.setText(newsBean.getTimecr());
                notNullViewHolder.mTextNewListItemTitleThree.setText(newsBean.getTitle());
                notNullViewHolder.mTextNewListItemCommentcountThree.setText(newsBean.getCommentNum() + "评");
                if (newsBean.getCommentNum() <= 0) {
                    notNullViewHolder.mTextNewListItemCommentcountThree.setVisibility(View.INVISIBLE);
                } else {
                    notNullViewHolder.mTextNewListItemCommentcountThree.setVisibility(View.VISIBLE);
                }
                notNullViewHolder.mTextNewListItemAuthorThree.setText(newsBean.getCradle());
                checkType(notNullViewHolder.mTextNewListItemTypeThree, newsBean.getType());
            }


            // Opens VideoDetailsActivity with only the id and the string comment count, and no
            // title or time.
            notNullViewHolder.mRelNewListItemRootviewThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsBean newsBean = null;
                    if (data.get(position) instanceof CollectionBean) {
                        CollectionBean collectionBean = (CollectionBean) data.get(position);
                        newsBean = collectionBean.getNews();
                    }

                    if (data.get(position) instanceof RecentlyReadBean) {
                        RecentlyReadBean recentlyReadBean = (RecentlyReadBean) data.get(position);
                        newsBean = recentlyReadBean.getNews();
                    }

                    if (data.get(position) instanceof NewsBean) {
                        newsBean = (NewsBean) data.get(position);
                    }
                    Intent intent = new Intent(context, VideoDetailsActivity.class);
                    intent.putExtra("newsId", newsBean.getId());
                    intent.putExtra("comments_num", "" + newsBean.getCommentNum());
                    context.startActivity(intent);
                }
            });

            notNullViewHolder.mImgNewListItemDelThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object obj = null;
                    if (data.get(position) instanceof CollectionBean || data.get(position) instanceof RecentlyReadBean
                            || data.get(position) instanceof NewsBean) {
                        obj = data.get(position);
                    }

                    if (onDelNewSClickListener != null) {
                        onDelNewSClickListener.onDelNewSClick(obj);
                    }
                }
            });

            // Same delete-mode margin switch, applied to the video row's content container.
            if (isDel) {
                notNullViewHolder.mImgNewListItemDelThree.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) notNullViewHolder.mLinNewListItemContentThree.getLayoutParams();
                params.rightMargin = -100;
                notNullViewHolder.mLinNewListItemContentThree.setLayoutParams(params);
            } else {
                notNullViewHolder.mImgNewListItemDelThree.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) notNullViewHolder.mLinNewListItemContentThree.getLayoutParams();
                params.rightMargin = 0;
                notNullViewHolder.mLinNewListItemContentThree.setLayoutParams(params);
            }
        }
        // Picture-and-text row. It is the only block that hides views for long cradle values, and
        // its NewsBean branch also handles type 4.
        if (viewHolder instanceof NewItemTwoViewHolder) {
            NewItemTwoViewHolder notNullViewHolder = (NewItemTwoViewHolder) viewHolder;
            // A recycled row may come from an ad or a long-source item, which hid these two.
            notNullViewHolder.mTextNewListItemTimeTwo.setVisibility(View.VISIBLE);
            notNullViewHolder.mTextNewListItemCommentTwo.setVisibility(View.VISIBLE);
            if (data.get(position) instanceof CollectionBean) {
                CollectionBean collectionBean = (CollectionBean) data.get(position);
                if (collectionBean.getNews() != null) {
                    String[] urls = collectionBean.getNews().getUrls().split(",");

                    // Titles longer than 36 characters are cut to their first 35 followed by
                    // "...": a 40-character title becomes 38 characters, while one of exactly 36
                    // stays whole. getTitle must not be null.
                    String Title = collectionBean.getNews().getTitle();
                    if (Title.length() > 36) {
                        Title = Title.substring(0, 35) + "...";
                    }
                    // Only the first URL is used. It is loaded into the picture view with 8 passed
                    // to LoadPictureCornor.
                    ImageUtil.LoadPictureCornor(urls[0], notNullViewHolder.mImgNewListItemCommentTwo, 8);
                    notNullViewHolder.mTextNewListItemTimeTwo.setText(collectionBean.getNews().getTimecr());
                    notNullViewHolder.mTextNewListItemTitleTwo.setText(Title);
                    notNullViewHolder.mTextNewListItemCommentcountTwo.setText(collectionBean.getNews().getCommentNum() + "评");
                    if (collectionBean.getNews().getCommentNum() <= 0) {
                        notNullViewHolder.mTextNewListItemCommentcountTwo.setVisibility(View.INVISIBLE);
                    } else {
                        notNullViewHolder.mTextNewListItemCommentcountTwo.setVisibility(View.VISIBLE);
                    }
                    notNullViewHolder.mTextNewListItemAuthorTwo.setText(collectionBean.getNews().getCradle());
                    checkType(notNullViewHolder.mTextNewListItemTypeTwo, collectionBean.getNews().getType());
                    // A cradle longer than 14 characters hides both the count and the time with
                    // GONE, overriding the visibility set above; at exactly 14 both stay. A null
                    // cradle skips the check.
                    String cradle = collectionBean.getNews().getCradle();
                    if (cradle != null) {
                        if (cradle.length() > 14) {
                            notNullViewHolder.mTextNewListItemCommentcountTwo.setVisibility(View.GONE);
                            notNullViewHolder.mTextNewListItemTimeTwo.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Same steps as the collection branch, including the 36/35 title cut and the
            // cradle-length rule.
            if (data.get(position) instanceof RecentlyReadBean) {
                RecentlyReadBean recentlyReadBean = (RecentlyReadBean) data.get(position);
                if (recentlyReadBean.getNews() != null) {
                    String[] urls = recentlyReadBean.getNews().getUrls().split(",");

                    String Title = recentlyReadBean.getNews().getTitle();
                    if (Title.length() > 36) {
                        Title = Title.substring(0, 35) + "...";
                    }
                    ImageUtil.LoadPictureCornor(urls[0], notNullViewHolder.mImgNewListItemCommentTwo, 8);
                    notNullViewHolder.mTextNewListItemTimeTwo.setText(recentlyReadBean.getNews().getTimecr());
                    notNullViewHolder.mTextNewListItemTitleTwo.setText(Title);
                    notNullViewHolder.mTextNewListItemCommentcountTwo.setText(recentlyReadBean.getNews().getCommentNum() + "评");
                    if (recentlyReadBean.getNews().getCommentNum() <= 0) {
                        notNullViewHolder.mTextNewListItemCommentcountTwo.setVisibility(View.INVISIBLE);
                    } else {
                        notNullViewHolder.mTextNewListItemCommentcountTwo.setVisibility(View.VISIBLE);
                    }
                    notNullViewHolder.mTextNewListItemAuthorTwo.setText(recentlyReadBean.getNews().getCradle());
                    checkType(notNullViewHolder.mTextNewListItemTypeTwo, recentlyReadBean.getNews().getType());
                    String cradle = recentlyReadBean.getNews().getCradle();
                    if (cradle != null) {
                        if (cradle.length() > 14) {
                            notNullViewHolder.mTextNewListItemCommentcountTwo.setVisibility(View.GONE);
                            notNullViewHolder.mTextNewListItemTimeTwo.setVisibility(View.GONE);
                        }
                    }
                }
            }

            if (data.get(position) instanceof NewsBean) {
                NewsBean newsBean = (NewsBean) data.get(position);
                // getUrls must not be null; an empty value still gives one element, so urls[0] is
                // the empty string.
                String[] urls = newsBean.getUrls().split(",");
                String Title = newsBean.getTitle();
                if (Title.length() > 36) {
                    Title = Title.substring(0, 35) + "...";
                }
                ImageUtil.LoadPictureCornor(urls[0], notNullViewHolder.mImgNewListItemCommentTwo, 8);
                notNullViewHolder.mTextNewListItemTimeTwo.setText(newsBean.getTimecr());
                notNullViewHolder.mTextNewListItemTitleTwo.setText(Title);
                notNullViewHolder.mTextNewListItemCommentcountTwo.setText(newsBean.getCommentNum() + "评");
                notNullViewHolder.mTextNewListItemAuthorTwo.setText(newsBean.getCradle());
                checkType(notNullViewHolder.mTextNewListItemTypeTwo, newsBean.getType());
                // The commentNum check below sets the count's visibility again after this, so only
                // the comment icon is sure to stay hidden. For example, type 4 with 5 comments
                // ends with the count VISIBLE unless the cradle check hides it.
                if (newsBean.getType() == 4) {
                    notNullViewHolder.mTextNewListItemCommentcountTwo.setVisibility(View.GONE);
                    notNullViewHolder.mTextNewListItemCommentTwo.setVisibility(View.GONE);
                }
                if (newsBean.getCommentNum() <= 0) {
                    notNullViewHolder.mTextNewListItemCommentcountTwo.setVisibility(View.INVISIBLE);
                } else {
                    notNullViewHolder.mTextNewListItemCommentcountTwo.setVisibility(View.VISIBLE);
                }
                LogC.i("NewsAdapter2", "newsBean.getCommentNum():" + newsBean.getCommentNum() + " = " + notNullViewHolder.mTextNewListItemCommentcountTwo.getVisibility());
                // Runs last, so a long cradle wins over both the type-4 step and the comment-count
                // step.
                String cradle = newsBean.getCradle();
                if (cradle != null) {
                    if (cradle.length() > 14) {
                        notNullViewHolder.mTextNewListItemCommentcountTwo.setVisibility(View.GONE);
                        notNullViewHolder.mTextNewListItemTimeTwo.setVisibility(View.GONE);
                    }
                }
            }

            // Resolves the bean at click time in the same way as the other rows.
            notNullViewHolder.rel_new_list_item_rootview_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("click item ...");
                    NewsBean newsBean = null;
                    if (data.get(position) instanceof CollectionBean) {
                        CollectionBean collectionBean = (CollectionBean) data.get(position);
                        newsBean = collectionBean.getNews();
                    }

                    if (data.get(position) instanceof RecentlyReadBean) {
                        RecentlyReadBean recentlyReadBean = (RecentlyReadBean) data.get(position);
                        newsBean = recentlyReadBean.getNews();
                    }

                    if (data.get(position) instanceof NewsBean) {
                        newsBean = (NewsBean) data.get(position);
                    }
                    // This print dereferences newsBean before the type check, so an unresolved
                    // item throws here.
                    System.out.println("click item ...type=" + newsBean.getType());
                    // For type 4, getAdUrls goes in the AdvertisingFragmet.URL extra and the
                    // screen starts through BaseSystemBarContainerActivity with the fragment
                    // class. Every other type opens NewsDetailsActivity with the usual four
                    // extras.
                    if (newsBean.getType() == 4) {
                        Intent intent = new Intent();
                        intent.putExtra(AdvertisingFragmet.URL, newsBean.getAdUrls());
                        BaseSystemBarContainerActivity.startActivity(context, AdvertisingFragmet.class, intent);
                    } else {
                        Intent intent = new Intent(context, NewsDetailsActivity.class);
                        intent.putExtra("newsId", newsBean.getId());
                        intent.putExtra("newsTitle",newsBean.getTitle());
                        intent.putExtra("newsTime",newsBean.getTimecr());
                        intent.putExtra("comments_num", "" + newsBean.getCommentNum());
                        context.startActivity(intent);
                    }
                }
            });

            notNullViewHolder.mImgNewListItemDelTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object obj = null;
                    if (data.get(position) instanceof CollectionBean || data.get(position) instanceof RecentlyReadBean
                            || data.get(position) instanceof NewsBean) {
                        obj = data.get(position);
                    }

                    if (onDelNewSClickListener != null) {
                        onDelNewSClickListener.onDelNewSClick(obj);
                    }
                }
            });

            // Delete-mode switch for the picture-and-text row's content container.
            if (isDel) {
                notNullViewHolder.mImgNewListItemDelTwo.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) notNullViewHolder.mLinNewListItemContentTwo.getLayoutParams();
                params.rightMargin = -100;
                notNullViewHolder.mLinNewListItemContentTwo.setLayoutParams(params);
            } else {
                notNullViewHolder.mImgNewListItemDelTwo.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) notNullViewHolder.mLinNewListItemContentTwo.getLayoutParams();
                params.rightMargin = 0;
                notNullViewHolder.mLinNewListItemContentTwo.setLayoutParams(params);
            }
        }
        // Text-only row: it loads no images and binds only time, title, count, cradle and badge.
        if (viewHolder instanceof NewItemOneViewHolder) {
            NewItemOneViewHolder notNullViewHolder = (NewItemOneViewHolder) viewHolder;
            if (data.get(position) instanceof CollectionBean) {
                CollectionBean collectionBean = (CollectionBean) data.get(position);
                if (collectionBean.getNews() != null) {
                    notNullViewHolder.mTextNewListItemTimeOne.setText(collectionBean.getNews().getTimecr());
                    notNullViewHolder.mTextNewListItemTitleOne.setText(collectionBean.getNews().getTitle());
                    notNullViewHolder.mTextNewListItemCommentcountOne.setText(collectionBean.getNews().getCommentNum() + "评");
                    if (collectionBean.getNews().getCommentNum() <= 0) {
                        notNullViewHolder.mTextNewListItemCommentcountOne.setVisibility(View.INVISIBLE);
                    } else {
                        notNullViewHolder.mTextNewListItemCommentcountOne.setVisibility(View.VISIBLE);
                    }
                    notNullViewHolder.mTextNewListItemAuthorOne.setText(collectionBean.getNews().getCradle());
                    checkType(notNullViewHolder.mTextNewListItemTypeOne, collectionBean.getNews().getType());
                }
            }

            if (data.get(position) instanceof RecentlyReadBean) {
                RecentlyReadBean recentlyReadBean = (RecentlyReadBean) data.get(position);
                if (recentlyReadBean.getNews() != null) {

                    notNullViewHolder.mTextNewListItemTimeOne.setText(recentlyReadBean.getNews().getTimecr());
                    notNullViewHolder.mTextNewListItemTitleOne.setText(recentlyReadBean.getNews().getTitle());
                    notNullViewHolder.mTextNewListItemCommentcountOne.setText(recentlyReadBean.getNews().getCommentNum() + "评");
                    if (recentlyReadBean.getNews().getCommentNum() <= 0) {
                        notNullViewHolder.mTextNewListItemCommentcountOne.setVisibility(View.INVISIBLE);
                    } else {
                        notNullViewHolder.mTextNewListItemCommentcountOne.setVisibility(View.VISIBLE);
                    }
                    notNullViewHolder.mTextNewListItemAuthorOne.setText(recentlyReadBean.getNews().getCradle());
                    checkType(notNullViewHolder.mTextNewListItemTypeOne, recentlyReadBean.getNews().getType());
                }
            }

            if (data.get(position) instanceof NewsBean) {
                NewsBean newsBean = (NewsBean) data.get(position);

                notNullViewHolder.mTextNewListItemTimeOne.setText(newsBean.getTimecr());
                notNullViewHolder.mTextNewListItemTitleOne.setText(newsBean.getTitle());
                notNullViewHolder.mTextNewListItemCommentcountOne.setText(newsBean.getCommentNum() + "评");
                if (newsBean.getCommentNum() <= 0) {
                    notNullViewHolder.mTextNewListItemCommentcountOne.setVisibility(View.INVISIBLE);
                } else {
                    notNullViewHolder.mTextNewListItemCommentcountOne.setVisibility(View.VISIBLE);
                }
                notNullViewHolder.mTextNewListItemAuthorOne.setText(newsBean.getCradle());
                checkType(notNullViewHolder.mTextNewListItemTypeOne, newsBean.getType());
            }

            // Sends the same detail screen and extras as the three-picture row's click.
            notNullViewHolder.rel_new_list_item_rootview_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsBean newsBean = null;
                    if (data.get(position) instanceof CollectionBean) {
                        CollectionBean collectionBean = (CollectionBean) data.get(position);
                        newsBean = collectionBean.getNews();
                    }

                    if (data.get(position) instanceof RecentlyReadBean) {
                        RecentlyReadBean recentlyReadBean = (RecentlyReadBean) data.get(position);
                        newsBean = recentlyReadBean.getNews();
                    }

                    if (data.get(position) instanceof NewsBean) {
                        newsBean = (NewsBean) data.get(position);
                    }
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("newsId", newsBean.getId());
                    intent.putExtra("newsTitle",newsBean.getTitle());
                    intent.putExtra("newsTime",newsBean.getTimecr());
                    intent.putExtra("comments_num", "" + newsBean.getCommentNum());
                    context.startActivity(intent);
                }
            });

            notNullViewHolder.mImgNewListItemDelOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object obj = null;
                    if (data.get(position) instanceof CollectionBean || data.get(position) instanceof RecentlyReadBean
                            || data.get(position) instanceof NewsBean) {
                        obj = data.get(position);
                    }

                    if (onDelNewSClickListener != null) {
                        onDelNewSClickListener.onDelNewSClick(obj);
                    }
                }
            });

            // Delete-mode switch for the text-only row's content container.
            if (isDel) {
                notNullViewHolder.mImgNewListItemDelOne.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) notNullViewHolder.mLinNewListItemContentOne.getLayoutParams();
                params.rightMargin = -100;
                notNullViewHolder.mLinNewListItemContentOne.setLayoutParams(params);
            } else {
                notNullViewHolder.mImgNewListItemDelOne.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) notNullViewHolder.mLinNewListItemContentOne.getLayoutParams();
                params.rightMargin = 0;
                notNullViewHolder.mLinNewListItemContentOne.setLayoutParams(params);
            }
        }
    }

    /**
     * Counts every item in data. An item of an unrecognised class still gets a row of type 0, and
     * its views are not filled.
     */
    @Override
    public int getItemCount() {


        return data.size();
    }

    public class NewItemOneViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.img_new_list_item_del_one)
        ImageView mImgNewListItemDelOne;
        @InjectView(R.id.text_new_list_item_title_one)
        TextView mTextNewListItemTitleOne;
        @InjectView(R.id.text_new_list_item_type_one)
        TextView mTextNewListItemTypeOne;
        @InjectView(R.id.text_new_list_item_time_one)
        TextView mTextNewListItemTimeOne;
        @InjectView(R.id.text_new_list_item_comment_one)
        ImageView mTextNewListItemCommentOne;
        @InjectView(R.id.text_new_list_item_author_one)
        TextView mTextNewListItemAuthorOne;
        @InjectView(R.id.text_new_list_item_commentcount_one)
        TextView mTextNewListItemCommentcountOne;
        @InjectView(R.id.lin_new_list_item_content_one)
        LinearLayout mLinNewListItemContentOne;
        /**
         * The row-click target. The field keeps the id's spelling as its name.
         */
        @InjectView(R.id.rel_new_list_item_rootview_one)
        LinearLayout rel_new_list_item_rootview_one;


        public NewItemOneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Ten-field holder for the picture-and-text layout. Like the text-only holder, it is inner and
     * injected in its constructor.
     */
    public class NewItemTwoViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.img_new_list_item_del_two)
        ImageView mImgNewListItemDelTwo;
        @InjectView(R.id.text_new_list_item_title_two)
        TextView mTextNewListItemTitleTwo;
        @InjectView(R.id.text_new_list_item_type_two)
        TextView mTextNewListItemTypeTwo;
        @InjectView(R.id.text_new_list_item_time_two)
        TextView mTextNewListItemTimeTwo;
        @InjectView(R.id.text_new_list_item_comment_two)
        ImageView mTextNewListItemCommentTwo;
        @InjectView(R.id.text_new_list_item_author_two)
        TextView mTextNewListItemAuthorTwo;
        @InjectView(R.id.text_new_list_item_commentcount_two)
        TextView mTextNewListItemCommentcountTwo;
        @InjectView(R.id.lin_new_list_item_content_two)
        LinearLayout mLinNewListItemContentTwo;
        /**
         * The picture view, which receives the rounded first-URL thumbnail during bind.
         */
        @InjectView(R.id.img_new_list_item_pic_two)
        ImageView mImgNewListItemCommentTwo;
        @InjectView(R.id.rel_new_list_item_rootview_two)
        LinearLayout rel_new_list_item_rootview_two;


        public NewItemTwoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Static nested holder for the video layout; it holds no adapter reference and is filled by
     * inject in its constructor.
     */
    public static class NewItemThreeViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.rel_new_list_item_rootview_three)
        LinearLayout mRelNewListItemRootviewThree;
        @InjectView(R.id.text_new_list_item_comment_three)
        ImageView mTextNewListItemCommentThree;
        @InjectView(R.id.text_new_list_item_time_three)
        TextView mTextNewListItemTimeThree;
        @InjectView(R.id.text_new_list_item_commentcount_three)
        TextView mTextNewListItemCommentcountThree;
        @InjectView(R.id.text_new_list_item_author_three)
        TextView mTextNewListItemAuthorThree;
        @InjectView(R.id.text_new_list_item_type_three)
        TextView mTextNewListItemTypeThree;
        @InjectView(R.id.text_new_list_item_title_three)
        TextView mTextNewListItemTitleThree;
        @InjectView(R.id.img_new_list_item_del_three)
        ImageView mImgNewListItemDelThree;
        @InjectView(R.id.lin_new_list_item_content_three)
        LinearLayout mLinNewListItemContentThree;
        /**
         * Receives the thumbnail loaded from the unsplit getUrls value.
         */
        @InjectView(R.id.new_list_item_videoplayer_three)
        ImageView mNewListItemVideoplayerThree;
        @InjectView(R.id.fra_new_list_item_videoplayer_three)
        FrameLayout mFraNewListItemVideoplayerThree;


        public NewItemThreeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Holder for the three-picture layout. The three picture fields receive urls[0], urls[1] and
     * urls[2] in that order.
     */
    public class NewItemFourViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.img_new_list_item_pic_one_four)
        ImageView mImgNewListItemPicOneFour;
        @InjectView(R.id.img_new_list_item_pic_two_four)
        ImageView mImgNewListItemPicTwoFour;
        @InjectView(R.id.img_new_list_item_pic_three_four)
        ImageView mImgNewListItemPicThreeFour;
        @InjectView(R.id.rel_new_list_item_rootview_four)
        LinearLayout rel_new_list_item_rootview_four;
        @InjectView(R.id.text_new_list_item_comment_four)
        ImageView mTextNewListItemCommentFour;
        @InjectView(R.id.text_new_list_item_time_four)
        TextView mTextNewListItemTimeFour;
        @InjectView(R.id.text_new_list_item_commentcount_four)
        TextView mTextNewListItemCommentcountFour;
        @InjectView(R.id.text_new_list_item_author_four)
        TextView mTextNewListItemAuthorFour;
        @InjectView(R.id.text_new_list_item_type_four)
        TextView mTextNewListItemTypeFour;
        @InjectView(R.id.text_new_list_item_title_four)
        TextView mTextNewListItemTitleFour;
        @InjectView(R.id.img_new_list_item_del_four)
        ImageView mImgNewListItemDelFour;
        @InjectView(R.id.lin_new_list_item_content_four)
        LinearLayout mLinNewListItemContentFour;


        public NewItemFourViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Static holder for the gallery layout. Its badge, cradle, count, comment-icon and time fields
     * use the _four ids, so new_list_item_five has to declare views with those ids.
     */
    public static class NewItemFiveViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shows how many comma-separated URLs the bean carries.
         */
        @InjectView(R.id.text_piccount_five)
        TextView mTextPiccountFive;
        @InjectView(R.id.fra_new_list_item_pic_five)
        FrameLayout mFraNewListItemPicFive;
        @InjectView(R.id.text_new_list_item_type_four)
        TextView mTextNewListItemTypeFour;
        @InjectView(R.id.text_new_list_item_author_four)
        TextView mTextNewListItemAuthorFour;
        @InjectView(R.id.text_new_list_item_commentcount_four)
        TextView mTextNewListItemCommentcountFour;
        @InjectView(R.id.text_new_list_item_comment_four)
        ImageView mTextNewListItemCommentFour;
        @InjectView(R.id.text_new_list_item_time_four)
        TextView mTextNewListItemTimeFour;
        @InjectView(R.id.text_new_list_item_title_five)
        TextView mTextNewListItemTitleFive;
        @InjectView(R.id.img_new_list_item_pic_five)
        ImageView mImgNewListItemPicFive;
        @InjectView(R.id.img_new_list_item_del_five)
        ImageView mImgNewListItemDelFive;
        @InjectView(R.id.lin_new_list_item_content_five)
        LinearLayout mLinNewListItemContentFive;
        @InjectView(R.id.rel_new_list_item_rootview_five)
        LinearLayout mRelNewListItemRootviewFive;

        public NewItemFiveViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Sets the badge from the type code: 0 热 (hot), 1 置顶 (pinned), 4 广告 (advertisement), 6 新
     * (new), 9 推荐 (recommended). Each gets the same new_hot_bg background and is made VISIBLE.
     */
    private void checkType(TextView textType, int t) {
        switch (t) {
            case 0:
                textType.setText("热");
                textType.setBackgroundResource(R.drawable.new_hot_bg);
                textType.setVisibility(View.VISIBLE);
                break;
            case 1:
                textType.setText("置顶");
                textType.setBackgroundResource(R.drawable.new_hot_bg);
                textType.setVisibility(View.VISIBLE);
                break;

            case 4:
                textType.setText("广告");
                textType.setBackgroundResource(R.drawable.new_hot_bg);
                textType.setVisibility(View.VISIBLE);
                break;
            case 6:
                textType.setText("新");
                textType.setBackgroundResource(R.drawable.new_hot_bg);
                textType.setVisibility(View.VISIBLE);
                break;
            case 9:
                textType.setText("推荐");
                textType.setBackgroundResource(R.drawable.new_hot_bg);
                textType.setVisibility(View.VISIBLE);
                break;

            // Covers 2, 3, 5, 7, 8 and every other unlisted value. GONE here stops a recycled
            // badge from keeping an old label.
            default:
                textType.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * notifyDataSetChanged rebinds every row, so each reads the new isDel and switches its delete
     * icon and margin; setting the field alone would leave rows that are already bound unchanged.
     */
    public void setDel(boolean isDel) {
        this.isDel = isDel;
        notifyDataSetChanged();
    }


    /**
     * Callback for the delete icon. obj is the raw list item at the bound position, possibly a
     * wrapper, or null when that item is none of the three bean classes.
     */
    public interface DelNewSClickListener {
        void onDelNewSClick(Object obj);
    }
}
