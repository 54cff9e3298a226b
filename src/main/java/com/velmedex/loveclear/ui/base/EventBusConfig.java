/*
 * Both checks return false for any argument, so the base classes skip EventBus registration unless
 * a subclass overrides them.
 */
package com.velmedex.loveclear.ui.base;

public final class EventBusConfig {
    public static boolean isStickyEnabled(EventBusAware aware) {
        return false;
    }

    public static boolean isEventBusEnabled(EventBusAware aware) {
        return false;
    }
}
