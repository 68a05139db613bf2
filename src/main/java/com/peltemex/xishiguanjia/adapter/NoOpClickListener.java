/*
 * A click listener whose onClick ignores every tap.
 */
package com.peltemex.xishiguanjia.adapter;

import android.view.View;

/**
 * 空事件
 */
final class NoOpClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        //不做任何操作
    }
}
