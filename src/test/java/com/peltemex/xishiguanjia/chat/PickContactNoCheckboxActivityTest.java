/*
 * Checks that the contact picker groups the application's user map by initial letter, with one
 * header row per letter. Chinese nicknames are filed by their pinyin initial, a digit-led one
 * under #, and the new-friends entry is left out.
 */
package com.peltemex.xishiguanjia.chat;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.model.ContactItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PickContactNoCheckboxActivityTest {

    /**
     * Adds or replaces the user in the map under the given name.
     */
    private static void put(Map<String, UserEntity> users, String name, String nickname) {
        UserEntity user = new UserEntity();
        user.name = name;
        user.nickname = nickname;
        users.put(name, user);
    }

    @Test
    public void contactsComeUnderOneHeaderPerInitialInLetterOrder() {
        Map<String, UserEntity> users = BaseApplication.getInstance().getUsers();
        put(users, "u1", "张三");
        put(users, "u2", "Alice");
        put(users, "u3", "李四");
        put(users, "u4", "007");
        put(users, "u5", "老王");
        // This entry is put in only to show it is dropped, since the expected list has no row for
        // it.
        put(users, "item_new_friends", "新的朋友");

        PickContactNoCheckboxActivity picker = Robolectric.buildActivity(PickContactNoCheckboxActivity.class).setup().get();

        ListAdapter rows = picker.listView.getAdapter();
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows of type 1 are letter headers and are written as [letter]. Every other row is
            // written as letter:nickname.
            ContactItem row = (ContactItem) rows.getItem(i);
            shown.add(row.type == 1 ? "[" + row.sortKey + "]" : row.sortKey + ":" + row.user.nickname);
        }
        // Indices 5 and 6 are the two L rows, 李四 and 老王, which follow [#], #:007, [A], A:Alice and
        // [L]. Sorting them fixes their order, because the picker keeps the map's order within a
        // letter.
        List<String> lNames = shown.subList(5, 7);
        // the order within a letter is the order of the user map
        lNames.sort(null);
        assertEquals(Arrays.asList("[#]", "#:007", "[A]", "A:Alice", "[L]", "L:李四", "L:老王", "[Z]", "Z:张三"), shown);
    }
}
