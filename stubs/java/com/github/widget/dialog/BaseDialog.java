// Stand-in for the maker's widget library dialog base (not published in any registry): a borderless dialog
// showing the given layout (inflated with the activity's theme) on a transparent window.
package com.github.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog<T extends BaseDialog<T>> {
    private final Dialog dialog;
    private final View view;

    public BaseDialog(Activity activity, int layoutId) {
        dialog = new Dialog(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        view = LayoutInflater.from(activity).inflate(layoutId, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public View getView() {
        return view;
    }

    public T setSize(int width, int height) {
        dialog.getWindow().setLayout(width, height);
        return self();
    }

    public T setGravity(int gravity) {
        dialog.getWindow().setGravity(gravity);
        return self();
    }

    public T setDimAmount(float amount) {
        dialog.getWindow().setDimAmount(amount);
        return self();
    }

    /** Moves the window by x, y pixels from the position its gravity gives. */
    public T setOffset(int x, int y) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = x;
        params.y = y;
        window.setAttributes(params);
        return self();
    }

    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return self();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
