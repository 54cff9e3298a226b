// Stand-in for the GDT ad SDK's AdError (not served here): the error type its listeners take.
package com.qq.e.comm.util;

public class AdError {
}
