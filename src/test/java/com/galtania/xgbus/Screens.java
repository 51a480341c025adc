package com.galtania.xgbus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Reading what a screen shows (texts, a view by its text, a PNG) and driving it (taps, pickers, the next screen). */
public final class Screens {

    private Screens() {
    }

    /** the texts (and hints of empty fields) of the visible TextViews under root, in layout order */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            CharSequence text = tv.getText().length() == 0 && tv instanceof EditText ? tv.getHint() : tv.getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** the first visible TextView under root showing exactly that text, or null */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = withText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** the text of the TextView with that id under root */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** clicks the view and runs the main looper a little (ButterKnife takes the next click only after that) */
    public static void click(View v) throws InterruptedException {
        v.performClick();
        TestSupport.idle(50);
    }

    /** a click a moment after the last one (Utils.isFastClick ignores taps within 0.5 s) */
    public static void clickLater(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
    }

    /** a finger tap on a row of the list (the list's item-touch listener sees it) */
    public static void tap(RecyclerView rv, int position) {
        View row = rv.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0);
        rv.dispatchTouchEvent(down);
        rv.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** a finger drag on the view from one height to another, in ten steps */
    public static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float y = fromY + (toY - fromY) * Math.min(i, 10) / 10;
            MotionEvent e = MotionEvent.obtain(t, t + 20 * i, action, x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** the list's own adapter, without the pull-to-refresh header and footer */
    public static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** the screen created and shown as the system would from that intent */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** the screen `from` started (waiting for it), which must be of that type, created and shown */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        TestSupport.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 10_000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return open(type, intent);
    }

    /** runs the main looper until the replies to what the screens asked for have been handled (10 s at most) */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        do {
            TestSupport.idle(50);
        } while (!Device.settled() && System.currentTimeMillis() < end);
    }

    /** the user leaves the screen once its replies have come (a screen destroyed earlier gets them without views) */
    public static void leave(ActivityController<?> screen) throws InterruptedException {
        settle();
        screen.pause().stop().destroy();
    }

    /** the class name of the screen an activity started last, or null */
    public static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** the texts of the open picker's wheels */
    public static List<String[]> wheels() {
        List<String[]> out = new ArrayList<>();
        for (NumberPicker p : all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class)) {
            out.add(p.getDisplayedValues());
        }
        return out;
    }

    /** opens the picker of field, turns its wheels to the positions and confirms */
    public static void pick(View field, int... positions) throws InterruptedException {
        click(field);
        pick(positions);
        TestSupport.idle(50);
    }

    /** turns the open picker's wheels to the positions (as a finger would) and confirms with its last button */
    public static void pick(int... positions) {
        List<View> views = all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), View.class);
        int wheel = 0;
        Button confirm = null;
        for (View v : views) {
            if (v instanceof NumberPicker && wheel < positions.length) {
                NumberPicker p = (NumberPicker) v;
                int old = p.getValue();
                p.setValue(positions[wheel++]);
                NumberPicker.OnValueChangeListener l = shadowOf(p).getOnValueChangeListener();
                if (l != null) {
                    l.onValueChange(p, old, p.getValue());
                }
            } else if (v instanceof Button) {
                confirm = (Button) v;
            }
        }
        confirm.performClick();
    }

    /** the views of that type under root (itself included), in layout order */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** draws the view into a bitmap and writes it as PNG (needs @GraphicsMode(NATIVE) for real pixels) */
    public static void writePng(View view, File out) throws Exception {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
