/*
 * Holds the single RxBus returned by RxBus.getDefault(), created when this class is first
 * initialized.
 */
package com.peltemex.xishiguanjia.rx.bus;

final class RxBusHolder {
    static final RxBus instance = new RxBus();
}
