/* Part of the stand-in for the app's API server (see ApiServer): the square's banner advertisements and its
 * profession list, in memory; they are put in through addAdvertise and addProfession. */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Square {

    /** The square's grid: two rows of four, the last one "更多". */
    private static final int SQUARE_PROFESSIONS = 7;

    private final List<Map<String, Object>> advertises = new ArrayList<Map<String, Object>>();
    private final List<Map<String, Object>> professions = new ArrayList<Map<String, Object>>();

    /** Adds a banner shown in the city (every city when null), as the app's AdvertiseBean reads it. */
    public synchronized void addAdvertise(String city, int type, String imgPath, String linkTarget) {
        Map<String, Object> advertise = new LinkedHashMap<String, Object>();
        advertise.put("city", city);
        advertise.put("type", type);
        advertise.put("imgPath", imgPath);
        advertise.put("linkTarget", linkTarget);
        advertise.put("canClick", !Users.isEmpty(linkTarget));
        advertises.add(advertise);
    }

    synchronized List<Map<String, Object>> advertises(String city) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> advertise : advertises) {
            if (advertise.get("city") == null || advertise.get("city").equals(city)) {
                found.add(advertise);
            }
        }
        return found;
    }

    /** Adds a profession with its icon's path, as the app's ProfessionBean reads it. */
    public synchronized void addProfession(String name, String iconPath) {
        Map<String, Object> profession = new LinkedHashMap<String, Object>();
        profession.put("name", name);
        profession.put("reference2", iconPath);
        professions.add(profession);
    }

    /** The professions, the square's grid (reference1 1) only the first SQUARE_PROFESSIONS of them, and last the
     * "更多" entry that the app's grid opens all of them from (and drops from all of them). */
    synchronized List<Map<String, Object>> professions(boolean square) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>(
                professions.subList(0, square ? Math.min(SQUARE_PROFESSIONS, professions.size()) : professions.size()));
        Map<String, Object> more = new LinkedHashMap<String, Object>();
        more.put("name", "更多");
        found.add(more);
        return found;
    }
}
