/*
 * Keeps strings and serialized objects as files in an ACache folder under the app's cache
 * directory, with one instance per directory path and process id held in a static map. Each key
 * maps to a file through the FileCache store: writes get the file with touchFile, fill it, then
 * hand it back with putFile, and reads look it up with getFile. Reads run the content through
 * FileCache's expiry tests, strip a header from what passes, and delete the key when the test
 * reports it expired. Objects go through Java serialization into bytes and back.
 */
package com.peltemex.xishiguanjia.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class DiskCache {
   /**
    * Keyed by the absolute cache path plus "_" and the process id; the map is static, so an
    * instance, once made, is reused for as long as the class stays loaded.
    */
   private static Map<String, DiskCache> instances = new HashMap();
   private FileCache store;

   public static DiskCache getInstance(Context context) {
      File cacheDir = new File(context.getCacheDir(), "ACache");
      // One instance per cache directory and process
      DiskCache cache = instances.get(cacheDir.getAbsoluteFile() + pidSuffix());
      if(cache == null) {
         // Passes 50000000 as maxSize and Integer.MAX_VALUE as maxCount to the store.
         cache = new DiskCache(cacheDir, 50000000L, 2147483647);
         instances.put(cacheDir.getAbsolutePath() + pidSuffix(), cache);
      }

      return cache;
   }

   private static String pidSuffix() {
      return "_" + android.os.Process.myPid();
   }

   private DiskCache(File cacheDir, long maxSize, int maxCount) {
      // mkdirs returns false when the folder already exists, so exists() is checked too; the
      // constructor throws only when neither holds.
      if(cacheDir.mkdirs() || cacheDir.exists()) {
         this.store = new FileCache(this, cacheDir, maxSize, maxCount, (byte) 0);
      } else {
         throw new RuntimeException("can\'t make dirs in " + cacheDir.getAbsolutePath());
      }
   }

   /**
    * Writes value as the file's full text through a 1024-char buffer; I/O errors are printed, not
    * thrown, so callers cannot tell whether the write worked.
    */
   public final void put(String key, String value) {
      File file = FileCache.touchFile(this.store, key);
      BufferedWriter writer = null;

      try {
         writer = new BufferedWriter(new FileWriter(file), 1024);
         writer.write(value);
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         if(writer != null) {
            try {
               writer.flush();
               writer.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         // putFile sits in finally, so the store is told about the file even when opening or
         // writing it failed.
         FileCache.putFile(this.store, file);
      }

   }

   /**
    * Returns null when the file is missing, the read fails or the content counts as expired;
    * otherwise the text with its expiry header removed.
    */
   public final String getAsString(String key) {
      String value = null;
      File file = FileCache.getFile(this.store, key);
      if(file.exists()) {
         BufferedReader reader = null;
         boolean expired = false;

         try {
            reader = new BufferedReader(new FileReader(file));

            String content;
            // Read raw characters so line endings in the stored value are kept.
            StringBuilder builder = new StringBuilder();
            char[] buffer = new char[1024];
            int count;
            while((count = reader.read(buffer)) != -1) {
               builder.append(buffer, 0, count);
            }
            content = builder.toString();

            if(FileCache.isExpiredText(content)) {
               expired = true;
            } else {
               value = FileCache.stripExpiryHeader(content);
            }
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            if(reader != null) {
               try {
                  reader.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }

         // Removal waits until the reader is closed, so the file is not deleted while still open.
         if(expired) {
            this.remove(key);
         }
      }

      return value;
   }

   /**
    * Same write pattern as put, but for raw bytes; putObject stores through this.
    */
   private void writeBytes(String key, byte[] data) {
      File file = FileCache.touchFile(this.store, key);
      FileOutputStream stream = null;

      try {
         stream = new FileOutputStream(file);
         stream.write(data);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if(stream != null) {
            try {
               stream.flush();
               stream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         FileCache.putFile(this.store, file);
      }

   }

   /**
    * Returns null for a missing file, a read error or expired data; expired entries are deleted
    * only after the file is closed.
    */
   private byte[] getBytes(String key) {
      byte[] data = null;
      RandomAccessFile file = null;
      boolean expired = false;

      try {
         File cacheFile = FileCache.getFile(this.store, key);
         if(!cacheFile.exists()) {
            return data;
         }

         file = new RandomAccessFile(cacheFile, "r");
         // The whole file is loaded at once and its length is cast to int, so the entry must fit
         // in one array.
         byte[] raw = new byte[(int)file.length()];
         file.read(raw);
         if(!FileCache.isExpiredData(raw)) {
            data = FileCache.stripDataExpiryHeader(raw);
         } else {
            expired = true;
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if(file != null) {
            try {
               file.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }

      if(expired) {
         this.remove(key);
      }

      return data;
   }

   /**
    * Serializes value into an in-memory byte array, then stores it through writeBytes; if
    * writeObject throws, for example on a non-serializable field, the error is printed and
    * writeBytes is never reached.
    */
   public final void putObject(String key, Serializable value, int saveTime) {
      ObjectOutputStream objectStream = null;

      try {
         ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
         objectStream = new ObjectOutputStream(byteStream);
         objectStream.writeObject(value);
         this.writeBytes(key, byteStream.toByteArray());
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         try {
            objectStream.close();
         } catch (IOException e) {
            ;
         }
      }

   }

   /**
    * Reads bytes via getBytes and deserializes them; returns null for a missing, expired or
    * unreadable entry, including one whose class cannot be found.
    */
   public final Object getObject(String key) {
      Object value = null;
      byte[] data = this.getBytes(key);
      if(data != null) {
         ByteArrayInputStream byteStream = null;
         ObjectInputStream objectStream = null;

         try {
            byteStream = new ByteArrayInputStream(data);
            objectStream = new ObjectInputStream(byteStream);
            value = objectStream.readObject();
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            if(byteStream != null) {
               try {
                  byteStream.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }

            if(objectStream != null) {
               try {
                  objectStream.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }

         }
      }

      return value;
   }

   /**
    * Returns whatever FileCache.removeFile reports; the getters also call this to drop expired
    * entries.
    */
   public final boolean remove(String key) {
      return FileCache.removeFile(this.store, key);
   }
}
