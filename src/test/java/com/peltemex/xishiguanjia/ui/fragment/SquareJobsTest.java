/*
 * Exercises the square tab (SquareFragmentV2) as a guest whose city is 北京, against a seeded test
 * server. It checks the banners, the top three teams, the profession grid and the provider list,
 * which loads ten per page. Further tests cover the default banner and pull-to-refresh, and a city
 * with no providers. Two more cover the ways the city changes: a located city confirmed in a
 * ConfirmDialog, and a CityChangedEvent posted on RxBus. Each city change must reload the square
 * for the new city.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.ProfessionBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.event.CityChangedEvent;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.ui.BrowserWebActivity;
import com.peltemex.xishiguanjia.ui.CityChooseActivityV2;
import com.peltemex.xishiguanjia.ui.PersonalInfomationActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.ui.team.TeamInfoDetailActivity;

import org.junit.Test;

import java.util.Map;

import server.Users;

/** The square tab of the main screen (SquareFragmentV2), against stubs/server. */
public class SquareJobsTest extends JobsTest {

    @Test
    public void squareShowsTheCitysBannersTopTeamsProfessionsAndProvidersPageByPage() {
        Users.User first = null;
        // Twelve 北京 providers, named 北京1 to 北京12. first keeps the first one made, who owns the
        // teams below.
        for (int i = 1; i <= 12; i++) {
            Users.User user = provider("1380000" + (1000 + i), "北京" + i, "摄影师", "北京", "3000");
            first = first == null ? user : first;
        }
        // A 上海 provider, who must not appear in the 北京 list.
        provider("13900000001", "上海1", "摄影师", "上海", "3000");
        Map<String, Object> small = server.teams().create(first.id, "小队", "北京");
        Map<String, Object> big = server.teams().create(first.id, "大队", "北京");
        // Member counts are put straight into the team maps the server returned: 大队 5 and 中队 3.
        // The expected slot order below is 大队, 中队, 小队, with 新队 left out.
        big.put("teamMemberNum", 5);
        Map<String, Object> middle = server.teams().create(first.id, "中队", "北京");
        middle.put("teamMemberNum", 3);
        server.teams().create(first.id, "新队", "北京");
        // The 北京 banner is type 2 and targets 大队's id, so tapping it opens that team. The 上海
        // banner must not show.
        server.square().addAdvertise("北京", 2, "ad1", String.valueOf(big.get("id")));
        server.square().addAdvertise("上海", 1, "ad2", "http://www.site.example/sh");
        // From nine professions the grid shows eight entries, with 更多 in the last one.
        for (int i = 1; i <= 9; i++) {
            server.square().addProfession("职业" + i, null);
        }

        SquareFragmentV2 square = guestSquareInBeijing();
        assertEquals(1, square.advertiseAdapter.getCount());
        assertEquals(2, square.advertises.get(0).getType());
        assertEquals("大队", square.teamName1.getText().toString());
        assertEquals("中队", square.teamName2.getText().toString());
        assertEquals("小队", square.teamName3.getText().toString());
        assertEquals(8, square.professionAdapter.getCount());
        assertEquals("职业1", ((ProfessionBean) square.professionAdapter.getItem(0)).getName());
        assertEquals("更多", ((ProfessionBean) square.professionAdapter.getItem(7)).getName());
        // Ten of the twelve 北京 providers are on page 1.
        assertEquals(10, square.userAdapter.getCount());
        assertEquals("北京1", ((UserBean) square.userAdapter.getItem(0)).getNickName());

        // Page 2 adds the remaining two. A third load finds nothing more, leaving 12 rows and page
        // at 2.
        loadMore(square.listView);
        assertEquals(12, square.userAdapter.getCount());
        assertEquals("北京12", ((UserBean) square.userAdapter.getItem(11)).getNickName());
        loadMore(square.listView);
        assertEquals(12, square.userAdapter.getCount());
        assertEquals(2, square.page);

        square.teamImage1.performClick();
        assertEquals(big.get("id"), assertStarted(TeamInfoDetailActivity.class, next()).getLongExtra("id", 0));
        // Position 1 reaches 北京1, the first provider, as the userId check shows.
        square.listView.performItemClick(null, 1, 0);
        Intent profile = assertStarted(PersonalInfomationActivity.class, next());
        assertEquals(first.id, profile.getLongExtra("userId", 0));
        // The banner's image is found in the pager's first child.
        square.bannerPager.getChildAt(0).findViewById(R.id.image_advertise).performClick();
        assertEquals(big.get("id"), assertStarted(TeamInfoDetailActivity.class, next()).getLongExtra("id", 0));
    }

