/*
 * Sends one POST to the KC API and returns the status code and body. The URL is built from the
 * context's configured base URL, a module and a method, and the added params go in as a JSON
 * object. As a KCBaseOperation it runs on KCContext's executor, and run hands the Response or the
 * Error to the listener. The context's config must be set before it runs. Any non-2xx status or
 * I/O failure becomes an Error.
 */
package com.evdarix.lib.mlkc.operations.apirequest;

import com.evdarix.lib.mlkc.KCContext;
import com.evdarix.lib.mlkc.operations.base.KCBaseOperation;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A call to the KC API: POST {apiUrl}/{module}/{method} with the params as a JSON body.
 */
public class KCAPIRequestOperation extends KCBaseOperation<KCAPIRequestOperation, KCAPIRequestOperation.Response> {

    public static class Response {
        public final int code;
        public final String body;

        Response(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    private final KCContext context;
    private final String module;
    private final String method;
    /**
     * Keeps the order of addParam calls. Adding a name a second time replaces the earlier value.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public KCAPIRequestOperation(KCContext context, String module, String method) {
        this.context = context;
        this.module = module;
        this.method = method;
    }

    /**
     * Params must be added before the operation is enqueued, because execute reads them on the
     * executor's thread.
     */
    public void addParam(String name, Object value) {
        params.put(name, value);
    }

    @Override
    protected Response execute() throws Error {
        // Trailing slashes are stripped before joining. For example, a base ending "api/v2//" with
        // module "m" and method "x" gives "api/v2/m/x".
        String url = context.getConfig().getApiUrl().replaceAll("/+$", "") + "/" + module + "/" + method;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Only 200 to 299 count as success. A redirect or error status ends in an Error.
            boolean success = code >= 200 && code < 300;
            // On failure the body comes from the error stream, which may be null; read then gives
            // an empty string.
            String body = read(success ? connection.getInputStream() : connection.getErrorStream());
            connection.disconnect();
            if (!success) {
                // The failure body goes into the message with no cause. KCBaseOperation.run then
                // logs it and calls onFailure.
                throw new Error(module + "/" + method + " answered " + code + ": " + body, null);
            }
            return new Response(code, body);
        } catch (IOException e) {
            // Network and stream failures are wrapped with the IOException as the cause.
            throw new Error(module + "/" + method + ": " + e, e);
        }
    }

    /**
     * Drains the stream into memory, closes it, and decodes the bytes as UTF-8.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream stream = in) {
            byte[] buffer = new byte[4096];
            // The loop stops when read returns -1 at the end of the stream.
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toString("UTF-8");
    }
}
