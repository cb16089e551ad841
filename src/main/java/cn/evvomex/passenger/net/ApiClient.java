/*
 * Sends form or multipart POST requests on a small pool of background threads, parses each JSON
 * reply with Gson into the caller's response class and delivers the outcome on the main thread
 * through ResultCallback. request hands the work to EXECUTOR, execute builds and sends the body
 * and returns the reply text, and a posted Runnable picks onSuccess or onFailure from BaseRESP's
 * returnCode. execute records each host it calls in the shared API_HOSTS set. Once initSession
 * installs SessionCookieHandler, the handler uses that set to decide which connections carry the
 * stored JSESSIONID cookie and which Set-Cookie replies update it.
 */
package cn.evvomex.passenger.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.db.CookieTB;
import cn.evvomex.passenger.net.response.BaseRESP;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 网络请求客户端：后台线程请求，主线程回调
 */
public class ApiClient {

    /** 文件上传，参数值为本地文件路径 */
    private static final int METHOD_UPLOAD = 3;
    private static final int CODE_SUCCESS = 0;
    /** 登录令牌失效，回调 onFailure("1003") */
    private static final int CODE_TOKEN_INVALID = 1003;
    private static final String NET_ERROR = "网络异常，请稍后再试";
    /**
     * Used for both the connect and the read timeout, in milliseconds, so a call can wait up to 15
     * s to connect and then up to 15 s for each read.
     */
    private static final int TIMEOUT = 15000;

    /**
     * At most three requests run at once and further ones wait in the queue; daemon threads do not
     * keep the process alive on their own.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ApiClient");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Written by execute on pool threads and read by the cookie handler on whichever thread opens
     * a connection, hence the ConcurrentHashMap backing; hosts are stored lower-cased and are
     * never removed.
     */
    private static final Set<String> API_HOSTS = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private static ApiClient instance;

    private final Gson gson = new Gson();

    /**
     * Synchronized, so two first callers cannot each create an instance.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * 所有请求（以及图片下载）共用同一个服务器会话
     */
    public static void initSession() {
        // Replaces the process-wide default CookieHandler, which HttpURLConnection consults on
        // each request and response; connections made before this call do not go through
        // SessionCookieHandler.
        CookieHandler.setDefault(new SessionCookieHandler());
    }

