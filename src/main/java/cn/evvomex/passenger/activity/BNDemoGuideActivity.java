/*
 * Hosts the Baidu navigation SDK's turn-by-turn guidance view and forwards the activity lifecycle,
 * back presses, configuration changes and key presses to it. useNaviModule is initialised true.
 * When it is true, each forwarding method calls the common module obtained in onCreate and skips
 * the call if that module is null; otherwise the same calls go to the BNRouteGuideManager
 * singleton. onCreate also adds the activity to a static list shared with SFCOrderDetailActivity,
 * which onDestroy undoes. It reads the route node from the intent and posts a handler message that
 * shows a custom map layer at that node five seconds later.
 */
package cn.evvomex.passenger.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import cn.evvomex.passenger.R;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviCommonModule;
import com.baidu.navisdk.adapter.NaviModuleFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航诱导页面，承载百度导航SDK的诱导视图
 */
public class BNDemoGuideActivity extends Activity {

    private final String TAG = BNDemoGuideActivity.class.getName();
    /**
     * Message codes handled by the main-thread handler; onCreate posts only MSG_SHOW_LAYER.
     */
    private static final int MSG_SHOW_LAYER = 1;
    private static final int MSG_HIDE_LAYER = 2;
    private static final int MSG_RESET_END_NODE = 3;
    /**
     * Key under which the module writes its result into the bundle passed to setModuleParams;
     * onKeyDown reads the result back from it.
     */
    private static final String MODULE_RET_KEY = "module.ret";
    private BNRoutePlanNode routePlanNode = null;
    private BaiduNaviCommonModule mBaiduNaviCommonModule = null;
    /**
     * Read by every forwarding method to choose between the common-module path and the
     * guide-manager singleton path.
     */
    private boolean useNaviModule = true;
    private Handler handler = null;

