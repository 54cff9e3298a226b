package ad.manager;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the user under Robolectric: starts the launcher activity, then follows every activity and
 * service the app starts, keeps the back stack, clicks views by id name, answers permission
 * requests and dialogs, and prints each screen it reaches (class and shown texts) when asked to.
 */
public class AppDriver {
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final List<Service> services = new ArrayList<>();
    private final boolean print;
    private final Application app = RuntimeEnvironment.getApplication();
    private int toastsSeen;
    private String lastScreen = "";

    public AppDriver(boolean print) {
        this.print = print;
        // A device's launcher knows the app icon from the manifest; Robolectric's package manager
        // has to be told it.
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(),
                app.getDrawable(app.getApplicationInfo().icon));
    }

    /** Starts the launcher activity as the home screen does, and lets the app run for ms. */
    public AppDriver launch(long ms) {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        return run(ms);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets ms of app time pass in 100 ms ticks, with real time for the worker threads. */
    public AppDriver run(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            follow();
        }
        show();
        return this;
    }

    /** Runs until the condition holds or ms of app time have passed. */
    public boolean runUntil(long ms, java.util.function.BooleanSupplier done) {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 100) {
            run(100);
        }
        return done.getAsBoolean();
    }

    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
            show();
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            startService(next);
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            ActivityController<? extends Activity> gone = stack.remove(stack.size() - 1);
            gone.pause().stop().destroy();
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).restart().resume();
            }
            show();
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            if (intent.getComponent() == null) {
                return; // system screens (settings, viewers): nothing of the app's runs there
            }
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass() == cls && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                    while (stack.size() > i + 1) {
                        stack.remove(stack.size() - 1).pause().stop().destroy();
                    }
                    stack.get(i).newIntent(intent).resume();
                    return;
                }
            }
            if (!stack.isEmpty() && !top().isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            for (Service s : services) {
                if (s.getClass() == cls) {
                    s.onStartCommand(intent, 0, services.size());
                    return;
                }
            }
            services.add(Robolectric.buildService(cls, intent).create().startCommand(0, 1).get());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The view with this id name in the showing dialog, else in the top activity. */
    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return v != null ? v : top().findViewById(id);
    }

    public AppDriver click(String idName) {
        View v = find(idName);
        if (v == null) {
            throw new IllegalStateException("no view " + idName + " in " + top().getClass().getName());
        }
        v.performClick();
        return run(300);
    }

    public AppDriver back() {
        top().onBackPressed();
        return run(300);
    }

    /** Answers the last permission request of the top activity with "allow". */
    public AppDriver allow() {
        Activity a = top();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        if (req != null) {
            shadowOf(app).grantPermissions(req.requestedPermissions);
            int[] granted = new int[req.requestedPermissions.length];
            a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, granted);
            stack.get(stack.size() - 1).pause().resume(); // the system's permission screen covered it
        }
        return run(300);
    }

    /** Grants usage access, as the user does on the system's usage-access screen. */
    public void grantUsageAccess() {
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** Puts a file of this size and age (days) at this path under external storage. */
    public File putFile(String path, long bytes, int days) {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(bytes);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        f.setLastModified(System.currentTimeMillis() - days * 86_400_000L);
        return f;
    }

    /** Presses the button of the showing dialog that carries this text. */
    public AppDriver dialogButton(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View b = findText(d.getWindow().getDecorView(), text);
        if (b == null) {
            throw new IllegalStateException("no button " + text);
        }
        b.performClick();
        return run(300);
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The texts the view tree shows, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Prints the top screen, a showing dialog and new toasts, when they changed. */
    public void show() {
        if (!print) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        Activity a = top();
        if (a != null) {
            sb.append("== ").append(a.getClass().getName()).append('\n');
            sb.append("   ").append(String.join(" | ", texts(a.getWindow().getDecorView()))).append('\n');
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            sb.append("   [dialog] ").append(String.join(" | ", texts(d.getWindow().getDecorView()))).append('\n');
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            sb.append("   [toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        if (!sb.toString().equals(lastScreen)) {
            lastScreen = sb.toString();
            System.out.print(sb);
        }
    }
}
