/*
 * Maps the four integer sync statuses to strings in two forms: lower-case names and upper-case
 * constant names.
 */
package io.appmetrica.analytics.idsync.impl;

public abstract class SyncStatus {

    public static final int NONE = 1;
    public static final int SUCCESS = 2;
    public static final int INCOMPATIBLE_PRECONDITION = 3;
    public static final int FAILURE = 4;

    public static String statusName(int status) {
        switch (status) {
            case NONE:
                return "none";
            case SUCCESS:
                return "success";
            case INCOMPATIBLE_PRECONDITION:
                return "incompatible_precondition";
            case FAILURE:
                return "failure";
        }
        // An unknown code ends here; throw null raises a NullPointerException, so for example
        // statusName(0) fails.
        throw null;
    }

    public static String statusConstant(int status) {
        switch (status) {
            case NONE:
                return "NONE";
            case SUCCESS:
                return "SUCCESS";
            case INCOMPATIBLE_PRECONDITION:
                return "INCOMPATIBLE_PRECONDITION";
            case FAILURE:
                return "FAILURE";
        }
        // Unlike statusName, an unknown code here yields the literal string "null" instead of
        // throwing.
        return "null";
    }
}
