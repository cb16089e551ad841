/*
 * Connects ManageCommonAddrActivity's views from a root source: bind finds each required view by
 * id, casts it into the matching activity field, and sends taps on both address rows to the
 * activity's onViewClicked. unbind clears those fields again, and bind must run before the
 * activity touches any of them.
 */
package cn.evvomex.passenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

public class ManageCommonAddrActivity$$ViewBinder<T extends ManageCommonAddrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_home_address, "field 'rlHomeAddress' and method 'onViewClicked'");
    target.rlHomeAddress = finder.castView(view, R.id.rl_home_address, "field 'rlHomeAddress'");
    // The debouncing listener drops rapid repeat taps. Both address rows share one handler, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_company_address, "field 'rlCompanyAddress' and method 'onViewClicked'");
    target.rlCompanyAddress = finder.castView(view, R.id.rl_company_address, "field 'rlCompanyAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.toolbar = null;
    target.rlHomeAddress = null;
    target.rlCompanyAddress = null;
    target.tvHome = null;
    target.tvCompany = null;
  }
}
