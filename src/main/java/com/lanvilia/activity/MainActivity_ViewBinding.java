/*
 * Connects MainActivity's annotated view fields and its onViewClicked handler to views in the
 * inflated layout. The constructor finds each required view by id and stores it in the target; for
 * the six clickable views it also keeps the view in a field of its own and installs a debouncing
 * listener that forwards to onViewClicked. unbind reverses this: it nulls the target's fields,
 * detaches the listeners and drops the stored views. A second unbind call throws.
 */
package com.lanvilia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvilia.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131230905;

  private View view2131230891;

  private View view2131230748;

  private View view2131230797;

  private View view2131230844;

  private View view2131230808;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.soundCloudUrl = Utils.findRequiredViewAsType(source, R.id.sound_cloud_url, "field 'soundCloudUrl'", EditText.class);
    // findRequiredView throws IllegalStateException, quoting this description, when no view has
    // the id; castView does the same when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.submit_form_data, "field 'submitFormData' and method 'onViewClicked'");
    target.submitFormData = Utils.castView(view, R.id.submit_form_data, "field 'submitFormData'", TextView.class);
    // Kept so unbind can detach this view's listener later.
    view2131230905 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable runs on the main
    // thread, so a double tap reaches onViewClicked once. The anonymous listener captures target,
    // so it holds a reference to the activity until it is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sound_camp, "field 'soundCamp' and method 'onViewClicked'");
    target.soundCamp = Utils.castView(view, R.id.sound_camp, "field 'soundCamp'", LinearLayout.class);
    view2131230891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.afrp, "field 'afrp' and method 'onViewClicked'");
    target.afrp = Utils.castView(view, R.id.afrp, "field 'afrp'", LinearLayout.class);
    view2131230748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.featured_visualizer, "field 'featuredVisualizer' and method 'onViewClicked'");
    target.featuredVisualizer = Utils.castView(view, R.id.featured_visualizer, "field 'featuredVisualizer'", LinearLayout.class);
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goToFullMobileSite, "field 'goToFullMobileSite' and method 'onViewClicked'");
    target.goToFullMobileSite = Utils.castView(view, R.id.goToFullMobileSite, "field 'goToFullMobileSite'", TextView.class);
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nevigation_drawer, "field 'nevigationDrawer' and method 'onViewClicked'");
    target.nevigationDrawer = Utils.castView(view, R.id.nevigation_drawer, "field 'nevigationDrawer'", ImageView.class);
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two have no click method, so they are only looked up and typed.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationList = Utils.findRequiredViewAsType(source, R.id.navigationList, "field 'navigationList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second call: target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops MainActivity from using views that no longer belong to it.
    target.email = null;
    target.soundCloudUrl = null;
    target.submitFormData = null;
    target.soundCamp = null;
    target.afrp = null;
    target.featuredVisualizer = null;
    target.goToFullMobileSite = null;
    target.nevigationDrawer = null;
    target.drawerLayout = null;
    target.navigationList = null;

    // Removing each listener drops the captured target reference from the view before the stored
    // view is cleared.
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131230748.setOnClickListener(null);
    view2131230748 = null;
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
  }
}
