/*
 * Signs outgoing OkHttp requests: intercept passes each request through signRequest and forwards
 * the rebuilt copy. For GET the query parameters become JSON, and for POST the body text is used;
 * in both cases the keys are sorted. The MD5 hex of that JSON is joined with the stored user id
 * and the request's timestamp header, RSA-encrypted with the stored public key, and written over
 * an existing sign header. Other methods skip this computation.
 */
package aldevel.appbase.net;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import aldevel.appbase.util.RsaUtils;
import aldevel.appbase.util.UserPrefs;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONObject;

/**
 * 对原始的参数表加签：在 HTTP header 中名为 sign 的字段里放入签名，参数同样放在 body 中，即不改变原来的参数传递流程。
 * <p/>
 * POST 请求的 body 按照名称排序后转换为 json 字符串，与 userId、timestamp 拼接后用公钥加签；GET 请求的查询参数同样排序后按 json 加签。
 */
public class SignInterceptor implements Interceptor {

    /**
     * These fields are shared across calls on one instance, and signRequest is synchronized so
     * concurrent requests can't interleave writes to them.
     */
    String timestamp = "";
    String jsonBody = "";
    String signature = "";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        request = signRequest(request);

        return chain.proceed(request);

    }

    /**
     * 签署请求
     *
     * @param request
     * @return
     */
    private synchronized Request signRequest(final Request request) {
        // GET 请求没有 body，只对查询参数按名称排序
        String method = request.method();
        String query = "";
        if (method.equals("GET")) {
            if (request.url().encodedQuery() != null) {
                // Keys and values stay percent-encoded. For example, "b=2&a=x%20y" gives b→2 and
                // a→x%20y, a bare "c" maps to an empty string, and a repeated key keeps its last
                // value.
                String[] arr = request.url().encodedQuery().split("&");
                Map<String, String> map = new HashMap<String, String>();
                for (String s : arr) {

                    String[] entry = s.split("=");
                    map.put(entry[0], entry.length > 1 ? entry[1] : "");
                }

                List<Map.Entry<String, String>> mappingList = new ArrayList<Map.Entry<String, String>>(map.entrySet());
                Collections.sort(mappingList, new Comparator<Map.Entry<String, String>>() {
                    public int compare(Map.Entry<String, String> mapping1, Map.Entry<String, String> mapping2) {
                        return mapping1.getKey().compareTo(mapping2.getKey());
                    }
                });
                // The sorted parameters are signed below as a JSON body with the same fields.
                Map<String, String> sorted = new LinkedHashMap<String, String>();
                for (Map.Entry<String, String> mapping : mappingList) {
                    sorted.put(mapping.getKey(), mapping.getValue());
                }
                // Yields text such as {"a":"x%20y","b":"2"}, which the shared branch below parses
                // and sorts again.
                query = new JSONObject(sorted).toString();
            }

        }
        if (method.equals("GET") || method.equals("POST")) {
            try {
                // POST bodies are read verbatim, so a form-encoded body fails the JSONObject parse
                // and ends in the catch with an empty signature.
                String json = method.equals("GET") ? query : readBody(request);// body

                // A GET with no query and a POST with an empty body both hash the literal {}.
                if (!TextUtils.isEmpty(json) && !"{}".equals(json)) {
                    JSONObject parsed = new JSONObject(json);
                    SortedMap<String, Object> sortedMap = new TreeMap<String, Object>();
                    Iterator<String> keys = parsed.keys();
                    while (keys.hasNext()) {
                        String k = keys.next();
                        sortedMap.put(k, parsed.get(k));
                    }

                    // TreeMap orders keys by String.compareTo, and the replace turns JSONObject's
                    // \/ escapes back into /, so a value a/b is hashed as a/b.
                    jsonBody = new JSONObject(sortedMap).toString().replace("\\/", "/");
                } else {
                    jsonBody = "{}";
                }

                Headers headers = request.headers();
                // Reset per request so a missing timestamp header contributes an empty string
                // rather than the previous request's value; the first matching header wins.
                timestamp = "";
                for (int i = 0; i < headers.size(); i++) {
                    if (headers.name(i).equals("timestamp")) {
                        timestamp = headers.value(i);
                        break;
                    }
                }

                // The signed text has the form userId&timestamp&DigestUtils.md5Hex(jsonBody), with the parts
                // joined by "&" in that order.
                String key = UserPrefs.getUserId() + "&" + timestamp + "&" + DigestUtils.md5Hex(jsonBody);

                // Line breaks are removed because a header value can't contain them.
                signature = RsaUtils.rsaEncrypt(
                        key,
                        UserPrefs.getPublicKey()
                ).replaceAll("\n", "");
            } catch (Exception e) {
                // Any failure, including a null POST body, sends an empty sign value instead of
                // failing the request.
                signature = "";
                e.printStackTrace();
            }
        }
        Request.Builder requestBuilder = request.newBuilder();

        Headers headers = request.headers();
        if (headers != null) {
            for (String name : headers.names()) {
                // header() replaces the existing value, and a request lacking a sign header goes
                // on without one, since nothing here adds it.
                if ("sign".equals(name)) {
                    requestBuilder.header(name, signature);
                }
            }
        }

        return requestBuilder.build();
    }

    /**
     * 读取数据流
     *
     * @param request
     * @return
     */
    private String readBody(Request request) {
        String result;
        // Writes the body into an okio Buffer and decodes it as UTF-8. An IOException returns a
        // fixed message, which later fails JSON parsing.
        Request copy = request.newBuilder().build();
        Buffer requestBuffer = new Buffer();
        try {
            copy.body().writeTo(requestBuffer);
        } catch (IOException e) {
            result = "something error,when show requestBody";
            return result;
        }
        result = requestBuffer.readUtf8();
        return result;
    }

}
