package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import expand.market.abuse.owner.QuiteRepresent;

/**
 * The app's host: runs the real app under Robolectric (the Application from the manifest, then the
 * launcher activity or -Dactivity=class with -Dextras=key=value,...; int:n or int:@type/name is a number),
 * lets the main looper run, follows the screens it opens, takes -Dsteps (click:idName; type:idName=text;
 * link:idName[=n]; row:idName=position; open:class; back; wait:ms), prints the view tree with ids and
 * texts, the latest toast and the dialogs showing, and saves the screen with those dialogs to
 * target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp") // a phone's screen
public class AppStart {

    private Activity current;
    private RuntimeException stopped;

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        } else {
            // a screen named here opens as in the running app: on a cold start the app restarts it through the launcher and exits
            QuiteRepresent.getApp().startFlag = false;
        }
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (!extra.contains("=")) continue;
            String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
            if (value.startsWith("int:@")) intent.putExtra(key, RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(value.substring(5), null, RuntimeEnvironment.getApplication().getPackageName()));
            else if (value.startsWith("int:")) intent.putExtra(key, Integer.decode(value.substring(4)));
            else intent.putExtra(key, value);
        }
        open(name, intent);
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (stopped != null) break;
            if (step.isEmpty()) continue;
            System.out.println("== step " + step);
            String[] kv = step.substring(step.indexOf(':') + 1).split("=", 2);
            if (step.equals("back")) current.onBackPressed();
            else if (step.startsWith("wait:")) waitFor(Long.parseLong(kv[0]));
            else if (step.startsWith("click:")) find(kv[0]).performClick();
            else if (step.startsWith("type:")) ((EditText) find(kv[0])).setText(kv.length > 1 ? kv[1] : "");
            else if (step.startsWith("link:")) {
                TextView text = (TextView) find(kv[0]);
                ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
                links[kv.length > 1 ? Integer.parseInt(kv[1]) : 0].onClick(text);
            } else if (step.startsWith("row:")) tapRow(find(kv[0]), Integer.parseInt(kv[1]));
            else if (step.startsWith("open:")) open(kv[0], new Intent(Intent.ACTION_MAIN));
            settle();
        }
        print(current.getWindow().getDecorView(), "");
        if (current.isFinishing()) System.out.println("== " + current.getClass().getName() + " closed");
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) System.out.println("== toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            System.out.println("== dialog " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "  ");
        }
        View root = current.getWindow().getDecorView();
        if (root.getWidth() == 0) { // a screen that stopped before its first layout
            android.util.DisplayMetrics size = current.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(size.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, size.widthPixels, size.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) { // over the screen, where a person sees them
            if (!dialog.isShowing()) continue;
            View window = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/start/screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screen of " + current.getClass().getName() + " saved to " + out.getAbsolutePath());
        if (stopped != null) throw stopped;
    }

    private void open(String name, Intent intent) throws Exception {
        System.out.println("== open " + name);
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        current = controller.get();
        try {
            controller.setup();
        } catch (RuntimeException e) {
            stopped = e;
            System.out.println("== " + name + " stopped:");
            e.printStackTrace(System.out);
            return;
        }
        settle();
    }

    /** Runs what is due on the main looper, and opens the screen the current one started. */
    private void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.getLong("wait", 3000)));
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0);
            open(info.name, next);
        }
    }

    /** Lets real time pass as well as the main looper's clock, so that answers from a server arrive. */
    private static void waitFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The view with that id in the newest dialog showing that holds one, else in the screen. */
    private View find(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        if (id == 0) id = current.getResources().getIdentifier(idName, "id", "android");
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        View view = null;
        for (int i = dialogs.size() - 1; i >= 0 && view == null && id != 0; i--) {
            if (dialogs.get(i).isShowing()) view = dialogs.get(i).findViewById(id);
        }
        if (view == null && id != 0) view = current.getWindow().getDecorView().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view with id " + idName);
        return view;
    }

    /** Taps the row at position of a list, as a finger on it would, once the list has laid it out. */
    private void tapRow(View list, int position) {
        if (list instanceof RecyclerView) ((RecyclerView) list).scrollToPosition(position);
        else ((AdapterView<?>) list).setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder row = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
            if (row == null) throw new IllegalArgumentException("no row " + position);
            row.itemView.performClick();
        } else {
            AdapterView<?> rows = (AdapterView<?>) list;
            rows.performItemClick(rows.getChildAt(position - rows.getFirstVisiblePosition()), position, rows.getItemIdAtPosition(position));
        }
    }

    private void print(View view, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String hidden = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String place = " [" + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + "]";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + hidden + place);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
