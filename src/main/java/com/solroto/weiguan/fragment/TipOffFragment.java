package com.solroto.weiguan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.ImagePreviewActivity;
import com.solroto.weiguan.activity.ImagesGridActivity;
import com.solroto.weiguan.activity.base.BaseSystemBarContainerActivity;
import com.solroto.weiguan.adapter.TipOffAddPicAdapter;
import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.fragment.base.AppBaseFragment;
import com.solroto.weiguan.fragment.view.TipOffFragmentView;
import com.solroto.weiguan.presenter.TipOffFragmentPresenter;
import com.solroto.weiguan.widget.SodukuGridView;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.wight.AlertChooser;

import org.haitao.common.utils.CameraUtils;
import org.haitao.common.utils.FileUtils;
import org.haitao.common.utils.StringUtils;
import org.haitao.common.utils.ToastUtil;

public class TipOffFragment extends AppBaseFragment implements TipOffFragmentView {
    @InjectView(R.id.text_tipoff_fragment_type)
    TextView mTextTipoffFragmentType;
    @InjectView(R.id.lin_tipoff_fragment_type)
    LinearLayout mLinTipoffFragmentType;
    @InjectView(R.id.edit_tipoff_fragment_title)
    EditText mEditTipoffFragmentTitle;
    @InjectView(R.id.text_tipoff_fragment_content)
    EditText mTextTipoffFragmentContent;
    @InjectView(R.id.Grid_tipoff_fragment_addpic)
    SodukuGridView mGrid_tipoff_fragment_addpic;
    @InjectView(R.id.next_tv)
    TextView mNextTv;
    private TipOffAddPicAdapter adapter;
    private List<String> picList = new ArrayList<>();//图片列表
    /**
     * Set by startCamera before the camera launches and read when request 111 returns, because the
     * result intent is not used for the path.
     */
    private String photoPath;
    /**
     * Reused for each preview. It is cleared on every tap before it is refilled.
     */
    private ArrayList<ImageItem> imageList = new ArrayList<>();
    private TipOffFragmentPresenter tipOffFragmentPresenter;
    /**
     * Caps the number of grid entries. It is also passed to the adapter.
     */
    private final int MAX_NUM=9;
    /**
     * Stays null until the menu screen returns a channel. Sending is blocked while it is null, and
     * it is reset to null after a successful post.
     */
    private ChannelItem channelItem;
    @Override
    public View initRootView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_tipoff, null);
        // The inject call must follow inflation so that the annotated fields point at views inside
        // this root.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        setTitleTv("我要爆料");
        setNextTv("发送", getResources().getColor(R.color.home_tabhost_textcolor));
        setBackIvColor(getResources().getColor(R.color.home_tabhost_textcolor));
        // Seeds picList with the add-button entry and wires the grid to it.
        setAddPic();
    }

    @Override
    public void initData() {
        // onClick and addImgSuccess both call this presenter, so they depend on initData having
        // run.
        tipOffFragmentPresenter = new TipOffFragmentPresenter(getContext(), this);

    }


    @OnClick({R.id.lin_tipoff_fragment_type, R.id.next_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_tipoff_fragment_type:
                // Request code 2 is matched in onActivityResult, which reads a ChannelItem from
                // the "data" extra.
                BaseSystemBarContainerActivity.startActivityForResurt(getActivity(), MenuFragment.class, null,2);
                break;
            case R.id.next_tv:
                // The checks run in order. The first one that fails shows a toast and stops, so
                // submin is reached only when a channel, a title and content are all present.
                if (channelItem==null){
                    ToastUtil.shortShowToast("选择个类型吧");
                    break;
                }
                if (StringUtils.isEmpty(mEditTipoffFragmentTitle.getText().toString())){
                    ToastUtil.shortShowToast("给爆料添加一个醒目的标题吧");
                    break;
                }
                if (StringUtils.isEmpty(mTextTipoffFragmentContent.getText().toString())){
                    ToastUtil.shortShowToast("说点什么吧");
                    break;
                }
                tipOffFragmentPresenter.submin(picList);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is not an else-if, so the later request-code checks still run. A null intent, as
        // after backing out, leaves the channel unchanged.
        if (requestCode==2 && data != null){
            channelItem = (ChannelItem) data.getSerializableExtra("data");
            mTextTipoffFragmentType.setText(channelItem.getName());
        }
        if (requestCode== 111) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // Example: [a, +] drops the marker to give [a], adds the photo to give [a, p], and
            // since the size 2 is below 9 it re-appends the marker to give [a, p, +].
            picList.remove(picList.size()-1);
            picList.add(photoPath);
            if (picList.size()<MAX_NUM){
                picList.add("drawable://"+ R.drawable.ic_addpic_unfocused);//默认把+号图片放进去
            }
            adapter.refesh(picList);
        } else if (requestCode == 3) {
            // The selection is read from the picker singleton, and resultCode is not checked.
            // Example: 8 photos plus the marker with 2 picks fills the ninth slot with the first
            // pick, and no marker is re-added.
            List<ImageItem> imageList=AndroidImagePicker.getInstance().getSelectedImages();
            if (imageList!=null&&imageList.size()>0){
                int size=imageList.size();
                // Each selected path takes the trailing entry's place, and the add-button entry is
                // re-appended after each one while the size stays below MAX_NUM. Once the list is
                // full (no add-button entry left) the remaining paths are not added.
                for (int i = 0; i < size; i++) {
                    if (!picList.get(picList.size()-1).startsWith("drawable://")) break;
                    picList.remove(picList.size()-1);
                    picList.add(imageList.get(i).getPath());
                    if (picList.size()<MAX_NUM){
                        picList.add("drawable://"+ R.drawable.ic_addpic_unfocused);//默认把+号图片放进去
                    }
                }
            }
            // The adapter is refreshed even when nothing was picked.
            adapter.refesh(picList);
        }

    }

    private void setAddPic() {
        picList.add("drawable://"+ R.drawable.ic_addpic_unfocused);//默认把+号图片放进去
        mGrid_tipoff_fragment_addpic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last position, while that entry is the marker, opens the
                // chooser. Every other tap previews photos.
                String lastPath = picList.get(picList.size() - 1);
                if (picList.size() - 1 == position && lastPath.startsWith("drawable://")) {//点击的是+
                    showAlertChooser();
                } else {//图片预览
                    imageList.clear();
                    // When the last entry is a photo (the list is full) every entry goes to the
                    // preview. Otherwise the trailing add-button entry is left out. The tapped
                    // position is used as the preview index, because images come before the button.
                    if (!lastPath.startsWith("drawable://")){
                        for (String pic : picList) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.setPath(pic);
                            imageList.add(imageItem);
                        }
                    }else{
                        for (int i = 0; i < picList.size() - 1; i++) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.setPath(picList.get(i));
                            imageList.add(imageItem);
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("key_pic_selected", position);
                    intent.setClass(getActivity(), ImagePreviewActivity.class);
                    intent.putParcelableArrayListExtra(ImagePreviewActivity.IMAGEURL, imageList);
                    startActivity(intent);
                }
            }
        });
        adapter = new TipOffAddPicAdapter(picList, MAX_NUM, getActivity());
        mGrid_tipoff_fragment_addpic.setAdapter(adapter);
    }

    /**
     * Offers camera, album and cancel. Each item dismisses the chooser itself.
     */
    private void showAlertChooser() {
        new AlertChooser.Builder(getActivity())
                .setTitle("选择图片")
                .addItem("相机", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        chooser.dismiss();
                        //拍照获取图片
                        String path = FileUtils.getAppPath();
                        // A random file name in the app path gives each capture its own file.
                        String pictureName = CameraUtils.getRandomName() + ".png";
                        startCamera(path, pictureName);
                    }
                })
                .addItem("相册", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        // Configures the shared picker before it opens. Its result comes back as
                        // request code 3.
                        AndroidImagePicker.getInstance().setSelectMode(1);
                        AndroidImagePicker.getInstance().setShouldShowCamera(false);
                        Intent intent = new Intent(getActivity(), ImagesGridActivity.class);
                        startActivityForResult(intent, 3);
                        chooser.dismiss();
                    }
                })
                .setNegativeItem("取消", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        chooser.dismiss();
                    }
                })
                .show();
    }

    private String startCamera(String path, String pictureName) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("orientation", 0);
        //下面这句指定调用相机拍照后的照片存储的路径
        Uri imageUri = Uri.fromFile(new File(path, pictureName));
        // EXTRA_OUTPUT makes the camera app write the image to this file. That is why the result
        // handler relies on photoPath rather than on the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Joins path and name with "/", naming the same file as imageUri.
        photoPath = path + "/" + pictureName;
        startActivityForResult(intent, 111);
        return photoPath;
    }

    @Override
    public void addImgSuccess(String meg) {
        // Rereads the channel id, title and content at callback time and passes the presenter's
        // message as the fourth argument. It depends on channelItem still being set from the
        // checks in onClick.
        tipOffFragmentPresenter.addTopic(String.valueOf(channelItem.getId()),mEditTipoffFragmentTitle.getText().toString(),mTextTipoffFragmentContent.getText().toString(),meg);
    }

    @Override
    public void addImgFail(String meg) {
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void addTopicSuccess(String meg) {
        // Resets the type label, channel, both text fields and the adapter, so the next send needs
        // fresh input.
        mTextTipoffFragmentType.setText("");
        channelItem=null;
        mEditTipoffFragmentTitle.setText("");
        mTextTipoffFragmentContent.setText("");
        adapter.clear();
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void addTopicFail(String meg) {
        ToastUtil.shortShowToast(meg);
    }
}
