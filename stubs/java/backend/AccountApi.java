/*
 * Part of the backend stand-in (see Backend): accounts. Picture codes, SMS codes (the SMS gateway's
 * part: the text is written to the stand-in's log), log in by SMS code or password, register,
 * reset a password, the user's info, the app's newest version (when it is newer than the caller's
 * versionCode; the app joins its url, a path, to its host), the bytes each version was published
 * with, at its url, and the user configs.
 */
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccountApi {

    /** The SMS codes sent, by phone number. */
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Authorization codes handed out by author/authorize.json, and whose they are. */
    private static final Map<String, Store.User> authCodes = new ConcurrentHashMap<>();
    /** The versions the platform has published, newest last. */
    public static final List<Map<String, Object>> versions = new CopyOnWriteArrayList<>();
    /** The package each published version was published with, by the version's url. */
    public static final Map<String, byte[]> packages = new ConcurrentHashMap<>();

    static void install(Backend backend) {
        Store store = backend.store;
        for (Map<String, Object> seed : store.seed("users")) {
            store.addUser((String) seed.get("tel"), (String) seed.get("password")).balance = ((Number) seed.get("balance")).longValue();
        }
        versions.addAll(store.seed("versions"));

        backend.route("common/getImgCode.png", call -> {
            call.session.imgCode = store.code(4);
            backend.log("picture code " + call.session.imgCode + " for session " + call.session.id);
            return picture(call.session.imgCode);
        });
        backend.route("securityCode.json", call -> {
            String imgCode = call.required("imgCode");
            if (!imgCode.equals(call.session.imgCode)) {
                throw new Backend.Fail("图片验证码错误");
            }
            call.session.imgCode = null;
            String tel = call.required("tel");
            String code = store.code(6);
            smsCodes.put(tel, code);
            backend.log("SMS to " + tel + ": 验证码" + code);
            return null;
        });
        backend.route("author/sms/login.json", call -> {
            String tel = call.required("tel");
            checkSmsCode(tel, call.required("securityCode"));
            Store.User user = store.userByTel(tel);
            boolean newUser = user == null;
            if (newUser) {
                user = store.addUser(tel, null);
            }
            user.token = UUID.randomUUID().toString();
            call.session.user = user;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("token", user.token);
            info.put("isNewUser", newUser);
            return Collections.singletonMap("info", info);
        });
        backend.route("sms/add/pw.json", call -> {
            Store.User user = call.user();
            if (!user.tel.equals(call.required("tel"))) {
                throw new Backend.Fail("手机号与登录用户不符");
            }
            user.password = call.required("password");
            user.extensionCode = call.param("extensionCode");
            return userReply(user);
        });
        backend.route("author/authorize.json", call -> {
            Store.User user = store.userByTel(call.required("phone"));
            if (user == null || user.password == null || !user.password.equals(call.required("password"))) {
                throw new Backend.Fail("手机号或密码错误");
            }
            String code = UUID.randomUUID().toString();
            authCodes.put(code, user);
            return Collections.singletonMap("code", code);
        });
        backend.route("author/accessToken.json", call -> {
            Store.User user = authCodes.remove(call.required("code"));
            if (user == null) {
                throw new Backend.Fail("授权码无效");
            }
            user.token = UUID.randomUUID().toString();
            call.session.user = user;
            return Collections.singletonMap("token", user.token);
        });
        backend.route("user/info.json", call -> {
            Store.User user = store.userByToken(call.param("token"));
            if (user == null) {
                throw new Backend.Fail(Backend.TOKEN_INVALID, "登录已失效");
            }
            call.session.user = user;
            return userReply(user);
        });
        backend.route("register.json", call -> {
            String tel = call.required("tel");
            checkSmsCode(tel, call.required("securityCode"));
            if (store.userByTel(tel) != null) {
                throw new Backend.Fail("该手机号已注册");
            }
            Store.User user = store.addUser(tel, call.required("password"));
            user.extensionCode = call.param("extensionCode");
            return userReply(user);
        });
        backend.route("modifyUserPwd.json", call -> {
            String tel = call.required("tel");
            checkSmsCode(tel, call.required("securityCode"));
            Store.User user = store.userByTel(tel);
            if (user == null) {
                throw new Backend.Fail("该手机号未注册");
            }
            user.password = call.required("password");
            return userReply(user);
        });
        backend.route("common/getNewVersion.json", call -> {
            Map<String, Object> newest = versions.isEmpty() ? null : versions.get(versions.size() - 1);
            boolean newer = newest != null && ((Number) newest.get("code")).intValue() > call.intParam("versionCode", 0);
            return Collections.singletonMap("version", newer ? newest : null);
        });
        backend.routePattern("download/[^/]+\\.apk", call -> {
            byte[] apk = packages.get("/" + call.match.group());
            if (apk == null) {
                return new Backend.Raw(404, "text/plain", "no such package".getBytes(StandardCharsets.UTF_8));
            }
            backend.log("package " + call.match.group() + " served, " + apk.length + " bytes");
            return new Backend.Raw("application/vnd.android.package-archive", apk);
        });
        backend.route("common/userCfgs.json", call -> Collections.singletonMap("configs", store.seed("configs")));
    }

    static void checkSmsCode(String tel, String code) {
        if (!code.equals(smsCodes.get(tel))) {
            throw new Backend.Fail("短信验证码错误");
        }
        smsCodes.remove(tel);
    }

    private static Map<String, Object> userReply(Store.User user) {
        return Collections.singletonMap("user", user.bean());
    }

    /** The digits of a picture code drawn as seven-segment figures, as a PNG. */
    private static Backend.Raw picture(String code) throws Exception {
        // Segments a-g of each digit: top, upper right, lower right, bottom, lower left, upper left, middle.
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] bars = {{2, 0, 8, 2}, {10, 2, 2, 8}, {10, 12, 2, 8}, {2, 20, 8, 2}, {0, 12, 2, 8}, {0, 2, 2, 8}, {2, 10, 8, 2}};
        BufferedImage image = new BufferedImage(24 * code.length() + 8, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x2F80ED));
        for (int i = 0; i < code.length(); i++) {
            int lit = segments[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((lit & (1 << s)) != 0) {
                    g.fillRect(8 + 24 * i + bars[s][0] * 12 / 10, 6 + bars[s][1], bars[s][2] * 12 / 10, bars[s][3]);
                }
            }
        }
        g.dispose();
        return Backend.Raw.png(image);
    }
}
