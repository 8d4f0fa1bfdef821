// Stand-in for the petrov.kristiyan colour picker: a dialog with a grid of colour swatches; a tap selects one.
package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

public class ColorPicker {
    private static final int[] COLORS = {0xffffffff, 0xfff44336, 0xffe91e63, 0xff9c27b0, 0xff3f51b5,
            0xff2196f3, 0xff00bcd4, 0xff4caf50, 0xffffeb3b, 0xffff9800};

    private final Activity activity;
    private final LinearLayout buttons;
    private OnChooseColorListener listener;
    private boolean defaultButtonsDisabled;
    private int columns = 5;
    private int position;
    private int color;
    private AlertDialog dialog;

    public ColorPicker(Activity activity) {
        this.activity = activity;
        buttons = new LinearLayout(activity);
    }

    public ColorPicker setOnChooseColorListener(OnChooseColorListener listener) {
        this.listener = listener;
        return this;
    }

    public ColorPicker addListenerButton(String text, OnButtonListener listener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(v -> listener.onClick(v, position, color));
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    public ColorPicker disableDefaultButtons(boolean disable) {
        defaultButtonsDisabled = disable;
        return this;
    }

    public ColorPicker setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public void show() {
        float dp = activity.getResources().getDisplayMetrics().density;
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(columns);
        for (int i = 0; i < COLORS.length; i++) {
            int pos = i;
            GradientDrawable swatch = new GradientDrawable();
            swatch.setColor(COLORS[i]);
            View view = new View(activity);
            view.setBackground(swatch);
            view.setOnClickListener(v -> select(grid, pos, dp));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = params.height = (int) (48 * dp);
            params.setMargins((int) (4 * dp), (int) (4 * dp), (int) (4 * dp), (int) (4 * dp));
            grid.addView(view, params);
        }
        select(grid, 0, dp);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(0, (int) (16 * dp), 0, 0);
        layout.addView(grid);
        layout.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(layout);
        if (!defaultButtonsDisabled) {
            builder.setPositiveButton("OK", (d, which) -> listener.onChooseColor(position, color))
                    .setNegativeButton("Cancel", (d, which) -> listener.onCancel());
        }
        dialog = builder.show();
    }

    // Marks the chosen swatch with a thick border and the others with a thin one.
    private void select(GridLayout grid, int pos, float dp) {
        position = pos;
        color = COLORS[pos];
        for (int i = 0; i < grid.getChildCount(); i++) {
            ((GradientDrawable) grid.getChildAt(i).getBackground()).setStroke((int) ((i == pos ? 4 : 1) * dp), 0xff424242);
        }
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public interface OnChooseColorListener {
        void onChooseColor(int position, int color);

        void onCancel();
    }

    public interface OnButtonListener {
        void onClick(View v, int position, int color);
    }
}
