package com.peltemex.xishiguanjia.event;

/**
 * A step of the registration flow, with what the user entered so far.
 */
public class StepEvent {

    public final Integer step;
    public String phone;
    public String code;
    public String password;

    public StepEvent(Integer step) {
        this.step = step;
    }
}
