/*
 * Shows a full-screen splash and then moves on to MainActivity. onCreate shows the cached picture
 * from external storage when it exists. It also starts a background thread that downloads a fresh
 * picture with Glide and overwrites the same file through saveImageToGallery, so the new picture
 * appears on the next launch. onResume sends one presenter request: the full channel list on first
 * login, otherwise a channel update. Each of the four success and fail callbacks uses mImgWelcome
 * to post a 2-second delayed start of MainActivity and then finishes this activity.
 */
package com.solroto.weiguan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.base.BaseActivity;
import com.solroto.weiguan.activity.view.WelcomeActivityView;
import com.solroto.weiguan.bean.ChannelItem;
import com.solroto.weiguan.presenter.ChannelPresenter;
import com.solroto.weiguan.presenter.WelcomeActivityPresenter;
import com.solroto.weiguan.utils.URLS;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.AppLog;
import org.haitao.common.utils.SharedPreferencesUtil;
import org.haitao.common.utils.ToastUtil;

public class WelcomeActivity extends BaseActivity implements
		WelcomeActivityView {

	@InjectView(R.id.img_welcome) ImageView mImgWelcome;

	private WelcomeActivityPresenter welcomeActivityPresenter;
	private ChannelPresenter channelPresenter;

	//保存图片路径
	private File flash_picture_path;
	//保存图片名字
	private String flash_picture_fileName = "start_001.jpg";

	@Override protected void onCreate(Bundle savedInstanceState) {
		// The no-title and fullscreen requests come before super.onCreate and setContentView,
		// because Android rejects requestWindowFeature once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		// mkdirs also creates missing parent folders; its result is not checked, so a failure only
		// shows up later when the file is read or written.
		flash_picture_path = new File(Environment.getExternalStorageDirectory(),  "flash_picture");
		if(!flash_picture_path.exists()){
			flash_picture_path.mkdirs();
		}

		// The same path that saveImageToGallery writes, so this reads the picture saved by an
		// earlier launch.
		File file = new File(flash_picture_path + "/" + flash_picture_fileName);
		if (file.exists()) {

			try {
				// Here the view is looked up directly; if the lookup or decoding throws,
				// ButterKnife.inject binds it instead. A file that cannot be decoded gives a null
				// bitmap rather than an exception, which leaves the view empty.
				mImgWelcome = (ImageView) findViewById(R.id.img_welcome);
				Bitmap bitmap = BitmapFactory.decodeFile(flash_picture_path
								+ "/" + flash_picture_fileName);
				mImgWelcome.setImageBitmap(bitmap);
			} catch (Exception e) {
				ButterKnife.inject(this);
			}

		} else {
			// With no cached file, injection only binds mImgWelcome and sets no image.
			ButterKnife.inject(this);
		}

		// The download runs off the main thread because Glide's get() blocks until the bitmap is
		// ready. The random query value, for example "?radom=0.4123", makes every URL different,
		// so no cached copy is reused.
		new Thread(){
			@Override
			public void run() {
				try {
					LogC.i("----线程开始 ------");
					Bitmap bitmap = Glide.with(WelcomeActivity.this.getApplicationContext())
							.load(URLS.URL_START_PICTURE + "?radom="+ Math.random())
							.asBitmap()
							.into(720,1200)
							.get();
					if (bitmap != null) {
						saveImageToGallery(bitmap);
					}
					LogC.i("----线程结束 ------");
				} catch (InterruptedException | ExecutionException e) {
					e.printStackTrace();
				}
			}
		}.start();

	}

	@Override protected void onResume() {
		super.onResume();
		// The channel request runs once; its reply starts MainActivity, also when the splash was
		// left and resumed before that.
		if (welcomeActivityPresenter != null) {
			return;
		}
		// The first-login path also creates channelPresenter, which getListAllChannelSuccess
		// needs; on the update path channelPresenter stays null.
		boolean isFirstLogin = SharedPreferencesUtil.getBoolean(this, "firstLogin");
		LogC.i("is FirstLogin："+isFirstLogin);
		if(isFirstLogin){
			channelPresenter = new ChannelPresenter(this);
			welcomeActivityPresenter = new WelcomeActivityPresenter(this,this);
			welcomeActivityPresenter.getListAllChannel();
		}else{
			welcomeActivityPresenter = new WelcomeActivityPresenter(this, this);
			welcomeActivityPresenter.updataChannel();
		}
	}

	/**
	 * Saves the channels as defaults and sets firstLogin to false, so later launches take the
	 * updataChannel path.
	 */
	@Override public void getListAllChannelSuccess(final List<ChannelItem> channelGroup) {
		AppLog.e("----进入主页 --1-"+channelGroup.size()+channelGroup.toString());
		channelPresenter.initDefaultChannel(channelGroup);
		SharedPreferencesUtil.add(this,"firstLogin",false);

		// The 2000 ms delay keeps the splash visible; finish removes it from the back stack, so
		// Back from MainActivity does not return here.
		mImgWelcome.postDelayed(new Runnable() {
			@Override public void run() {
				Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		}, 2000);

	}

	/**
	 * Even on failure the app moves on after a toast; firstLogin is left unchanged, so the next
	 * launch asks for the full list again.
	 */
	@Override public void getListAllChannelFail(String meg) {
		ToastUtil.shortShowToast("数据初始化失败！请检出网络,再进入");
		mImgWelcome.postDelayed(new Runnable() {
			@Override
			public void run() {
					Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
			}
		}, 2000);
		AppLog.e("----进入主页 --2-");
	}

	/**
	 * After an update, success and failure lead to the same delayed start of MainActivity.
	 */
	@Override public void updataChannelSuccess(String meg) {
		mImgWelcome.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		}, 2000);
		AppLog.e("----进入主页 --3-");
	}

	@Override public void updataChannelFail(String meg) {
		mImgWelcome.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		}, 2000);
		AppLog.e("----进入主页 --4-");
	}


	/**
	 * 将图片保存到 本地
	 * @param bmp
	 */
	public   void saveImageToGallery(Bitmap bmp) {
		// Runs on the download thread and replaces any earlier picture at the path onCreate reads.
		// JPEG quality 100 is the highest setting. The finally block closes the stream even when
		// compress or flush throws, and errors are only printed.
		File file = new File(flash_picture_path + "/" + flash_picture_fileName);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			LogC.i("----图片保存结束 --------"+flash_picture_path + "/" + flash_picture_fileName);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {e.printStackTrace();} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
