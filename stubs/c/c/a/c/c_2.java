// Stand-in for OkGo's obfuscated FileCallback "c.c.a.c.c_2" (not served here): only the type and
// callback methods that the app's (unused) DownloadCallback overrides; nothing calls them here.
package c.c.a.c;

import c.c.a.i.e_2;
import c.c.a.i.f_2;

import java.io.File;

public abstract class c_2 {

    protected final String destFileDir;
    protected final String destFileName;

    public c_2(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** onStart(Request) */
    public void a(c.c.a.j.a.e_2<File, ? extends c.c.a.j.a.e_2> request) {
    }

    /** downloadProgress(Progress) */
    public void b(e_2 progress) {
    }

    /** onSuccess(Response) */
    public abstract void b(f_2<File> response);

    /** onError(Response) */
    public void a(f_2<File> response) {
    }
}
