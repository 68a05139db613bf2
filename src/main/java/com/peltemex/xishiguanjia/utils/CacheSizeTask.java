/*
 * Scans FileCache's cache directory once, adding each file's size from FileCache.getFileSize and
 * storing each file's last-modified time in fileTimestamps, then publishes the total size and the
 * file count. If listFiles returns null, none of the counters or timestamps are touched.
 */
package com.peltemex.xishiguanjia.utils;

import java.io.File;

final class CacheSizeTask implements Runnable
{
  private FileCache cache;

  CacheSizeTask(FileCache fileCache)
  {
    this.cache = fileCache;
  }

  public final void run()
  {
    int i = 0;
    File[] arrayOfFile = this.cache.cacheDir.listFiles();
    if (arrayOfFile != null)
    {
      int j = arrayOfFile.length;
      int k = 0;
      int m = 0;
      while (true)
        if (k < j)
        {
          File file = arrayOfFile[k];
          long l = FileCache.getFileSize(this.cache, file);
          m = (int)(l + m);
          i++;
          this.cache.fileTimestamps.put(file, Long.valueOf(file.lastModified()));
          k++;
        }
        else
        {
          this.cache.currentSize.set(m);
          this.cache.currentCount.set(i);
          return;
        }
    }
  }
}
