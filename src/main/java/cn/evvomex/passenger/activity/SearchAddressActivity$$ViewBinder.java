/*
 * Connects the search-address screen's layout to SearchAddressActivity: bind looks up each view by
 * id, stores it in the matching activity field and attaches click handlers, and unbind clears
 * those fields again. The four clickable views (city name, home row, company row, cancel) all
 * route to the same target.onClick, which tells them apart by view id. bind has to run after the
 * activity's content view is set, because it searches the inflated view hierarchy.
 */
package cn.evvomex.passenger.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.weiget.ClearEditText;

public class SearchAddressActivity$$ViewBinder<T extends SearchAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView fails with the quoted description when the id is
   * missing, and castView converts the view to the field's declared type. Removing or retyping one
   * of these ids in the layout therefore breaks binding at this point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_custom_address, "field 'llCustomAddress'");
    target.llCustomAddress = finder.castView(view, R.id.ll_custom_address, "field 'llCustomAddress'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_searchkey, "field 'etSearchkey'");
    target.etSearchkey = finder.castView(view, R.id.et_searchkey, "field 'etSearchkey'");
    view = finder.findRequiredView(source, R.id.lv_poi, "field 'lv_poi'");
    target.lv_poi = finder.castView(view, R.id.lv_poi, "field 'lv_poi'");
    view = finder.findRequiredView(source, R.id.tv_cityname, "field 'tvCityname' and method 'onClick'");
    target.tvCityname = finder.castView(view, R.id.tv_cityname, "field 'tvCityname'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    view = finder.findRequiredView(source, R.id.rl_home_address, "field 'rlHomeAddress' and method 'onClick'");
    target.rlHomeAddress = finder.castView(view, R.id.rl_home_address, "field 'rlHomeAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.rl_company_address, "field 'rlCompanyAddress' and method 'onClick'");
    target.rlCompanyAddress = finder.castView(view, R.id.rl_company_address, "field 'rlCompanyAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_shadow, "field 'lineShadow'");
    // lineShadow is declared as a plain View, so it needs no cast.
    target.lineShadow = view;
    // Cancel has a click handler but no field in the activity. It is looked up only to attach the
    // listener, which is why unbind does not clear it.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer references its views. The click listeners
   * attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.llCustomAddress = null;
    target.toolbar = null;
    target.etSearchkey = null;
    target.lv_poi = null;
    target.tvCityname = null;
    target.tvHome = null;
    target.rlHomeAddress = null;
    target.tvCompany = null;
    target.rlCompanyAddress = null;
    target.lineShadow = null;
  }
}
