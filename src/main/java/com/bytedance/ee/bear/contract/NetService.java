package com.bytedance.ee.bear.contract;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Flowable;

/**
 * The documents' requests to their server: a request names an API path, its method and its
 * parameters; the answer's JSON is read by the caller's parser. A non-zero "code" in the answer
 * fails the request with a ServerErrorException.
 */
public interface NetService {
    int METHOD_GET = 1;
    int METHOD_POST = 2;

    <T> Puller<T> createPuller(Parser<T> parser);

    <T> Puller<T> createRequester(Parser<T> parser);

    <T> Puller<T> createService(Parser<T> parser);

    /** Reads the answer's JSON into the caller's type. */
    interface Parser<T> {
        T parse(String json) throws Exception;
    }

    /** Sends requests and reads their answers with one parser. */
    interface Puller<T> {
        Flowable<T> pull(Request request);

        default Flowable<T> request(Request request) {
            return pull(request);
        }
    }

    /** One request: API path, method (GET unless set) and parameters. */
    class Request {
        private final String path;
        private int method = METHOD_GET;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Request(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public int getMethod() {
            return method;
        }

        public void setMethod(int method) {
            this.method = method;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void addParam(String key, String value) {
            params.put(key, value);
        }
    }

    /** A GET request. */
    class GetRequest<T> extends Request {
        public GetRequest(String path) {
            super(path);
        }
    }

    /** A request whose answer one parser reads. */
    class SimpleRequest<T> extends Request {
        public SimpleRequest(String path) {
            super(path);
        }
    }

    /** The server answered with an error code. */
    class ServerErrorException extends RuntimeException {
        public final int code;

        public ServerErrorException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
