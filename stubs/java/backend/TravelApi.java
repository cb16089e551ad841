/*
 * Part of the backend stand-in (see Backend): group tours and bargaining.
 */
package backend;

public class TravelApi {

    static void install(Backend backend) {
    }
}
