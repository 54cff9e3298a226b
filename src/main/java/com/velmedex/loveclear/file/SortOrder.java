package com.velmedex.loveclear.file;

import java.io.File;
import java.util.Comparator;

public enum SortOrder {
    /** By name, ignoring case. */
    NAME((a, b) -> a.getName().compareToIgnoreCase(b.getName())),
    /** By last modified time, newest first. */
    DATE((a, b) -> Long.compare(b.lastModified(), a.lastModified()));

    private final Comparator<File> comparator;

    SortOrder(Comparator<File> comparator) {
        this.comparator = comparator;
    }

    public Comparator<File> getComparator() {
        return comparator;
    }
}
