/*
 * Hosts one BaseFragment chosen at run time. The launching intent carries the fragment's class
 * name, and onCreate creates the fragment by reflection, passes it the whole extras bundle as
 * arguments and places it in container_fl. The static starters build such intents. startActivity
 * and startActivityReal first check whether MainActivity is the root of a running task, and open
 * MainActivity instead when it is not. Key events reach the fragment first, and results for two
 * request codes are passed on to it.
 */
package com.solroto.weiguan.activity.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.MainActivity;
import com.solroto.weiguan.fragment.LoginFragment;
import com.solroto.weiguan.fragment.TipOffFragment;
import com.solroto.weiguan.fragment.base.BaseFragment;

import java.util.List;

import net.solroto.applibrary.utils.LogC;

public class BaseSystemBarContainerActivity extends BaseSystemBarActivity{
	public static final String EXTRA_FRAGMENT_TITLE = "title";
	public static final String EXTRA_FRAGMENT_CLASS_NAME = "class_name";
	private String className;
	private Class<?> fragmentC;
	private BaseFragment mFrg;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		// The extras must carry EXTRA_FRAGMENT_CLASS_NAME; startActivity and
		// startActivityForResurt set it with frgClass.getName().
		className = bundle.getString(EXTRA_FRAGMENT_CLASS_NAME);
		setContentView(R.layout.activity_container);
		try {
			if(className != null){
				fragmentC = Class.forName(className);
				// newInstance needs a public no-argument constructor. A reflection failure is only
				// printed, so fragmentC and mFrg stay null for the transaction below.
				mFrg = (BaseFragment) fragmentC.newInstance();
				mFrg.setArguments(bundle);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		FragmentManager  fm = getSupportFragmentManager();
		FragmentTransaction	ft = fm.beginTransaction();
		// The back-stack entry is named by the simple class name, for example "LoginFragment".
		ft.addToBackStack(fragmentC.getSimpleName());
		ft.replace(R.id.container_fl, mFrg);
		ft.setTransition(FragmentTransaction.TRANSIT_NONE);
		ft.commit();

		setSystemBarTint();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The fragment gets the first chance; only when it returns false does the superclass
		// handle the key, because || stops once the fragment returns true.
		return mFrg.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	/**
	 * When MainActivity is running, NEW_TASK lets a non-activity context start this activity, and
	 * CLEAR_TOP removes activities above an existing instance. Extras are copied after the class
	 * name, so a "class_name" key in extras would replace it. When MainActivity is not running,
	 * only MainActivity starts, and frgClass and extras are dropped.
	 */
	public static void startActivity(final Context context, final Class<? extends BaseFragment> frgClass, final Intent extras) {
		Intent i = new Intent(context, BaseSystemBarContainerActivity.class);

		boolean flag = isExistMainActivity(context, MainActivity.class);
		if (flag) {
			LogC.i("BaseSystemBarContainerActivity","startActivity  exist MainActivity");
			i.putExtra(EXTRA_FRAGMENT_CLASS_NAME, frgClass.getName());
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if(extras != null){
				i.putExtras(extras);
			}
			context.startActivity(i);
		}else{
			LogC.i("BaseSystemBarContainerActivity","startActivity  not ....  exist MainActivity");
			Intent  main_activity = new Intent(context, MainActivity.class);
			context.startActivity(main_activity);

		}
	}
	/**
	 * When MainActivity is running, the given intent starts unchanged. Otherwise only newsId and
	 * newsFlag are copied to MainActivity, with isNotice set to true.
	 */
	public static void startActivityReal(final Context context, Intent intent) {
		boolean flag = isExistMainActivity(context, MainActivity.class);
		if (flag) {
			context.startActivity(intent);
		}else{
			LogC.i("BaseSystemBarContainerActivity","startActivity  not ....  exist MainActivity");
			Intent  main_activity = new Intent(context, MainActivity.class);
			String newsId  =intent.getStringExtra("newsId");
			String newsFlag  = intent.getStringExtra("newsFlag");
			main_activity.putExtra("newsId",newsId);
			main_activity.putExtra("newsFlag",newsFlag);
			main_activity.putExtra("isNotice",true);
			// NEW_TASK: a notification tap starts it from a receiver, not from an activity.
			main_activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(main_activity);
		}
	}

	/**
	 * There is no MainActivity check here; the result goes back to the calling activity's
	 * onActivityResult with this requestCode.
	 */
	public static void startActivityForResurt(final Activity activity, final Class<? extends BaseFragment> frgClass, final Bundle extras, int requestCode) {
		Intent i = new Intent(activity, BaseSystemBarContainerActivity.class);
		i.putExtra(EXTRA_FRAGMENT_CLASS_NAME, frgClass.getName());
		if(extras != null)
			i.putExtras(extras);
		activity.startActivityForResult(i, requestCode);
	}

	/**
	 * 检查指定activity是否为正在运行的任务的根activity
	 */
	private static boolean isExistMainActivity(final Context context, Class<?> activity) {
		// A class that does not resolve to a component gives false. Otherwise the code checks up
		// to 10 running tasks and matches only each task's root activity, so a MainActivity deeper
		// in a task is not found.
		boolean flag = false;
		Intent intent = new Intent(context, activity);
		ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
		if (cmpName != null) {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
			for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
				if (taskInfo.baseActivity.equals(cmpName)) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are passed on only for request code 2 to TipOffFragment and 11101 to
		// LoginFragment; a result with null data never reaches the fragment.
		if(data != null){
			if (mFrg instanceof TipOffFragment && requestCode == 2) {
				mFrg.onActivityResult(requestCode, resultCode, data);
			}
			if (mFrg instanceof LoginFragment && requestCode == 11101) {
				mFrg.onActivityResult(requestCode, resultCode, data);
			}
		}

	}

	/**
	 * Only calls the superclass; nothing extra is saved or released here.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
