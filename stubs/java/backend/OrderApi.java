/*
 * Part of the backend stand-in (see Backend): my trips, payment, coupons, wallet, points, referrals, pushes' client ids and airport orders.
 */
package backend;

public class OrderApi {

    static void install(Backend backend) {
    }
}
