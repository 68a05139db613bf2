/*
 * Lists the logged-in user's favourite demands through FavoritesSupplyFragment, placed inside a
 * bare FragmentActivity, with the favourites stored straight on the stub server. Three demands are
 * posted and two are stored, one of them twice, so exactly one row is expected. Tapping that row
 * must start the detail with its demand's id. The demand helper returns the id from the server's
 * reply to the post.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.ui.BrowserDemandActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import server.Users;

/** The favourite demands' list (FavoritesSupplyFragment, which no screen holds: a plain activity holds it here),
 * against stubs/server's demand store. */
public class FavoritesSupplyJobsTest extends JobsTest {

    @Test
    public void favouriteDemandsAreListedAndOpenTheirDetail() {
        Users.User poster = provider("13800001001", "老王", "策划师", "北京", "3000");
        long kept = demand(poster, "婚礼跟拍一天");
        long dropped = demand(poster, "婚礼主持");
        demand(poster, "没收藏的");
        Users.User me = loggedIn("13800000001", "secret1", "小王");
        // saved as the detail's favourite button saves them; the second one saved twice is no longer a favourite
        server.demands().store(me.id, kept);
        server.demands().store(me.id, dropped);
        server.demands().store(me.id, dropped);

        // commitNow adds the fragment at once, before settle is called and the list is read.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FavoritesSupplyFragment favourites = new FavoritesSupplyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, favourites).commitNow();
        settle();
        ListView list = (ListView) favourites.getView().findViewById(R.id.rotate_header_list_view);
        // Only kept remains: dropped was stored twice and 没收藏的 never.
        assertEquals(1, shown(list));
        assertEquals("婚礼跟拍一天", ((MessageBeanV2) list.getAdapter().getItem(0)).getMemo());
        tap(list, 0);
        assertEquals(kept, assertStarted(BrowserDemandActivity.class, next()).getLongExtra("demandId", 0));
    }

    private long demand(Users.User user, String memo) {
        Map<String, String> fields = new HashMap<>();
        fields.put("type", "1");
        fields.put("profession", "摄影师");
        fields.put("price", "3000");
        fields.put("startDate", "2030-05-01 00:00:00");
        fields.put("memo", memo);
        // The id the server assigned, which the test stores as a favourite and matches against the
        // started detail.
        return (Long) server.demands().post(user, fields).get("id");
    }
}
