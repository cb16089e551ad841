/*
 * Binds the four PriceDetailActivity view fields from its layout and releases them again. bind
 * looks up each id with findRequiredView, which throws naming the quoted field if the id is
 * absent, then casts the view to the field's type.
 */
package cn.evvomex.passenger.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.evvomex.passenger.R;

public class PriceDetailActivity$$ViewBinder<T extends PriceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_price_detail, "field 'lvPriceDetail'");
    target.lvPriceDetail = finder.castView(view, R.id.lv_price_detail, "field 'lvPriceDetail'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_kuaidi_explain, "field 'llKuaidiExplain'");
    target.llKuaidiExplain = finder.castView(view, R.id.ll_kuaidi_explain, "field 'llKuaidiExplain'");
    view = finder.findRequiredView(source, R.id.tv_explain_price, "field 'tvExplainPrice'");
    target.tvExplainPrice = finder.castView(view, R.id.tv_explain_price, "field 'tvExplainPrice'");
  }

  /**
   * Clears exactly the four fields that bind assigned, so the activity stops holding those view
   * references.
   */
  @Override public void unbind(T target) {
    target.lvPriceDetail = null;
    target.tvTitle = null;
    target.llKuaidiExplain = null;
    target.tvExplainPrice = null;
  }
}
