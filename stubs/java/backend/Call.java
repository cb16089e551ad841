/*
 * Part of the backend stand-in (see Backend): one request to it, with its form fields, uploaded
 * files and session.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class Call {

    public final Backend backend;
    public final Backend.Session session;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    /** The groups of a pattern route's path. */
    public Matcher match;

    Call(Backend backend, HttpExchange exchange, Backend.Session session) throws IOException {
        this.backend = backend;
        this.session = session;
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = Backend.readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** A form field, or null when the request has none by that name. */
    public String param(String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    /** A form field that the path cannot do without. */
    public String required(String name) {
        String value = param(name);
        if (value == null) {
            throw new Backend.Fail("缺少参数" + name);
        }
        return value;
    }

    public int intParam(String name, int otherwise) {
        String value = param(name);
        return value == null ? otherwise : Integer.parseInt(value.trim());
    }

    public double doubleParam(String name, double otherwise) {
        String value = param(name);
        return value == null ? otherwise : Double.parseDouble(value.trim());
    }

    public long longParam(String name, long otherwise) {
        String value = param(name);
        return value == null ? otherwise : Long.parseLong(value.trim());
    }

    /** The logged-in user of this session; refuses the request when there is none. */
    public Store.User user() {
        if (session.user == null) {
            throw new Backend.Fail(Backend.NOT_LOGGED_IN, "请先登录");
        }
        return session.user;
    }

    /** The coupon the payment screen chose (form field couponId), else the user's best one for this kind of order. */
    public Integer couponId(Store.User user, String subCate) {
        return param("couponId") != null ? Integer.valueOf(intParam("couponId", 0)) : backend.store.bestCoupon(user, subCate);
    }

    /** One page of a list, as the app's page beans read it: {"result": [...], "pageNo", "pageSize", "totalCount"}. */
    public Map<String, Object> page(List<?> all) {
        int pageNo = Math.max(1, intParam("pageNo", 1));
        int pageSize = Math.max(1, intParam("pageSize", 10));
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("result", new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))));
        page.put("pageNo", pageNo);
        page.put("pageSize", pageSize);
        page.put("totalCount", all.size());
        return page;
    }

    private void parseForm(String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            int nameAt = headers.indexOf("name=\"");
            if (nameAt < 0) {
                continue;
            }
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            if (headers.contains("filename=\"")) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
