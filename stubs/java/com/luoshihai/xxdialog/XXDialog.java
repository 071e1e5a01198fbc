// Stand-in for the XXDialog library (com.luoshihai.xxdialog): a plain Dialog that shows a layout;
// convert(holder) runs inside the constructor so callers can take the views right away.
package com.luoshihai.xxdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class XXDialog {

    private final Dialog dialog;
    private int gravity = Gravity.CENTER;
    private float dimAmount = 0.5f;
    private boolean fullWidth;

    public XXDialog(Context context, int layoutRes) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        dialog.setContentView(view);
        convert(new DialogViewHolder(view));
    }

    public abstract void convert(DialogViewHolder holder);

    public XXDialog fromBottom() {
        gravity = Gravity.BOTTOM;
        return this;
    }

    public XXDialog fromBottomToMiddle() {
        gravity = Gravity.CENTER;
        return this;
    }

    public XXDialog backgroundLight(double light) {
        dimAmount = (float) light;
        return this;
    }

    public XXDialog fullWidth() {
        fullWidth = true;
        return this;
    }

    public XXDialog showDialog() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            params.dimAmount = dimAmount;
            if (fullWidth) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
            window.setAttributes(params);
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
