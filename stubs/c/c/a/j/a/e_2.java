// Stand-in for OkGo's obfuscated Request "c.c.a.j.a.e_2" (not served here): the type only.
package c.c.a.j.a;

public abstract class e_2<T, R extends e_2> {
}
