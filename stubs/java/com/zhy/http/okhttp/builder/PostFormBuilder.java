// Stand-in for the okhttputils library (com.zhy.http.okhttp): builds a POST with a form body,
// or a multipart body (one part per file, field name = key) when files are given.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {

    private String url;
    private Map<String, String> params = new LinkedHashMap<>();
    private Map<String, String> headers = new LinkedHashMap<>();
    private final List<MultipartBody.Part> fileParts = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<>(params);
        return this;
    }

    public PostFormBuilder headers(Map<String, String> headers) {
        this.headers = headers == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<>(headers);
        return this;
    }

    public PostFormBuilder files(String key, Map<String, File> files) {
        // A null file map is skipped here, whereas okhttputils iterates the map without a null
        // check and so throws.
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                String type = URLConnection.guessContentTypeFromName(entry.getKey());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                fileParts.add(MultipartBody.Part.createFormData(key, entry.getKey(), RequestBody.create(mediaType, entry.getValue())));
            }
        }
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (fileParts.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (MultipartBody.Part part : fileParts) {
                multipart.addPart(part);
            }
            body = multipart.build();
        }
        Request.Builder request = new Request.Builder().url(url).post(body);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            request.header(entry.getKey(), entry.getValue());
        }
        return new RequestCall(request.build());
    }
}
