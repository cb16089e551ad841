/*
 * Connects LoginActivity's fields to the views in its layout and routes their clicks to the
 * activity's onClick. bind looks up each id in source through the finder, casts the view to the
 * field's type and stores it on the target. Four views also get a click listener that forwards to
 * target.onClick, which tells them apart by view id. unbind later nulls the same fields so the
 * target stops holding those views.
 */
package cn.evvomex.passenger.activity;

import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

/**
 * T is bounded by LoginActivity so its fields and onClick can be reached directly, which works
 * only while they are not private.
 */
public class LoginActivity$$ViewBinder<T extends cn.evvomex.passenger.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so every id
    // below must exist in the layout reached through source; the quoted text only feeds that error
    // message.
    view = (View) finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = (EditText) finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = (View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = (EditText) finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = (View) finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // DebouncingOnClickListener ignores clicks that follow one another within a very short
    // interval, so a rapid double tap reaches onClick once, and the clicked view is passed on
    // unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = (TabLayout) finder.castView(view, R.id.tab, "field 'tab'");
    view = (View) finder.findRequiredView(source, R.id.et_sms_code, "field 'etSmsCode'");
    target.etSmsCode = (EditText) finder.castView(view, R.id.et_sms_code, "field 'etSmsCode'");
    view = (View) finder.findRequiredView(source, R.id.btn_send_sms, "field 'btnSendSms' and method 'onClick'");
    target.btnSendSms = (Button) finder.castView(view, R.id.btn_send_sms, "field 'btnSendSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_sms_code, "field 'rlSmsCode'");
    target.rlSmsCode = (RelativeLayout) finder.castView(view, R.id.rl_sms_code, "field 'rlSmsCode'");
    view = (View) finder.findRequiredView(source, R.id.til_password, "field 'tilPassword'");
    target.tilPassword = (TextInputLayout) finder.castView(view, R.id.til_password, "field 'tilPassword'");
    view = (View) finder.findRequiredView(source, R.id.ll_wx, "field 'llWx'");
    target.llWx = (LinearLayout) finder.castView(view, R.id.ll_wx, "field 'llWx'");
    view = (View) finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = (TextView) finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The forgot-password link is looked up only to attach a listener; it has no field on the
    // target.
    view = (View) finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the eleven stored view fields only; the click listeners stay attached to their views,
   * and the forgot-password link has no field to clear.
   */
  @Override public void unbind(T target) {
    target.etPhoneNumber = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.toolbar = null;
    target.tab = null;
    target.etSmsCode = null;
    target.btnSendSms = null;
    target.rlSmsCode = null;
    target.tilPassword = null;
    target.llWx = null;
    target.tvRegister = null;
  }
}
