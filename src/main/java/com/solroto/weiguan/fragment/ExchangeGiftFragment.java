/*
 * Offers three gift choices and an explanation link. initRootView inflates and binds the layout,
 * setViews sets the title and the next button text, and onClick turns each tap into a new screen
 * hosted by BaseSystemBarContainerActivity.
 */
package com.solroto.weiguan.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.base.BaseSystemBarContainerActivity;
import com.solroto.weiguan.fragment.base.AppBaseFragment;

/**
 * 兑换礼物
 */

public class ExchangeGiftFragment extends AppBaseFragment {
    @InjectView(R.id.next_tv)
    TextView mNextTv;
    @InjectView(R.id.lin_gift_two)
    LinearLayout mLinGiftTwo;
    @InjectView(R.id.lin_gift_three)
    LinearLayout mLinGiftThree;
    @InjectView(R.id.lin_gift_one)
    LinearLayout mLinGiftOne;

    @Override
    public View initRootView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_exchangegift, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        setTitleTv("兑换礼物");
        // The next text uses the same label that ExchangeExplainFragment uses as its title, and
        // tapping it opens that page.
        setNextTv("兑换说明");
    }

    @Override
    public void initData() {

    }

    /**
     * Each gift layout opens CashGiftFragment with the same extra key, gift, set to 1, 2 or 3
     * according to the layout tapped, so that number is all that tells the three choices apart.
     * The next text opens ExchangeExplainFragment with a null intent, so it carries no extras.
     */
    @OnClick({R.id.lin_gift_one, R.id.lin_gift_three, R.id.lin_gift_two, R.id.next_tv})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.lin_gift_one:
                Intent oneIntent = new Intent();
                oneIntent.putExtra("gift", 1);
                BaseSystemBarContainerActivity.startActivity(getContext(), CashGiftFragment.class, oneIntent);
                break;
            case R.id.lin_gift_three:
                Intent threeIntent = new Intent();
                threeIntent.putExtra("gift", 3);
                BaseSystemBarContainerActivity.startActivity(getContext(), CashGiftFragment.class, threeIntent);
                break;
            case R.id.lin_gift_two:
                Intent twoIntent = new Intent();
                twoIntent.putExtra("gift", 2);
                BaseSystemBarContainerActivity.startActivity(getContext(), CashGiftFragment.class, twoIntent);
                break;
            case R.id.next_tv:
                BaseSystemBarContainerActivity.startActivity(getContext(), ExchangeExplainFragment.class, null);
                break;
        }
    }
}