    /**
     * Returns at once while the call runs on EXECUTOR; respClass must be BaseRESP or a subclass,
     * because the parsed result is cast to BaseRESP to read its return code.
     */
    public <T> void request(final String url, final int method, final Map<String, String> params,
                            final Class<T> respClass, final ResultCallback<T> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T resp;
                try {
                    // Any exception, whether from the connection, a non-200 status or malformed
                    // JSON, leaves resp null, and the callback then reports NET_ERROR.
                    resp = gson.fromJson(execute(url, method, params), respClass);
                } catch (Exception e) {
                    resp = null;
                }
                final T result = resp;
                final BaseRESP base = (BaseRESP) resp;
                // Callbacks are posted to the main looper, so they may touch views; the worker
                // thread does not wait for them.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Null is checked first, so the return code is only read on a parsed
                        // reply; a token failure passes the code as the string "1003", which lets
                        // callers tell it apart from server messages.
                        if (base == null) {
                            callback.onFailure(NET_ERROR);
                        } else if (base.getReturnCode() == CODE_SUCCESS) {
                            callback.onSuccess(result);
                        } else if (base.getReturnCode() == CODE_TOKEN_INVALID) {
                            callback.onFailure(String.valueOf(CODE_TOKEN_INVALID));
                        } else {
                            // Any other code passes the server's returnMsg, which is null when the
                            // reply omitted it.
                            callback.onFailure(base.getReturnMsg());
                        }
                    }
                });
            }
        });
    }

    private String execute(String url, int method, Map<String, String> params) throws IOException {
        URL target = new URL(url);
        // The host is recorded before the connection opens, so the cookie handler already accepts
        // it when the request is sent and when the reply sets a cookie.
        API_HOSTS.add(target.getHost().toLowerCase(Locale.US));
        HttpURLConnection conn = (HttpURLConnection) target.openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // Every request is a POST; method only chooses between a multipart upload and a
            // URL-encoded form.
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (method == METHOD_UPLOAD) {
                // The millisecond clock makes the boundary differ between calls; it is written
                // before each part and, with a trailing --, once more at the end.
                String boundary = "----ApiClient" + System.currentTimeMillis();
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                // Each entry becomes one file part: the key is the form field name and the value
                // is a local path whose file name and bytes are sent; a missing file throws, and
                // request reports that as NET_ERROR.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    File file = new File(entry.getValue());
                    body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + file.getName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    // Closed in finally, so a read error does not leave the file open.
                    InputStream in = new FileInputStream(file);
                    try {
                        copy(in, body);
                    } finally {
                        in.close();
                    }
                    body.write("\r\n".getBytes("UTF-8"));
                }
                // The closing delimiter ends the body; for an empty params map the body holds only
                // this line.
                body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            } else {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Keys and values are URL-encoded as UTF-8 and joined with &, so a=1 and b="x
                    // y" give a=1&b=x+y; a null value makes URLEncoder.encode throw, which request
                    // reports as NET_ERROR.
                    form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
                body.write(form.toString().getBytes("UTF-8"));
            }
            // The whole body is buffered in memory and then written in one go; closing the stream
            // completes the request before the status is read.
            OutputStream out = conn.getOutputStream();
            try {
                body.writeTo(out);
            } finally {
                out.close();
            }
            // Any status other than 200, other 2xx codes included, is treated as a failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            copy(conn.getInputStream(), reply);
            // The reply is decoded as UTF-8 whatever charset the server declares.
            return reply.toString("UTF-8");
        } finally {
            // disconnect runs even after an exception, releasing the connection.
            conn.disconnect();
        }
    }

    /**
     * Copies until end of stream in 8 KB chunks and closes neither stream, so closing is left to
     * the callers.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    /**
     * 会话Cookie保存在本地数据库 CookieTB，仅发送给接口请求使用过的服务器域名
     */
    public static class SessionCookieHandler extends CookieHandler {

        /**
         * Only Set-Cookie values that start with this name are saved; all others are ignored.
         */
        private static final String SESSION_NAME = "JSESSIONID";

        @Override
        public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) {
            // Hosts outside API_HOSTS get an empty map, so the stored session is not attached to
            // their requests.
            if (!isApiHost(uri)) {
                return Collections.emptyMap();
            }
            // The session is read from the database on every request, so a value saved by put is
            // used by the next connection.
            CookieTB cookie = GreenDaoDBUtil.queryCookie();
            if (cookie == null || cookie.getSession() == null) {
                return Collections.emptyMap();
            }
            // The stored name=value string is sent unchanged as the only Cookie value.
            return Collections.singletonMap("Cookie", Collections.singletonList(cookie.getSession()));
        }

        @Override
        public void put(URI uri, Map<String, List<String>> responseHeaders) {
            if (!isApiHost(uri)) {
                return;
            }
            for (Map.Entry<String, List<String>> header : responseHeaders.entrySet()) {
                // The null key that HttpURLConnection uses for the status line fails this test and
                // is skipped, and the name comparison ignores case.
                if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) {
                    continue;
                }
                for (String value : header.getValue()) {
                    // Keeps only the text before the first semicolon, so JSESSIONID=abc; Path=/;
                    // HttpOnly gives JSESSIONID=abc, which get later sends back unchanged.
                    String session = value.split(";", 2)[0].trim();
                    // Each matching value is passed to saveCookie in the order the reply lists
                    // them.
                    if (session.startsWith(SESSION_NAME + "=")) {
                        GreenDaoDBUtil.saveCookie(session);
                    }
                }
            }
        }

        /** A host that ApiClient has called; a picture code, drawn into the session, makes its host one too. */
        private static boolean isApiHost(URI uri) {
            // A URI without a host never counts as an API host.
            if (uri.getHost() == null) {
                return false;
            }
            // Lower-cased the same way as in execute, so the lookup matches whatever case the URI
            // uses.
            String host = uri.getHost().toLowerCase(Locale.US);
            if ("/common/getImgCode.png".equals(uri.getPath())) {
                API_HOSTS.add(host);
            }
            return API_HOSTS.contains(host);
        }
    }
}
