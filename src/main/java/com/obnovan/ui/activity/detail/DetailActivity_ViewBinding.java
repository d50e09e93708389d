/*
 * Connects DetailActivity to its inflated layout. The constructor looks up each view by id, stores
 * it in the activity's package-visible fields and attaches click listeners to six views, all
 * forwarding to onViewClicked. unbind reverses this by clearing those fields and removing the
 * listeners, and it may run only once per binding. The clickable views are also held in this
 * object's own fields, because the activity does not store most of them and unbind needs them to
 * detach listeners.
 */
package com.obnovan.ui.activity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.obnovan.R;
import com.obnovan.weight.LoweLinearLayout;
import com.obnovan.weight.MyScrollView;

public class DetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private DetailActivity target;

    /**
     * Clickable views kept so unbind can remove their listeners; of these, only iv_keep is also
     * stored on the activity.
     */
    private View ivKeepView;
    private View tvConfirmView;
    private View tvGoodsFavView;
    private View tvCallPhoneView;
    private View lltKeepView;
    private View tvProductServiceView;

    @UiThread
    public DetailActivity_ViewBinding(DetailActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailActivity_ViewBinding(final DetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type, so layout and fields must stay in step.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout_root, "field 'appBarLayout'", AppBarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTitleName'", TextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        target.llt_details = Utils.findRequiredViewAsType(source, R.id.llt_details, "field 'llt_details'", LinearLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.loweliner, "field 'linearLayout'", LoweLinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tv_details_titlel = Utils.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tv_details_titlel'", TextView.class);
        target.tv_detail_remark = Utils.findRequiredViewAsType(source, R.id.tv_detail_remark, "field 'tv_detail_remark'", TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.tv_service_price = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tv_service_price'", TextView.class);
        target.tv_count_service = Utils.findRequiredViewAsType(source, R.id.tv_count_service, "field 'tv_count_service'", TextView.class);
        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        // iv_keep is both a field and a click target, so it is looked up once, cast into the field
        // and given the listener.
        view = Utils.findRequiredView(source, R.id.iv_keep, "field 'iv_keep' and method 'onViewClicked'");
        target.iv_keep = Utils.castView(view, R.id.iv_keep, "field 'iv_keep'", ImageView.class);
        ivKeepView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
        // thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_keep_detail = Utils.findRequiredViewAsType(source, R.id.tv_keep_detail, "field 'tv_keep_detail'", TextView.class);
        target.detail_recycle = Utils.findRequiredViewAsType(source, R.id.detail_recycle, "field 'detail_recycle'", RecyclerView.class);
        // tvConfirm and the click views after it are click targets only and are not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods_fav, "method 'onViewClicked'");
        tvGoodsFavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'onViewClicked'");
        tvCallPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llt_keep, "method 'onViewClicked'");
        lltKeepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_product_service, "method 'onViewClicked'");
        tvProductServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes any later call fail the check above.
        this.target = null;

        // Nulling the activity's view fields drops its references to the layout's views.
        target.appBarLayout = null;
        target.mToolbar = null;
        target.mTitleName = null;
        target.tablayout = null;
        target.scrollView = null;
        target.llt_details = null;
        target.webView = null;
        target.linearLayout = null;
        target.banner = null;
        target.tv_details_titlel = null;
        target.tv_detail_remark = null;
        target.tv_description = null;
        target.tv_service_price = null;
        target.tv_count_service = null;
        target.tv_comment = null;
        target.iv_keep = null;
        target.tv_keep_detail = null;
        target.detail_recycle = null;

        // Detaching each listener stops clicks from reaching the activity after unbind, and the
        // view reference is then dropped.
        ivKeepView.setOnClickListener(null);
        ivKeepView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        tvGoodsFavView.setOnClickListener(null);
        tvGoodsFavView = null;
        tvCallPhoneView.setOnClickListener(null);
        tvCallPhoneView = null;
        lltKeepView.setOnClickListener(null);
        lltKeepView = null;
        tvProductServiceView.setOnClickListener(null);
        tvProductServiceView = null;
    }
}
