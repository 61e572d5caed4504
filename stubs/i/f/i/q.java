/* Stand-in for the HTTP client's form request (not served): form fields, then a real POST whose JSON answer Gson reads into a class. */
package i.f.i;

import com.google.gson.Gson;
import com.norrozo.elkhr.jisuanqi.entity.ApiConfig;
import com.rxjava.rxlife.f_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class q {
    private final String path;
    private final StringBuilder form = new StringBuilder();

    q(String path) {
        this.path = path;
    }

    /** Adds a form field. */
    public q q(String key, Object value) {
        try {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    /** The answer, read as the given class. */
    public <T> f_2<T> b(Class<T> type) {
        return new f_2<>(() -> new Gson().fromJson(post(), type));
    }

    private String post() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.baseUrl + path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
