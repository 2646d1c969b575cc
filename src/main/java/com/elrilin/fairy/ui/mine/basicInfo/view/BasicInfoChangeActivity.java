/*
 * Edits the user's nickname and avatar. On start it asks the presenter for the current profile,
 * which showInfo stores as the original icon and nickname. A new avatar goes from camera or
 * gallery, to the system crop into a fixed file, then to compression, and onCompressed marks the
 * icon as changed. Submitting compares against the originals and sends the nickname with an icon
 * URL. Leaving asks for confirmation when edits exist.
 */
package com.elrilin.fairy.ui.mine.basicInfo.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseActivity;
import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.diyview.ConfirmDialog;
import com.elrilin.fairy.ui.mine.basicInfo.contract.BasicInfoContract;
import com.elrilin.fairy.ui.mine.basicInfo.model.bean.MineInfoBean;
import com.elrilin.fairy.ui.mine.basicInfo.presenter.BasicInfoPresenterImpl;
import com.elrilin.fairy.utils.AvatarPickerPopup;
import com.elrilin.fairy.utils.ImageCompressUtils;
import com.elrilin.fairy.utils.ImageLoader;
import com.elrilin.fairy.utils.KeyboardUtils;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.StorageUtils;
import com.elrilin.fairy.utils.ToastUtils;
import com.elrilin.fairy.utils.ToolbarUtil;

import java.io.File;
import java.util.UUID;

public class BasicInfoChangeActivity extends BaseActivity implements BasicInfoContract.BasicInfoView, ImageCompressUtils.ImageCompressListener {

    private static final String TAG = "BasicInfoChangeActivity";

    /**
     * Request codes for the three results handled in onActivityResult; they must stay distinct.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final int REQUEST_CROP = 3;
    private static final int REQUEST_AVATAR = 1001;

    @BindView(R.id.activity_basic_info_change_toolbar)
    Toolbar activityBasicInfoChangeToolbar;
    @BindView(R.id.activity_basic_info_change_sdv_head)
    SimpleDraweeView activityBasicInfoChangeSdvHead;
    @BindView(R.id.activity_basic_info_change_ed_name)
    EditText activityBasicInfoChangeEdName;

    private View layoutView;
    private ToolbarUtil toolbarutil;
    private Unbinder bind;
    /**
     * Kept in a field because the camera result is read back from this location, not from the
     * returned intent.
     */
    private Uri cameraUri;
    /**
     * Output file of the crop step; prepareCropUri sets it just before each crop, and
     * onActivityResult and onCompressed read it afterwards.
     */
    private Uri cropUri;
    /**
     * One random UUID per activity instance names both the camera photo and the crop output, so
     * repeated picks in one visit reuse the same file names.
     */
    private UUID uuid = UUID.randomUUID();
    //照片本地存储路径
    private String path;

    /**
     * Becomes true only after a compressed image arrives; this flag, not newIconUrl, decides
     * whether the avatar counts as edited.
     */
    private boolean iconChanged = false;
    /**
     * Holds the compressed file path after a pick; if submit runs without a pick, it is set to the
     * original icon URL with its access-key query removed.
     */
    private String  newIconUrl = null;
    /**
     * originalIcon and originalNickname stay null until showInfo runs, and confirmExit skips its
     * unsaved-changes check while originalIcon is null.
     */
    private String originalIcon;
    private String originalNickname;


    @Override
    protected BasePresenter ProvatePresenter() {
        return createPresenter();
    }
    // 创建自己的presenter对象
    protected BasicInfoPresenterImpl createPresenter() {
        return new BasicInfoPresenterImpl(this);
    }


    @Override
    protected void initView() {
        super.initView();
        bind = ButterKnife.bind(this);


        //状态栏设置为亮色
        StatusBarUtils.setLightMode(this); //使状态栏字体变为黑色
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);

        // The window's decor view serves as the anchor for the avatar picker popup, so the popup
        // gets the window's token.
        layoutView = getWindow().getDecorView();

        toolbarutil = new ToolbarUtil(this,
                R.id.activity_basic_info_change_toolbar,
                R.id.activity_basic_info_change_title,
                R.string.activity_basic_info_change_title,
                0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_basic_info_change;
    }

    @Override
    protected void initData() {
        // 加载网络数据
        ((BasicInfoPresenterImpl) presenter).loadInfo();
        // loadInfo replies later on the main thread, so the originals are still null here; path,
        // set next, must exist before openCamera builds its file URI.
        initPhotoDir();

    }

    /**
     * Sends the toolbar back button through the same confirmExit check as the system back key.
     */
    @Override
    protected void initListener() {
        //回退键点击事件监听
        toolbarutil.setBtnBackOnclickListener(new ToolbarUtil.ToolbarBackListener() {
            @Override
            public void onBack() {
                //确认是否跳转
                confirmExit();
            }
        });
    }

    /**
     * 弹出拍照/相册选择框
     */
    private void showAvatarPicker(int from) {
        //从相机拍照或从相册选取工具
        AvatarPickerPopup pickerdialog = new AvatarPickerPopup(this, layoutView);
        // The camera and album choices start the two result requests, whose replies meet again in
        // onActivityResult.
        pickerdialog.setListener(new AvatarPickerPopup.PickerListener() {
            @Override
            public void onCameraPicked() {
                openCamera();
            }

            @Override
            public void onAlbumPicked() {
                openGallery();
            }
        });
    }

