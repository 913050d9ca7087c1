/*
 * Binds three views of a TimeMainOceanActivity layout to its llHome, llMine and ivBonus fields and
 * routes each view's clicks to the activity's onClick. The constructor looks up and wires each
 * view, keeping a reference to it so that unbind can later null the activity fields and detach
 * every listener.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity_ViewBinding;

public class TimeMainOceanActivity_ViewBinding extends TimeBaseOceanActivity_ViewBinding {
  private TimeMainOceanActivity activity;

  private View homeClickView;

  private View mineClickView;

  private View bonusClickView;

  public TimeMainOceanActivity_ViewBinding(TimeMainOceanActivity target, View source) {
    // The base binding runs first, so its views are bound before these; unbind clears the base
    // binding last, after these.
    super(target, source);

    this.activity = target;

    View view;
    // If the id is absent from source this lookup fails, and the description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.time_ll_home_ocean, "field 'llHome' and method 'onClick'");
    target.llHome = Utils.castView(view, R.id.time_ll_home_ocean, "field 'llHome'", LinearLayout.class);
    homeClickView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_ll_mine_ocean, "field 'llMine' and method 'onClick'");
    target.llMine = Utils.castView(view, R.id.time_ll_mine_ocean, "field 'llMine'", LinearLayout.class);
    mineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_iv_bonus_ocean, "field 'ivBonus' and method 'onClick'");
    target.ivBonus = Utils.castView(view, R.id.time_iv_bonus_ocean, "field 'ivBonus'", ImageView.class);
    bonusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TimeMainOceanActivity target = this.activity;
    // Nulling activity below makes a second unbind call hit this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.llHome = null;
    target.llMine = null;
    target.ivBonus = null;

    // The anonymous listeners capture target, so detaching them drops the views' hold on the
    // activity.
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    mineClickView.setOnClickListener(null);
    mineClickView = null;
    bonusClickView.setOnClickListener(null);
    bonusClickView = null;

    super.unbind();
  }
}
