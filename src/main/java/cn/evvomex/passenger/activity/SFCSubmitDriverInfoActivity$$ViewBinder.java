/*
 * Connects the registration activity to its layout. bind finds each view by id in source, casts it
 * into the matching field of target, and gives some views a click listener. Every listener
 * forwards to target.onClick, which tells the views apart by id. unbind sets the stored fields
 * back to null. bind has to run before the activity touches these fields. The text argument on
 * each lookup names the field or method so that ButterKnife can report which one failed.
 */
package cn.evvomex.passenger.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

/**
 * T may be SFCSubmitDriverInfoActivity or a subclass of it, so the same binder also fills fields
 * that a subclass inherits.
 */
public class SFCSubmitDriverInfoActivity$$ViewBinder<T extends SFCSubmitDriverInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single local view is reused for every lookup, and each cast assigns it to the field before
    // the next lookup replaces it.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_one_page, "field 'llOnePage'");
    target.llOnePage = finder.castView(view, R.id.ll_one_page, "field 'llOnePage'");
    view = finder.findRequiredView(source, R.id.ll_two_page, "field 'llTwoPage'");
    target.llTwoPage = finder.castView(view, R.id.ll_two_page, "field 'llTwoPage'");
    // When a view has both a field and a handler, the label passed to findRequiredView names both,
    // and the label passed to castView names only the field.
    view = finder.findRequiredView(source, R.id.btn_operate, "field 'btnOperate' and method 'onClick'");
    target.btnOperate = finder.castView(view, R.id.btn_operate, "field 'btnOperate'");
    // DebouncingOnClickListener collapses rapid repeat taps into one call, so a double tap on the
    // operate button cannot move the form forward twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This listener and all the others call the same onClick method, which switches on
        // clickedView's id.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_driving_license_pic, "field 'ivDrivingLicensePic'");
    target.ivDrivingLicensePic = finder.castView(view, R.id.iv_driving_license_pic, "field 'ivDrivingLicensePic'");
    view = finder.findRequiredView(source, R.id.iv_car_license_pic, "field 'ivCarLicensePic'");
    target.ivCarLicensePic = finder.castView(view, R.id.iv_car_license_pic, "field 'ivCarLicensePic'");
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.et_real_name, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.et_driving_license_no, "field 'etDrivingLicenseNo'");
    target.etDrivingLicenseNo = finder.castView(view, R.id.et_driving_license_no, "field 'etDrivingLicenseNo'");
    view = finder.findRequiredView(source, R.id.et_license, "field 'etLicense'");
    target.etLicense = finder.castView(view, R.id.et_license, "field 'etLicense'");
    view = finder.findRequiredView(source, R.id.et_car_owner, "field 'etCarOwner'");
    target.etCarOwner = finder.castView(view, R.id.et_car_owner, "field 'etCarOwner'");
    view = finder.findRequiredView(source, R.id.tv_car_brand, "field 'tvCarBrand' and method 'onClick'");
    target.tvCarBrand = finder.castView(view, R.id.tv_car_brand, "field 'tvCarBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car_color, "field 'tvCarColor' and method 'onClick'");
    target.tvCarColor = finder.castView(view, R.id.tv_car_color, "field 'tvCarColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_date, "field 'tvRegisterDate' and method 'onClick'");
    target.tvRegisterDate = finder.castView(view, R.id.tv_register_date, "field 'tvRegisterDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_their_company, "field 'tvTheirCompany' and method 'onClick'");
    target.tvTheirCompany = finder.castView(view, R.id.tv_their_company, "field 'tvTheirCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_three_page, "field 'llThreePage'");
    target.llThreePage = finder.castView(view, R.id.ll_three_page, "field 'llThreePage'");
    // These three containers get only a click listener and no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.rl_driving_license_pic, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_car_license_pic, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_add_common_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fifteen bound fields are cleared here; the listeners stay attached to their views.
    target.toolbar = null;
    target.llOnePage = null;
    target.llTwoPage = null;
    target.btnOperate = null;
    target.ivDrivingLicensePic = null;
    target.ivCarLicensePic = null;
    target.etRealName = null;
    target.etDrivingLicenseNo = null;
    target.etLicense = null;
    target.etCarOwner = null;
    target.tvCarBrand = null;
    target.tvCarColor = null;
    target.tvRegisterDate = null;
    target.tvTheirCompany = null;
    target.llThreePage = null;
  }
}