    private BNRouteGuideManager.OnNavigationListener mOnNavigationListener = new BNRouteGuideManager.OnNavigationListener() {

        // When guidance ends, this screen closes.
        @Override
        public void onNaviGuideEnd() {
            finish();
        }

        @Override
        public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
            if (actionType == 0) {
                Log.i(TAG, "notifyOtherAction actionType = " + actionType + ",导航到达目的地！");

            }
            // Every action is logged with its arguments; type 0 also logs an arrival message
            // first.
            Log.i(TAG, "actionType:" + actionType + "arg1:" + arg1 + "arg2:" + arg2 + "obj:" + obj.toString());
        }
    };

    /**
     * Keys for the bundle that onKeyDown hands to the module; ACTION_KEY is the parameter id
     * passed to setModuleParams.
     */
    private interface KeyEventKeys {
        int ACTION_KEY = 1;
        String KEY_CODE = "keyCode";
        String EVENT = "event";
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Added to a static list shared with SFCOrderDetailActivity; onDestroy removes it, so the
        // list holds this activity only while it exists.
        SFCOrderDetailActivity.activityList.add(this);
        // The handler must exist before the delayed message is posted at the end of onCreate.
        initHandler();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        }

        // 获取诱导页面
        View view = null;
        if (useNaviModule) {
            mBaiduNaviCommonModule = NaviModuleFactory.getNaviModuleManager().getNaviCommonModule(0, this,
                    5, mOnNavigationListener);
            // If the factory returns no module, view stays null and no content view is set.
            if (mBaiduNaviCommonModule != null) {
                mBaiduNaviCommonModule.onCreate();
                view = mBaiduNaviCommonModule.getView();
            }

        } else {
            view = BNRouteGuideManager.getInstance().onCreate(this, mOnNavigationListener);
        }
        if (view != null) {
            setContentView(view);
        }

        // 设置算路节点
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The node is optional; without it, showCustomizedLayer adds no layer item.
                routePlanNode = (BNRoutePlanNode) bundle.getSerializable("routePlanNode");
            }
        }

        if (handler != null) {
            // A 5000 ms delay makes the custom layer appear five seconds after creation.
            handler.sendEmptyMessageDelayed(MSG_SHOW_LAYER, 5000);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (useNaviModule) {
            if (mBaiduNaviCommonModule != null) {
                mBaiduNaviCommonModule.onResume();
            }
        } else {
            BNRouteGuideManager.getInstance().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (useNaviModule) {
            if (mBaiduNaviCommonModule != null) {
                mBaiduNaviCommonModule.onPause();
            }
        } else {
            BNRouteGuideManager.getInstance().onPause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useNaviModule) {
            if (mBaiduNaviCommonModule != null) {
                mBaiduNaviCommonModule.onDestroy();
            }
        } else {
            BNRouteGuideManager.getInstance().onDestroy();
        }

        // The activity leaves the shared list only after the SDK side has been destroyed.
        SFCOrderDetailActivity.activityList.remove(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (useNaviModule) {
            if (mBaiduNaviCommonModule != null) {
                mBaiduNaviCommonModule.onStop();
            }
        } else {
            BNRouteGuideManager.getInstance().onStop();
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back behaviour of finishing the activity is skipped;
        // the module or the guide manager decides what a back press does.
        if (useNaviModule) {
            if (mBaiduNaviCommonModule != null) {
                mBaiduNaviCommonModule.onBackPressed(false);
            }
        } else {
            BNRouteGuideManager.getInstance().onBackPressed(false);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (useNaviModule) {
            if (mBaiduNaviCommonModule != null) {
                mBaiduNaviCommonModule.onConfigurationChanged(newConfig);
            }
        } else {
            BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
        }

    }

    /**
     * On the module path, the key code and event go to the module in a bundle, and the key is
     * consumed if the module stores true under MODULE_RET_KEY. A missing or non-boolean result
     * throws during the cast, is caught, and the key falls through to default handling, as it does
     * on the singleton path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (useNaviModule) {
            if (mBaiduNaviCommonModule != null) {
                Bundle configParams = new Bundle();
                configParams.putInt(KeyEventKeys.KEY_CODE, keyCode);
                configParams.putParcelable(KeyEventKeys.EVENT, event);
                mBaiduNaviCommonModule.setModuleParams(KeyEventKeys.ACTION_KEY, configParams);
                try {
                    if ((boolean) configParams.get(MODULE_RET_KEY)) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (useNaviModule) {
            if (mBaiduNaviCommonModule != null) {
                mBaiduNaviCommonModule.onStart();
            }
        } else {
            BNRouteGuideManager.getInstance().onStart();
        }

    }

    /**
     * Builds one layer item at the route node's coordinates with the launcher icon and hands it to
     * the guide manager; showCustomizedLayer(true) is called whether or not an item was set.
     */
    private void showCustomizedLayer() {
        List<BNRouteGuideManager.CustomizedLayerItem> list = new ArrayList<BNRouteGuideManager.CustomizedLayerItem>();
        if (routePlanNode != null) {
            BNRouteGuideManager.CustomizedLayerItem item1 = new BNRouteGuideManager.CustomizedLayerItem(
                    routePlanNode.getLongitude(),
                    routePlanNode.getLatitude(),
                    routePlanNode.getCoordinateType(), ContextCompat.getDrawable(this, R.mipmap.ic_launcher), 1);
            list.add(item1);

            BNRouteGuideManager.getInstance().setCustomizedLayerItems(list);
        }

        /**
         * 设置完成后调用show，诱导时展示图层
         */
        BNRouteGuideManager.getInstance().showCustomizedLayer(true);
    }

    private void initHandler() {
        if (handler == null) {
            // Tied to the main looper, so messages are handled on the UI thread, where the SDK
            // calls are made.
            handler = new Handler(this.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Dispatches on msg.what: show the layer, hide it, or replace the destination
                    // during guidance with a fixed node given in GCJ02 coordinates. Any other code
                    // is ignored.
                    if (msg.what == MSG_SHOW_LAYER) {
                        showCustomizedLayer();
                    } else if (msg.what == MSG_HIDE_LAYER) {
                        BNRouteGuideManager.getInstance().showCustomizedLayer(false);
                    } else if (msg.what == MSG_RESET_END_NODE) {

                        /**
                         * 在导航过程中重置终点节点
                         */
                        BNRouteGuideManager.getInstance().resetEndNodeInNavi(
                                new BNRoutePlanNode(116.21142, 40.85087, "百度大厦11", null, BNRoutePlanNode.CoordinateType.GCJ02));
                    }
                }

            };
        }
    }

}
