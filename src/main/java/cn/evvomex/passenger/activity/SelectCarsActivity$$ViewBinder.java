/*
 * Fills and clears the view fields of a SelectCarsActivity. bind looks up five views by resource
 * id in the given source, casts each to its field type and assigns it; unbind sets the same five
 * fields back to null. bind has to run before the activity touches any of these fields, since
 * until then they are unset.
 */
package cn.evvomex.passenger.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvomex.passenger.R;

public class SelectCarsActivity$$ViewBinder<T extends SelectCarsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the source, and the quoted text names
        // the field in that error.
        target.toolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.drawerLayout = (DrawerLayout) finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
        target.llRight = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_right, "field 'llRight'"), R.id.ll_right, "field 'llRight'");
        target.lvCarModel = (ListView) finder.castView(finder.findRequiredView(source, R.id.lv_car_model, "field 'lvCarModel'"), R.id.lv_car_model, "field 'lvCarModel'");
        target.tvCarBrand = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_car_brand, "field 'tvCarBrand'"), R.id.tv_car_brand, "field 'tvCarBrand'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.drawerLayout = null;
        target.llRight = null;
        target.lvCarModel = null;
        target.tvCarBrand = null;
    }
}
