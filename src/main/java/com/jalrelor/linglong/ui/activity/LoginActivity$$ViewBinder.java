/*
 * Assigns LoginActivity's account, password, visibility icon, login button, code link and
 * remember-checkbox fields from its layout. Clicks on the icon, the login button and the code link
 * go to the activity's onClick. unbind clears all six fields.
 */
package com.jalrelor.linglong.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.linglong.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two inputs and the checkbox are bound without listeners. Text changes on the password
    // field are handled by a watcher that LoginActivity adds later, in setupListeners.
    target.mEtAccount = finder.castView(finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'"), R.id.et_account, "field 'mEtAccount'");
    target.mEtPassword = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'"), R.id.et_password, "field 'mEtPassword'");
    // Every binding here is required, so a missing id throws at bind time with this description.
    view = finder.findRequiredView(source, R.id.iv_password, "field 'mIvPassword' and method 'onClick'");
    target.mIvPassword = finder.castView(view, R.id.iv_password, "field 'mIvPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Qcode, "field 'mTvQcode' and method 'onClick'");
    target.mTvQcode = finder.castView(view, R.id.tv_Qcode, "field 'mTvQcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCheckBox = finder.castView(finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox'"), R.id.checkbox, "field 'mCheckBox'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared, including the ones that have no listener.
    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mIvPassword = null;
    target.mTvLogin = null;
    target.mTvQcode = null;
    target.mCheckBox = null;
  }
}
