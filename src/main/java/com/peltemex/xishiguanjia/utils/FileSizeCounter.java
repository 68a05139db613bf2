/*
 * Measures the total byte size of a file or directory tree and renders it as readable text.
 * toString and getTotalSize both call computeSize, which resets totalSize and walks the tree again
 * through accumulate. Each call therefore reflects the disk at that moment, and the field holds
 * only the last result.
 */
package com.peltemex.xishiguanjia.utils;

import java.io.File;
import java.math.BigDecimal;

public final class FileSizeCounter {
    private long totalSize;
    private File rootFile;

    public FileSizeCounter(File file) {
        this.rootFile = file;
    }

    private void computeSize() {
        this.totalSize = 0L;
        accumulate(this.rootFile);
    }

    /**
     * A null or missing entry adds nothing and a regular file adds its length. A directory
     * recurses into each child; a null or empty listing, such as an unreadable folder, adds
     * nothing.
     */
    private void accumulate(File file) {
        if ((file == null) || (!(file.exists())))
            return;
        if (file.isFile()) {
            this.totalSize += file.length();
            return;
        }
        File[] files = file.listFiles();
        if ((files == null) || (files.length == 0))
            return;
        int i = files.length;
        int j = 0;
        while (j < i) {
            accumulate(files[j]);

            ++j;
        }
    }

    @Override
    public final String toString() {
        // A RuntimeException during the walk gives an empty string instead of a size.
        try {
            computeSize();
        } catch (RuntimeException e) {
            return "";
        }
        return formatSize(this.totalSize);
    }

    /**
     * Below 1 GB the value is integer-divided, so 1536 gives 1KB. From 1 GB up it keeps two
     * decimals, so 1610612736 gives 1.50GB.
     */
    public static String formatSize(long size) {
        if ((size >= 0L) && (size < 1024L))
            return size + "B";
        if ((size >= 1024L) && (size < 1048576L))
            return size / 1024L + "KB";
        if ((size >= 1048576L) && (size < 1073741824L))
            return size / 1048576L + "MB";
        // two decimals, rounded half up
        if ((size >= 1073741824L) && (size < 1099511627776L))
            return new BigDecimal(Double.valueOf("" + size).toString())
                    .divide(new BigDecimal(Double.valueOf("1073741824").toString()), 2, BigDecimal.ROUND_HALF_UP)
                    .toString() + "GB";
        // Sizes of 1 TB and above land here, and so does any negative size, because every earlier
        // range starts at zero.
        return new BigDecimal(Double.valueOf("" + size).toString())
                .divide(new BigDecimal(Double.valueOf("1099511627776").toString()), 2, BigDecimal.ROUND_HALF_UP)
                .toString() + "TB";
    }

    public final long getTotalSize() {
        computeSize();
        return this.totalSize;
    }
}
