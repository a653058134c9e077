/*
 * Sends HTTP requests through the repackaged Apache HttpClient and maps each JSON response body
 * onto a class the caller names, using Jackson. Each public call builds a request, gets a new
 * client with 30-second timeouts from getHttpClient, and passes both to execute. execute returns
 * the body as a string and shuts the client down, and a new ObjectMapper then parses the string.
 * The two upload variants build a multipart body: one text part named comment, then binary parts
 * named file_1, file_2 and so on, taken from files or from Entry pairs of name and stream.
 */
package com.talbelix.disaster.mobile.village.uitls;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.entity.mime.HttpMultipartMode;
import cz.msebera.android.httpclient.entity.mime.MultipartEntityBuilder;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.params.HttpConnectionParams;
import cz.msebera.android.httpclient.params.HttpParams;
import cz.msebera.android.httpclient.params.HttpProtocolParams;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 与 wei fuwu 交互的 工具类
 */
public class RestfulUtil {

    /**
     * Each call builds its own client and shuts it down after the body has been read into a string,
     * or when the request fails; shutting down first would release the connection before the body
     * is read. The status code is not checked, so whatever body comes back is parsed as valueType
     * by Jackson.
     */
    public static <T> T getCallRestful(Class<T> valueType, String url) throws ClientProtocolException, IOException {
        HttpGet request = new HttpGet(url);

        HttpClient httpClient = getHttpClient();

        String sResponse = execute(httpClient, request);

        ObjectMapper objectMapper = new ObjectMapper();
        T t = objectMapper.readValue(sResponse, valueType);
        return t;
    }

    /**
     * param is sent as it is, as a UTF-8 body labelled application/json, so it must already be
     * serialized JSON.
     */
    public static <T> T postCallRestful(Class<T> valueType, String url, String param) throws ClientProtocolException, IOException {
        HttpPost request = new HttpPost(url);
        StringEntity params = new StringEntity(param, "UTF-8");
        request.setEntity(params);
        request.setHeader("Content-Type", "application/json");
        HttpClient httpClient = getHttpClient();

        String sResponse = execute(httpClient, request);

        ObjectMapper objectMapper = new ObjectMapper();
        T t = objectMapper.readValue(sResponse, valueType);
        return t;
    }

    /**
     * Each file is read when the request is sent. With no files, only the comment part is sent.
     */
    public static <T> T uploadCallRestful(Class<T> valueType, String url, String param, File... files) throws ClientProtocolException, IOException {

        HttpPost request = new HttpPost(url);

        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.setCharset(Charset.forName("UTF-8"));
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

        builder.addTextBody("comment", param, ContentType.create("text/plain", "UTF-8"));
        // Numbering starts at 1 and follows argument order, so three files give file_1, file_2 and
        // file_3.
        int i = 1;
        for (File file : files) {
            builder.addBinaryBody("file_" + i++, file, ContentType.APPLICATION_OCTET_STREAM, file.getName());
        }

        HttpEntity entity = builder.build();
        request.setEntity(entity);

        HttpClient httpClient = getHttpClient();
        // Only the upload calls set HTTP/1.1 explicitly. GET and JSON POST keep the client's
        // default.
        httpClient.getParams().setParameter(HttpProtocolParams.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

        String sResponse = execute(httpClient, request);

        ObjectMapper objectMapper = new ObjectMapper();
        T t = objectMapper.readValue(sResponse, valueType);

        return t;
    }

    /**
     * Holds a part's file name and its content. The streaming upload uses it with an InputStream
     * value.
     */
    public static class Entry<K, V> {

        private K fileName;
        private V stream;

        public Entry(K fileName, V stream) {
            this.fileName = fileName;
            this.stream = stream;
        }

        public K getFileName() {
            return fileName;
        }

        public void setFileName(K fileName) {
            this.fileName = fileName;
        }

        public V getStream() {
            return stream;
        }

        public void setStream(V stream) {
            this.stream = stream;
        }
    }

    /**
     * Same part layout as the File variant. The streams are read while the request is sent and
     * closed after the response body has been read, or when the request fails.
     */
    public static <T> T uploadCallRestful(Class<T> valueType, String url, String param, List<Entry<String, InputStream>> streams)
            throws ClientProtocolException, IOException {
        HttpPost request = new HttpPost(url);

        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.setCharset(Charset.forName("UTF-8"));
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

        builder.addTextBody("comment", param, ContentType.create("text/plain", "UTF-8"));
        int i = 1;
        for (Entry<String, InputStream> entry : streams) {
            // The entry's name becomes the part's file name. The part name is always file_N.
            builder.addBinaryBody("file_" + i++, entry.getStream(), ContentType.APPLICATION_OCTET_STREAM, entry.getFileName());
        }
        HttpEntity entity = builder.build();
        request.setEntity(entity);

        HttpClient httpClient = getHttpClient();
        httpClient.getParams().setParameter(HttpProtocolParams.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

        String sResponse;
        try {
            sResponse = execute(httpClient, request);
        } finally {
            // The streams are closed before the response is parsed, so they are already closed if
            // Jackson then fails.
            closeStream(streams);
        }

        ObjectMapper objectMapper = new ObjectMapper();
        T t = objectMapper.readValue(sResponse, valueType);

        return t;
    }

    /**
     * Executes the request and reads the body into a string; the client is shut down after, also
     * when the request fails.
     */
    static String execute(HttpClient httpClient, HttpUriRequest request) throws IOException {
        try {
            HttpResponse response = httpClient.execute(request);
            // The body is decoded with the charset the entity declares. HttpClient uses ISO-8859-1
            // when none is declared.
            return EntityUtils.toString(response.getEntity());
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    protected static HttpClient getHttpClient() {
        // A new client is made for each call, so connections are never reused between requests.
        HttpClient httpClient = new DefaultHttpClient();
        HttpParams params = httpClient.getParams();
        // 设置连接超时和 Socket 超时
        HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
        // The socket timeout limits each wait for data, not the whole transfer, so a slow but
        // steady response can take longer than 30 seconds.
        HttpConnectionParams.setSoTimeout(params, 30 * 1000);

        return httpClient;
    }

    public static void closeStream(List<Entry<String, InputStream>> entrys) throws IOException {
        // A null list is ignored.
        if(entrys != null) {
            for(Entry<String, InputStream> entry : entrys) {
                entry.getStream().close();
            }
        }
    }
}
