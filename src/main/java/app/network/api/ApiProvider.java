package app.network.api;

/**
 * 获取api
 */
public class ApiProvider<T> {
    public final static Object LOCK = new Object();
    public static ApiService instance;

    /**
     * Builds the shared ApiService on the first call, under LOCK, so concurrent first calls create
     * only one.
     */
    public static ApiService getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new RetrofitClient().api;
            }
        }
        return instance;
    }

}
