/*
 * An empty interface with no members; implementing it only marks a type.
 */
package com.peltemex.xishiguanjia.view;

public interface MarkerInterface {
}
