/*
 * Collects written feedback and sends it through the presenter, which reports back through
 * feedBackSuccess or feedBackFail. initData must run before a submit tap, because onClick uses the
 * presenter that initData creates.
 */
package com.solroto.weiguan.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solroto.weiguan.R;
import com.solroto.weiguan.fragment.base.AppBaseFragment;
import com.solroto.weiguan.fragment.view.FeedbackFragmentView;
import com.solroto.weiguan.presenter.FeedbackFragmentPresenter;

import org.haitao.common.utils.StringUtils;
import org.haitao.common.utils.ToastUtil;

/**
 * 意见反馈
 */

public class FeedbackFragment extends AppBaseFragment implements FeedbackFragmentView {
    @InjectView(R.id.edit_fragment_feedback_content)
    EditText mEditFragmentFeedbackContent;
    @InjectView(R.id.but_fragment_feedback_submin)
    Button mButFragmentFeedbackSubmin;
    private FeedbackFragmentPresenter feedbackFragmentPresenter;

    @Override
    public View initRootView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_feedback, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        setBackIvColor(getResources().getColor(R.color.home_tabhost_textcolor));
        setTitleTv("意见反馈");

    }

    @Override
    public void initData() {
        feedbackFragmentPresenter = new FeedbackFragmentPresenter(getContext(), this);
    }


    @OnClick(R.id.but_fragment_feedback_submin)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.but_fragment_feedback_submin:
                // Checks run in order: empty text shows one toast and text shorter than 5
                // characters shows another, so "abcd" is refused and "abcde" is sent.
                if (StringUtils.isEmpty(mEditFragmentFeedbackContent.getText().toString())) {
                    ToastUtil.longShowToast("请输入您的宝贵建议或者意见");
                } else if (mEditFragmentFeedbackContent.getText().toString().length() < 5) {
                    ToastUtil.longShowToast("请输入字数要大于5个字");
                } else {
                    feedbackFragmentPresenter.addFeedBack(mEditFragmentFeedbackContent.getText().toString());
                    // The button stays disabled until one of the two callbacks re-enables it, so
                    // repeated taps cannot send the text again while a request is pending.
                    mButFragmentFeedbackSubmin.setEnabled(false);
                }
                break;
        }
    }

    @Override
    public void feedBackSuccess(String meg) {
        // Only success clears the input; on failure the text is kept so it can be sent again.
        mEditFragmentFeedbackContent.setText("");
        mButFragmentFeedbackSubmin.setEnabled(true);
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void feedBackFail(String meg) {
        mButFragmentFeedbackSubmin.setEnabled(true);
        ToastUtil.shortShowToast(meg);
    }
}
