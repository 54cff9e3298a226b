/*
 * Two flags a screen answers to decide between normal and sticky EventBus registration.
 */
package com.velmedex.loveclear.ui.base;

public interface EventBusAware {
    boolean isStickyEnabled();

    boolean isEventBusEnabled();
}
