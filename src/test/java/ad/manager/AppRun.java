/*
 * Runs the app from its launcher through a scripted session. An AppDriver launches the app,
 * presses the "同意并继续" dialog button and runs for 8000, then reads the app.steps system property.
 * Each step there is a name, optionally followed by ":" and an argument. The switch maps each name
 * to one driver call, or to a direct Robolectric shadow setting, and the steps run in the order
 * given. Any unknown name stops the run with an IllegalArgumentException that carries the whole
 * step.
 */
package ad.manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

/**
 * The start command (see README): starts the app from its launcher under Robolectric and prints
 * each screen it reaches, then runs the user steps of -Dapp.steps (comma separated; the README
 * lists them).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowDevicePendingIntent.class)
public class AppRun {
    @Test
    public void run() {
        AppDriver d = new AppDriver(true);
        d.launch(1000);
        d.dialogButton("同意并继续");
        d.run(8000);
        // With no property the default is "", which yields no steps. The isEmpty check is needed
        // because "".split(",") returns one empty string, and that would reach the default case
        // and throw.
        String steps = System.getProperty("app.steps", "");
        for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
            // The limit of 2 splits only at the first colon, so "app:pkg:4096" gives s[0] = "app"
            // and s[1] = "pkg:4096". A step that needs an argument but has no colon fails with
            // ArrayIndexOutOfBoundsException on s[1].
            String[] s = step.split(":", 2);
            switch (s[0]) {
                case "click": d.click(s[1]); break;
                case "back": d.back(); break;
                case "allow": d.allow(); break;
                case "button": d.dialogButton(s[1]); break;
                // The argument must parse as a long, or NumberFormatException ends the run.
                case "wait": d.run(Long.parseLong(s[1])); break;
                // leave() returns the driver, so launch can be chained on it to start again from
                // the launcher.
                case "launch": d.leave().launch(1000); break;
                case "server": d.server(s[1]); break;
                case "prefs": d.printPrefs(s[1]); break;
                case "clearprefs": d.clearPrefs(s[1]); break;
                case "type": d.type(s[1]); break;
                case "view": d.printView(s[1]); break;
                case "popup": d.printPopup(); break;
                case "usage": d.grantUsageAccess(); break;
                // Sets Robolectric's overlay permission directly, without going through the
                // driver.
                case "overlay": ShadowSettings.setCanDrawOverlays(true); break;
                // The argument is split again at its colon: "app:pkg:4096" becomes
                // installApp("pkg", 4096L). A name containing a colon would shift the fields.
                case "app": d.installApp(s[1].split(":")[0], Long.parseLong(s[1].split(":")[1])); break;
                case "mem": d.setMemoryUsed(Integer.parseInt(s[1])); break;
                case "tapball": d.tapBall(); break;
                case "notify": d.tapNotification(s[1]); break;
                case "overlays": d.showOverlays(); break;
                case "row": d.clickRow(s[1]); break;
                case "files": d.printFiles(s[1]); break;
                case "up": d.up(); break;
                case "file": {
                    // The three fields are a string, a long and an int, in that order. A path
                    // containing ":" would misalign them.
                    String[] f = s[1].split(":");
                    d.putFile(f[0], Long.parseLong(f[1]), Integer.parseInt(f[2]));
                    break;
                }
                // Four colon-separated fields: string, long, int, then a final string.
                case "media": { String[] f = s[1].split(":"); d.putMedia(f[0], Long.parseLong(f[1]), Integer.parseInt(f[2]), f[3]); break; }
                // Four fields: two strings, then two ints.
                case "apk": { String[] f = s[1].split(":"); d.putApk(f[0], f[1], Integer.parseInt(f[2]), Integer.parseInt(f[3])); break; }
                case "return": d.returnFromSystem(); break;
                case "nousage": d.noUsageAccess(); break;
                // Sets the external storage state that Environment reports to MEDIA_MOUNTED,
                // through Robolectric's shadow.
                case "mounted": org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); break;
                default: throw new IllegalArgumentException(step);
            }
        }
    }
}
