/*
 * Looks up the camera activity's crop container, crop image, option bar and result bar inside the
 * given root view and stores them in the activity's fields. It also sends clicks on five controls
 * (surface, close, take, result OK, result cancel) to the activity's single onClick. The
 * constructor fills every field before the activity uses it. unbind undoes this once, nulling the
 * fields and removing the listeners before the base binding clears its own part.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity_ViewBinding;

public class TimeCameraOceanActivity_ViewBinding extends TimeBaseOceanActivity_ViewBinding {
  private TimeCameraOceanActivity target;

  /**
   * Each clickable view is kept in a field only so unbind can remove its listener later.
   */
  private View viewCameraSurface;

  private View viewCameraClose;

  private View viewCameraTake;

  private View viewCameraResultOk;

  private View viewCameraResultCancel;

  public TimeCameraOceanActivity_ViewBinding(final TimeCameraOceanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup fails when the id is not inside source, and the quoted text names the field in
    // that error.
    target.containerView = Utils.findRequiredView(source, R.id.camera_crop_container, "field 'containerView'");
    target.cropView = Utils.findRequiredViewAsType(source, R.id.camera_crop, "field 'cropView'", ImageView.class);
    target.optionView = Utils.findRequiredViewAsType(source, R.id.camera_option, "field 'optionView'", LinearLayout.class);
    target.resultView = Utils.findRequiredViewAsType(source, R.id.camera_result, "field 'resultView'", LinearLayout.class);
    // The single local view is reused for each clickable control, so it must be copied into its
    // field before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.camera_surface, "method 'onClick'");
    viewCameraSurface = view;
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five controls share one handler, which must tell them apart by the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_close, "method 'onClick'");
    viewCameraClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_take, "method 'onClick'");
    viewCameraTake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_result_ok, "method 'onClick'");
    viewCameraResultOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_result_cancel, "method 'onClick'");
    viewCameraResultCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TimeCameraOceanActivity target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.cropView = null;
    target.optionView = null;
    target.resultView = null;

    // Removing each listener drops the anonymous class, which holds the activity and would
    // otherwise keep it in memory through the view.
    viewCameraSurface.setOnClickListener(null);
    viewCameraSurface = null;
    viewCameraClose.setOnClickListener(null);
    viewCameraClose = null;
    viewCameraTake.setOnClickListener(null);
    viewCameraTake = null;
    viewCameraResultOk.setOnClickListener(null);
    viewCameraResultOk = null;
    viewCameraResultCancel.setOnClickListener(null);
    viewCameraResultCancel = null;

    // The base binding is cleared last, after this class has released its own fields.
    super.unbind();
  }
}
