// Stand-in for OkGo's obfuscated Response "c.c.a.i.f_2" (not served here): a body or an exception.
package c.c.a.i;

public final class f_2<T> {

    private final T body;
    private final Throwable exception;

    public f_2(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    /** body() */
    public T a() {
        return body;
    }

    /** getException() */
    public Throwable c() {
        return exception;
    }
}
