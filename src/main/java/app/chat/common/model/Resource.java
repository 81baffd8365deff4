package app.chat.common.model;

import com.neo.ssp.chat.common.enums.Status;

/**
 * Result of a chat operation as the view models hand it to the screens: a status, the data and,
 * for an error, its code and message.
 */
public class Resource<T> {
    public final Status status;
    public final T data;
    public final int code;
    public final String message;

    public Resource(Status status, T data, int code, String message) {
        this.status = status;
        this.data = data;
        this.code = code;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, 0, null);
    }

    public static <T> Resource<T> error(int code, String message, T data) {
        return new Resource<>(Status.ERROR, data, code, message);
    }

    public String getMessage() {
        return message;
    }
}
