// Stand-in for the GDT ad SDK's VideoAdValidity (not served here): whether a loaded ad can be shown.
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID,
    NONE_CACHE,
    SHOWED
}
