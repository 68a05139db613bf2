/* Part of the stand-in for the app's API server (see ApiServer): the square's searches and the team ranking, computed
 * from the users, teams and schedules that the server holds. The providers that match a keyword, profession, city, free
 * day and price range (/xzbSupplydemand/getListAndUserScheduleV2), the teams that match a keyword, a member's
 * profession, city and price range (/xzbTeam/queryV2), and the teams of a city in the ranking's order (GET /xzbTeam);
 * each sorted (reference4: 1 price from high to low, 2 from low to high, else the ranking's order) and paged. */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Search implements ApiServer.Area {

    private final Users users;
    private final Teams teams;
    private final Schedules schedules;

    Search(Users users, Teams teams, Schedules schedules) {
        this.users = users;
        this.teams = teams;
        this.schedules = schedules;
    }

    @Override
    public Object answer(ApiServer.Call call) {
        Map<String, String> p = call.params;
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        String price;
        if (call.path.equals("/xzbSupplydemand/getListAndUserScheduleV2")) {
            for (Users.User user : users.all()) {
                if (matches(p.get("memo"), user.field("nickName"), user.field("profession"), user.field("vocational"))
                        && same(p.get("profession"), user.field("profession")) && same(p.get("address"), user.field("city"))
                        && (Users.isEmpty(p.get("startDate")) || !schedules.busy(user.id, p.get("startDate")))) {
                    found.add(schedules.bean(user));
                }
            }
            price = "professionPrice";
        } else if (call.path.equals("/xzbTeam/queryV2")) {
            for (Map<String, Object> team : teams.ranked(p.get("teamCity"))) {
                if (matches(p.get("memo"), (String) team.get("teamName"), (String) team.get("teamMemo"))
                        && (Users.isEmpty(p.get("reference5")) || hasProfession(team, p.get("reference5")))) {
                    found.add(team);
                }
            }
            price = "teamPriceScope";
        } else if (call.path.equals("/xzbTeam") && call.method.equals("GET")) {
            found.addAll(teams.ranked(p.get("teamCity")));
            price = "teamPriceScope";
        } else {
            return null;
        }
        if (!Users.isEmpty(p.get("reference1"))) {
            long[] wanted = range(p.get("reference1") + "-" + (Users.isEmpty(p.get("reference2")) ? "" : p.get("reference2")));
            for (int i = found.size() - 1; i >= 0; i--) {
                long[] range = range((String) found.get(i).get(price));
                if (wanted == null || range == null || range[0] > wanted[1] || range[1] < wanted[0]) {
                    found.remove(i);
                }
            }
        }
        sort(found, price, p.get("reference4"));
        return ApiServer.page(found, p);
    }

    /** Whether a member of the team has the profession. */
    private boolean hasProfession(Map<String, Object> team, String profession) {
        for (Long id : teams.members((Long) team.get("id"))) {
            Users.User member = users.find(id);
            if (member != null && profession.equals(member.field("profession"))) {
                return true;
            }
        }
        return false;
    }

    /** Sorts by the price field: "1" from high to low, "2" from low to high, those without a price last. */
    private static void sort(List<Map<String, Object>> items, final String price, String order) {
        final int direction = "1".equals(order) ? -1 : "2".equals(order) ? 1 : 0;
        if (direction != 0) {
            Collections.sort(items, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    long[] x = range((String) a.get(price));
                    long[] y = range((String) b.get(price));
                    return x == null || y == null ? (x == null ? 1 : 0) - (y == null ? 1 : 0)
                            : direction * Long.compare(x[0], y[0]);
                }
            });
        }
    }

    /** The bounds in yuan of a price text such as 5000, 3000-5000元, 1万-3万元, 3000元以下, 3万以上 or 10000-;
     * null for no price. */
    static long[] range(String text) {
        if (Users.isEmpty(text)) {
            return null;
        }
        String plain = text.replace("元", "").trim();
        String[] parts = plain.replace("以下", "").replace("以上", "").split("-", -1);
        long low = yuan(parts[0]);
        long high = parts.length == 1 ? low : parts[1].trim().isEmpty() ? Long.MAX_VALUE : yuan(parts[1]);
        if (plain.endsWith("以下")) {
            high = low;
            low = 0;
        } else if (plain.endsWith("以上")) {
            high = Long.MAX_VALUE;
        }
        return low < 0 || high < 0 ? null : new long[]{low, high};
    }

    private static long yuan(String text) {
        text = text.trim();
        boolean tenThousands = text.endsWith("万");
        Long value = ApiServer.parseLong(tenThousands ? text.substring(0, text.length() - 1) : text);
        return value == null ? -1 : tenThousands ? value * 10000 : value;
    }

    /** Whether one of the texts holds the keyword; every text does for no keyword. */
    private static boolean matches(String keyword, String... texts) {
        if (Users.isEmpty(keyword)) {
            return true;
        }
        for (String text : texts) {
            if (contains(text, keyword.trim())) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }

    /** Whether the value is the wanted one; every value is for no wish. */
    static boolean same(String wanted, Object value) {
        return Users.isEmpty(wanted) || wanted.equals(value);
    }
}
