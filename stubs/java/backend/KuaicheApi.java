/*
 * Part of the backend stand-in (see Backend): city ride-hailing (kuaiche) orders, address search and cities.
 */
package backend;

public class KuaicheApi {

    static void install(Backend backend) {
    }
}
