/*
 * Lets a passenger view, set and delete a saved home address and company address. Loading fetches
 * both from the server into homeAddr and companyAddr and fills the two labels. A tap opens
 * SearchAddressActivity, and its result goes to resolveCityAndSave, which looks up the area id for
 * the picked point, passes it to saveCommonAddr, and that in turn reloads the addresses. A long
 * press on a row with a stored address asks for confirmation, then deletes that address by id and
 * also reloads. The loading indicator opened for the city lookup stays up through the save and is
 * closed by the save's callbacks.
 */
package cn.evvomex.passenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.application.BPCApplication;
import cn.evvomex.passenger.bean.LatLngEntity;
import cn.evvomex.passenger.bean.ResultUserAddrs;
import cn.evvomex.passenger.bean.UserCommonAddrBean;
import cn.evvomex.passenger.callback.CompletionListener;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.CityIdRESP;
import cn.evvomex.passenger.net.response.ObjectRESP;
import cn.evvomex.passenger.net.response.UserAddrRESP;
import cn.evvomex.passenger.net.response.UserAddrsRESP;
import cn.evvomex.passenger.weiget.DialogUtils;
import cn.evvomex.passenger.weiget.ToastUtils;

import java.util.HashMap;

// 管理常用地址
public class ManageCommonAddrActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rl_home_address)
    RelativeLayout rlHomeAddress;
    @Bind(R.id.rl_company_address)
    RelativeLayout rlCompanyAddress;
    @Bind(R.id.tv_home)
    TextView tvHome;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    /**
     * Request codes for the two address pickers, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_HOME = 0;
    private static final int REQUEST_CODE_COMPANY = 1;
    /**
     * Last values loaded from the server. They are null before the first load completes or when
     * the server has no such address, and the long-press delete handlers do nothing while they are
     * null.
     */
    private UserCommonAddrBean homeAddr;
    private UserCommonAddrBean companyAddr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_common_addr);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returning true consumes the long press, so the row's normal click, which opens the
        // picker, does not also fire.
        rlHomeAddress.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (homeAddr != null) {
                    confirmDelete("是否要删除？", homeAddr.getId());
                }
                return true;
            }
        });
        rlCompanyAddress.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (companyAddr != null) {
                    confirmDelete("是否要删除？", companyAddr.getId());
                }
                return true;
            }
        });
        // Fetched once per creation; after a save or delete the addresses are fetched again
        // explicitly, not on resume.
        loadCommonAddrs();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.rl_home_address, R.id.rl_company_address})
    public void onViewClicked(View view) {
        // Home opens the picker with request code 0 and addressType 2, company with request code 1
        // and addressType 3. Any other id is ignored.
        switch (view.getId()) {
            case R.id.rl_home_address:
                startSearchAddress(REQUEST_CODE_HOME, 2);
                break;
            case R.id.rl_company_address:
                startSearchAddress(REQUEST_CODE_COMPANY, 3);
                break;
        }
    }

    private void startSearchAddress(int requestCode, int addrType) {
        // The picker is limited to the city name held by the application object and is told not to
        // show recommended addresses.
        String city = BPCApplication.getInstance().getCityName();
        Intent intent = new Intent(this, SearchAddressActivity.class);
        intent.putExtra("functionType", 1);
        intent.putExtra("ORDER_TYPE", "TAIL_WIND");
        intent.putExtra("cityName", city);
        intent.putExtra("addressType", addrType);
        intent.putExtra("isShowRecommendAddr", false);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent skips everything, even with RESULT_OK. A result is used only when
        // RESULT_OK comes with one of the two request codes.
        if (intent != null) {
            if (requestCode == REQUEST_CODE_HOME && resultCode == RESULT_OK) {
                LatLngEntity latLngEntity = (LatLngEntity) intent.getSerializableExtra("latLngEntity");
                if (latLngEntity != null) {
                    String addressName = intent.getStringExtra("addressName");
                    com.baidu.mapapi.model.LatLng myLatLng = new com.baidu.mapapi.model.LatLng(latLngEntity.getLatitude(), latLngEntity.getLongitude());
                    // The label shows the picked name at once; a successful save later replaces it
                    // with the server's copy through loadCommonAddrs.
                    tvHome.setText(addressName);
                    resolveCityAndSave(requestCode, addressName, myLatLng);
                } else {
                    ToastUtils.showLong(this, "地址获取失败,请重新获取地址");
                }
            } else if (requestCode == REQUEST_CODE_COMPANY && resultCode == RESULT_OK) {
                LatLngEntity latLngEntity = (LatLngEntity) intent.getSerializableExtra("latLngEntity");
                if (latLngEntity != null) {
                    String addressName = intent.getStringExtra("addressName");
                    com.baidu.mapapi.model.LatLng myLatLng = new com.baidu.mapapi.model.LatLng(latLngEntity.getLatitude(), latLngEntity.getLongitude());
                    tvCompany.setText(addressName);
                    resolveCityAndSave(requestCode, addressName, myLatLng);
                } else {
                    ToastUtils.showShort(ManageCommonAddrActivity.this, "");
                }
            }
        }

    }

    /**
     * Shows the loader and requests both addresses. A null result object leaves fields and labels
     * untouched but still closes the loader, while a missing home or company entry sets that field
     * to null and restores its placeholder text.
     */
    private void loadCommonAddrs() {
        showLoading("");
        HashMap<String, String> params = new HashMap<>();
        String url = "https://api.rideshare.example/userAddr/getCommonAddr.do";
        ApiClient.getInstance(this).request(url, 2, params, UserAddrsRESP.class, new ResultCallback<UserAddrsRESP>() {
            @Override
            public void onSuccess(UserAddrsRESP userAddrsRESP) {
                ResultUserAddrs userAddrs = userAddrsRESP.getResultObject();
                if (userAddrs != null) {
                    homeAddr = userAddrs.getHome();
                    if (homeAddr != null) {
                        tvHome.setText(homeAddr.getAddrName());
                    } else {
                        tvHome.setText("设置家的地址");
                    }
                    companyAddr = userAddrs.getCompany();
                    if (companyAddr != null) {
                        tvCompany.setText(companyAddr.getAddrName());
                    } else {
                        tvCompany.setText("设置公司的地址");
                    }
                }
                dismissLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoading();
                ToastUtils.showShort(ManageCommonAddrActivity.this, errorMsg);
            }
        });
    }

    /**
     * Sends the picked address along with the area id obtained by resolveCityAndSave. It opens no
     * loader of its own, relies on the one resolveCityAndSave opened, and closes it on either
     * outcome. Coordinates are sent as decimal strings, so a latitude of 31.23 becomes "31.23".
     */
    private void saveCommonAddr(int addrType, String addrName, final com.baidu.mapapi.model.LatLng myLatLng, String cityId) {
        HashMap<String, String> params = new HashMap<>();
        String url = "https://api.rideshare.example/userAddr/editCommonAddr.do";
        params.put("addrType", addrType + "");
        params.put("cityId", cityId + "");
        params.put("addrName", addrName);
        params.put("lng", myLatLng.longitude + "");
        params.put("lat", myLatLng.latitude + "");
        ApiClient.getInstance(this).request(url, 2, params, UserAddrRESP.class, new ResultCallback<UserAddrRESP>() {
            @Override
            public void onSuccess(UserAddrRESP userAddrRESP) {
                dismissLoading();
                // The reload refreshes homeAddr and companyAddr, so a later long press deletes the
                // newly saved record's id.
                loadCommonAddrs();
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoading();
                ToastUtils.showShort(ManageCommonAddrActivity.this, errorMsg);
            }
        });
    }

    /**
     * Deletion runs only when the dialog reports completion; cancelling does nothing.
     */
    private void confirmDelete(String msg, final int userAddrId) {
        DialogUtils.showDialog(this, "", msg, true, "", "", new CompletionListener() {
            @Override
            public void onComplete() {
                deleteCommonAddr(userAddrId);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * On success the loader is closed and then reopened by the reload, and the server's return
     * message is shown as a toast.
     */
    private void deleteCommonAddr(int userAddrId) {
        showLoading("");
        HashMap<String, String> params = new HashMap<>();
        String url = "https://api.rideshare.example/userAddr/deleteAddr.do";
        params.put("userAddrId", userAddrId + "");
        ApiClient.getInstance(this).request(url, 2, params, ObjectRESP.class, new ResultCallback<ObjectRESP>() {
            @Override
            public void onSuccess(ObjectRESP objectRESP) {
                dismissLoading();
                loadCommonAddrs();
                ToastUtils.showShort(ManageCommonAddrActivity.this, objectRESP.getReturnMsg());
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoading();
                ToastUtils.showShort(ManageCommonAddrActivity.this, errorMsg);
            }
        });
    }

    /**
     * First step of saving: the server maps the point to an area id, and saveCommonAddr needs that
     * id as cityId, so the save cannot start until this reply arrives. On failure the loader is
     * closed here because no save follows to close it.
     */
    private void resolveCityAndSave(final int addrType, final String addrName, final com.baidu.mapapi.model.LatLng myLatLng) {
        showLoading("");
        HashMap<String, String> params = new HashMap<>();
        String url = "https://api.rideshare.example/common/getAreaIdByPoint.json";
        params.put("lat", myLatLng.latitude + "");
        params.put("lng", myLatLng.longitude + "");
        ApiClient.getInstance(this).request(url, 2, params, CityIdRESP.class, new ResultCallback<CityIdRESP>() {
            @Override
            public void onSuccess(CityIdRESP cityIdRESP) {
                saveCommonAddr(addrType, addrName, myLatLng, cityIdRESP.getResultObject().getAreaId());
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoading();
                ToastUtils.showShort(ManageCommonAddrActivity.this, errorMsg);
            }
        });
    }


}
