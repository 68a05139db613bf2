/*
 * Single-method callback interface whose onAction takes no arguments and returns nothing.
 */
package com.peltemex.xishiguanjia.utils;

public interface ActionCallback {
   void onAction();
}
