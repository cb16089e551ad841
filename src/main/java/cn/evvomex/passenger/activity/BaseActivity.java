/*
 * Serves as the common parent activity for the app's screens. It registers each instance with
 * ActManagerUtil for its lifetime, keeps at most one loading dialog, and offers shared helpers for
 * login checks, toolbar setup, tips, user-config sync and map style loading. Self-update runs as a
 * chain: checkUpdate asks the server for a newer version code, showUpdateDialog offers it, and its
 * confirm handler stores downloadUrl and calls startDownload. ApkDownloadTask then writes the
 * package to APK_PATH behind a progress dialog, and installApk checks the package name and
 * signatures before handing the file to the system installer. versionCode, downloadUrl and
 * downloadDialog are the state passed between these steps.
 */
package cn.evvomex.passenger.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.support.v7.app.AppCompatActivity;

import cn.evvomex.passenger.bean.UserConfigInfoBean;
import cn.evvomex.passenger.bean.Version;
import cn.evvomex.passenger.common.util.ActManagerUtil;
import cn.evvomex.passenger.common.util.AppUtils;
import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.db.UserConfigTB;
import cn.evvomex.passenger.callback.CompletionListener;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.CheckUpdateRESP;
import cn.evvomex.passenger.net.response.UserConfigRESP;
import cn.evvomex.passenger.weiget.DialogUtils;
import cn.evvomex.passenger.weiget.LoadingDialog;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.baidu.mapapi.map.MapView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    /**
     * Holds the one loading dialog this activity shows; showLoading replaces it and dismissLoading
     * clears it.
     */
    private LoadingDialog loadingDialog; // 加载进度框

    // 更新相关属能
    private int versionCode;
    /**
     * Full package URL, set by the update dialog's confirm handler just before startDownload and
     * read by the download task on its worker thread.
     */
    private String downloadUrl;

    /**
     * Created in startDownload, then shown, advanced and dismissed by ApkDownloadTask, so
     * startDownload must run before the task executes.
     */
    private ProgressDialog downloadDialog;

    private static final String LOG_TAG = "Update_log";
    /**
     * Built once at class load from the external storage root; the download task creates this
     * folder if it is absent, and the task and installApk both use the same APK_PATH.
     */
    private static final String UPDATE_DIR = Environment.getExternalStorageDirectory() + "/CarpoolAutoUpdate/";
    private static final String APK_PATH = UPDATE_DIR + "carpool_passenger.apk";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the manager only tracks activities that
        // have not yet been destroyed.
        ActManagerUtil.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActManagerUtil.getInstance().delActivity(this);
    }


    /**
     * 显示加载中进度条
     */
    protected void showLoading(String msg) {
        try {
            // Closes any dialog already showing so at most one is on screen; exceptions from
            // creating or showing the dialog are logged and ignored.
            dismissLoading();
            loadingDialog = new LoadingDialog(this, msg);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭加载中进度条
     */
    protected void dismissLoading() {
        try {
            // The reference is cleared only when the dialog was showing; a dialog that is not
            // showing keeps its reference until the next showLoading replaces it.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 版本检测更新
     */
    public void checkUpdate(final boolean showProgress){
        // showProgress marks a check the user started: only then is the loading dialog shown, a
        // failure message toasted and the up-to-date notice given, so a background check stays
        // silent unless the app info cannot be read.
        if (showProgress) {
            showLoading("加载中...");
        }

        // If the installed version cannot be read, no request is sent and a toast is shown
        // regardless of showProgress.
        AppUtils.AppInfo info = AppUtils.getAppInfo(this);
        if (info != null) {
            versionCode = info.getVersionCode();
            HashMap<String, String> params = new HashMap<>();
            params.put("versionCode", "" + versionCode);

            ApiClient.getInstance(this).request("https://p.carpool.example/common/getNewVersion.json", 2, params, CheckUpdateRESP.class, new ResultCallback<CheckUpdateRESP>() {
                @Override
                public void onSuccess(CheckUpdateRESP response) {
                    if (showProgress) {
                        dismissLoading();
                    }
                    if (response.getResultObject() != null){
                        final Version version = response.getResultObject().getVersion();
                        if (version != null) {
                            // Only a strictly higher server code opens the dialog; for example,
                            // installed 12 with server 13 prompts, while 12 with 12 does nothing.
                            // A null version is treated as up to date and is toasted only for a
                            // user-started check.
                            if (version.getCode() > versionCode) {
                                showUpdateDialog(version);
                            }
                        } else {
                            if (showProgress) {
                                ToastUtils.showShort(BaseActivity.this, "恭喜您当前版本为最新版本!");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (showProgress) {
                        dismissLoading();
                        ToastUtils.showShort(BaseActivity.this, msg);
                    }
                }
            });
        } else {
            if (showProgress) {
                dismissLoading();
            }
            ToastUtils.showShort(BaseActivity.this, "versionCode获取失败");
        }
    }

    /**
     * 显示版本更新提示对话框
     */
    private void showUpdateDialog(final Version version) {

        // A forced update turns the second button into quitting and makes the dialog
        // non-cancelable, so the user can only update or leave this activity.
        boolean mustUpdate = version.isMustUpdate();
        String negativeMsg = "下次更新";
        boolean canCancel = true;
        if (mustUpdate) {
            negativeMsg = "退出应用";
            canCancel = false;
        }
        DialogUtils.showDialog(this, "有新版本更新啦!", version.getLog(), canCancel, negativeMsg, "立即更新", new CompletionListener() {
            @Override
            public void onComplete() {
                // The server supplies a path, so the host is prefixed here; the result is kept in
                // the field for the download task to read.
                downloadUrl = "https://p.carpool.example" + version.getUrl();
                startDownload();
            }

            @Override
            public void onCancel() {
                // Only a forced update closes this activity on cancel; for an optional one the
                // dialog is simply dismissed.
                if (version.isMustUpdate()) {
                    finish();
                }
            }
        });
    }

    /**
     * 同步用户配置信息
     */
    public void syncUserConfigs(){
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty parameter map. Each returned config is copied field by field into a
        // UserConfigTB row and passed to GreenDaoDBUtil.insertUserConfig one at a time, while a
        // null or empty list or any failure leaves local data untouched.
        ApiClient.getInstance(this).request("https://p.carpool.example/common/userCfgs.json", 2, params, UserConfigRESP.class, new ResultCallback<UserConfigRESP>() {
            @Override
            public void onSuccess(UserConfigRESP response) {
                if (response.getResultObject() != null){
                    List<UserConfigInfoBean> userConfigInfoBeans = response.getResultObject().getConfigs();
                    if (userConfigInfoBeans != null && userConfigInfoBeans.size() > 0){
                        for (UserConfigInfoBean infoBean : userConfigInfoBeans){
                            UserConfigTB configTB = new UserConfigTB();
                            configTB.setBrief(infoBean.getBrief());
                            configTB.setCfgId(infoBean.getCfgId());
                            configTB.setCfgKey(infoBean.getCfgKey());
                            configTB.setCfgName(infoBean.getCfgName());
                            configTB.setCfgType(infoBean.getCfgType());
                            configTB.setCfgValue(infoBean.getCfgValue());
                            GreenDaoDBUtil.insertUserConfig(configTB);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }


    /**
     * 显示提示框
     */
    public void showTip(String msg){
        // Cancelable dialog with an empty negative label and an OK button whose handlers do
        // nothing, so it only informs.
        DialogUtils.showDialog(this, "温馨提示", msg, true, "", "确定", new CompletionListener() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /////////////// 自更新相关方法 ////////////////////

    /**
     * 开始下载最新版本apk
     */
    public void startDownload() {
        // 创建对话框
        downloadDialog = new ProgressDialog(this);
        // 设置标题
        downloadDialog.setTitle("正在下载安装包,请耐心等待...");
        // The download cannot be interrupted from the dialog, either by a back press or by a touch
        // outside it.
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        // 设置对话框风格为水平风格
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // 开始下载
        ApkDownloadTask downloadTask = new ApkDownloadTask();
        // The task shows the dialog in onPreExecute, which runs on the calling thread, so this
        // must be called on the UI thread.
        downloadTask.execute();
    }

    /**
     * 安装最新版本apk
     */
    public void installApk() {
        File apkFile = new File(APK_PATH);
        // Returns silently when no downloaded file exists, which includes a download that failed
        // before the file was created.
        if (!apkFile.exists()) {
            return;
        }
        // A package whose name or signatures differ from this app's is deleted and never offered
        // for install.
        if (!isSignedLikeInstalledApp(apkFile)) {
            apkFile.delete();
            return;
        }
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 a file URI may not be passed to another app, so a content URI from the
        // FileProvider authority is used with a read grant for the installer. Older releases take
        // the plain file URI with FLAG_ACTIVITY_NEW_TASK.
        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uriFile = FileProvider.getUriForFile(this, "cn.evvomex.passenger.fileprovider", apkFile);
            intent.setDataAndType(uriFile, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Launches only when some activity can handle the install intent, which avoids
        // ActivityNotFoundException.
        if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            startActivity(intent);
        }
    }

    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    private boolean isSignedLikeInstalledApp(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            // Reads signatures from the downloaded archive and from the installed app; a null
            // archive result means the file could not be parsed as a package.
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Any missing or empty signature set counts as a mismatch.
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            // Both the package name and the full signature arrays, compared in order, must match;
            // for example, a correctly named package signed with a different key returns false.
            return getPackageName().equals(archiveInfo.packageName)
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 在网络上下载最新版本并保存
     */
    private class ApkDownloadTask extends AsyncTask<Void, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            downloadDialog.show();
        }

        /**
         * 下载后台任务
         */
        @Override
        protected Integer doInBackground(Void... params) {
            // Returns 1 after the whole stream is written and flushed, or null on any exception;
            // the file stream, input stream and connection are closed in finally either way.
            InputStream is = null;
            HttpURLConnection conn = null;
            FileOutputStream fos = null;
            Integer ret = null;
            try {
                URL url = new URL(downloadUrl);
                conn = (HttpURLConnection) url.openConnection();
                is = conn.getInputStream();
                // getContentLength gives -1 when the server sends no length, and the loop
                // condition then keeps reading until the end of the stream.
                long total = conn.getContentLength();

                // 如果下载目录不存在,创建目录
                File dir = new File(UPDATE_DIR);
                if (!dir.exists()) {
                    // mkdir creates only the last folder level, relying on the storage root to
                    // exist.
                    dir.mkdir();
                }
                // Opening the stream truncates any earlier package at the same path.
                fos = new FileOutputStream(new File(APK_PATH));

                long total_received = 0;    // 从网络上收到的数据大小
                float percent = 0;          // 下载百分比
                byte[] buf = new byte[1024 * 1024];   // 读取数据缓冲区
                int read = 0;               // 每次读取的数量
                do {
                    read = is.read(buf);
                    if (read == -1) {
                        break;
                    }
                    fos.write(buf, 0, read);
                    total_received += read;
                    // Percent is cumulative over the known length; for example, a total of
                    // 3,000,000 after a first 1,048,576-byte read gives 34.95, published as 34.
                    percent = ((float) total_received / total) * 100;
                    publishProgress((int) percent);
                } while (total <= 0 || total_received < total);
                fos.flush();
                ret = 1;
            } catch (Exception e) {
                e.printStackTrace();
                ret = null;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return ret;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the UI thread with the integer percent passed to publishProgress.
            downloadDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Integer result) {
            // installApk is called for either result and relies on its own existence and signature
            // checks.
            downloadDialog.dismiss();
            installApk();
        }
    }



    /**
     * 加载自定义地图样式
     */
    public void loadCustomMapStyle(Context context) {
        // Copies the bundled style asset into the app's private files folder, replacing any
        // earlier copy, then points MapView at that copy; the buffer is sized from available() and
        // filled by one read call.
        InputStream in = null;
        FileOutputStream out = null;

        String myStylePath = null;
        try {
            in = context.getAssets().open(
                    "customConfigdir/custom_config.txt");
            byte[] buff = new byte[in.available()];

            in.read(buff);

            myStylePath = context.getFilesDir().getAbsolutePath();
            File file = new File(myStylePath + "/custom_config.txt");
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();

            out = new FileOutputStream(file);
            out.write(buff);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Set through the static MapView method rather than on a particular map view.
        MapView.setCustomMapStylePath(myStylePath + "/custom_config.txt");
    }

    /**
     * 判断用户是否已登陆
     */

    public boolean isLoggedIn(){
        // A stored user row counts as logged in; no token or expiry is checked here.
        return GreenDaoDBUtil.queryUser() != null;
    }

    /**
     * 设置标题工具条
     */
    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
