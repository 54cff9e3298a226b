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
import android.view.KeyEvent;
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
    /** Every activity class the app started, in order. */
    public final List<Class<?>> started = new ArrayList<>();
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

    /**
     * Starts the app from the launcher, agrees to the privacy dialog if it shows (StartupActivity
     * keeps its prefs in a static: only the first start of a run asks), and runs until the main
     * screen is in front.
     */
    public boolean toMain() {
        launch(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialogButton("同意并继续");
        }
        return runUntil(10000, () -> top() instanceof com.velmedex.loveclear.ui.activity.MainActivity);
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

    /** Runs until the condition holds, or ms of app time (and 30 s of real time) have passed. */
    public boolean runUntil(long ms, java.util.function.BooleanSupplier done) {
        // Worker threads (scans, HTTP) run in real time: on a busy machine they get at least 30 s.
        long realEnd = System.currentTimeMillis() + 30_000;
        for (long t = 0; (t < ms || System.currentTimeMillis() < realEnd) && !done.getAsBoolean(); t += 100) {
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
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            ActivityController<? extends Activity> gone = stack.remove(i);
            (wasTop ? gone.pause().stop() : gone).destroy(); // one under the top was stopped when covered
            if (wasTop && !stack.isEmpty()) {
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
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            started.add(cls);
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

    /** Types TEXT into the EditText with this id name ("ID:TEXT"), as the keyboard does. */
    public AppDriver type(String idAndText) {
        String[] p = idAndText.split(":", 2);
        ((TextView) find(p[0])).setText(p[1]);
        return run(300);
    }

    /** Prints the view with this id name: enabled or not, its text, its child count. */
    public void printView(String idName) {
        View v = find(idName);
        System.out.println("   [view " + idName + "] " + (v.isEnabled() ? "enabled" : "disabled")
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "")
                + (v instanceof ViewGroup ? " children=" + ((ViewGroup) v).getChildCount() : ""));
    }

    /** Prints the last popup window: showing or not, its gravity and its texts. */
    public void printPopup() {
        android.widget.PopupWindow p = shadowOf(app).getLatestPopupWindow();
        if (p == null) {
            System.out.println("   [popup] none");
            return;
        }
        View root = p.getContentView().getRootView();
        int gravity = root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                ? ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).gravity : 0;
        System.out.println("   [popup] " + (p.isShowing() ? "showing" : "closed") + " gravity=0x"
                + Integer.toHexString(gravity) + " " + String.join(" | ", texts(p.getContentView())));
    }

    /** Presses the back key (on MainActivity a second press within 2 s ends the process). */
    public AppDriver back() {
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return run(300);
    }

    /** The user leaves the app: open dialogs and every screen of the stack are closed, as before a new start. */
    public AppDriver leave() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> gone = stack.remove(stack.size() - 1);
            gone.get().finish();
            gone.pause().stop().destroy();
        }
        return this;
    }

    private final java.util.Map<Integer, config.server.ConfigServer> servers = new java.util.HashMap<>();

    /** Starts the config server stand-in on loopback ("PORT:FILE"), or stops it ("PORT:off"). */
    public AppDriver server(String portAndFile) {
        String[] p = portAndFile.split(":", 2);
        int port = Integer.parseInt(p[0]);
        try {
            if (p[1].equals("off")) {
                servers.remove(port).close();
            } else {
                config.server.ConfigServer s = new config.server.ConfigServer(port, new File(p[1]));
                s.start();
                servers.put(port, s);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    /** Clears a prefs file, as the user's "clear data" in the system settings does for the app. */
    public void clearPrefs(String name) {
        app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** Prints a prefs file; a value that is encoded config is printed decoded by the app. */
    public void printPrefs(String name) {
        java.util.Map<String, ?> all = new java.util.TreeMap<>(app.getSharedPreferences(name, Context.MODE_PRIVATE).getAll());
        System.out.println("   [prefs " + name + "]");
        for (java.util.Map.Entry<String, ?> e : all.entrySet()) {
            String v = String.valueOf(e.getValue());
            String json = StartupActivity.fn_AES_decode(v, StartupActivity.g_str_config_password, StartupActivity.g_str_config_iv);
            System.out.println("     " + e.getKey() + " = " + (json.isEmpty() ? v : "(decoded) " + json));
        }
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

    /**
     * Comes back (back key) from a system screen the top activity opened for a result: it gets
     * RESULT_CANCELED for that request and resumes.
     */
    public AppDriver returnFromSystem() {
        Activity a = top();
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        if (r != null) {
            stack.get(stack.size() - 1).pause();
            shadowOf(a).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
            stack.get(stack.size() - 1).resume();
        }
        return run(300);
    }

    /** Usage access as a device has it before the user grants it (Robolectric allows every op). */
    public void noUsageAccess() {
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_DEFAULT);
    }

    /** Grants usage access, as the user does on the system's usage-access screen. */
    public void grantUsageAccess() {
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** Installs a user app whose APK file has this size and that was used a moment ago. */
    public void installApp(String pkg, long bytes) {
        File apk = new File(app.getCacheDir(), pkg + ".apk");
        try (RandomAccessFile raf = new RandomAccessFile(apk, "rw")) {
            raf.setLength(bytes);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        android.content.pm.PackageInfo pi = new android.content.pm.PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new android.content.pm.ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(pi);
        long now = System.currentTimeMillis();
        android.app.usage.UsageStatsManager usm = (android.app.usage.UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addUsageStats(android.app.usage.UsageStatsManager.INTERVAL_DAILY,
                org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                        .setFirstTimeStamp(now - 600_000).setLastTimeStamp(now).setLastTimeUsed(now).build());
    }

    /** Sets the used memory to this percent of the total that MemoryManager reads. */
    public void setMemoryUsed(int percent) {
        long total = com.velmedex.loveclear.manager.MemoryManager.getInstance().readTotalMemory();
        android.app.ActivityManager.MemoryInfo info = new android.app.ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = total - (total * percent + 99) / 100;
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    /** The floating ball in the window manager, or null. */
    public View ball() {
        android.view.WindowManager wm = (android.view.WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews()) {
            if (v instanceof com.velmedex.loveclear.ui.view.FloatBallView) {
                return v;
            }
        }
        return null;
    }

    /** Taps the floating ball (a quick press and release). */
    public AppDriver tapBall() {
        View bg = ball().findViewById(R.id.easeOut);
        long t = android.os.SystemClock.uptimeMillis();
        bg.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        bg.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        return run(300);
    }

    /** The posted memory notification's view, as the status bar would show it, or null. */
    public View notificationView() {
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> all = shadowOf(nm).getAllNotifications();
        return all.isEmpty() ? null : all.get(0).contentView.apply(app, new android.widget.FrameLayout(app));
    }

    /** Prints the floating ball and the notification, as the user sees them outside the app. */
    public void showOverlays() {
        View b = ball();
        View n = notificationView();
        System.out.println("   [ball] " + (b == null ? "none" : String.join(" | ", texts(b))));
        System.out.println("   [notification] " + (n == null ? "none" : String.join(" | ", texts(n))));
    }

    /** Taps the view with this id name in the notification. */
    public AppDriver tapNotification(String idName) {
        notificationView().findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName())).performClick();
        return run(300);
    }

    /** "LIST:N[:ID]": clicks the Nth shown row of the list with id name LIST, or the view ID in it. */
    public AppDriver clickRow(String spec) {
        String[] p = spec.split(":");
        View row = ((ViewGroup) find(p[0])).getChildAt(Integer.parseInt(p[1]));
        (p.length > 2 ? row.findViewById(app.getResources().getIdentifier(p[2], "id", app.getPackageName())) : row).performClick();
        return run(300);
    }

    /** Presses the toolbar's up arrow (its navigation button) on the top screen. */
    public AppDriver up() {
        android.support.v7.widget.Toolbar bar = (android.support.v7.widget.Toolbar) find("tag_accessibility_heading");
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        return run(300);
    }

    /** Prints every file under this folder of external storage with its size. */
    public void printFiles(String path) {
        List<String> out = new ArrayList<>();
        listFiles(new File(Environment.getExternalStorageDirectory(), path), out);
        System.out.println("   [files " + path + "] " + String.join(" | ", out));
    }

    private static void listFiles(File f, List<String> out) {
        File[] children = f.listFiles();
        if (children == null) {
            if (f.isFile()) out.add(f.getName() + " " + f.length());
            return;
        }
        java.util.Arrays.sort(children);
        for (File c : children) listFiles(c, out);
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

    /**
     * Puts an APK file under external storage that the package manager reads as this package and
     * version, and installs that package at installedVersion when it is above 0.
     */
    public File putApk(String path, String pkg, int version, int installedVersion) {
        File f = putFile(path, 4096, 1);
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(f.getAbsolutePath(), packageInfo(pkg, version));
        if (installedVersion > 0) {
            shadowOf(app.getPackageManager()).installPackage(packageInfo(pkg, installedVersion));
        }
        return f;
    }

    private static android.content.pm.PackageInfo packageInfo(String pkg, int version) {
        android.content.pm.PackageInfo pi = new android.content.pm.PackageInfo();
        pi.packageName = pkg;
        pi.versionCode = version;
        pi.applicationInfo = new android.content.pm.ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        return pi;
    }

    /** Puts a file under external storage and its row (this MIME type) into the media store. */
    public File putMedia(String path, long bytes, int days, String mime) {
        File f = putFile(path, bytes, days);
        MediaStoreProvider.add(f, mime);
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
