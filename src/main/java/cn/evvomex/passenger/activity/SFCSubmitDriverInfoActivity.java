/*
 * Runs a two-page form that registers a driver and car owner, followed by a success page. The step
 * field (1, 2 or 3) decides which page is visible, the toolbar title, and what the operate button
 * and back navigation do. A licence photo goes from the picker to ImageLoader, which decodes it at
 * 500x500. A background thread then saves it as a JPEG, and a main-thread Handler uploads it. Only
 * after the server accepts the upload is the flag set that page validation checks. When the
 * activity is started with type -1 it fetches and prefills existing driver data, and submitting
 * posts every field to the server.
 */
package cn.evvomex.passenger.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.CompanyBean;
import cn.evvomex.passenger.bean.ResultTailDriver;
import cn.evvomex.passenger.bean.TailWindDriverCarBean;
import cn.evvomex.passenger.bean.TailWindDriverOwnerBean;
import cn.evvomex.passenger.callback.CompletionListener;
import cn.evvomex.passenger.common.config.ApiConstants;
import cn.evvomex.passenger.common.util.FileUtils;
import cn.evvomex.passenger.common.util.TimeUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.BaseRESP;
import cn.evvomex.passenger.net.response.CompanyRESP;
import cn.evvomex.passenger.net.response.TailDriverRESP;
import cn.evvomex.passenger.net.response.UserRESP;
import cn.evvomex.passenger.weiget.DialogUtils;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.bigkoo.pickerview.TimePickerView;
import com.permission.core.PermissionListener;
import com.permission.core.AndPermission;
import com.permission.core.Rationale;
import com.permission.core.RationaleListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import me.iwf.photopicker.PhotoPicker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SFCSubmitDriverInfoActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate assigns these fields, so they are null before that call and
     * after the binder's unbind.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_one_page)
    LinearLayout llOnePage;
    @Bind(R.id.ll_two_page)
    LinearLayout llTwoPage;
    @Bind(R.id.btn_operate)
    Button btnOperate;
    @Bind(R.id.iv_driving_license_pic)
    ImageView ivDrivingLicensePic;
    @Bind(R.id.iv_car_license_pic)
    ImageView ivCarLicensePic;
    @Bind(R.id.et_real_name)
    EditText etRealName;
    @Bind(R.id.et_driving_license_no)
    EditText etDrivingLicenseNo;
    @Bind(R.id.et_license)
    EditText etLicense;
    @Bind(R.id.et_car_owner)
    EditText etCarOwner;
    @Bind(R.id.tv_car_brand)
    TextView tvCarBrand;
    @Bind(R.id.tv_car_color)
    TextView tvCarColor;
    @Bind(R.id.tv_register_date)
    TextView tvRegisterDate;
    @Bind(R.id.tv_their_company)
    TextView tvTheirCompany;
    @Bind(R.id.ll_three_page)
    LinearLayout llThreePage;

    /**
     * Codes 1 and 2 are for photo picks, and 3 is used as a literal for car type selection. They
     * must stay distinct because onActivityResult tells the results apart by these values alone.
     */
    private int drivingLicenseRequestCode = 1;
    private int carLicenseRequestCode = 2;
    /**
     * Page state: 1 is personal info, 2 is car info, 3 is success. It changes only through the
     * operate button, back navigation and a successful submit.
     */
    private int step = 1;
    /**
     * Stays -1 until a car type is chosen or prefilled, and it is submitted as a string either
     * way.
     */
    private int carTypeId = -1;
    /**
     * Means no company has been chosen; while it is -1, submitDriver leaves companyId out of the
     * request.
     */
    private int companyId = -1;
    private int type = 0;
    /**
     * This value is what gets submitted, and its format can differ from the text shown in
     * tvRegisterDate.
     */
    private String registerDate;//记录注册日期
    /**
     * Each upload flag becomes true only after the server accepts that photo; checkStepOne and
     * checkStepTwo then require it.
     */
    private boolean drivingLicenseUploaded = false;
    private boolean carLicenseUploaded = false;
    private TimePickerView datePicker;
    private AlertDialog.Builder dialogBuilder;
    /**
     * The most recently fetched company list, kept so that a chosen company name can be mapped
     * back to its id.
     */
    private List<CompanyBean> companies;
    /**
     * showOptionDialog resets this to 0 each time it opens, and it records the radio item
     * currently selected.
     */
    private int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_driver_info);
        ButterKnife.bind(this);
        toolbar.setTitle("注册车主(1/2)");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setSupportActionBar(toolbar);
        // 设置导航栏Click事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });
        // The camera permission is requested on every create, and the outcome comes back through
        // onRequestPermissionsResult.
        requestCameraPermission();
        initDatePicker();
        // -2 is the default used when the extra is missing, and it closes the activity. -1 loads
        // the saved driver data. Any other value opens a blank form.
        type = getIntent().getIntExtra("type", -2);
        if (type == -2) {
            ToastUtils.showLong(this, "参数错误type-2");
            finish();
        } else if (type == -1) {
            loadDriverInfo();
        }
    }


    /**
     * Fetches the driver's saved record. A null result object shows a toast and closes the
     * activity, while a network failure only shows the error and leaves the form empty.
     */
    private void loadDriverInfo() {
        showLoading("加载数据中...");
        HashMap<String, String> params = new HashMap<>();
        String url = "https://api.service.example/tailWind/tailDriver.json";
        ApiClient.getInstance(this).request(url, 2, params, TailDriverRESP.class, new ResultCallback<TailDriverRESP>() {
            @Override
            public void onSuccess(TailDriverRESP tailDriverRESP) {
                dismissLoading();
                if (tailDriverRESP.getResultObject() != null) {
                    ResultTailDriver taildriver = tailDriverRESP.getResultObject();
                    fillDriverInfo(taildriver);
                } else {
                    ToastUtils.showLong(SFCSubmitDriverInfoActivity.this, "获取资料失败app");
                    finish();
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                ToastUtils.showShort(SFCSubmitDriverInfoActivity.this, error);
            }
        });
    }

    /**
     * The owner part and the car part are each filled only when present. Licence photos and
     * company are not restored, so the upload flags stay false and both photos have to be uploaded
     * again.
     */
    private void fillDriverInfo(ResultTailDriver taildriver) {
        TailWindDriverCarBean tailWindDriverCar = taildriver.getTailWindDriverCar();
        TailWindDriverOwnerBean tailWindDriverOwner = taildriver.getTailWindDriverOwner();
        if (tailWindDriverOwner != null) {
            etRealName.setText(tailWindDriverOwner.getDriverName());
            etDrivingLicenseNo.setText(tailWindDriverOwner.getDrivingLicenceNum());
        }
        if (tailWindDriverCar != null) {
            etLicense.setText(tailWindDriverCar.getLicenceNum());
            etCarOwner.setText(tailWindDriverCar.getCarOwner());
            tvCarBrand.setText(tailWindDriverCar.getCarTypeText());
            tvCarColor.setText(tailWindDriverCar.getCarColour());
            tvRegisterDate.setText(TimeUtils.milliseconds2String(tailWindDriverCar.getCarRegistrationDate()));
            // registerDate is copied from the displayed text, so it carries the
            // milliseconds2String format rather than the format the picker stores.
            registerDate = tvRegisterDate.getText().toString();
            carTypeId = tailWindDriverCar.getCarTypeId();
        }
    }

    /**
     * The picker offers years from five years before the current year up to the current year; in
     * year Y the range is Y-5 to Y, and it starts on today's date.
     */
    private void initDatePicker() {
        Calendar currentDate = Calendar.getInstance();
        datePicker = new TimePickerView.Builder(SFCSubmitDriverInfoActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {//选中事件回调
                // The picker writes two formats: the PINCHE_DETAIL_SDF0 string is stored for
                // submission, and the YEAR_MONTH_SDF string is only shown.
                registerDate = TimeUtils.date2String(date, TimeUtils.PINCHE_DETAIL_SDF0);
                tvRegisterDate.setText(TimeUtils.date2String(date, TimeUtils.YEAR_MONTH_SDF));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setTextColorCenter(0xFF444444)
                .setContentSize(20)
                .setRange(currentDate.get(Calendar.YEAR) - 5, currentDate.get(Calendar.YEAR))
                .setDate(currentDate)
                .build();
    }


    /**
     * The toolbar arrow and the hardware back key both call this. At step 1 it asks before
     * abandoning. At step 2 it returns to page 1 and keeps everything entered. At step 3 it simply
     * closes.
     */
    private void handleBackPress() {
        if (step == 1) {
            confirmAbandon();
        } else if (step == 2) {
            step = 1;
            llTwoPage.setVisibility(View.GONE);
            llOnePage.setVisibility(View.VISIBLE);
            btnOperate.setText(R.string.next_step);
            toolbar.setTitle("注册车主(1/2)");
        } else if (step == 3) {
            finish();
        }
    }


    @OnClick({R.id.tv_register_date, R.id.btn_operate, R.id.tv_car_brand, R.id.rl_driving_license_pic, R.id.tv_car_color, R.id.tv_their_company, R.id.rl_car_license_pic,R.id.rl_add_common_address})
    public void onClick(View v) {
        // Every bound click lands here and is dispatched by view id.
        switch (v.getId()) {
            case R.id.tv_register_date:
                datePicker.show();
                break;
            case R.id.btn_operate:
                // The page moves forward only when checkStepOne passes, and submission runs only
                // when checkStepTwo passes. Step 3 is set by submitDriver's success callback,
                // which also hides this button.
                if (step == 1) {
                    if (checkStepOne()) {
                        step = 2;
                        llOnePage.setVisibility(View.GONE);
                        llTwoPage.setVisibility(View.VISIBLE);
                        btnOperate.setText(R.string.submit);
                        toolbar.setTitle("注册车主(2/2)");
                    }
                } else if (step == 2) {
                    if (checkStepTwo()) {
                        submitDriver();
                    }
                } else if (step == 3) {//完成事件
                }
                break;
            case R.id.tv_car_brand:
                Intent intent = new Intent(this, SelectCarsActivity.class);
                // The selected car type comes back to onActivityResult under request code 3.
                startActivityForResult(intent, 3);
                break;
            case R.id.rl_driving_license_pic:
                pickImage(drivingLicenseRequestCode);
                break;
            case R.id.tv_car_color:
                // Mode 1 marks the dialog as a colour choice, so confirming only sets the text,
                // and submitDriver reads the colour back from tvCarColor.
                showOptionDialog(ApiConstants.COLOR_NAMES, 1, tvCarColor);
                break;
            case R.id.tv_their_company:
                // The company list is fetched again on every tap, before the dialog opens.
                loadCompanies();
                break;
            case R.id.rl_car_license_pic:
                pickImage(carLicenseRequestCode);
                break;
            case R.id.rl_add_common_address:
                // This opens route publishing with role 2 and closes the registration screen.
                Intent intent1 = new Intent(this, SFCPublishRouteActivity.class);
                intent1.putExtra("role", 2);
                startActivity(intent1);
                finish();
                break;
        }
    }

    /**
     * Names are collected in server order, so dialog indexes match the positions in companies. If
     * the result object is null, the loading indicator is dismissed and no dialog appears.
     */
    protected void loadCompanies() {
        showLoading("加载中...");
        HashMap<String, String> params = new HashMap<>();
        String url = "https://api.service.example/tailWind/companies.json";
        ApiClient.getInstance(this).request(url, 2, params, CompanyRESP.class, new ResultCallback<CompanyRESP>() {
            @Override
            public void onSuccess(CompanyRESP companyRESP) {
                dismissLoading();
                if (companyRESP.getResultObject() != null) {
                    companies = companyRESP.getResultObject().getCompanies();
                    List<String> compangesName = new ArrayList<String>();
                    for (CompanyBean company : companies) {
                        compangesName.add(company.getName());
                    }
                    showOptionDialog(compangesName, 2, tvTheirCompany);
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                ToastUtils.showShort(SFCSubmitDriverInfoActivity.this, error);
            }
        });
    }

    /**
     * On a rationale, the request resumes when the dialog's onComplete fires and is cancelled on
     * onCancel. Code 101 must match the check in permissionCallback.
     */
    private void requestCameraPermission() {
        AndPermission.with(this)
                .requestCode(101)
                .permission(new String[]{android.Manifest.permission.CAMERA})
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale request) {
                        DialogUtils.showDialog(SFCSubmitDriverInfoActivity.this,
                                "授权提示",
                                "没有相机权限将不能拍照，请把拍照权限赐给我吧！",
                                true,
                                "拒绝",
                                "给你",
                                new CompletionListener() {
                                    @Override
                                    public void onComplete() {
                                        request.resume();
                                    }

                                    @Override
                                    public void onCancel() {
                                        request.cancel();
                                    }
                                });
                    }
                })
                .send();
    }


    /**
     * A grant needs no action, and a denial only shows a toast when it carries request code 101.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode) {
        }

        @Override
        public void onFailed(int requestCode) {
            if (requestCode == 101) {
                ToastUtils.showLong(SFCSubmitDriverInfoActivity.this, "无法获得相机授权");
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
    int[] grantResults) {
        // Hands the system result to AndPermission, which calls permissionCallback with the
        // request code.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }


    /**
     * Lets the user pick one photo, with the camera offered and GIFs hidden. The result returns to
     * onActivityResult under requestCode.
     */
    private void pickImage(int requestCode) {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .start(SFCSubmitDriverInfoActivity.this, requestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == drivingLicenseRequestCode || requestCode == carLicenseRequestCode) {
            if (resultCode == RESULT_OK) {
                // Only the first selected photo is used. The imageType strings passed here must
                // match the ones uploadLicence compares against.
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null && photos.size() > 0) {
                    String firstPhoto = photos.get(0);
                    if (requestCode == drivingLicenseRequestCode) {
                        uploadImage(firstPhoto, "driving_licence_original");
                    } else if (requestCode == carLicenseRequestCode) {
                        uploadImage(firstPhoto, "vehicle_licence_original");
                    }
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // The car type becomes -1 if the picker returns without the carTypeId extra.
                carTypeId = data.getIntExtra("carTypeId", -1);
                String carTypeName = data.getStringExtra("carTypeName");
                tvCarBrand.setText(carTypeName);
            }
        }

    }

    String selectedItem;

    /**
     * Item 0 is preselected, so confirming without a tap picks the first item. In mode 2 the id is
     * found by name, and the first company with an equal name wins. If no name matches, companyId
     * keeps its previous value. Cancel changes nothing.
     */
    private void showOptionDialog(List<String> colors, int mode, TextView textView) {
        selectedIndex = 0;
        //mode 1为颜色 2为公司
        final String[] items = colors.toArray(new String[colors.size()]);
        dialogBuilder = new AlertDialog.Builder(this);
        if (mode == 1) {
            dialogBuilder.setTitle("请选择车辆颜色");
        } else {
            dialogBuilder.setTitle("请选择所属公司");
        }

        dialogBuilder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                selectedIndex = i;
            }
        });
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The index is read when the dialog is confirmed. For example, tapping the third
                // item sets selectedIndex to 2, which selects items[2].
                selectedItem = items[selectedIndex];
                textView.setText(selectedItem);
                if (mode == 2) {
                    for (CompanyBean companyBean : companies) {
                        if (companyBean.getName().equals(selectedItem)) {
                            companyId = companyBean.getCompanyId();
                            break;
                        }
                    }
                }
            }
        });
        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialogBuilder.show();
    }

    /**
     * onComplete closes the activity and loses the input, while onCancel leaves the form open.
     */
    public void confirmAbandon() {
        DialogUtils.showDialog(this,
                "温馨提示",
                "是否要放弃注册?退出将丢失你输入的所有内容!",
                true,
                "继续注册",
                "退出",
                new CompletionListener() {
                    @Override
                    public void onComplete() {
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * The back key goes to handleBackPress without calling super, and every other key falls
     * through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        //返回
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }


    /**
     * Checks run in order, and the first failure shows its hint. The name must be non-empty, the
     * licence number must be 18 characters long, and the driving licence photo must be uploaded.
     */
    private boolean checkStepOne() {
        boolean result = false;
        String realNameStr = etRealName.getText().toString().trim();
        String drivingLicenseNoStr = etDrivingLicenseNo.getText().toString().trim();
        if (TextUtils.isEmpty(realNameStr)) {
            ToastUtils.showShort(SFCSubmitDriverInfoActivity.this, R.string.hint_real_name);
        } else if (TextUtils.isEmpty(drivingLicenseNoStr) || (etDrivingLicenseNo.getText().toString().length() != 18)) {
            ToastUtils.showShort(SFCSubmitDriverInfoActivity.this, R.string.hint_driving_license_no);
        } else if (!drivingLicenseUploaded) {
            ToastUtils.showShort(SFCSubmitDriverInfoActivity.this, R.string.hint_driving_license_pic);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Each text field on page 2 must be non-empty after trimming, and the car licence photo check
     * runs last.
     */
    private boolean checkStepTwo() {
        boolean result = false;
        if (TextUtils.isEmpty(etLicense.getText().toString().trim())) {
            ToastUtils.showShort(SFCSubmitDriverInfoActivity.this, R.string.hint_license);
        } else if (TextUtils.isEmpty(etCarOwner.getText().toString().trim())) {
            ToastUtils.showShort(SFCSubmitDriverInfoActivity.this, R.string.hint_car_owner);
        } else if (TextUtils.isEmpty(tvCarBrand.getText().toString().trim())) {
            ToastUtils.showShort(SFCSubmitDriverInfoActivity.this, R.string.hint_car_brand);
        } else if (TextUtils.isEmpty(tvCarColor.getText().toString().trim())) {
            ToastUtils.showShort(SFCSubmitDriverInfoActivity.this, R.string.hint_car_color);
        } else if (TextUtils.isEmpty(tvRegisterDate.getText().toString().trim())) {
            ToastUtils.showShort(SFCSubmitDriverInfoActivity.this, R.string.hint_register_date);
        } else if (TextUtils.isEmpty(tvTheirCompany.getText().toString().trim())) {
            ToastUtils.showShort(SFCSubmitDriverInfoActivity.this, R.string.hint_their_company);
        } else if (!carLicenseUploaded) {
            ToastUtils.showShort(SFCSubmitDriverInfoActivity.this, R.string.hint_upload_license_pic);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Sends the trimmed text fields along with carTypeId, which is sent even when it is -1, and
     * the stored registerDate. On success it moves to step 3, shows the success page and hides the
     * operate button. The response body is not read. On failure the form stays at step 2.
     */
    private void submitDriver() {
        showLoading("正在提交数据中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("driverName", etRealName.getText().toString().trim());
        params.put("drivingLicenceNum", etDrivingLicenseNo.getText().toString().trim());
        params.put("licenceNum", etLicense.getText().toString().trim());
        params.put("carOwner", etCarOwner.getText().toString().trim());
        params.put("carTypeId", "" + carTypeId);
        params.put("carColour", tvCarColor.getText().toString().trim());
        params.put("carRegistrationDate", registerDate);
        if (companyId!=-1){
            params.put("companyId", "" + companyId);
        }
        String url = "https://api.service.example/tailWind/addDriver.json";
        ApiClient.getInstance(this).request(url, 2, params, UserRESP.class, new ResultCallback<UserRESP>() {
            @Override
            public void onSuccess(UserRESP userRESP) {
                dismissLoading();
                step = 3;
                toolbar.setTitle("恭喜注册成功");
                llTwoPage.setVisibility(View.GONE);
                llThreePage.setVisibility(View.VISIBLE);
                btnOperate.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                ToastUtils.showShort(SFCSubmitDriverInfoActivity.this, error);
            }
        });
    }


    /**
     * Adds a file-scheme prefix to the path and asks ImageLoader for a bitmap of about 500x500. On
     * success the bitmap goes to SaveBitmapThread, and the loading indicator stays up until the
     * Handler or the upload dismisses it.
     */
    protected void uploadImage(String bitmapPath, final String imageType) {
        showLoading("正在上传图片...");
        String file = "file:///" + bitmapPath;
        ImageLoader.getInstance().loadImage(file, new ImageSize(500, 500), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                SaveBitmapThread saveBitmap = new SaveBitmapThread(loadedImage, imageType);
                saveBitmap.start();
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    /**
     * Saves the bitmap off the main thread and reports back through messageHandler: what 0 carries
     * the saved path and the image type, and what 1 signals an IOException.
     */
    class SaveBitmapThread extends Thread {

        private Bitmap bitmap;
        private String imageType;

        public SaveBitmapThread(Bitmap bitmap, String type) {
            this.bitmap = bitmap;
            this.imageType = type;
        }

        @Override
        public void run() {
            try {
                // The timestamp in the name gives each save a separate file.
                String imgName = "bpc_img_yc" + System.currentTimeMillis() + ".jpg";
                String path = FileUtils.saveMyBitmap(imgName, bitmap);
                Message msg = new Message();
                Bundle b = new Bundle();// 存放数据
                b.putString("file", path);
                b.putString("imageType", imageType);
                msg.setData(b);
                msg.what = 0;
                messageHandler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
                messageHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * The Handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and can touch views and start the upload.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String path = "";
            switch (msg.what) {
                case 0:
                    Bundle b = msg.getData();
                    path = b.getString("file");
                    String imageType = b.getString("imageType");
                    uploadLicence(path, imageType);
                    break;
                case 1:
                    dismissLoading();
                    ToastUtils.showShort(SFCSubmitDriverInfoActivity.this, "保存文件出错");
                    break;
            }
        }
    };

    /**
     * A null or empty path is skipped. The file is posted under a key equal to imageType. On
     * success the local file is shown in the matching ImageView and its flag is set; on failure
     * the flag stays false, so validation keeps blocking.
     */
    private void uploadLicence(String licenceUrl, final String imageType) {
        if (licenceUrl != null && !"".equals(licenceUrl)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(imageType, licenceUrl);
            String url = "https://api.service.example/tailWind/uploadLicence.json";
            ApiClient.getInstance(this).request(url, 3, params, BaseRESP.class, new ResultCallback<BaseRESP>() {
                @Override
                public void onSuccess(BaseRESP baseRESP) {
                    dismissLoading();
                    //判断是那个图片
                    if ("driving_licence_original".equals(imageType)) {
                        ToastUtils.showShort(SFCSubmitDriverInfoActivity.this, "驾驶证上传成功");
                        ImageLoader.getInstance().displayImage("file://" + licenceUrl, ivDrivingLicensePic);
                        drivingLicenseUploaded = true;
                    } else if ("vehicle_licence_original".equals(imageType)) {
                        ToastUtils.showShort(SFCSubmitDriverInfoActivity.this, "行驶证上传成功");
                        ImageLoader.getInstance().displayImage("file://" + licenceUrl, ivCarLicensePic);
                        carLicenseUploaded = true;
                    }
                }

                @Override
                public void onFailure(String error) {
                    dismissLoading();
                    ToastUtils.showShort(SFCSubmitDriverInfoActivity.this, error);
                }
            });
        }
    }
}
