/*
 * Interface constant computed once at initialization; incrementing a fresh counter from 0 yields
 * 1.
 */
package com.velmedex.loveclear.util;

import java.util.concurrent.atomic.AtomicInteger;

public interface UniqueIdCounter {
    final int uniqueId = new AtomicInteger(0).incrementAndGet();
}
