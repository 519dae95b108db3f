/*
 * In this view, selected indexes data and moveY holds the leftover drag offset, and onDraw lays
 * out up to seven rows from the two. Touch moves add to moveY and step selected each time the
 * offset passes half a row spacing. On release the view either reports the selection at once or
 * schedules a SmoothScrollTask on the shared Timer with PickerViewHandler, and it settles the
 * offset from there.
 */
package app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Vertical wheel of strings. The selected one is drawn large in the middle, its neighbours smaller
 * and fainter above and below. Dragging moves the wheel; on release it eases back to the nearest
 * item (SmoothScrollTask + PickerViewHandler) and reports that item to the select listener.
 */
public class PickerView extends View {
    private List<String> data = new ArrayList<String>();
    private int selected;
    /** Offset of the wheel from its rest position, in pixels (positive = dragged down). */
    float moveY;
    SmoothScrollTask scrollTask;
    /**
     * One Timer for the view's lifetime; each release schedules a fresh task on it.
     */
    private final Timer timer = new Timer();
    private final Handler handler = new PickerViewHandler(this);
    private StringCallback selectListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Defaults until onSizeChanged; spacing() reads minTextSize, so the row gap follows the view
     * height.
     */
    private float maxTextSize = 40f, minTextSize = 20f, lastY;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xff333333);
    }

    public void setData(List<String> list) {
        data = list;
        // Starts on the middle item: 5 items select index 2; an empty list gives 0, and
        // notifySelected's size check then skips the callback.
        selected = list.size() / 2;
        invalidate();
    }

    public void setOnSelectListener(StringCallback listener) {
        selectListener = listener;
    }

    public void setSelected(String item) {
        // Items not in the list are ignored; with duplicates the first match wins.
        int i = data.indexOf(item);
        if (i >= 0) {
            selected = i;
            invalidate();
        }
    }

    void notifySelected() {
        if (selectListener != null && selected < data.size()) {
            selectListener.onResult(data.get(selected));
        }
    }

    private float spacing() {
        // Row gap: a 200 px tall view gives maxTextSize 40 and minTextSize 20, so rows sit 56 px
        // apart.
        return 2.8f * minTextSize;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The middle row's text is one fifth of the view height, the smallest one tenth.
        maxTextSize = h / 5f;
        minTextSize = maxTextSize / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = getHeight() / 2f;
        // Three rows each side of the selection; indexes outside the list are skipped, so the ends
        // of the wheel show blanks.
        for (int i = -3; i <= 3; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centre + i * spacing() + moveY;
            // Size and opacity fall off with the distance from the middle.
            float scale = Math.max(0f, 1f - (float) Math.pow(Math.abs(y - centre) / (getHeight() / 2f), 2));
            // Example with height 200: a row 56 px from centre gives scale 1 - 0.56² = 0.6864,
            // text about 33.7 px and alpha 212.
            paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
            paint.setAlpha((int) (120 + 135 * scale));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of top plus bottom centres the glyphs on y instead of putting the
            // baseline there.
            canvas.drawText(data.get(index), getWidth() / 2f, y - (fm.top + fm.bottom) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any settling animation so the finger takes over from the
                // current offset.
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveY += event.getY() - lastY;
                lastY = event.getY();
                float half = spacing() / 2f;
                // Passing half a row switches to the neighbour and shifts moveY by a whole row, so
                // the drawing stays continuous: spacing 56, moveY 30 becomes -26 with the previous
                // item selected.
                if (moveY > half) {
                    if (selected > 0) {
                        selected--;
                        moveY -= spacing();
                    } else {
                        // At the first item the drag is held at half a row and cannot go further.
                        moveY = half;
                    }
                } else if (moveY < -half) {
                    if (selected < data.size() - 1) {
                        selected++;
                        moveY += spacing();
                    } else {
                        // At the last item the drag is held at minus half a row.
                        moveY = -half;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With no offset left the item is already centred, so the listener fires at once;
                // otherwise the scroll task settles it first.
                if (Math.abs(moveY) < 0.0001f) {
                    moveY = 0;
                    notifySelected();
                } else {
                    if (scrollTask != null) {
                        scrollTask.cancel();
                    }
                    scrollTask = new SmoothScrollTask(this, handler);
                    // Starts with no delay and repeats every 10 ms until the task is cancelled.
                    timer.schedule(scrollTask, 0, 10);
                }
                break;
        }
        return true;
    }
}
