/*
 * Unchecked exception raised when a bus receiver method is declared wrongly.
 */
package com.peltemex.xishiguanjia.rx.bus.exception;

public class BusException extends RuntimeException {

    public BusException() {
    }

    public BusException(String msg) {
        super(msg);
    }

    public BusException(String msg, Throwable tr) {
        super(msg, tr);
    }
}
