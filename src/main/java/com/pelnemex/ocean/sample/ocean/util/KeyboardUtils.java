/*
 * Hides the soft keyboard for an activity, either at once or when a touch falls outside a given
 * EditText. Views of other types are ignored, and any exception in the outside-touch check is only
 * logged.
 */
package com.pelnemex.ocean.sample.ocean.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class KeyboardUtils {
    // 隐藏键盘
    public static void hideKeyboard(Activity activity) {
        // peekDecorView returns null before the window's decor exists, and then nothing is hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardOnOutsideTouch(MotionEvent ev, View v, Activity activity) {
        try {
            if (v != null) {
                if (v instanceof EditText) {
                    int[] location = {0, 0};
                    v.getLocationInWindow(location);
                    // Bounds are the view's window location plus its size. For example, left 40
                    // and width 200 give right 240, so a touch at raw x 250 hides the keyboard
                    // while one at exactly 240 does not.
                    int left = location[0],
                            top = location[1],
                            bottom = top + v.getHeight(),
                            right = left + v
                                    .getWidth();
                    if (ev.getRawX() < left
                            || ev.getRawX() > right
                            || ev.getRawY() < top
                            || ev.getRawY() > bottom) {
                        //隐藏键盘
                        IBinder token = v.getWindowToken();
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on
                        // screen.
                        inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }
}
