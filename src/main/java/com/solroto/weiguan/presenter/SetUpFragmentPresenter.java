/*
 * Handles two settings actions: logging out on the server, and checking for and downloading an app
 * update. loginOut sends the token only when one is present and reports the outcome to the view.
 * versionUpdate builds an AutoUpgrade for the version URL and attaches a download listener. The
 * listener asks the user through a dialog, shows and refreshes one progress notification, and on
 * completion turns it into a tap-to-install notification. The notification object is created in
 * the dialog's confirm handler, and the progress and completion callbacks rely on it existing by
 * then.
 */
package com.solroto.weiguan.presenter;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.solroto.weiguan.R;
import com.solroto.weiguan.fragment.view.SetUpFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.utils.autoupdate.UpdateObject;
import com.solroto.weiguan.utils.autoupdate.framework.AutoUpgrade;
import com.solroto.weiguan.utils.autoupdate.framework.IDownload;
import com.solroto.weiguan.zip.SetUpFragmentZip;
import com.solroto.weiguan.zip.impl.SetUpFragmentZipImpl;

import java.io.File;

import org.haitao.common.utils.StringUtils;

public class SetUpFragmentPresenter {

    private Context context;
    private SetUpFragmentView setUpFragmentView;
    private SetUpFragmentZip setUpFragmentZip;
    /**
     * Replaced on every versionUpdate call; the listener callbacks read whichever instance the
     * field holds when they run.
     */
    private AutoUpgrade autoUpgrade;

    /**
     * Obtained once in the constructor and reused by every listener callback.
     */
    private NotificationManager notifyMgr;
    private Notification notifi;
    /**
     * A single fixed id, so each notify call replaces the same notification rather than adding
     * another.
     */
    private static final int NOTIFY_UPGRADE_ID = 1;

    public SetUpFragmentPresenter(Context context, SetUpFragmentView setUpFragmentView) {
        this.context = context;
        this.setUpFragmentView = setUpFragmentView;

        //获取通知管理器。
        notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (setUpFragmentZip == null) setUpFragmentZip = new SetUpFragmentZipImpl();
    }

    public void loginOut() {
        String usertoken = WeiGuanUtil.iSOnline(context, true);
        // With an empty token, logout is not sent and the view gets no callback.
        if (!StringUtils.isEmpty(usertoken)) {
            setUpFragmentZip.loginOut(usertoken, new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalJson) {
                    if (setUpFragmentView != null) setUpFragmentView.loginOutSuccess("退出成功");
                }

                @Override
                public void onFail(boolean dataError, int netError, String mssage) {
                    if (setUpFragmentView != null) setUpFragmentView.loginOutFail(mssage);
                }
            });
        }
    }

    public void versionUpdate() {

        // A new upgrader is built per call, pointed at the version update URL.
        autoUpgrade = new AutoUpgrade(context, URLS.URL_VERSIONUPDATE);
        autoUpgrade.setDownload(new IDownload() {

            @Override
            public void onPreDownload(String... values) {
                // The dialog title and message come from the update object's version code and
                // feature text; cancelling just closes the dialog.
                new AlertDialog.Builder(context)
                        .setTitle("升级 v" + autoUpgrade.getUo().getVersionCode())
                        .setMessage(autoUpgrade.getUo().getFeatures())
                        .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The download starts before the notification that tracks it is
                                // built.
                                autoUpgrade.startTask();

                                notifi = new Notification(R.drawable.icon, "升级", System.currentTimeMillis());
                                // The notify_upgrade layout provides progressBar1 and textView1,
                                // which later callbacks update.
                                notifi.contentView = new RemoteViews(context.getPackageName(), R.layout.notify_upgrade);
                                String path = autoUpgrade.getUo().getApkUrl().trim();
                                // The file name is the text after the last slash of the trimmed
                                // apk URL; for example, "a/b/x.apk" gives "x.apk". Without a
                                // slash, lastIndexOf gives -1, so the whole string is kept.
                                String name = path.substring(path.lastIndexOf("/") + 1);
                                notifi.contentView.setTextViewText(R.id.textView1, name);
                                Intent notifyIntent = new Intent();
                                // Placeholder tap action; onPostDownload replaces it with the
                                // install intent.
                                notifi.contentIntent = PendingIntent.getActivity(context, 0, notifyIntent, 0);
                                // 点击通知后自动清除
                                notifi.flags |= Notification.FLAG_AUTO_CANCEL;
                                notifyMgr.notify(NOTIFY_UPGRADE_ID, notifi);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();
            }

            // 正在下载过程
            @Override
            public void onUpdateDownload(Integer... values) {
                // values[0] is the amount downloaded and values[1] the total, which also serves as
                // the progress bar maximum.
                int rate = values[0]; // 已下载量
                int length = values[1];
                notifi.contentView.setProgressBar(R.id.progressBar1, length, rate, false);
                String path = autoUpgrade.getUo().getApkUrl().trim();
                String name = path.substring(path.lastIndexOf("/") + 1);

                // Integer percent with the multiplication done first; for example, rate 512 of
                // length 2048 gives 51200 / 2048 = 25.
                notifi.contentView.setTextViewText(R.id.textView1, name + " " + rate * 100 / length + "%");
                notifyMgr.notify(NOTIFY_UPGRADE_ID, notifi);
            }

            // 下载完毕
            @Override
            public void onPostDownload(boolean success) {
                if (success) {
                    Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();

                    // Hides the bar so that only the finished text shows.
                    notifi.contentView.setViewVisibility(R.id.progressBar1, View.INVISIBLE);
                    String path = autoUpgrade.getUo().getApkUrl().trim();
                    String name = path.substring(path.lastIndexOf("/") + 1);
                    notifi.contentView.setTextViewText(R.id.textView1, name + "下载完成，点击开始安装");

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Points at the same save path set below and is typed as an Android package
                    // archive, so tapping the notification opens the installer.
                    Uri uri = Uri.fromFile(new File(autoUpgrade.getSavePath()));
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    notifi.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
                    notifyMgr.notify(NOTIFY_UPGRADE_ID, notifi);

                    // This toast shows only when AutoUpgrade reports auto install as off;
                    // versionUpdate sets it to on before starting.
                    if (!autoUpgrade.isAutoInstall()) {

                        Toast.makeText(context, "新版本下载完成，请点击通知安装", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // On failure the notification is left unchanged and only a toast is shown.
                    Toast.makeText(context, "下载失败", Toast.LENGTH_LONG).show();
                }
            }

        });

        // 自定义更新对象
        autoUpgrade.setUo(new UpdateObject(context));
        // Saves to download/weiguan.apk under external storage, the file that the install intent
        // reads.
        autoUpgrade.setSavePath(Environment.getExternalStorageDirectory() + "/download/weiguan.apk");
        // 下载完成后自动安装
        autoUpgrade.setAutoInstall(true);
        // start comes last, after the listener, update object, save path and auto-install flag are
        // all set.
        autoUpgrade.start();
    }

}
