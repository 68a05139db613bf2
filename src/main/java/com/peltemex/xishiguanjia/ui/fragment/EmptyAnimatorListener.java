package com.peltemex.xishiguanjia.ui.fragment;

/**
 * No-op listener. Every callback is empty, and the fragment argument is not kept.
 */
class EmptyAnimatorListener implements com.nineoldandroids.a.b_2 {
    EmptyAnimatorListener(ScheduleFragmentV2 fragment) {
    }

    @Override
    public void a(com.nineoldandroids.a.a_2 animation) {

    }

    @Override
    public void b(com.nineoldandroids.a.a_2 animation) {

    }

    @Override
    public void a() {

    }
}
