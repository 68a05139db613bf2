/* Part of the stand-in for the app's API server (see ApiServer): the evaluations of the users' services (评价), in
 * memory, as the app's EvaluationBean reads them: a page of a user's evaluations, the newest first
 * (/xzbEvaluation/{id}), and their count and averages (/xzbEvaluation/avg/{id}). A test or the start puts one in
 * through add(); a customer's evaluation of a finished order comes in through the orders (Bookings). */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Evaluations implements ApiServer.Area {

    /** The scores of an evaluation, each from 1 to 5. */
    static final String[] SCORES = {"overallEvaluation", "dressEtiquette", "communication", "serviceQuality",
            "executionEfficiency"};

    private final List<Map<String, Object>> evaluations = new ArrayList<Map<String, Object>>();

    @Override
    public Object answer(ApiServer.Call call) {
        String path = call.path;
        if (path.startsWith("/xzbEvaluation/avg/")) {
            return ApiServer.ok(averages(ApiServer.parseLong(path.substring("/xzbEvaluation/avg/".length()))));
        } else if (path.startsWith("/xzbEvaluation/")) {
            return ApiServer.page(of(ApiServer.parseLong(path.substring("/xzbEvaluation/".length()))), call.params);
        }
        return null;
    }

    /** Adds an evaluation of the user's service by the named evaluator, with the same score for each aspect. */
    public synchronized Map<String, Object> add(long userId, String nickname, String title, String content, int score) {
        Map<String, Object> evaluation = new LinkedHashMap<String, Object>();
        evaluation.put("userId", userId);
        evaluation.put("nickname", nickname);
        evaluation.put("title", title);
        evaluation.put("evaluationContent", content);
        for (String aspect : SCORES) {
            evaluation.put(aspect, new BigDecimal(score));
        }
        evaluation.put("createTime", ApiServer.now());
        evaluations.add(0, evaluation);
        return evaluation;
    }

    /** Adds a customer's evaluation of the user's service with its five scores and the order's details. */
    synchronized void add(long userId, String nickname, String title, String content, Map<String, Object> details) {
        add(userId, nickname, title, content, 0).putAll(details);
    }

    /** The user's evaluations, the newest first. */
    private synchronized List<Map<String, Object>> of(Long userId) {
        return ApiServer.where(evaluations, "userId", userId);
    }

    /** The count of the user's evaluations and the average of each score (none without evaluations). */
    private synchronized Map<String, Object> averages(Long userId) {
        List<Map<String, Object>> found = of(userId);
        Map<String, Object> averages = new LinkedHashMap<String, Object>();
        averages.put("evaluationNum", found.size());
        for (String aspect : SCORES) {
            BigDecimal sum = BigDecimal.ZERO;
            for (Map<String, Object> evaluation : found) {
                sum = sum.add((BigDecimal) evaluation.get(aspect));
            }
            if (!found.isEmpty()) {
                averages.put(aspect, sum.divide(new BigDecimal(found.size()), 1, RoundingMode.HALF_UP));
            }
        }
        return averages;
    }
}
