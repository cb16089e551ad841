/*
 * Part of the backend stand-in (see Backend): intercity carpool (pinche) and parcel (kuaidi) lines and orders.
 */
package backend;

public class LineApi {

    static void install(Backend backend) {
    }
}
