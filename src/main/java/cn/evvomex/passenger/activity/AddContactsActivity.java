/*
 * Edits a ride contact's phone number. The caller passes the current number as an intent extra,
 * which fills the field. On confirm the trimmed input is checked with RegularUtils.isMobileSimple:
 * a number that passes goes back under the same extra key with RESULT_OK and the screen closes,
 * while one that fails shows a toast and the screen stays open.
 */
package cn.evvomex.passenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.common.util.RegularUtils;
import cn.evvomex.passenger.weiget.ToastUtils;

/**
 * 乘车联系人：编辑联系电话，以 "" 为键传入并返回
 */
public class AddContactsActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contacts);
        // Must come after setContentView so the generated binder can find both views; the toolbar
        // is used on the next line.
        ButterKnife.bind(this);

        toolbar.setTitle("乘车联系人");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the toolbar never calls setResult, so the caller gets
                // RESULT_CANCELED and no number.
                finish();
            }
        });
        // When the extra is absent, getStringExtra returns null and setText(null) leaves the field
        // empty.
        etPhoneNumber.setText(getIntent().getStringExtra(""));
    }

    @OnClick(R.id.btn_ok)
    public void onClick(View view) {
        // Because of the trim, leading or trailing spaces neither fail the check nor reach the
        // caller.
        String tel = etPhoneNumber.getText().toString().trim();
        if (!RegularUtils.isMobileSimple(tel)) {
            ToastUtils.showShort(this, "请输入正确的手机号码");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("", tel);
        setResult(RESULT_OK, intent);
        finish();
    }
}
