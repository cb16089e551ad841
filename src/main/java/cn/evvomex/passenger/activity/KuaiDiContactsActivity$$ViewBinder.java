/*
 * Binds the layout's views into a KuaiDiContactsActivity. bind looks up each required view by id,
 * stores it in the matching field and routes two buttons' clicks to the activity's onClick. unbind
 * clears the fields again.
 */
package cn.evvomex.passenger.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

public class KuaiDiContactsActivity$$ViewBinder<T extends KuaiDiContactsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and findRequiredView throws with the quoted
    // description if an id is absent.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.btn_choose_contacts, "field 'btnChooseContacts' and method 'onClick'");
    target.btnChooseContacts = finder.castView(view, R.id.btn_choose_contacts, "field 'btnChooseContacts'");
    // Clicks pass through doClick, which suppresses rapid repeats, so both buttons reach the same
    // onClick and are told apart there by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four stored fields are nulled; the confirm button was never kept in a field.
    target.toolbar = null;
    target.etPhoneNumber = null;
    target.btnChooseContacts = null;
    target.etName = null;
  }
}
