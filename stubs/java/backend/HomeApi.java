/*
 * Part of the backend stand-in (see Backend): the home screen, settings, common addresses and notices.
 */
package backend;

public class HomeApi {

    static void install(Backend backend) {
    }
}
