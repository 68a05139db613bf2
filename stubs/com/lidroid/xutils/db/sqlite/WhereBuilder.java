/* Stand-in for xUtils 2 (not served): a WHERE clause for DbUtils, its values kept apart as bound parameters. */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder clause = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private WhereBuilder() {
    }

    /** A clause "columnName op ?" with value bound to the ?. */
    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.clause.append('"').append(columnName).append("\" ").append(op).append(" ?");
        builder.args.add(toArg(value));
        return builder;
    }

    private static String toArg(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof java.util.Date) {
            return String.valueOf(((java.util.Date) value).getTime());
        }
        return value == null ? null : String.valueOf(value);
    }

    public String getClause() {
        return clause.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[args.size()]);
    }
}
