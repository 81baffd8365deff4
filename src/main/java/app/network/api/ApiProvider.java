package app.network.api;

import com.neo.ssp.network.Constants;

/**
 * 获取api
 */
public class ApiProvider<T> {
    public final static Object LOCK = new Object();
    public static ApiService instance;
    /** The base URL that instance was built with. */
    public static String baseUrl;

    /**
     * Builds the shared ApiService on the first call, under LOCK, so concurrent first calls create
     * only one. It is built again when Constants' base URL has changed since.
     */
    public static ApiService getInstance() {
        synchronized (LOCK) {
            if (instance == null || !Constants.getInstance().baseUrl.equals(baseUrl)) {
                baseUrl = Constants.getInstance().baseUrl;
                instance = new RetrofitClient().api;
            }
        }
        return instance;
    }

}
