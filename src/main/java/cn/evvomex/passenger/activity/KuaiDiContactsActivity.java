/*
 * Lets the user edit one contact's name and phone number and hands them back to the caller.
 * onCreate fills the fields from the launching intent's title, tel and name extras, and for one
 * title it falls back to the stored user's phone. The confirm button checks both fields and
 * finishes with RESULT_OK, carrying name and tel extras. The contacts button first asks
 * AndPermission for READ_CONTACTS under request code 101, and on success opens the system picker
 * under request code 0. onActivityResult then uses readContact to get the picked contact's name
 * and first number and writes them into the fields.
 */
package cn.evvomex.passenger.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.callback.CompletionListener;
import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.db.UserTB;
import cn.evvomex.passenger.weiget.DialogUtils;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.permission.core.AndPermission;
import com.permission.core.PermissionListener;
import com.permission.core.Rationale;
import com.permission.core.RationaleListener;

public class KuaiDiContactsActivity extends BaseActivity{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.btn_choose_contacts)
    TextView btnChooseContacts;
    @Bind(R.id.et_name)
    EditText etName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuaidi_contacts);
        // Binding must follow setContentView so the views exist; until then every bound field is
        // null.
        ButterKnife.bind(this);
        // The title extra both labels the toolbar and chooses the prefill branch below; a missing
        // title takes the else branch.
        String title = getIntent().getStringExtra("title");
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etPhoneNumber.setText(getIntent().getStringExtra("tel"));
        etName.setText(getIntent().getStringExtra("name"));

        // The stored user's phone is filled in when the "tel" extra is missing or empty. With no
        // stored user, the field keeps the extra's value.
        if("发件人信息".equals(title) && TextUtils.isEmpty(getIntent().getStringExtra("tel"))) {
            UserTB userTB = GreenDaoDBUtil.queryUser();
            if(userTB != null) {
                etPhoneNumber.setText(userTB.getTel());
            }
        }else {
            etPhoneNumber.setText(getIntent().getStringExtra("tel"));
        }
    }

    /**
     * Both buttons arrive here through the binder. The name is checked before the phone, and
     * whitespace-only input counts as empty, yet the returned extras keep the untrimmed text, so "
     * Li " goes back with its spaces.
     */
    @OnClick({R.id.btn_ok, R.id.btn_choose_contacts})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                if(TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.showShort(this, "请填写联系人姓名");
                } else {
                    if(TextUtils.isEmpty(etPhoneNumber.getText().toString().trim())) {
                        ToastUtils.showShort(this, "请填写联系人电话");
                    } else {
                        Bundle data = new Bundle();
                        data.putString("name", etName.getText().toString());
                        data.putString("tel", etPhoneNumber.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtras(data);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case R.id.btn_choose_contacts:
                // The permission listener checks for request code 101, so the picker opens only
                // for this request; a rationale dialog may be shown first.
                AndPermission.with(this).requestCode(101)
                        .permission(new String[]{Manifest.permission.READ_CONTACTS})
                        .rationale(rationaleListener)
                        .send();
                break;
        }
    }

    /**
     * Shown when an explanation is due: the positive button resumes the pending permission request
     * and the negative one cancels it.
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int i, final Rationale rationale) {
            DialogUtils.showDialog(KuaiDiContactsActivity.this, "授权提示",
                    "没有通讯录权限将不能选取通讯录电话号码，请把通讯录权限赐给我吧！", true, "拒绝", "给你", new CompletionListener() {
                        @Override
                        public void onComplete() {
                            rationale.resume();
                        }

                        @Override
                        public void onCancel() {
                            rationale.cancel();
                        }
                    });
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the platform result so AndPermission can call permissionListener's onSucceed or
        // onFailed with the request code; without this, neither callback runs.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults,
                permissionListener);
    }

    /**
     * 响应授权
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode) {
            if(requestCode == 101) {
                // Request code 0 must match the case in onActivityResult that reads the picked
                // contact.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                // 用startActivityForResult的理由：在获取到了电话号码的时候接收
                startActivityForResult(intent, 0);
            }
        }

        @Override
        public void onFailed(int requestCode) {
            if(requestCode == 101) {
                ToastUtils.showLong(KuaiDiContactsActivity.this, "无法获得通讯录授权");
            }
        }
    };

    /**
     * Only request code 0 is handled and the result code is not checked, so a cancelled picker
     * shows up as null data and returns early without calling the superclass. Other codes fall
     * through to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String[] contacts;
        switch (requestCode) {
        // 读取通讯录的电话号码返回
        case 0:
            if (data != null) {
                Uri uri = data.getData();
                // 得到系统里面的联系人数据
                try {
                    // Any read failure lands in the catch and shows the failure toast. This
                    // includes a null array from readContact, or a contact with no phone, whose
                    // null second entry makes replace throw.
                    contacts = readContact(uri);
                    etName.setText(contacts[0]);
                    // Spaces are stripped, so "138 0013 8000" becomes "13800138000".
                    etPhoneNumber.setText(contacts[1].replace(" ", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(this, "读取联系人失败");
                }
            } else {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns two entries, the name at index 0 and the phone at index 1, or null when the contact
     * query gives no cursor. The phone is the first Phone row whose CONTACT_ID equals the picked
     * contact's _ID, and it stays null if there is none.
     */
    private String[] readContact(Uri contactUri) {
        String[] phoneNumAndName = new String[2];
        ContentResolver resolver = getContentResolver();
        // 查询联系人基本数据
        Cursor cursor = resolver.query(contactUri, null, null, null, null);
        if(cursor != null){
            cursor.moveToFirst(); // 将游标移动到开始位置
            // 获取联系人姓名
            phoneNumAndName[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            // 获取联系人的ID号
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // 查询联系电话数据
            Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                    null,
                    null);
            if(phones != null) {
                if(phones.moveToFirst()) {
                    phoneNumAndName[1] = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                // The phone cursor is closed inside its null check, and the contact cursor is
                // closed afterwards, before the array is returned.
                phones.close();
            }
            cursor.close();
            return phoneNumAndName;
        }
        return null;
    }

    private String readPhoneNumber(Cursor cursor) {
        String phoneNumber = "";
        int hasPhone = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        if (hasPhone > 0)
        {
            // 获取联系人的ID号
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // 查询联系人电话号码
            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                    null,
                    null);
            if (phones != null && phones.moveToFirst())
            {
                while (!phones.isAfterLast())
                {
                    phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    phones.moveToNext();
                }
                if (!phones.isClosed()) {
                    phones.close();
                }
            }
        }
        return phoneNumber;
    }
}
