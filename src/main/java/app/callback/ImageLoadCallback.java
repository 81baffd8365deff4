/*
 * Callback with two methods: one takes a picture URL and position, the other takes upload details
 * with a position.
 */
package app.callback;

public interface ImageLoadCallback {

    void onStatus(String picUrl, int position);

    void onDetails(String pic, String uploaded, String totalPics, int position);

}
