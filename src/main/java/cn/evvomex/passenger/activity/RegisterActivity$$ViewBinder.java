/*
 * Wires the register screen's views into RegisterActivity fields and routes clicks on the send-SMS
 * and register buttons to its onClick. bind looks up each view by id, casts it to the field's type
 * and assigns it. unbind clears those same fields so the activity no longer holds the views.
 */
package cn.evvomex.passenger.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every one of
    // these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_sms_code, "field 'etSmsCode'");
    target.etSmsCode = finder.castView(view, R.id.et_sms_code, "field 'etSmsCode'");
    view = finder.findRequiredView(source, R.id.btn_send_sms, "field 'rvSendSms' and method 'onClick'");
    target.rvSendSms = finder.castView(view, R.id.btn_send_sms, "field 'rvSendSms'");
    // The send-SMS button is both a field and a click source. The debouncing listener drops rapid
    // repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_extension_code, "field 'etExtensionCode'");
    target.etExtensionCode = finder.castView(view, R.id.et_extension_code, "field 'etExtensionCode'");
    // The register button gets only a click handler and no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are reset here; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.etPhoneNumber = null;
    target.etPassword = null;
    target.etSmsCode = null;
    target.rvSendSms = null;
    target.toolbar = null;
    target.etExtensionCode = null;
  }
}