    @Test
    public void defaultBannerOpensTheSiteAndPullToRefreshLoadsTheSquareAgainFromTheFirstPage() {
        // Eleven providers give a full first page and one more on page 2.
        for (int i = 1; i <= 11; i++) {
            provider("1380000" + (1000 + i), "北京" + i, "摄影师", "北京", "3000");
        }
        SquareFragmentV2 square = guestSquareInBeijing();
        // without banners of its own the city shows the default one, a link to the website
        square.bannerPager.getChildAt(0).findViewById(R.id.image_advertise).performClick();
        // With no banner of its own, the city's only banner opens BrowserWebActivity with the
        // site's address in url.
        assertEquals("http://www.site.example",
                assertStarted(BrowserWebActivity.class, next()).getStringExtra("url"));
        // loadMore brings the list to all 11 before the refresh.
        loadMore(square.listView);
        assertEquals(11, square.userAdapter.getCount());
        // A team and a profession added after the first load must show only after the refresh.
        server.teams().create(1, "新队", "北京");
        server.square().addProfession("司仪", null);

        // autoRefresh goes through the pull-to-refresh frame. Once settled, page is back to 1 with
        // ten rows, and the new team and the new profession lead their slots.
        square.ptrFrame.autoRefresh();
        settle();
        assertEquals(1, square.page);
        assertEquals(10, square.userAdapter.getCount());
        assertEquals("新队", square.teamName1.getText().toString());
        assertEquals("司仪", ((ProfessionBean) square.professionAdapter.getItem(0)).getName());
    }

    @Test
    public void emptyCityShowsTheEmptyViewInsteadOfTheList() {
        // The only provider is in 上海, so 北京 has none.
        provider("13900000001", "上海1", "摄影师", "上海", "3000");
        SquareFragmentV2 square = guestSquareInBeijing();
        assertEquals(0, square.userAdapter.getCount());
        // The team header is hidden and the banner falls back to type 10. The profession grid
        // keeps one entry, and the list gives way to its empty view.
        assertEquals(View.GONE, square.headerContainer.getVisibility());
        assertEquals(10, square.advertises.get(0).getType());
        assertEquals(1, square.professionAdapter.getCount());
        assertFalse(square.listView.isShown());
        assertTrue(square.listView.getEmptyView().isShown());
    }

    @Test
    public void locatedCityOnceConfirmedReloadsTheSquareForIt() {
        provider("13800001001", "北京1", "摄影师", "北京", "3000");
        provider("13900000001", "上海1", "摄影师", "上海", "3000");
        server.square().addAdvertise("上海", 1, "ad2", "http://www.site.example/sh");
        // A located position in 上海 is set through this system property. It is cleared in finally
        // so that it stays out of other tests.
        System.setProperty("baidu.location", "31.2,121.5,上海,上海市,浦东新区,世纪大道,上海市浦东新区世纪大道1号");
        try {
            SquareFragmentV2 square = guestSquareInBeijing();
            // the located city arrives from the location thread
            FragmentManager fragments = square.getActivity().getSupportFragmentManager();
            // The located city arrives from another thread, so settle runs up to 20 times until
            // the ConfirmDialog, tagged with its class name, appears.
            for (int i = 0; i < 20 && fragments.findFragmentByTag(ConfirmDialog.class.getName()) == null; i++) {
                settle();
            }
            DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag(ConfirmDialog.class.getName());
            // Confirming makes 上海 the app's city, and the square then shows only 上海1 and the 上海
            // banner of type 1.
            assertTrue(click(dialog.getDialog().getWindow().getDecorView(), app.getString(R.string.confirm)));
            settle();
            assertEquals("上海", BaseApplication.getInstance().getCity2());
            assertEquals("上海", text(square.getView(), R.id.city_text));
            assertEquals(1, square.userAdapter.getCount());
            assertEquals("上海1", ((UserBean) square.userAdapter.getItem(0)).getNickName());
            assertEquals(1, square.advertises.get(0).getType());
        } finally {
            System.clearProperty("baidu.location");
        }
    }

    @Test
    public void cityChosenFromTheCityButtonReloadsTheSquareForIt() {
        provider("13800001001", "北京1", "摄影师", "北京", "3000");
        provider("13900000001", "上海1", "摄影师", "上海", "3000");
        SquareFragmentV2 square = guestSquareInBeijing();
        square.getView().findViewById(R.id.location).performClick();
        // The city button opens the chooser with isPostEvent set to true.
        assertTrue(assertStarted(CityChooseActivityV2.class, next()).getBooleanExtra("isPostEvent", false));
        // the chooser (which opens the local database, a known limit) hands the city on as this event
        RxBus.getDefault().post(new CityChangedEvent("上海"));
        // After the event, the city is stored in BaseApplication and shown in city_text, and the
        // list reloads to the single 上海 provider.
        settle();
        assertEquals("上海", BaseApplication.getInstance().getCity2());
        assertEquals("上海", text(square.getView(), R.id.city_text));
        assertEquals(1, square.userAdapter.getCount());
        assertEquals("上海1", ((UserBean) square.userAdapter.getItem(0)).getNickName());
    }
}

