/*
 * Connects AddContactsActivity's views once its layout is set: bind looks up the toolbar and the
 * phone field and stores them in the target's package-visible fields, then wires the confirm
 * button to the target's onClick through a debouncing listener. unbind drops the two field
 * references.
 */
package cn.evvomex.passenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

/**
 * Binds the toolbar and the phone field; btn_ok calls onClick.
 */
public class AddContactsActivity$$ViewBinder<T extends AddContactsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws with the quoted description when the id is absent from the
   * source, so a layout that loses one of these ids fails here at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    // ButterKnife's debouncing listener swallows a second click that arrives in the same frame, so
    // a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.etPhoneNumber = null;
  }
}
