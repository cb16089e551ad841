/*
 * Part of the backend stand-in (see Backend): private ride-share (tail wind): drivers, journeys, user orders, common lines.
 */
package backend;

public class TailWindApi {

    static void install(Backend backend) {
    }
}
