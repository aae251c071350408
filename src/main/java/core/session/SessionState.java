package core.session;

import ixdano.remainder.FamilyStop;

/**
 * The trade session ({@link FamilyStop}) under the name these screens use: the main screen's
 * number, the next request sequence and the sequence list.
 */
public class SessionState extends FamilyStop {
}
