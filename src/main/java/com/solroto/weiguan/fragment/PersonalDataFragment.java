/*
 * Profile editing screen: initData asks the presenter for the user's current avatar, nickname and
 * signature, and getUserData puts them into the views. Tapping the avatar opens a chooser for the
 * camera (request code 2) or an image picker activity (request code 3), and onActivityResult shows
 * the chosen picture and stores its local path in headImg. Tapping the next label checks the
 * nickname, shows a wait dialog and sends headImg, nickname and signature to editMine. Both result
 * callbacks dismiss that dialog, and success also closes the activity.
 */
package com.solroto.weiguan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.ImagesGridActivity;
import com.solroto.weiguan.fragment.base.AppBaseFragment;
import com.solroto.weiguan.fragment.view.PersonalDataFragmentView;
import com.solroto.weiguan.presenter.PersonalDataFragmentPresenter;
import com.solroto.weiguan.utils.Tools;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.List;

import net.solroto.applibrary.utils.ImageUtil;
import net.solroto.applibrary.wight.AlertChooser;

import org.haitao.common.utils.CameraUtils;
import org.haitao.common.utils.FileUtils;
import org.haitao.common.utils.StringUtils;
import org.haitao.common.utils.ToastUtil;

public class PersonalDataFragment extends AppBaseFragment implements PersonalDataFragmentView {
    @InjectView(R.id.next_tv)
    TextView mNextTv;
    @InjectView(R.id.lin_personaldata_fragment_title)
    LinearLayout mLinPersonaldataFragmentTitle;
    @InjectView(R.id.img_right)
    ImageView mImgRight;
    @InjectView(R.id.img_personldata_fragment_userhead)
    ImageView mImgPersonldataFragmentUserhead;
    @InjectView(R.id.lin_personldata_fragment_head)
    LinearLayout mLinPersonldataFragmentHead;
    @InjectView(R.id.edit_personldata_fragment_nickname)
    EditText mEditPersonldataFragmentNickname;
    @InjectView(R.id.rel_personldata_fragment_nickname)
    RelativeLayout mRelPersonldataFragmentNickname;
    @InjectView(R.id.edit_personldata_fragment_sign)
    EditText mEditPersonldataFragmentSign;
    @InjectView(R.id.rel_personldata_fragment_sign)
    RelativeLayout mRelPersonldataFragmentSign;
    private PersonalDataFragmentPresenter personalDataFragmentPresenter;

    @Override
    public View initRootView() {
        // The annotated fields stay null until this inject call binds them.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_personaldata, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        setTitleTv("个人资料");
        setBackIvColor(getResources().getColor(R.color.home_tabhost_textcolor));
        setNextTv("完成",getResources().getColor(R.color.home_tabhost_textcolor));
    }

    @Override
    public void initData() {
        // Loading starts here; the fields are filled later, when the presenter calls getUserData.
        personalDataFragmentPresenter = new PersonalDataFragmentPresenter(getContext(), this);
        personalDataFragmentPresenter.getUserData();
    }

    @OnClick({R.id.next_tv, R.id.img_personldata_fragment_userhead, R.id.lin_personldata_fragment_head, R.id.rel_personldata_fragment_nickname, R.id.rel_personldata_fragment_sign})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_personldata_fragment_userhead:
                showPhotoAlertChooser();
                break;
            case R.id.lin_personldata_fragment_head:
                showPhotoAlertChooser();
                break;
            case R.id.next_tv:
                // An empty nickname blocks saving with a toast; the signature may be empty.
                if(StringUtils.isEmpty(mEditPersonldataFragmentNickname.getText().toString())){
                    ToastUtil.shortShowToast("起个适合自己的昵称吧");
                }else {
                    if(StringUtils.isEmpty(mEditPersonldataFragmentSign.getText().toString())){
                        mEditPersonldataFragmentSign.setText("");
                    }
                    // The wait dialog shown here is dismissed only in editMineSuccess or
                    // editMineFail, so every outcome of editMine has to reach one of them.
                    Tools.showDialog(getActivity());
                    // headImg is the bare file path stored by onActivityResult, or null when no
                    // new picture was picked.
                    personalDataFragmentPresenter.editMine(headImg, mEditPersonldataFragmentNickname.getText().toString(), mEditPersonldataFragmentSign.getText().toString());
                }

                break;

        }
    }

    private String headImg;

    private void showPhotoAlertChooser() {
        new AlertChooser.Builder(getActivity())
                .setTitle("选择图片")
                .addItem("相机", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        chooser.dismiss();
                        startCamera();
                    }
                })
                .addItem("相册", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        // The picker is a shared singleton, so its mode and camera settings are
                        // set before each launch, and onActivityResult reads the selection back
                        // from the same instance.
                        AndroidImagePicker.getInstance().setSelectMode(0);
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

    /**
     * Starts as the app directory and then becomes the full path of the photo file the camera will
     * write; onActivityResult reads it after request 2.
     */
    private String photoPath;

    private String startCamera() {
        photoPath = FileUtils.getAppPath();
        String fileNmae = CameraUtils.getRandomName();
        String afterName = ".png";
        fileNmae += afterName;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
        // 指定照相保存路径
        Uri imageUri = Uri.fromFile(new File(photoPath, fileNmae));
        // EXTRA_OUTPUT makes the camera app write the full image to this file instead of returning
        // a thumbnail in the result Intent, which is why onActivityResult ignores data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Built the same way as the file above: directory D and name N.png give D/N.png, the path
        // loaded after the camera returns.
        photoPath = photoPath + "/" + fileNmae;
        Log.i("dsas", photoPath);
        startActivityForResult(intent, 2);
        return photoPath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // Only a successful capture is used; the file: scheme is added for the image loader,
            // while headImg keeps the bare path.
            if (resultCode == Activity.RESULT_OK) {
                String picpath = "file://" + photoPath;
                ImageUtil.loadHeadImgNetCrycle(picpath, mImgPersonldataFragmentUserhead);
                headImg = photoPath;
            }
        } else if (requestCode == 3) {
            // Request 3 ignores resultCode and reads the picker singleton's selection. Only the
            // first image is used, and an empty or null selection leaves the avatar unchanged.
            List<ImageItem> images = AndroidImagePicker.getInstance().getSelectedImages();
            if (images != null && images.size() > 0) {
                ImageItem imageItem = images.get(0);
                ImageUtil.loadHeadImgNetCrycle("file://"+imageItem.getPath(), mImgPersonldataFragmentUserhead);
                headImg = imageItem.getPath();
            }
        }
    }

    @Override
    public void editMineSuccess(String meg) {
        ToastUtil.shortShowToast(meg);
        // The activity is finished only while the fragment is still attached; the dialog is
        // dismissed either way.
        if(getActivity()!=null)
        getActivity().finish();
        Tools.dismissWaitDialog();
    }

    @Override
    public void editMineFail(String meg) {
        ToastUtil.shortShowToast(meg);
        Tools.dismissWaitDialog();
    }

    @Override
    public void getUserData(String headImg, String nickeName, String signature) {
        // The server values fill the views; headImg is not set from them.
        ImageUtil.loadHeadImgNetCrycle(headImg, mImgPersonldataFragmentUserhead);
        mEditPersonldataFragmentNickname.setText(nickeName);
        mEditPersonldataFragmentSign.setText(signature);
    }
}
