/*
 * Builds a blocking progress dialog with a horizontal bar above a text label, configured through
 * chained setters after create. Callers set the style, label and maximum, then show it and push
 * progress values. With auto-dismiss on, which is the default, the dialog closes itself once
 * progress reaches the maximum; otherwise the caller must call dismiss.
 */
package app.openconnect.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class FProgressHUD {
    public enum Style {
        PIE_DETERMINATE
    }

    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView label;
    /**
     * Defaults to true, so setProgress closes the dialog at the maximum unless a caller turns this
     * off.
     */
    private boolean autoDismiss = true;

    private FProgressHUD(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        label = new TextView(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(progressBar);
        layout.addView(label);
        dialog = new Dialog(context);
        // Not cancelable, so the back key cannot close it; only dismiss or auto-dismiss does.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
    }

    public static FProgressHUD create(Context context) {
        return new FProgressHUD(context);
    }

    public FProgressHUD setStyle(Style style) {
        // PIE_DETERMINATE makes the bar show real progress rather than a looping animation.
        progressBar.setIndeterminate(style != Style.PIE_DETERMINATE);
        return this;
    }

    public FProgressHUD setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public FProgressHUD setLabel(String text) {
        label.setText(text);
        return this;
    }

    public void setMaxProgress(int maxProgress) {
        progressBar.setMax(maxProgress);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // For example, with a maximum of 100, progress 100 or more closes the dialog, while 99
        // leaves it showing.
        if (autoDismiss && progress >= progressBar.getMax()) {
            dismiss();
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
