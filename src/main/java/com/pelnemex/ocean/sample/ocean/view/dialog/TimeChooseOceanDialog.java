/*
 * Shows a bottom-anchored picker dialog with one column of strings and hands the chosen label to a
 * callback. A caller fills the picker through setDayOptions or setPriceOptions. Each builds
 * display labels, stores them in options and resets selectedIndex. The picker's change listener,
 * set in initView, keeps selectedIndex in step as the user scrolls. The commit button passes
 * options.get(selectedIndex) to the listener, and both buttons then dismiss the dialog.
 */
package com.pelnemex.ocean.sample.ocean.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeChooseOceanDialog extends BaseOceanDialog {
    @BindView(R.id.time_character_picker_ocean)
    CharacterPickerView characterPicker;

    private OnSelectListener selectListener;
    /**
     * Holds display labels rather than raw values, so the listener receives text such as "7 Hari"
     * or an "Rp "-prefixed price.
     */
    private List<String> options;
    /**
     * Index into options. The setters and the picker listener write it, and the commit button
     * reads it.
     */
    private int selectedIndex;

    public interface OnSelectListener {
        void onSelected(String data);
    }

    public TimeChooseOceanDialog(Activity context, OnSelectListener listener) {
        super(context, R.style.TimeOceanActionSheetDialogSweetStyle);
        this.selectListener = listener;
    }

    @OnClick({R.id.time_tv_cancel_choose_ocean, R.id.time_tv_commit_choose_ocean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time_tv_cancel_choose_ocean:
                break;
            case R.id.time_tv_commit_choose_ocean:
                // If no options were ever set, commit only dismisses and the listener is not
                // called.
                if (selectListener != null && options != null && options.size() > 0) {
                    selectListener.onSelected(options.get(selectedIndex));
                }
                break;
            default:
                // Any other view id returns without dismissing.
                return;
        }
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.time_view_layout_ocean_dialog_ocean_choose;
    }


    @Override
    public void initView() {
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        Display display = manager.getDefaultDisplay();
        // The minimum width equals the display width, so the sheet spans the screen.
        contentView.setMinimumWidth(display.getWidth());

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 新位置X坐标
        lp.x = 0;
        // 新位置Y坐标
        lp.y = 0;

        dialogWindow.setAttributes(lp);

        characterPicker.setMaxTextSize(18f);
        // Only the first column index is kept, because the picker is given a single flat list and
        // option2 and option3 carry nothing here.
        characterPicker.setOnOptionChangedListener((option1, option2, option3) -> {
            selectedIndex = option1;
        });
    }

    /**
     * A null or empty list returns early and keeps the previous options. Each value gets a " Hari"
     * suffix, so "7" shows as "7 Hari". Selection is matched against the raw values. If nothing
     * matches, the first option is selected. With duplicates, the last match wins.
     */
    public void setDayOptions(List<String> options, String selected) {
        if (options == null || options.isEmpty()) {
            return;
        }
        List<String> labels = new ArrayList<>();
        for (String item : options) {
            labels.add(item + " Hari");
        }
        this.options = labels;
        characterPicker.setPicker(labels);
        selectedIndex = 0;
        characterPicker.setSelectOptions(0);
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).equals(selected)) {
                selectedIndex = i;
                characterPicker.setSelectOptions(i);
            }
        }
    }

    /**
     * Follows the same flow as setDayOptions, except that each raw value goes through
     * NumberUtils.formatThousands and gets an "Rp " prefix. Matching still compares raw strings,
     * so selected must be the unformatted value, such as "50000", and not its label.
     */
    public void setPriceOptions(List<String> options, String selected) {
        if (options == null || options.isEmpty()) {
            return;
        }
        List<String> labels = new ArrayList<>();
        for (String item : options) {
            labels.add("Rp " + NumberUtils.formatThousands(item));
        }
        this.options = labels;
        characterPicker.setPicker(labels);
        // Resetting to 0 before the search means a selected value that is absent from the list
        // leaves the first entry chosen. When there are duplicates, the last match wins.
        selectedIndex = 0;
        characterPicker.setSelectOptions(0);
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).equals(selected)) {
                selectedIndex = i;
                characterPicker.setSelectOptions(i);
            }
        }
    }
}
