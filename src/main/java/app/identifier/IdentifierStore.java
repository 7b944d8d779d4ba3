package app.identifier;

import app.dispatch.CallbackDispatcher;

/**
 * Query statistics of the device identifiers (OAID, VAID, AAID), reported and reset by
 * PendingTask 24 through the id provider reached with dispatcher's Context.
 */
public final class IdentifierStore {
    public static int oaidQueryCount, oaidSuccessCount, oaidNullCount, oaidErrorCount;
    public static int vaidQueryCount, vaidSuccessCount, vaidNullCount, vaidErrorCount;
    public static int aaidQueryCount, aaidSuccessCount, aaidNullCount, aaidErrorCount;
    public static CallbackDispatcher dispatcher;

    /**
     * Joins the four counts of one identifier, e.g. 3, 2, 1, 0 gives "3,2,1,0".
     */
    public static String formatCounts(IdentifierStore store, int query, int success, int nul, int error) {
        return query + "," + success + "," + nul + "," + error;
    }
}
