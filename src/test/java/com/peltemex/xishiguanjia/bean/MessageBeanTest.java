package com.peltemex.xishiguanjia.bean;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageBeanTest {

    /** A message that is no activity has no isFinish; it still goes into a parcel and comes back. */
    @Test
    public void aMessageWithoutActivityInfoIsParcelled() {
        MessageBean message = new MessageBean();
        message.setId(7L);
        message.setUserId(3L);
        message.setType(1);
        message.setMemo("婚礼跟拍");
        Parcel parcel = Parcel.obtain();
        message.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MessageBean back = MessageBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("婚礼跟拍", back.getMemo());
        assertEquals(Integer.valueOf(0), back.getIsFinish());
    }
}
