// Stand-in for OkGo's obfuscated Progress "c.c.a.i.e_2" (not served here): the type only.
package c.c.a.i;

public class e_2 {
}