    private void initPhotoDir() {
        //存储目录
        File dir = StorageUtils.getSaveDirectory();
        path = dir.getPath();
    }

    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String fileName = uuid + ".jpg";
        cameraUri = Uri.parse("file://" + path + "/" + fileName);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    private void openGallery() {
        Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(albumIntent, REQUEST_GALLERY);
    }

    //相机相册
    @SuppressLint("LongLogTag")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: requestCode: " + requestCode + "  resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, cancellation included, returns here without changing
        // any state.
        if (resultCode != RESULT_OK) {   //操作未成功
            Log.e(TAG, "onActivityResult: resultCode!=RESULT_OK");
            return;
        }
        if (resultCode == RESULT_CANCELED) return;
        // Each step starts the next: camera and gallery results go on to cropping, and the crop
        // result goes on to compression.
        if (requestCode == REQUEST_CAMERA) {     //拍照返回
            cropImage(cameraUri);
            return;
        }
        if (requestCode == REQUEST_GALLERY) {     //相册选择回调
            // The gallery returns the chosen image's URI in the intent, whereas the camera result
            // uses cameraUri.
            cropImage(data.getData());
            return;
        }
        if (requestCode == REQUEST_CROP) {    //裁剪图片后的回调
                compressImage(cropUri);
            }
    }

    public void cropImage(final Uri uri) {
        // Recomputes cropUri before the crop starts, so the REQUEST_CROP result reads this crop's
        // output file.
        prepareCropUri();
        if (uri == null) {
            Log.i("tag", "========The uri is not exist.");
        }
        // Uses the implicit crop action; the 1:1 aspect ratio and the 150x150 output give a square
        // avatar.
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX , aspectY :宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX , outputY : 裁剪图片宽高
        intent.putExtra("scale", true);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);

        // With return-data false, the cropped image is written to cropUri instead of being
        // returned in the intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);//不开启人脸识别
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void prepareCropUri() {
        File dir = StorageUtils.getSaveDirectory();
        cropUri = Uri.fromFile(new File(dir, uuid + ".jpg"));
    }
    //图片压缩
    private void compressImage(Uri uri) {
            ImageCompressUtils.compress(uri.getPath(), this, 0);

    }
    @Override
    public void onCompressed(String outFilePath, int index) {
            // This is the only place that marks the avatar as changed; newIconUrl now holds the
            // compressed file path that submitChange will send.
            iconChanged  = true;
            newIconUrl = outFilePath;
            // Posting to the view makes the preview update run on the main thread, whatever thread
            // calls this method.
            activityBasicInfoChangeSdvHead.post(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.loadUrl(activityBasicInfoChangeSdvHead, "file://" + cropUri.getPath());
                }
            });


    }


    @Override
    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }



    // 控件点击事件
    @OnClick({R.id.activity_basic_info_change_linearLayout, R.id.activity_basic_info_change_sdv_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_basic_info_change_linearLayout:
                //提交更改
                String nickname = activityBasicInfoChangeEdName.getText().toString();
                // When no new image was picked, the icon URL is cut off before its access-key
                // query; a URL with no such query is sent whole, and none before the profile loads.
                int query = originalIcon == null ? -1 : originalIcon.indexOf("?OSSAccessKeyId");
                if(newIconUrl ==null && originalIcon != null) newIconUrl = query < 0 ? originalIcon : originalIcon.substring(0, query);
                // Unchanged means no new image was picked and the nickname is the loaded one.
                if (!iconChanged&&nickname.equals(originalNickname)) {
                    ToastUtils.show("未做改动 无法提交");
                } else {
                    // An empty nickname is rejected even when a new avatar was picked; text made
                    // only of whitespace is not rejected.
                    if(!nickname.equals("")){
                        ((BasicInfoPresenterImpl) presenter).submitChange(nickname, newIconUrl);
                    }else{
                        ToastUtils.show("昵称不能为空");
                    }

                }
                break;
            case R.id.activity_basic_info_change_sdv_head:
                //选择头像
                showAvatarPicker(REQUEST_AVATAR);
                KeyboardUtils.hideKeyboard(this);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        //确认是否退出
        confirmExit();
    }

    private void confirmExit(){
        //已经初始化初始数据了
        String nickname = activityBasicInfoChangeEdName.getText().toString();
        // While originalIcon is null, because the profile has not loaded or has no icon, the
        // screen closes without asking, whatever was typed.
        if(originalIcon != null) {
            if (iconChanged || !nickname.equals(originalNickname)) {
                ConfirmDialog tipdialog = new ConfirmDialog(this, activityBasicInfoChangeEdName);
                tipdialog.show("您的信息尚未保存，确定返回上一页？", "取消", "确定");
                tipdialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                });
            }else {
                finish();
            }
        } else {
           finish();
        }
    }

    // 更新成功
    @Override
    public void onUpdateSuccess(String message) {
        ToastUtils.show(message);
        finish();
    }
    // 更新失败
    @Override
    public void onUpdateFailure(String message) {
        // Also receives failed profile loads from the presenter, so a load error only shows as a
        // toast and leaves the originals null.
        ToastUtils.show(message);


    }

    
    // 刷新数据
    @Override
    public void showInfo(MineInfoBean.DataBean info) {
        // Stores the loaded values as the baseline that submit and confirmExit compare edits
        // against; the field is filled with that same nickname, so no change is seen until the
        // user edits it.
        originalIcon = info.getIcon();
        originalNickname = info.getNickname();
        activityBasicInfoChangeSdvHead.setImageURI(originalIcon);
        activityBasicInfoChangeEdName.setText(originalNickname);
    }


    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);

    }
}
